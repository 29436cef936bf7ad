/*
 * Opens WhatsNewDetailActivity for a tapped news row. It reads the item through the list's
 * WhatsNewAdapter and passes the document's PDF address, title, file name and id as intent extras.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WhatsNewItemClickListener implements AdapterView.OnItemClickListener{

    final WhatsNewTab fragment;

    WhatsNewItemClickListener(final WhatsNewTab frag) {
        fragment = frag;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {
        try{
            final WhatsNewAdapter newsAdapter=(WhatsNewAdapter) fragment.newsList.getAdapter();
            final WhatsNewObject newsObj=(WhatsNewObject) newsAdapter.getItem(position);
            // The address is the fixed document base followed by doc type, upload year and doc id;
            // for example, type "T", year "Y" and id "D" end in "/T/Y/D.pdf".
            final String url="http://docs.example/Documents/"+newsObj.getDocType()+"/"+newsObj.getUploadYear()+"/"+newsObj.getDocId()+".pdf";
            final  Intent intent = new Intent(fragment.getActivity(), WhatsNewDetailActivity.class);
            // WhatsNewDetailLoadRunnable reads "PATH" to fetch the PDF and extract its text.
            intent.putExtra("PATH",url);
            intent.putExtra("TITLE", newsObj.getTitle());
            intent.putExtra("NAME", newsObj.getDocId()+".pdf");
            // The download listener sends "IMGNAME" as the document id.
            intent.putExtra("IMGNAME", newsObj.getDocId());
            fragment.startActivity(intent);
        }
        catch(final Exception e){
            e.printStackTrace();
        }
    }
}
