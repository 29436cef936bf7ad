/*
 * Lets the user forward a query received as the "QUERY" parcelable extra. onCreate starts
 * ForwardFetchTask on a worker thread that reports to ForwardEmployeeHandler, with the loading
 * dialog shown. The forward menu action starts ForwardQueryTask with ForwardResultHandler and
 * reuses the same dialog under a new message.
 */
package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;

public class ForwardQueryActivity extends SherlockActivity {
	ListView recipientList = null;
	Query query;

	ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);

			setContentView(R.layout.activity_sq_forward_query);

			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading....");

			recipientList = (ListView) findViewById(R.id.lstvw_frwrdlst_activity_sq_forwardquery);

			query = (Query) getIntent().getParcelableExtra("QUERY");

			ForwardEmployeeHandler mHandler = new ForwardEmployeeHandler(this);
			new Thread(new ForwardFetchTask(this, mHandler)).start();

			progressDialog.show();

		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		try {
			MenuInflater inflater = getSupportMenuInflater();
			inflater.inflate(R.menu.activity_sq_querydetail_menu, menu);
			// The menu resource is shared with the query details screen; resolve is removed here
			// so it never appears on this screen.
			menu.removeItem(R.id.sq_menu_action_resolve);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = false;
		try {
			switch (item.getItemId()) {
			case R.id.sq_menu_action_forward:

				ForwardResultHandler mHandler = new ForwardResultHandler(this);
				new Thread(new ForwardQueryTask(this, mHandler)).start();
				// Changes the message on the shared dialog, so "Loading...." is replaced from here
				// on.
				progressDialog.setMessage("Forwarding Query....");
				progressDialog.show();

				result = true;
				break;

			default:
				// Other items go to the superclass; if an exception is thrown, result stays false.
				result = super.onOptionsItemSelected(item);
				break;
			}
		} catch (Exception ex) {
			Log.e("ForwardQueryActivity-onOptionsItemSelected", ex.toString());
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
