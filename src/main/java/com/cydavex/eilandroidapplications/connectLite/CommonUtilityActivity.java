/*
 * Shows a searchable list of utility items. onCreate reads TITLE and SUBTYPE from the intent,
 * shows a progress dialog and starts one of two loader threads: CategoriesLoadTask with a
 * CategoryMessageHandler when SUBTYPE is true, otherwise ListLoadTask with a ListLoadHandler.
 * populateAdapter installs a DynamicUtilitiesListAdapter, or shows a toast when there are no
 * items. Search intents arriving in onCreate or onNewIntent filter that adapter and set
 * searchActive, and Back clears the filter before it closes the activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;

import java.util.ArrayList;

public class CommonUtilityActivity  extends SherlockActivity {

	ListView listView;
	String title;
	ProgressDialog progressDialog = null;
    /**
     * Read from the SUBTYPE extra; it chooses which loader onCreate starts.
     */
    boolean subtype=false;
    /**
     * True while a search filter is applied, so the first Back clears the filter instead of
     * finishing the activity.
     */
    boolean searchActive = false;
    
    private void handleIntent(Intent intent){
    	try{
    		// Only ACTION_SEARCH intents act here. With no list or no adapter yet, the query is
    		// dropped and searchActive stays false.
    		if(Intent.ACTION_SEARCH.equals(intent.getAction())){
        		String query = intent.getStringExtra(SearchManager.QUERY);
        		if(listView!=null && listView.getAdapter()!=null){
        			// The cast expects the adapter set by populateAdapter; any other adapter type
        			// throws ClassCastException, which is caught below.
        			DynamicUtilitiesListAdapter adapter = (DynamicUtilitiesListAdapter)listView.getAdapter();
        			adapter.getFilter().filter(query);
        			searchActive = true;
        		}
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    void populateAdapter(ArrayList commonItems){
    	try {
    		if(commonItems!=null && commonItems.size()>0){
    			DynamicUtilitiesListAdapter adapter = new DynamicUtilitiesListAdapter(this, commonItems,true,Color.BLACK, true);
    			listView.setAdapter(adapter);
    		}else{
    			Toast.makeText(this,
    					"No item in selected category.", Toast.LENGTH_SHORT)
    					.show();
    		}
    		// Dismissed on both branches, so an empty result still ends the loading state.
    		progressDialog.dismiss();
    	} catch (Exception e) {
    		// The guard covers an exception thrown before or during the dismiss above.
    		if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Log.e("CommonUtilityActivity-populate_arrar_adapter",
					e.toString());
		}
    }
    
    /*
     * This is the default handler of <Back> hard key
     */
    @Override
    public void onBackPressed() {
    	try{
    		if(searchActive){
    			searchActive = false;
    			// Passes a null query to the adapter's filter to clear the search, and the
    			// activity stays open.
    			if(listView!=null && listView.getAdapter()!=null){
    				((DynamicUtilitiesListAdapter)listView.getAdapter()).getFilter().filter(null);
    			}
    		}else{
    			super.onBackPressed();
        		this.finish();
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_connectlite_commonlistview);
			
			progressDialog = new ProgressDialog(CommonUtilityActivity.this);
			
			title = this.getIntent().getStringExtra("TITLE");
			subtype = this.getIntent().getBooleanExtra("SUBTYPE",false);
			listView = (ListView) this
					.findViewById(R.id.lv_activity_connectlite_commonlistview);
			TextView tv = (TextView)this.findViewById(R.id.txtvw_title_activity_connectlite_commonlistview);
			tv.setText(title);
			if (subtype) {
				CategoryMessageHandler msgHandler = new CategoryMessageHandler(
						this);
				new Thread(new CategoriesLoadTask(
						CommonUtilityActivity.this, msgHandler))
						.start();
			} else {
				ListLoadHandler listHandler = new ListLoadHandler(this);
				new Thread(new ListLoadTask(
						CommonUtilityActivity.this, listHandler))
						.start();
			}

			progressDialog.setMessage("Loading....");
			progressDialog.show();
			
			// Assigning the click event to the back button
			Button close = (Button) this
					.findViewById(R.id.btn_back_activity_connectlite_commonlistview);
			close.setOnClickListener(new FinishClickListener(
					CommonUtilityActivity.this));
			
			// Runs right after the loader thread starts; if no adapter has been set yet,
			// handleIntent ignores the query.
			handleIntent(this.getIntent());
		}catch(Exception e){
			Log.e("CommonUtilityActivity-onCreate",e.toString());
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
    	MenuInflater inflator = this.getSupportMenuInflater();
        inflator.inflate(R.menu.activity_commonutil_menu, paramMenu);
        return true;
    }
	
	@Override
    protected void onNewIntent(Intent intent) {
    	try{
    		// setIntent makes later getIntent calls return this search intent instead of the
    		// launch intent.
    		setIntent(intent);
    		handleIntent(intent);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
	
	/*
     * This function is for handling the menu clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Stays false if an exception is caught, so the item is then reported as not handled.
    	boolean retValue = false;
    	try{
    		switch(item.getItemId()){
    			case R.id.menu_action_search:{
    				// onSearchRequested starts the search UI; the ACTION_SEARCH query it produces
    				// is what handleIntent filters on.
    				retValue = super.onSearchRequested();
    				break;
    			}
    			default:{
    				retValue = super.onOptionsItemSelected(item);
    			}
    		}
    	}catch(Exception e){
    		Log.e("CommonUtilityActivity-onOptionsItemSelected",e.toString());
    	}
    	return retValue;
    }
}
