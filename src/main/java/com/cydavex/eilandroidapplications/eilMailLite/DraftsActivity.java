/*
 * Shows the drafts layout and fills its header text view with the current date, formatted by
 * DateController.getDateTag. An exception during setup is printed rather than thrown, after
 * super.onCreate has already run.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.utils.DateController;

import java.util.Date;

@SuppressWarnings("deprecation")
public class DraftsActivity extends SherlockActivity 
{
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {        
		super.onCreate(savedInstanceState);
		try
		{
	        setContentView(R.layout.activity_eilmaillite_drafts_listview);
	        TextView emptyView = new TextView(this);
	        emptyView.setText("No Conversations");
	        emptyView.setGravity(Gravity.CENTER);
	        ((TextView) findViewById(R.id.eilMail_lite_drafts_header_dt)).setText(new DateController().getDateTag(new Date()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
