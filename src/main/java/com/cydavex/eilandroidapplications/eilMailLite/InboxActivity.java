/*
 * Shows the mail inbox as a list, lets the user check messages and act on them from a sliding
 * footer, and drives refreshes through InboxRefreshService. onCreate registers this screen's
 * refresh label and icon with the service, then either loads messages on a worker thread (when
 * there is no AUTHENTICATE extra) or hands off to InboxRefresher. The service keeps a shared
 * InboxAdapter as the inbox source, which populateArrayAdapterNoArg binds to the list.
 * DownloadReceiver writes each delivered message into InboxTable and AttachmentTable, then reloads
 * that adapter from the table. Static flags carry search state and refresh-on-start state across
 * instances.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.allAppController.AllAppScreenActivity;
import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.connectLite.BirthdayActivity;
import com.cydavex.eilandroidapplications.eilMailLite.database.AttachmentTable;
import com.cydavex.eilandroidapplications.eilMailLite.database.InboxTable;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.Authenticate;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.eilMailLite.services.InboxRefreshService;
import com.cydavex.eilandroidapplications.eilMailLite.utils.DateController;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class InboxActivity extends SherlockActivity {
	Button markReadButton;
	Button deleteButton;
	Button moveToButton;
	/**
	 * Login data passed as the "AUTHENTICATE" parcelable extra; null selects the worker-thread
	 * load path in onCreate.
	 */
	Authenticate authenticate = null;
	ListView listView;
	private ProgressDialog progressDialog = null;
	int selectedCount = 0;
	ArrayList checkedItems = null;
	/**
	 * Mirrors the mark-read button text last set through setFooterButtonText, and is read back by
	 * getFooterText.
	 */
	String footerText = "";
	DateController dateFormatter;
	/**
	 * Static, so it is shared by all instances; onStart runs one InboxRefreshTask when it is true
	 * and then clears it.
	 */
	static boolean refreshOnStart = false;
	/**
	 * Static; set when a search query filters the list, so the next back press clears the filter
	 * instead of acting on checked items or closing.
	 */
	static boolean searchActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_eilmaillite_inbox);
			// Null when the extra is absent, which decides the load branch below.
			authenticate = getIntent().getParcelableExtra("AUTHENTICATE");
			progressDialog = new ProgressDialog(InboxActivity.this);
			listView = (ListView) findViewById(R.id.lstvw_eilMaillite_inboxitems);
			listView.setTextFilterEnabled(true);
			
			// The service holds these views statically so later refresh updates reach this screen;
			// setRefreshTime and setRefreshing prefer them over their own findViewById.
			InboxRefreshService.setTotalView((TextView) findViewById(R.id.eilMail_lite_inbox_refresh_time));
			InboxRefreshService.setImageView((ImageView) findViewById(R.id.btn_eilMail_lite_inbox_refresh));
			
			listView.setOnItemClickListener(new InboxItemClickListener(InboxActivity.this));
			
			// The footer starts hidden and is meant to appear only while messages are checked.
			setFooterVisibility(View.GONE);
			dateFormatter = new DateController();
			setRefreshTime(dateFormatter.getDateTag(new Date()));
			// Without credentials the inbox is loaded off the main thread, with results posted
			// back through InboxMessageHandler; otherwise InboxRefresher starts a refresh.
			if(authenticate==null) {
				InboxMessageHandler handler = new InboxMessageHandler(this);
				new Thread(new InboxLoadRunnable(this, handler)).start();
				progressDialog.setTitle("Loading...");
			} else {
				new InboxRefresher(this).refresh();
			}
			
			markReadButton	=	(Button) findViewById(R.id.eilMail_lite_inbox_footer_mark_read);
			deleteButton    =	(Button) findViewById(R.id.eilMail_lite_inbox_footer_delete);
			moveToButton	=	(Button) findViewById(R.id.eilMail_lite_inbox_footer_move_to);
			
			markReadButton.setOnClickListener(new MarkReadClickListener(this));
			deleteButton.setOnClickListener(new DeleteMailsClickListener(this));
			moveToButton.setOnClickListener(new ComingSoonClickListener(this));
			
			ImageView button = (ImageView) findViewById(R.id.btn_eilMail_lite_inbox_refresh);
			button.setOnClickListener(new RefreshButtonClickListener(this));
			TextView textView = (TextView) findViewById(R.id.eilMail_lite_inbox_refresh_time);
			textView.setOnClickListener(new RefreshTimeClickListener(this));
			
			// Lets a search intent that launched the activity filter the list; it has an effect
			// only if an adapter is already set by then.
			handleIntent(getIntent());
		}catch(Exception e){
			Log.e("InboxActivity-onCreate", e.toString());
		}
	}
	
    // Handles search intents delivered to the running activity
    @Override
    protected void onNewIntent(Intent intent) {
    	try {
	        setIntent(intent);
	        handleIntent(intent);
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
	/**
	 * Only ACTION_SEARCH intents act; the query goes to the adapter's filter, and nothing happens
	 * while the list or its adapter is still missing.
	 */
	private void handleIntent(Intent intent) {
		try {
			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				String query = intent.getStringExtra(SearchManager.QUERY);
				if(this.listView!=null) {
					if(this.listView.getAdapter()!=null) {
						((InboxAdapter)this.listView.getAdapter()).getFilter().filter(query);
						searchActive = true;
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
 
	/**
	 * Counts the entries in the given map; a null map throws inside the try and yields 0.
	 */
	public int countCheckedElements(java.util.HashMap checkedItems){
		int noOfCheckedElements;
		try{
				noOfCheckedElements = checkedItems.size();
		}catch(Exception e){
			noOfCheckedElements = 0;
			Log.e("InboxActivity-getNoOfCheckedElements", e.toString());
		}
		return noOfCheckedElements;
	}

	public String getFooterText(){
		return footerText;
	}
	
	/**
	 * Takes a View visibility constant such as View.GONE and applies it to the footer bar, then
	 * invalidates the list container so it redraws around the changed footer.
	 */
	public void setFooterVisibility(int i){
		try{
			LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.eilMail_lite_inbox_footer_layout);
			bottomLayout.setVisibility(i);
			View linearLayout = findViewById(R.id.eilMail_lite_lstvw_layout);
			linearLayout.invalidate();
		}catch(Exception e){
			Log.e("InboxActivity-setFooterVisibility", e.toString());
		}
	}
	
	public void setFooterAnimation(Animation animation){
		try{
			LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.eilMail_lite_inbox_footer_layout);
			bottomLayout.startAnimation(animation);
		}catch(Exception e){
			Log.e("InboxActivity-setFooterAnimation", e.toString());
		}
	}
	
	/**
	 * Writes to the label registered with InboxRefreshService when there is one, falling back to
	 * this layout's label; onCreate registers this screen's label before calling it.
	 */
	public void setRefreshTime(String date){
		try{
			TextView textView;
			if(InboxRefreshService.getTotalView()!=null) {
				textView = InboxRefreshService.getTotalView();
			} else {
				textView = (TextView) findViewById(R.id.eilMail_lite_inbox_refresh_time);
			}
			textView.setText(date);
		}catch(Exception e){
			Log.e("InboxActivity-dateRefresh", e.toString());
		}
	}
	
	/**
	 * Three outcomes: a non-empty list becomes a new adapter, an empty list shows "No messages",
	 * and null is treated as no server response. The progress dialog is dismissed after any of
	 * them unless an exception is thrown first.
	 */
	void populateArrayAdapter(List<InboxObject> inboxObjectsList){
		try{
			if (inboxObjectsList != null && inboxObjectsList.size()>0){
				InboxAdapter inboxAdapter = new InboxAdapter(this,inboxObjectsList,true,Color.BLACK);
				listView.setAdapter(inboxAdapter);
			}else if(inboxObjectsList != null && inboxObjectsList.size() == 0){
				new ListViewHelper(this).showMessage("No messages in inbox !",Toast.LENGTH_SHORT);
			} else{
				new ListViewHelper(this).showMessage("Server not responding. Please try again later !",Toast.LENGTH_SHORT);
			}
			progressDialog.dismiss();
		}catch(Exception e){
			Log.e("InboxActivity-populate_array_adapter", e.toString());
		}
	}
	
	/**
	 * true shows the animated refresh icon and "Updating..." text; false stops the animation and
	 * stamps the current time via DateController. Both branches reset the background to the same
	 * animation resource so the AnimationDrawable can be taken from it.
	 */
	public void setRefreshing(boolean val) {
		try{
			ImageView btn;
			if(InboxRefreshService.getImageView()!=null) {
				btn = InboxRefreshService.getImageView();
			} else {
				btn = (ImageView) findViewById(R.id.btn_eilMail_lite_inbox_refresh);
			}
			btn.setMaxHeight(7);
			btn.setMaxWidth(7);
			TextView total;
			if(InboxRefreshService.getTotalView()!=null) {
				total = InboxRefreshService.getTotalView();
			} else {
				total = (TextView) findViewById(R.id.eilMail_lite_inbox_refresh_time);
			}
			if(val) {
				btn.setBackgroundResource(R.drawable.refresh_animation);
				AnimationDrawable frameAnimation = (AnimationDrawable) btn.getBackground();
				// Posting runs the runnable from the view's message queue, after the new
				// background is already in place.
				btn.post(new AnimationStartRunnable(this, frameAnimation));
				total.setText("Updating...");
			} else {
				btn.setBackgroundResource(R.drawable.refresh_animation);
				AnimationDrawable frameAnimation = (AnimationDrawable) btn.getBackground();
				btn.post(new AnimationStopRunnable(this, frameAnimation));
				total.setText(this.dateFormatter.getDateTag(new Date()));
			}
		}catch(Exception e){
			Log.e("InboxActivity-dateRefresh", e.toString());
		}
	}
	
	/**
	 * Binds the list to the shared inbox source kept by InboxRefreshService. With no source and no
	 * adapter yet, it creates an empty adapter, registers it and fills it from InboxTable; with no
	 * source but an existing adapter, that adapter is registered instead.
	 */
	void populateArrayAdapterNoArg(){
		try{
			if(!InboxRefreshService.hasInboxSource()) {
				if(this.listView.getAdapter()==null) {
					// From local source
					List<InboxObject> inboxObjectsList = new ArrayList<InboxObject>();
					InboxAdapter inboxAdapter = new InboxAdapter(this,inboxObjectsList,true,Color.BLACK);
					this.listView.setAdapter(inboxAdapter);
					InboxRefreshService.setInboxSource(inboxAdapter);
					
					InboxTable inboxTable = new InboxTable(this);
					InboxObject inboxObject = new InboxObject();
					String[][] resultTable = inboxTable.fetchAllDetailsWithAttachments();
					if(resultTable!=null) {
						// toObjectList turns the raw table rows into message objects; a null
						// result leaves the new adapter empty.
						inboxAdapter.setItems(inboxObject.toObjectList(resultTable));
						inboxAdapter.notifyDataSetChanged();
					}
				} else {
					// Reuse the adapter already set on the list
					InboxRefreshService.setInboxSource((InboxAdapter)this.listView.getAdapter());
				}
			} else {
				// From opened service instance
				List<InboxObject> inboxObjectsList = new ArrayList<InboxObject>();
				// When a source exists, for example from a refresh begun by an earlier instance,
				// its items are copied into a new adapter bound to this list, and that adapter
				// replaces the source so further results land here.
				InboxAdapter inboxAdapter = new InboxAdapter(this,inboxObjectsList,true,Color.BLACK);
				inboxAdapter.setItems(InboxRefreshService.getInboxSource().getItems());
				this.listView.setAdapter(inboxAdapter);
				InboxRefreshService.setInboxSource(inboxAdapter);
			}
		}catch(Exception e){
			Log.e("InboxActivity-populate_array_adapter-noArg", e.toString());
		}
	}
	/**
	 * Updates the mark-read button label and keeps footerText in step with it.
	 */
	public void setFooterButtonText(String text){
		try{
			Button footer_btn_mark_as_read;
			footer_btn_mark_as_read =	(Button) findViewById(R.id.eilMail_lite_inbox_footer_mark_read);
			footer_btn_mark_as_read.setText(text);
			footerText = text;
		}catch(Exception e){
			Log.e("InboxActivity-setFooterButtonText", e.toString());
		}
	}
	@Override
	public void onBackPressed() {
		 try{
		// A back press unwinds one state at a time: an active search is cleared first, then any
		// checked items are unchecked as the footer slides away, and only then does the activity
		// finish.
		if(this.listView!=null && this.listView.getAdapter() != null) {
			if(searchActive) {
				searchActive = false;
				((InboxAdapter)this.listView.getAdapter()).getFilter().filter(null);
			} else {
		   java.util.HashMap selectedItems = ((InboxAdapter)this.listView.getAdapter()).checkedPositions;
		   if(selectedItems!=null&&(selectedItems.size()>0)) {
				Animation slideDown = AnimationUtils.loadAnimation(this,R.anim.eilmaillite_bottom_bar_animation_down);
				slideDown.reset();
				// setFillAfter keeps the footer at the slide-down end position instead of snapping
				// back when the animation ends.
				slideDown.setFillAfter(true);
				setFooterAnimation(slideDown);
				setFooterVisibility(View.GONE);
				((InboxAdapter)this.listView.getAdapter()).setCheckedCount(0);
				((InboxAdapter)this.listView.getAdapter()).clearChecked();
				((InboxAdapter)this.listView.getAdapter()).notifyDataSetChanged();
		    } else {
		    	// Nothing is checked and no search is active, so back leaves the screen.
		    	finish();
		    }
			}
		} else {
			finish();
		}
		}catch(Resources.NotFoundException e){
			e.printStackTrace();
			finish();
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onStart() {
		try {
			super.onStart();
			if(refreshOnStart) {
				new InboxRefreshTask(this).execute();
			}
			// Cleared after every start, so one setting of the flag causes at most one refresh.
			refreshOnStart = false;
		} catch(Exception e) {
			Log.e("InboxActivity-onStart", e.toString());
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_eilmaillite_inbox_menu, menu);
		try {
			// The title from the menu resource is kept when auto update is on; when it is off, the
			// item offers "Show Notifications".
			if(!ApplicationGlobalData.getAutoUpdate()) {
					menu.findItem(R.id.eilmaillite_menu_autoupdate).setTitle("Show Notifications");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue;
		try{
			switch(item.getItemId()){
				case R.id.eilmaillite_menu_home:
					// Going home opens AllAppScreenActivity and finishes this screen, so it is not
					// left under the home screen.
					Intent intent = new Intent(InboxActivity.this,AllAppScreenActivity.class); 
					startActivity(intent);
					finish();
					returnValue = true;
					break;
				case R.id.eilmaillite_menu_compose:
					startActivity(new Intent(InboxActivity.this,ComposeMessageActivity.class));
					returnValue = true;
					break;
				case R.id.eilmaillite_menu_action_search:
					returnValue = super.onSearchRequested();
					break;
				case R.id.eilmaillite_menu_attachments:
					intent = new Intent().setClass(this, AttachmentsActivity.class);
					startActivity(intent);
					returnValue = true;
					break;
				case R.id.eilmaillite_menu_moveToLabels:
					intent = new Intent(this, LabelsActivity.class);
					startActivity(intent);
					returnValue = true;
					break;
				case R.id.eilmaillite_menu_refresh:
					// A non-null inbox source is taken as a refresh in progress, so a second
					// InboxRefreshTask is not started.
					if(InboxRefreshService.hasInboxSource()) {
						Toast.makeText(this, "Refresh already in progress, please wait...", Toast.LENGTH_SHORT).show();
					} else {
						new InboxRefreshTask(this).execute();
					}
					returnValue = true;
					break;
				case R.id.eilmaillite_menu_autoupdate:
					// The item title is the only state checked: a title containing "Hide" turns
					// updates off and flips the title, and anything else turns them on.
					if(item.getTitle().toString().contains("Hide")) {
						ApplicationGlobalData.applyAutoUpdate(false, this);
						item.setTitle("Show Notifications");
					} else {
						ApplicationGlobalData.applyAutoUpdate(true, this);
						item.setTitle("Hide Notifications");
					}
					returnValue = true;
					break;
				case R.id.eilmaillite_menu_exit:
					finish();
					returnValue = true;
					break;
				case R.id.eilmaillite_menu_signOut:
					// Sign out removes the stored email id and password keys from the login
					// preferences file, commits, then opens LoginActivity and closes this screen.
					SharedPreferences.Editor removeUser = this.getApplicationContext()
							.getSharedPreferences(this.getResources().getString(R.string.logincredentials_sharedpreference_filename),Context.MODE_PRIVATE).edit();
					removeUser.remove(this.getResources().getString(R.string.logincredentials_sharedpreference_key_empmailid));
					removeUser.remove(this.getResources().getString(R.string.logincredentials_sharedpreference_key_empmailpassword));
					removeUser.commit();
					startActivity(new Intent().setClass(this,LoginActivity.class));
					finish();
					returnValue = true;
					break;
				case R.id.menu_contactUs_maillite:
					intent = new Intent().setClass(this,BirthdayActivity.class);
					intent.putExtra("UTILITY", "CONTACT_US");
					startActivity(intent);
					returnValue = true;
					break;
				default: 
					returnValue = super.onOptionsItemSelected(item);
					break;
			}
			
		}catch(Exception e){
			Log.e("InboxActivity-onOptionsItemSelected",e.toString());
			// Any exception makes the item report as not handled.
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * Receives per-message results from the refresh service, delivered on the given Handler's
	 * thread, and keeps a reference to the activity it updates.
	 */
	static class DownloadReceiver extends ResultReceiver {
		final InboxActivity activity;
		public DownloadReceiver(InboxActivity a, Handler handler) {
			super(handler);
			this.activity = a;
		}
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			try {
				// Result code sent by the refresh service for each downloaded message
				if (resultCode == 1410) {
					// Results are dropped when no adapter is registered as the inbox source.
					InboxAdapter adapter = InboxRefreshService.getInboxSource();
					if(adapter!=null) {
						if(resultData.containsKey("error")) {
							Toast.makeText(activity, "Error syncing inbox, Try again later...", Toast.LENGTH_SHORT).show();
							activity.setRefreshing(false);
						} else {
							InboxObject object = resultData.getParcelable("obj");
							HashMap<String, String> values = new HashMap();
							// Each address or label array is joined with ", ": ["a","b","c"] gives
							// "a, b, c", while null or empty gives an empty string.
							String[] toAddrs = object.getToAddresses();
							StringBuilder toAddresses = new StringBuilder();
							if(toAddrs!=null && toAddrs.length>0) {
								toAddresses.append(toAddrs[0]);
								for(int k=1;k<toAddrs.length;k++) {
									toAddresses.append(", "+toAddrs[k]);
								}
							}
							String[] ccAddrs = object.getCcAddresses();
							StringBuilder ccAddresses = new StringBuilder();
							if(ccAddrs!=null && ccAddrs.length>0) {
								ccAddresses.append(ccAddrs[0]);
								for(int k=1;k<ccAddrs.length;k++) {
									ccAddresses.append(", "+ccAddrs[k]);
								}
							}
							String[] bccAddrs = object.getBccAddresses();
							StringBuilder bccAddresses = new StringBuilder();
							if(bccAddrs!=null && bccAddrs.length>0) {
								bccAddresses.append(bccAddrs[0]);
								for(int k=1;k<bccAddrs.length;k++) {
									bccAddresses.append(", "+bccAddrs[k]);
								}
							}
							String[] labels = object.getLabels();
							StringBuilder Labels = new StringBuilder();
							if(labels!=null && labels.length>0) {
								Labels.append(labels[0]);
								for(int k=1;k<labels.length;k++) {
									Labels.append(", "+labels[k]);
								}
							}
							values.put("msg_date", object.getDate());
							values.put("msg_id", object.getMessageId()+"");
							values.put("msg_from", toAddresses.toString());
							values.put("msg_to", ccAddresses.toString());
							values.put("msg_cc", bccAddresses.toString());
							values.put("msg_bcc", Labels.toString());
							values.put("msg_body", object.getPreview());
							values.put("msg_attachment_exists", object.hasAttachments()+"");
							values.put("msg_is_read", object.getRead()+"");
							values.put("msg_is_html", object.isHtml()+"");
							values.put("msg_is_answered", object.isAnswered()+"");
							values.put("msg_subject", object.getSubject());
							// The message row is inserted before the attachment step below, which
							// reads that row's mail_id back by msg_id.
							new InboxTable(this.activity).insert(values);
		
							AttachmentTable attTable = new AttachmentTable(activity);
							HashMap<String, String> attachmentValues = new HashMap();
							
							AttachmentObject[] attachments = object.getAttachments();
							if(attachments!=null && attachments.length>0) {
								LinkedHashMap<String, String> whatFields = new LinkedHashMap<String, String>();
								whatFields.put("mail_id", "");
								LinkedHashMap<String, String> whereFields = new LinkedHashMap<String, String>();
								whereFields.put("msg_id", object.getMessageId());
								InboxTable table = new InboxTable(activity);
								String[][] mailIdRows = table.fetchDetails(whatFields, whereFields);
								// The same map is reused for every attachment; each pass
								// overwrites all three keys before the insert, and every row takes
								// mail_id from the first matching message row.
								for(int i=0; i < attachments.length; i++) {
									AttachmentObject att = attachments[i];
									attachmentValues.put("mail_id", mailIdRows[0][0]);
									attachmentValues.put("attachment_id", att.getFileName());
									attachmentValues.put("attachment_size", att.getFileSize());
									attTable.insert(attachmentValues);
								}
							}
							
							// The whole table is re-read after each message rather than appending
							// the single object, so the list shows what the database now holds.
							InboxTable inboxTable = new InboxTable(activity);
							InboxObject inboxObject = new InboxObject();
							String[][] resultTable = inboxTable.fetchAllDetailsWithAttachments();
							if(resultTable!=null) {
								adapter.setItems(inboxObject.toObjectList(resultTable));
								adapter.notifyDataSetChanged();
							}
							// Shows progress from the result bundle; for example curr "3" and
							// total "10" become "3 / 10".
							activity.setRefreshTime(resultData.getString("curr") + " / " + resultData.getString("total"));
							// The refresh indicator stops only once the service reports nothing
							// pending, so it keeps running across intermediate results.
							if(InboxRefreshService.pendingCount() == 0) {
								activity.setRefreshing(false);
							}
						}
					}
				}
			} catch(Exception e) {
				Log.e("InboxDetailsActivity---DownloadReceiver--onReceiveResult",e.toString());
				// Any failure while storing a result stops the refreshing indicator so it does not
				// keep spinning.
				activity.setRefreshing(false);
			}
		}
	}
}
