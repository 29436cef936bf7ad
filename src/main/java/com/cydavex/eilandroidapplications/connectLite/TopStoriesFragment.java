/*
 * Fragment that shows top stories in a list and, once per set session flag, a breaking news
 * dialog. onActivityCreated wires the list, starts NewsFetcher on a new thread with a
 * NewsResultHandler and shows a loading dialog. The handler later calls populateNews and
 * showBreakingNews on the UI thread. newsList and breakingNewsDialog are package fields read by
 * NewsItemClickListener and BreakingNewsOkListener, and onDetach releases the list's adapter.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;

import java.util.List;

public class TopStoriesFragment extends SherlockFragment{
		
		ListView newsList;
	    /**
	     * Created in onActivityCreated and dismissed by populateNews, so it must exist before
	     * populateNews runs.
	     */
	    private  ProgressDialog loadingDialog=null; 
	    /**
	     * Null until breaking news arrives; BreakingNewsOkListener dismisses it.
	     */
	    Dialog breakingNewsDialog=null;
	    
     void populateNews(List result) 
	 {
		try
		{
			// An adapter is set only for a non-empty list. Otherwise a short message is shown
			// through ListViewHelper and the list stays as it was.
			if(result!=null && result.size()>0)
			{				
				TopStoriesNewsAdapter topstoriesAdapter=new TopStoriesNewsAdapter(getActivity(),result,true,Color.BLACK);
			    this.newsList.setAdapter(topstoriesAdapter);				
			}
			else
			{
				ListViewHelper helper=new ListViewHelper(getActivity());
		 		helper.showMessage("Server not responding, please try again later !", Toast.LENGTH_SHORT);
			}
			// The loading dialog closes on both paths, so a failed fetch still clears it.
			this.loadingDialog.dismiss();			 			
		}
		catch(Exception e)
		{
			Log.e("TopStoriesFragment-populate_array_adapter",e.toString());			
		}
	}
    
    void showBreakingNews(List news)
    {
    	try
    	{
    		// Null or empty news shows no dialog.
    		if(news!=null && news.size()>0)
			{				
    			 this.breakingNewsDialog=new Dialog(getActivity(),R.style.CustomDialogTheme);
    			 this.breakingNewsDialog.setContentView(R.layout.dialog_connectlite_topstories_breakingnews);
				 // Each line gets 80% of the display width with wrapped height: a display 720 px
				 // wide gives 576.
				 LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.8),LinearLayout.LayoutParams.WRAP_CONTENT);
				 TextView N1=(TextView) this.breakingNewsDialog.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N1);
				 TextView N2=(TextView) this.breakingNewsDialog.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N2);
				 TextView N3=(TextView) this.breakingNewsDialog.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N3);
				 TextView N4=(TextView) this.breakingNewsDialog.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N4);
				 TextView N5=(TextView) this.breakingNewsDialog.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N5);
				 TextView N6=(TextView) this.breakingNewsDialog.findViewById(R.id.txtvw_connectlite_topstories_breakingnews_N6);
				 // At most five items are shown, one per line from N1 to N5. Lines beyond the
				 // list's size are hidden, so three items hide N4 and N5, and items past the fifth
				 // are ignored.
				 if(news.size()>0)
				 {
					 N1.setText(((BreakingNewsObject) news.get(0)).getNewsText()); 
					 N1.setLayoutParams(params);
				 }
				 else
				 {
					 N1.setVisibility(View.GONE);
				 }						
				 if(news.size()>1)
				 {
					 N2.setText(((BreakingNewsObject)news.get(1)).getNewsText());
					 N2.setLayoutParams(params);
				 }
				 else
				 {
					 N2.setVisibility(View.GONE);
				 }						
				 if(news.size()>2)
				 {
					 N3.setText(((BreakingNewsObject)news.get(2)).getNewsText());
					 N3.setLayoutParams(params);
				 }
				 else
				 {
					 N3.setVisibility(View.GONE);						 
				 }
				 if(news.size()>3)
				 {
				   N4.setText(((BreakingNewsObject)news.get(3)).getNewsText());
				   N4.setLayoutParams(params);
				 }
				 else
				 {
					 N4.setVisibility(View.GONE);						 
				 }
				 if(news.size()>4)
				 {
				   N5.setText(((BreakingNewsObject) news.get(4)).getNewsText());
				   N5.setLayoutParams(params);
				 }
				 else
				 {
					 N5.setVisibility(View.GONE);
				 }
				 Button okbutton=(Button) this.breakingNewsDialog.findViewById(R.id.btn_connectlite_topstories_breakingnews_Ok);
				 okbutton.setLayoutParams(params);
				 // N6 and the OK button only get the width; N6 keeps whatever text the layout
				 // gives it.
				 N6.setLayoutParams(params);
				 okbutton.setOnClickListener(new BreakingNewsOkListener(this));   			 				
				 this.breakingNewsDialog.show(); 
			}	    		
    	  }
		catch(Exception e)
		{
			Log.e("TopStoriesFragment-populate_breaking_news",e.toString());			
		}
    	
    }
		
		 @Override
		 public void onActivityCreated(Bundle savedInstanceState)
		 {	 
			    try 
			    { 			 
			        super.onActivityCreated(savedInstanceState);
                    // Created before the thread starts, because the handler's call to populateNews
                    // dismisses it.
                    loadingDialog=new ProgressDialog(getActivity());			        
	     		    newsList=(ListView)getActivity().findViewById(R.id.top_stories_newsList);	     		   			        			   
	     		    newsList.setTextFilterEnabled(true);	     		    
	     		    newsList.setOnItemClickListener(new NewsItemClickListener(this));	     		    
	     		    // The handler is made on the main thread, so its callbacks queue behind this
	     		    // method and cannot dismiss the loading dialog before show() below runs.
	     		    NewsResultHandler mHandler=new NewsResultHandler(this);    
	     		   	final Thread thread=new Thread(new NewsFetcher(this,mHandler));
	     		    thread.start();	     		   	     		   
	     		   	loadingDialog.setMessage("Loading....");
  		            loadingDialog.show();	 			   			     		  			 		   				  		     		
			    }
			    catch(Exception e)
		        {
			    	Log.e("TopStoriesFragment-onActivityCreated",e.toString());
		        }			   
		   }
		    
		   @Override
	       public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) 
		   {
	   		// Inflates the layout without attaching it; the list inside is looked up later through
	   		// the activity in onActivityCreated.
	   		return inflater.inflate(R.layout.activity_connectlite_topstories, container, false);
	       }
		    
		   @Override
	       public void onConfigurationChanged(Configuration newConfig) 
		   {
			   super.onConfigurationChanged(newConfig);  
		   }
		   
		   @Override
		   public void onDetach()
		   {
			 try
			 {
			     // newsList is null if onActivityCreated failed before assigning it.
			     if(this.newsList!=null)
			     {
				   TopStoriesNewsAdapter adapter=(TopStoriesNewsAdapter) this.newsList.getAdapter();
				   // no adapter is set when the news request returned nothing
				   if(adapter!=null)
				   {
			         adapter.destroy();
				   }
			       // Dropping the reference lets a second detach skip this cleanup.
			       this.newsList=null;
			     }
			     super.onDetach();
			 }
			 catch(Exception e)
			 {
				 e.printStackTrace();
			 }
		   }
}
