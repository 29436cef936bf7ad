package com.cydavex.eilandroidapplications.sqms.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Objects.AppState;
import com.cydavex.eilandroidapplications.sqms.Objects.FilterOption;
import com.cydavex.eilandroidapplications.sqms.Objects.FormField;
import com.cydavex.eilandroidapplications.sqms.Objects.InputType;
import com.cydavex.eilandroidapplications.sqms.adapters.QueryExpandableAdapter;
import com.cydavex.eilandroidapplications.sqms.adapters.QueryListAdapter;

import java.util.ArrayList;

/**
 * Site query list: the user's role is fetched and chosen first, then the queries of that role are
 * synced and listed. A drawer under the list holds the filter and sort settings; the content
 * slides right to show it.
 */
public class QueryListActivity extends SherlockActivity {
	/**
	 * Stays null until onCreate builds it.
	 */
	ProgressDialog progressDialog = null;
	TextView headerText;
	ListView queryListView;
	EditText searchInput;
	QueryExpandableAdapter expandableAdapter;
	View contentLayout, menuLayout;
	FrameLayout.LayoutParams menuLayoutParams;
	/**
	 * Blocks a second toggle while a slide runs. Nothing here clears it, so the slide's listener
	 * must, or the drawer never toggles again.
	 */
	boolean animating = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_sq_querylist);

			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading....");

			headerText = (TextView) findViewById(R.id.profile_name_activity_sq_querylist);
			contentLayout = findViewById(R.id.layout_content_activity_sq_querylist);
			menuLayout = findViewById(R.id.layout_menu_activity_sq_querylist);
			// These are the content layout's params, and toggleMenu reads the drawer state from
			// their leftMargin.
			menuLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();

			queryListView = (ListView) findViewById(R.id.lstvw_activity_sq_querylist);
			queryListView.setOnItemClickListener(new QueryItemClickListener(this));

			searchInput = (EditText) findViewById(R.id.edttxt_search_activity_sq_querylist);
			searchInput.addTextChangedListener(new QuerySearchWatcher(this));

			// Filter options map to fetchQueries(resolved, replied, pending); sort 0 is by date, 1
			// by job and 2 by status.
			ArrayList<FormField> settings = new ArrayList<FormField>();
			// All three filters start checked, and Date is the initial sort.
			settings.add(new FormField("Filter", InputType.CHECKBOX, new FilterOption[] {new FilterOption("Resolved", "true"),
					new FilterOption("Replied", "true"), new FilterOption("Pending", "true")}));
			settings.add(new FormField("Sort", InputType.RADIO, new FilterOption[] {new FilterOption("Date", "true"),
					new FilterOption("Job No", "false"), new FilterOption("Status", "false")}));
			expandableAdapter = new QueryExpandableAdapter(this, settings);
			ExpandableListView settingsList = (ExpandableListView) findViewById(R.id.expandlstvw_settings_activity_sq_querylist);
			settingsList.setAdapter(expandableAdapter);
			// expandGroup needs the adapter set first, so every group starts expanded only after
			// setAdapter.
			for (int i = 0; i < settings.size(); i++)
				settingsList.expandGroup(i);

			// Only the roles are fetched here. The queries follow once a role is chosen.
			new Thread(new RoleListFetcher(this, new RoleListHandler(this))).start();
			progressDialog.show();
		} catch (Exception e) {
			Log.e("QueryListActivity-onCreate", e.toString());
		}
	}

	/**
	 * Coming back from another screen lists the changes made there, such as a query read or added.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Without a role there are no queries to refresh.
		if (AppState.getCurrentRole() != null)
			refreshQueries();
	}

	/**
	 * Syncs the queries of the current role with the server and lists them with the drawer's
	 * settings.
	 */
	public void refreshQueries() {
		try {
			// populateArrayAdapter is the only place in this class that dismisses it.
			progressDialog.show();
			new Thread(new QueryListFetcher(this, new QueryListHandler(this))).start();
		} catch (Exception e) {
			Log.e("QueryListActivity-refreshQueries", e.toString());
		}
	}

	/**
	 * A null list means the sync failed; the search text in the box is applied to the new rows.
	 */
	void populateArrayAdapter(ArrayList queries) {
		try {
			if (queries != null) {
				queryListView.setAdapter(new QueryListAdapter(this, queries, true, Color.BLACK));
				// A new adapter starts unfiltered, so the current search text is applied again.
				if (searchInput.getText().length() > 0)
					((QueryListAdapter) queryListView.getAdapter()).getFilter().filter(searchInput.getText().toString());
				if (queries.size() == 0)
					new ListViewHelper(this).showMessage("No queries found !", Toast.LENGTH_SHORT);
			} else
				new ListViewHelper(this).showMessage("Server not responding, please try again later !", Toast.LENGTH_SHORT);
			progressDialog.dismiss();
		} catch (Exception e) {
			Log.e("QueryListActivity-populateArrayAdapter", e.toString());
		}
	}

	/**
	 * Slides the content right to show the settings drawer, or back to hide it; the margin is set
	 * when the animation ends.
	 */
	void toggleMenu() {
		try {
			// Ignores toggles while a slide is running.
			if (animating)
				return;
			animating = true;
			// A leftMargin of 0 means the drawer is closed, so this call opens it.
			boolean open = menuLayoutParams.leftMargin == 0;
			int width = ((View) contentLayout.getParent()).getWidth();
			// The content keeps its full width while its margin moves it aside.
			menuLayoutParams.width = width;
			Animation slide = AnimationUtils.loadAnimation(this, open ? R.anim.sq_menu_slide_open : R.anim.sq_menu_slide_close);
			// The open animation moves the content by 80% of its parent's width.
			slide.setAnimationListener(new MarginAnimationListener(this, open ? width * 4 / 5 : 0));
			// The division rounds down. A 720 px parent gives an open margin of 576, and a 1081 px
			// parent gives 864.
			contentLayout.startAnimation(slide);
		} catch (Exception e) {
			Log.e("QueryListActivity-toggleMenu", e.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_sq_querylist_menu, menu);
		// A query can be added once a role is chosen.
		if (AppState.getCurrentRole() == null)
			menu.removeItem(R.id.sq_menu_action_addquery);
		// Returning true shows the menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		try {
			switch (item.getItemId()) {
			case R.id.sq_menu_action_settings:
				toggleMenu();
				break;
			case R.id.sq_menu_action_addquery:
				startActivity(new Intent(this, AddQueryActivity.class));
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
			}
		} catch (Exception e) {
			Log.e("QueryListActivity-onOptionsItemSelected", e.toString());
			// false reports the item as not handled.
			result = false;
		}
		return result;
	}
}
