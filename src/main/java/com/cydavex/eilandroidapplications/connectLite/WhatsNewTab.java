/*
 * Fragment that shows the news list. Once the activity exists, it wires the list's click handler,
 * starts a background NewsLoader and shows a loading dialog. NewsLoader posts its result to a
 * NewsHandler on the UI thread. That handler calls populateAdapter, which installs a
 * WhatsNewAdapter or shows a server-not-responding message and then dismisses the dialog.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

import java.util.List;

public class WhatsNewTab extends SherlockFragment{

    /**
     * Package-visible so WhatsNewItemClickListener can read its adapter.
     */
    ListView newsList;
    private ProgressDialog progressDialog = null;

    /**
     * Null or empty news shows a message through ListViewHelper instead; the dialog is dismissed
     * in either case.
     */
    void populateAdapter(List news){
        try{
            if(news != null && news.size() > 0){
                // Black text and alternating row shading for every news row.
                WhatsNewAdapter newsAdapter= new WhatsNewAdapter(getActivity(), news, true, Color.BLACK, true);
                newsList.setAdapter(newsAdapter);
            }
            else{
                ListViewHelper lvh=new ListViewHelper(getActivity());
                lvh.showMessage("Server not responding, please try again later !", Toast.LENGTH_SHORT);
            }
            progressDialog.dismiss();
        }
        catch(Exception e){
            Log.e("WhatsNewFragment-populate_array_adapter",e.toString());
        }
    }


    public void onActivityCreated(Bundle savedInstanceState){
        try{
            super.onActivityCreated(savedInstanceState);
            setHasOptionsMenu(true);
            progressDialog = new ProgressDialog(getActivity());
            // Looked up through the activity, which works because onCreateView has already
            // inflated this fragment's layout.
            newsList=(ListView) getActivity().findViewById(R.id.whatsnew_newsList);
            newsList.setTextFilterEnabled( true );
            newsList.setOnItemClickListener(new WhatsNewItemClickListener(this));
            // The handler is built here on the UI thread, so its messages are handled there. The
            // loader's result therefore cannot be applied before this method finishes showing the
            // dialog.
            final NewsHandler handler=new NewsHandler(WhatsNewTab.this);
            final Thread thread=new Thread(new NewsLoader(WhatsNewTab.this, handler));
            thread.start();
            progressDialog.setMessage("Loading....");
            progressDialog.show();
        }
        catch(final Exception e){
            Log.e("WhatsNewFragment-onActivityCreated",e.toString());
        }
    }


    public void onConfigurationChanged(final Configuration config){
       super.onConfigurationChanged(config);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu,
            MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes the view-all item from the menu built so far.
        menu.removeItem(R.id.menu_view_all);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_connectlite_whatsnew, container, false);

    }

}
