/*
 * Shows a plain list of mailbox labels in which only two rows act. Inbox returns to the previous
 * screen and ComposeMessage opens ComposeMessageActivity, each then finishing this activity. Every
 * other label shows a "next release" dialog.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class LabelsActivity extends ListActivity{
	/**
	 * The switch in onListItemClick keys on positions in this array, so reordering it changes what
	 * each label does.
	 */
	String labels[] = {"Inbox","Drafts","ComposeMessage","Sent","Spam","Trash","Personal","Receipts"};
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(LabelsActivity.this,android.R.layout.simple_list_item_1,labels));
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		try{
			super.onListItemClick(l ,v,	 position, id);
			// Cases are indexes into labels: 0 is "Inbox", 2 is "ComposeMessage", and 1 and 3
			// through 7 fall to default.
			switch(position){
				case 0:
					super.onBackPressed();
					finish();
				break;
				case 2 :
					Intent intt = new Intent(LabelsActivity.this , ComposeMessageActivity.class);
					startActivity(intt);
					finish();
				break ;
				default:
					
					AlertDialog.Builder builder = new AlertDialog.Builder(LabelsActivity.this);

					builder.setTitle("Message")
						.setMessage("Will be included in next release !")
						.setPositiveButton("OK", new FinishOnClickListener(LabelsActivity.this)).show();
				break;
				
			}
		}catch(Exception ex){
			Log.e("LabelsActivity-onListItemClick",ex.toString());
		}
	}
}
