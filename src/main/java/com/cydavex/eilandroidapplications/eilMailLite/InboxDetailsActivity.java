/*
 * Shows one message passed in the intent under "INBOXOBJECT": its subject, its date, an expandable
 * recipients list, an expandable attachments list headed by their combined size, and the body in a
 * WebView. Download progress arrives through DownloadReceiver. It finds each attachment's progress
 * bar and status text in AttachmentDownloadService by the bundle's "key" and updates them. Menu
 * items start reply, reply-all or forward tasks, or ask before deleting. populateRecipients and
 * populateAttachments use list views that are looked up in onCreate, so they must run after those
 * lookups.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.InboxDetailAttachmentsAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.MessageFromAdapter;
import com.cydavex.eilandroidapplications.eilMailLite.objects.ContactObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailAttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsChildObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailsObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxObject;
import com.cydavex.eilandroidapplications.eilMailLite.services.AttachmentDownloadService;

import java.math.BigDecimal;
import java.util.ArrayList;

public class InboxDetailsActivity extends SherlockActivity{
	InboxObject inboxObject = null;
	/**
	 * These are looked up in onCreate; the populate methods and DownloadReceiver rely on them
	 * afterwards.
	 */
	ExpandableListView fromListView = null , attachmentsListView = null ; 
	/**
	 * Assigned only when populateAttachments gets a non-empty list; otherwise it stays null.
	 */
	InboxDetailAttachmentsAdapter adapter ;
	ProgressBar progressBar ;
	/**
	 * Copied from the intent's InboxObject and passed on to the attachments adapter.
	 */
	String messageId = null ;
	String selectedLabel = null ; 
	String sizeLabel = null ; 
	
	void populateAttachments(ArrayList attachmentsArrayList ){
		try{
			// A null or empty list is treated as a server failure and shows a toast instead of
			// rows.
			if (attachmentsArrayList != null && attachmentsArrayList.size() > 0){
				attachmentsListView.setVisibility(ExpandableListView.VISIBLE);
				// The list receives group rows; onCreate passes a single
				// InboxDetailAttachmentObject group that wraps all attachments.
				InboxDetailAttachmentsAdapter cstAdapter = new InboxDetailAttachmentsAdapter(InboxDetailsActivity.this,
						attachmentsArrayList ,messageId);

					attachmentsListView.setAdapter(cstAdapter);
					adapter = cstAdapter ;
					
					// This is run again after each change to the rows, here and in
					// DownloadReceiver on error and on completion, with the display width as the
					// second argument.
					ListViewHelper.setListViewHeightBasedOnChildren(attachmentsListView, getWindowManager().getDefaultDisplay().getWidth());
			}else{
				ListViewHelper helper = new ListViewHelper(InboxDetailsActivity.this);
				helper.showMessage("Server not responding, please try again later !",Toast.LENGTH_SHORT);	
			}
		}catch(Exception ex){
			Log.e("InboxDetailsActivity-- populateArrayAdapter",ex.toString());
		}
	}
	void populateRecipients(ArrayList groups , ArrayList headerItems){
		try{
			// As with attachments, an empty group list shows the server toast instead.
			if (groups!= null && groups.size() > 0){
				fromListView.setVisibility(ExpandableListView.VISIBLE);
				// headerItems is the same child list that already sits inside the single group,
				// handed over a second time on its own.
				MessageFromAdapter cstAdapter = new MessageFromAdapter(InboxDetailsActivity.this,
				groups,true ,Color.BLACK,headerItems);

					fromListView.setAdapter(cstAdapter);
					ListViewHelper.setListViewHeightBasedOnChildren(fromListView, getWindowManager().getDefaultDisplay().getWidth());
			}else{
				ListViewHelper helper = new ListViewHelper(InboxDetailsActivity.this);
				helper.showMessage("Server not responding, please try again later !",Toast.LENGTH_SHORT);	
			}
		}catch(Exception ex){
			Log.e("InboxDetailsActivity-- populateArrayAdapter",ex.toString());
		}
	}
	/**
	 * Receives download progress results; the views it updates are looked up in
	 * AttachmentDownloadService by the result's "key".
	 */
	class DownloadReceiver extends ResultReceiver{

		public DownloadReceiver(Handler handler) {
			super(handler);
		}
		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);
			// Only results with code 1310 are handled; all others are ignored.
			if (resultCode == 1310){
				try{
					
					ProgressBar b = AttachmentDownloadService.getProgressBar(resultData.getString("key"));
					TextView content = AttachmentDownloadService.getTextView(resultData.getString("key"));
					// If no progress bar is registered for the key, the result is dropped.
					if (b != null){
					// An "error" entry resets and hides the bar, then removes that key's bar, text
					// view and status.
					if(resultData.containsKey("error")){
						Toast.makeText(InboxDetailsActivity.this, "Error in downloading, Try again later...", Toast.LENGTH_SHORT).show();
						b.setProgress(0);
						b.setVisibility(ProgressBar.GONE);
						AttachmentDownloadService.removeProgressBar(resultData.getString("key"));
						AttachmentDownloadService.removeTextView(resultData.getString("key"));
						AttachmentDownloadService.clearStatus(resultData.getString("key"));
						ListViewHelper.setListViewHeightBasedOnChildren(attachmentsListView, getWindowManager().getDefaultDisplay().getWidth());
					}
					
					// Progress arrives as a string and is parsed here; a missing or non-numeric
					// value throws and is logged by the catch below.
					int progress = Integer.parseInt(resultData.getString("progress"));
					b.setProgress(progress);
					// At 100 the bar is hidden, the row text becomes "Downloaded" and the adapter
					// is refreshed. The key's entries are then removed from
					// AttachmentDownloadService, so later results for that key find no bar.
					if (progress == 100){
						Toast.makeText(InboxDetailsActivity.this, "Attachment successfully downloaded, Please click on it to view...", Toast.LENGTH_SHORT).show();
						b.setVisibility(ProgressBar.GONE);
						content.setText("Downloaded");
						InboxDetailAttachmentsAdapter adapter = (InboxDetailAttachmentsAdapter)attachmentsListView.getExpandableListAdapter();
						adapter.notifyDataSetChanged();
						AttachmentDownloadService.removeProgressBar(resultData.getString("key"));
						AttachmentDownloadService.removeTextView(resultData.getString("key"));
						AttachmentDownloadService.clearStatus(resultData.getString("key"));
						ListViewHelper.setListViewHeightBasedOnChildren(attachmentsListView, getWindowManager().getDefaultDisplay().getWidth());
					}	
				}
				}catch(Exception ex){
					Log.e("InboxDetailsActivity---DownloadReceiver--onReceiveResult",ex.toString());
				}
			}
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_eilmaillite_inbox_details_main);
			findViewById(R.id.scrlvw_eilMailLite_inbox_details).getRootView().setBackgroundColor(Color.WHITE);
			
			// The extra must be present: a null object throws on the next line, and the catch ends
			// setup early.
			inboxObject = getIntent().getParcelableExtra("INBOXOBJECT");
			messageId = inboxObject.getMessageId();
			TextView subjectTextView = (TextView)findViewById(R.id.txtvw_eilMailLite_inbox_details_subject);
			
			// A null subject would throw here; an empty one shows the "[No Subject]" placeholder.
			if (inboxObject.getSubject().equals("")){
				subjectTextView.setText("[No Subject]");
			}else{
				subjectTextView.setText(inboxObject.getSubject());
			}
			
			TextView dateTimeTextView = (TextView)findViewById(R.id.txtvw_eilMailLite_inbox_details_dateAndTime);
			dateTimeTextView.setText(inboxObject.getDateCaption());

			fromListView = (ExpandableListView)findViewById(R.id.expandableListVw_eilMailLite_inbox_details_from);
			fromListView.setTextFilterEnabled(true);
			
			// Holds the child rows of the recipient group, one per non-empty address array, each
			// with its own heading, so it holds zero to three entries.
			ArrayList childArrayList = new ArrayList();
			
			ContactObject[] cnt =  null;
			if (inboxObject != null && inboxObject.getCcAddresses() != null && inboxObject.getCcAddresses().length > 0){
				cnt = ContactObject.fromAddresses(inboxObject.getCcAddresses());
				
				childArrayList.add(new InboxDetailsChildObject(cnt,"To :"));
			}
			// For this array and the labels array below, a row is added only when the first entry
			// contains "@"; later entries are not checked.
			if (inboxObject != null && inboxObject.getBccAddresses() != null && inboxObject.getBccAddresses().length > 0 && inboxObject.getBccAddresses()[0].contains("@")){
				cnt = ContactObject.fromAddresses(inboxObject.getBccAddresses());
				
				childArrayList.add(new InboxDetailsChildObject(cnt,"CC :"));
			}
			
			if (inboxObject != null && inboxObject.getLabels() != null && inboxObject.getLabels().length > 0 && inboxObject.getLabels()[0].contains("@")){
				cnt = ContactObject.fromAddresses(inboxObject.getLabels());
				
				childArrayList.add(new InboxDetailsChildObject(cnt,"BCC :"));
			}
			
			// Builds a single group with the to-addresses as its header, holding the child rows
			// built above.
			ArrayList groupArray = new ArrayList();
			groupArray.add(new InboxDetailsObject(childArrayList ,inboxObject.getToAddresses()));
			
			populateRecipients(groupArray,childArrayList);
			
			attachmentsListView = (ExpandableListView)findViewById(R.id.expandableListVw_eilMailLite_inbox_details_attachmentsList);
			attachmentsListView.setTextFilterEnabled(true);
			
			// total size of all attachments
			BigDecimal totalSize = new BigDecimal(0);
			
			// Stays null when there are no attachments, which skips the attachment list below.
			ArrayList attachmentsArrayList = null ;
			if (inboxObject != null && inboxObject.getAttachments() != null && inboxObject.getAttachments().length > 0){
				attachmentsArrayList = new ArrayList();
				for (int i = 0 ; i < inboxObject.getAttachments().length ; i ++){
					attachmentsArrayList.add(inboxObject.getAttachments()[i]);
					// Each file size string is parsed as a double and added to the total; a
					// non-numeric size throws, and the catch skips the rest of onCreate, body
					// included.
					totalSize = totalSize.add(BigDecimal.valueOf(Double.parseDouble(inboxObject.getAttachments()[i].getFileSize())));
				}
					
			}
			else
				attachmentsArrayList = null ;
			
			if (attachmentsArrayList != null && attachmentsArrayList.size() > 0){
				ArrayList groupArrayList = new ArrayList();
				// Dividing by 1024, a power of two, always gives an exact result, so divide()
				// without a rounding mode succeeds here; for example, sizes 1536 and 512 sum to
				// 2048.0 and give "2.0", while a total of 1000.0 gives "0.9765625".
				groupArrayList.add(new InboxDetailAttachmentObject(attachmentsArrayList ,totalSize.divide(BigDecimal.valueOf(1024)).toString()));
				populateAttachments(groupArrayList);
			}
			
			// These listeners are attached even when no attachment rows were shown; each one is
			// given this activity.
			attachmentsListView.setOnChildClickListener(new DetailsAttachmentClickListener(InboxDetailsActivity.this ));
			attachmentsListView.setOnGroupClickListener(new DetailsGroupClickListener(InboxDetailsActivity.this));
			fromListView.setOnGroupClickListener(new DetailsGroupToggleListener(InboxDetailsActivity.this));
	
			WebView webTextView = (WebView)findViewById(R.id.webvw_eilMailLite_inbox_details_body);
			webTextView.getSettings().setSupportZoom(true);    
		    webTextView.getSettings().setDefaultTextEncodingName("UTF-8");
		    
			// The body is loaded as HTML or plain text according to isHtml(), in UTF-8, with a
			// fixed base URL and no history URL.
			webTextView.loadDataWithBaseURL("x-data://base", inboxObject.getPreview(), (inboxObject.isHtml() ? "text/html" : "text/plain") , "UTF-8", null);
		}catch(Exception ex){
			ex.printStackTrace();
			Log.e("InboxDetailsActivity- onCreate()",ex.toString());
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getSupportMenuInflater();
		mi.inflate(R.menu.activity_eilmaillite_inbox_details_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		
		// The result is true for the four handled items; the default case defers to the
		// superclass, and any exception makes it false.
		boolean flag = true ; 
		try{
			switch(menuItem.getItemId()) {
				case R.id.eilmaillite_inbox_details_menu_reply_to_all:
					try{
						// Reply, reply-all and forward each run a task built with this activity; a
						// failure to start one is only printed, and flag stays true.
						ReplyToAllTask rst = new ReplyToAllTask(InboxDetailsActivity.this);
						rst.execute();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				break;
				
				case R.id.eilmaillite_inbox_details_menu_delete:
					// Delete only asks for confirmation here; the "Yes" button's
					// DetailsConfirmListener is given this activity.
					AlertDialog.Builder builder = new AlertDialog.Builder(InboxDetailsActivity.this);
					
					builder.setTitle("Delete Mails")
					.setMessage("The mail would be deleted from the server, do you want to continue ?")
					.setPositiveButton("Yes", new DetailsConfirmListener(InboxDetailsActivity.this)).setNegativeButton("No", new DetailsDismissListener(
					InboxDetailsActivity.this)).show();
				break;
				
				case R.id.eilmaillite_inbox_details_menu_reply:
					try{
						ReplyToSenderTask rtt = new ReplyToSenderTask(InboxDetailsActivity.this);
						rtt.execute();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				break ;
				
				case R.id.eilmaillite_inbox_details_menu_forward:
					try{
						ForwardMessageTask rtt = new ForwardMessageTask(InboxDetailsActivity.this);
						rtt.execute();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				break;
				default:
					flag =  super.onOptionsItemSelected(menuItem);
				}
			}catch(Exception ex){
				Log.e("InboxDetailsActivity-onOptionsItemSelected",ex.toString());
				flag = false;
			}
			return flag;
	}
}
