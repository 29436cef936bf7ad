/*
 * Runs the mail compose screen. onCreate binds the to, cc, subject and body fields and attaches
 * listener objects to them. When the starting intent carries "msgTo", it pre-fills the fields and
 * shows the passed body as quoted text in a WebView. Contact search results come back through
 * onActivityResult under codes 65 (to) and 66 (cc), and picked files under 67. Each picked file is
 * added to the attachment list adapter, marked as uploading and handed to AttachmentUploadTask,
 * while UploadReceiver updates the list and attach button from upload results. The options menu
 * sends through SendMailTask, and onDestroy discards every attachment still listed.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.Activities.ResolveQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class ComposeMessageActivity extends SherlockActivity 
{
	/**
	 * Bound in onCreate; every later method assumes they are set.
	 */
	EditText toInput, ccInput, subjectInput, bodyInput;
	String sourceName;
	/**
	 * messageId stays null unless the intent has "msgID"; quotedBody becomes an empty string when
	 * the screen opens without "msgTo".
	 */
	String messageId=null,quotedBody=null;
	ListView attachmentList=null;
	/**
	 * Created once in onCreate and reused by discardAttachment.
	 */
	ProgressDialog progressDialog=null;
	/**
	 * Request codes that onActivityResult compares to tell contact search results for the to and
	 * cc fields apart from picked files.
	 */
	int toRequestCode=65,ccRequestCode=66;
	private final int attachRequestCode=67;
	
	/**
	 * Opens a chooser for any openable file type, and the chosen file comes back to
	 * onActivityResult under attachRequestCode. If no app can handle the intent, a toast asks for
	 * a file manager instead.
	 */
	final void openFilePicker()
	{
		try
		{
			Intent target = new Intent(Intent.ACTION_GET_CONTENT);
	        target.setType("*/*");
	        target.addCategory(Intent.CATEGORY_OPENABLE);
	        try 
	        {
	            startActivityForResult(Intent.createChooser(target, "Select a File to Upload"), attachRequestCode);
	        } 
	        catch (ActivityNotFoundException e)
	        {
	            Toast.makeText(ComposeMessageActivity.this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
	        }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops AttachmentUploadService, then deletes the attachment on the server on a worker thread.
	 * When refreshAdapter is true the progress dialog is shown and the row leaves the list.
	 */
	public void discardAttachment(String key,boolean refreshAdapter)
	{
		try
		{
			// The service is stopped whatever key is passed.
			stopService(new Intent(ComposeMessageActivity.this,AttachmentUploadService.class));
			// The handler gets the same key and refreshAdapter flag, so it can act on that row
			// once the worker thread finishes.
			new Thread(new DeleteAttachmentRunnable(ComposeMessageActivity.this,key,new AttachmentDeletedHandler(ComposeMessageActivity.this,key,refreshAdapter))).start();
	    	if(refreshAdapter)
	    		progressDialog.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * INVISIBLE rather than GONE, so the button keeps its place in the layout while hidden.
	 */
	public void setAttachButtonVisible(boolean set)
	{
		try
		{
			if(set)
				((ImageButton)findViewById(R.id.btn_addattach_activity_eilmaillite_compose_message)).setVisibility(View.VISIBLE);
	        else
	        	((ImageButton)findViewById(R.id.btn_addattach_activity_eilmaillite_compose_message)).setVisibility(View.INVISIBLE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) 
	{
        super.onActivityResult(reqCode, resultCode, data);
        try
        {
    		if(reqCode==toRequestCode)
    		{
    			// A result counts only if it is OK and its "IDS" extra contains "@".
    			if (resultCode == Activity.RESULT_OK && data.getStringExtra("IDS")!=null && data.getStringExtra("IDS").contains("@")) 
    		    {				
    				String old=toInput.getText().toString();
    				StringBuilder newToInput=new StringBuilder();
    				if(old!=null && old.contains(";"))
    					newToInput.append(old.subSequence(0, old.lastIndexOf(";")+1));
    				newToInput.append(data.getStringExtra("IDS"));
    				toInput.setText(newToInput.toString());
    		    }
    		}
    		else if(reqCode==ccRequestCode)
    		{
    			// Same rule and same merge as for the to field, applied to cc.
    			if (resultCode == Activity.RESULT_OK && data.getStringExtra("IDS")!=null && data.getStringExtra("IDS").contains("@")) 
    		    {				
    				String old=ccInput.getText().toString();
    				StringBuilder newCcInput=new StringBuilder();
    				if(old!=null && old.contains(";"))
    					newCcInput.append(old.subSequence(0, old.lastIndexOf(";")+1));
    				newCcInput.append(data.getStringExtra("IDS"));
    				ccInput.setText(newCcInput.toString());
    		    }
    		}
    		else
    		{
	            if (reqCode == attachRequestCode && resultCode == Activity.RESULT_OK) 
	            {
	                // The URI of the selected file 
	                final Uri uri = data.getData();
	                File file=null;
	                String path="";
	                // Content URIs are resolved to a file path through ResolveQueryActivity; other
	                // schemes use the URI's path as it stands.
	                if (uri.getScheme().equals("content")) 
	                {
	                	path=ResolveQueryActivity.getFilePathFromUri(ComposeMessageActivity.this, uri);
	                    file = new File(path);
	                }
	                else 
	                {
	                	path=uri.getPath();
	                    file = new File(path);
	                }
	                // The extension is the text after the last dot, with the dot; "a.tar.gz" gives
	                // ".gz", a name with no dot gives "", and ".bashrc" gives ".bashrc" with an
	                // empty base name.
	                String []str=file.getName().split("\\.");
	                String extn=str.length>1?"."+str[str.length-1]:"";
	                // The stored name is the base name, "-", the current millis and the extension,
	                // e.g. "report.pdf" gives "report-<millis>.pdf" and "README" gives "README-<millis>".
	                AttachmentObject obj=new AttachmentObject(file.getName(),file.getAbsolutePath(),String.valueOf(file.length()),false,new StringBuilder(file.getName().substring(0, file.getName().length()-extn.length())).append("-").append( String.valueOf(new StringBuilder(String.valueOf(System.currentTimeMillis())).append(extn).toString())).toString());
	            	((AttachmentObjectCustomAdapter)attachmentList.getAdapter()).addAttachment(obj);
	            	// Recomputes the list height from its children so the new row is shown.
	            	ListViewHelper.setListViewHeightBasedOnChildren(attachmentList);
	            	((AttachmentObjectCustomAdapter)attachmentList.getAdapter()).setUploadingId(obj.getPath());
	            	// The upload starts only after the row is in the adapter and marked as
	            	// uploading.
	            	new AttachmentUploadTask(ComposeMessageActivity.this, obj).uploadAttachment();
	            }
    		}
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
    }

    /**
     * Back never finishes directly; it asks first, and "Yes" is handled by
     * DiscardAttachmentsListener.
     */
    @Override
    public void onBackPressed()
    {
    	new AlertDialog.Builder(ComposeMessageActivity.this).setTitle("Discard Message").setMessage("Message would be discarded, are you sure you wand to leave ?").setPositiveButton("Yes",new DiscardAttachmentsListener(ComposeMessageActivity.this)).setNegativeButton("No", new DialogDismissListener(ComposeMessageActivity.this)).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    { 
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {		    	
        try
        {
			super.onCreate(savedInstanceState);
	        setContentView(R.layout.eilmaillite_compose_message);
	        
	        toInput=(EditText) findViewById(R.id.edtTxt_eilMail_lite_compose_message_to);
	        ccInput=(EditText) findViewById(R.id.edtTxt_eilMail_lite_compose_message_cc);
	        subjectInput=(EditText) findViewById(R.id.edtTxt_eilMail_lite_compose_message_subject);
	        bodyInput=(EditText) findViewById(R.id.edtTxt_eilMail_lite_compose_message_body);
	        
	        // Must exist before any discardAttachment call with refreshAdapter true.
	        progressDialog=new ProgressDialog(ComposeMessageActivity.this);
	        progressDialog.setMessage("Loading....");
	        attachmentList=(ListView) findViewById(R.id.lstvw_attch_activity_eilmaillite_compose_message);
	        // The list starts empty; rows are added only from picked files in onActivityResult.
	        attachmentList.setAdapter(new AttachmentObjectCustomAdapter(ComposeMessageActivity.this, new ArrayList<>(), true, Color.BLACK, false, true));
	        
	        ((ImageButton)findViewById(R.id.btn_addattach_activity_eilmaillite_compose_message)).setOnClickListener(new AddAttachmentClickListener(ComposeMessageActivity.this));
	        
	        // Each input field gets its own touch listener and focus listener.
	        toInput.setOnTouchListener(new ToHintTouchListener(ComposeMessageActivity.this));
	        toInput.setOnFocusChangeListener(new ToFocusChangeListener(ComposeMessageActivity.this));
	        ccInput.setOnTouchListener(new CcHintTouchListener(ComposeMessageActivity.this));
	        ccInput.setOnFocusChangeListener(new CcFocusChangeListener(ComposeMessageActivity.this));
	        subjectInput.setOnTouchListener(new SubjectHintTouchListener(ComposeMessageActivity.this));
	        subjectInput.setOnFocusChangeListener(new SubjectFocusChangeListener(ComposeMessageActivity.this));
	        bodyInput.setOnTouchListener(new BodyHintTouchListener(ComposeMessageActivity.this));
	        bodyInput.setOnFocusChangeListener(new BodyFocusChangeListener(ComposeMessageActivity.this));
	        
	        ((Button)findViewById(R.id.btnSearh_eilMail_lite_compose_message_to)).setOnClickListener(new ToSearchClickListener(ComposeMessageActivity.this));
	        ((Button)findViewById(R.id.btnSearh_eilMail_lite_compose_message_cc)).setOnClickListener(new CcSearchClickListener(ComposeMessageActivity.this));
	        
	        Intent i=getIntent();
	        // A "msgTo" extra means the screen opens pre-filled, with the passed body shown
	        // read-only below the inputs.
	        if(i.getStringExtra("msgTo")!=null)
	        {
		        toInput.setText(i.getStringExtra("msgTo"));
		        ccInput.setText(i.getStringExtra("msgCc"));
		        subjectInput.setText(i.getStringExtra("msgSubject"));
		        ((TextView)findViewById(R.id.txtvw_eilMail_lite_quoted_text)).setVisibility(View.VISIBLE);
		        quotedBody=i.getStringExtra("msgBody");
		        WebView quotedTextWebView=((WebView)findViewById(R.id.webvw_eilMail_lite_quoted_text));
		        quotedTextWebView.setVisibility(View.VISIBLE);
		        quotedTextWebView.getSettings().setSupportZoom(true);
		        quotedTextWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		        // The body is rendered as HTML unless the intent sets "isHtml" to false, and the
		        // default is true.
		        quotedTextWebView.loadDataWithBaseURL("x-data://base", quotedBody, i.getBooleanExtra("isHtml", true)?"text/html":"text/plain", "UTF-8", null);
	        	if(i.getStringExtra("msgID")!=null)
	        		messageId=i.getStringExtra("msgID");
	        	sourceName=i.getStringExtra("src");
	        }
	        else
	        	quotedBody=new String();
        }
        catch (Exception e)
        {
			Log.e("ComposeMessageActivity-onCreate", e.toString());
		}
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        getSupportMenuInflater().inflate(R.menu.activity_eilmaillite_compose_message_menu, menu);
        return true;
    } 
    
    
    @Override
    protected void onDestroy()
    {
    	try
    	{
			if(attachmentList!=null  && attachmentList.getAdapter()!=null && attachmentList.getAdapter().getCount()>0)
			{
				// Discarding with refreshAdapter false leaves the rows in place, so the count
				// stays stable while indexing and no dialog is shown on a closing screen.
				for(int i=0;i<attachmentList.getAdapter().getCount();i++)
					discardAttachment(((AttachmentObject)((AttachmentObjectCustomAdapter)attachmentList.getAdapter()).getItem(i)).getPath(),false);
			} 
			super.onDestroy();
    	}    	
    	catch (Exception e)
    	{
			e.printStackTrace();
		}
    }

	@Override 
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        boolean handled = true;

        try 
        {
            switch (item.getItemId()) 
            {
	            case R.id.eilmaillite__compose_message_menu_send:
	            	// Sending needs more than five characters in the to field; shorter input only
	            	// shows an alert.
	            	if(toInput.getText().length()>5)
	            		new SendMailTask(ComposeMessageActivity.this).execute();
	            	else
	            		new AlertDialog.Builder(ComposeMessageActivity.this).setTitle("Message").setMessage("Please add 'to' address for sending this mail !").setPositiveButton("OK", new DialogCancelListener(ComposeMessageActivity.this)).show();
	                break;
	            case R.id.eilmaillite__compose_message_menu_discard:
	                // Finishes without the back-button confirmation; attachments still listed are
	                // discarded in onDestroy.
	                finish();
	                break;
	            case R.id.eilmaillite__compose_message_menu_draft:
	                // Draft saving only shows a message.
	                new AlertDialog.Builder(this).setTitle("Message").setMessage("Will be included in next release !").setPositiveButton("OK", new PromptCancelListener(this)).show();
	                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
            }
        } 
        catch (Exception e)
        {
        	Log.e("InboxActivity-onOptionsItemSelected", e.toString());
        	// A failure while handling a menu item reports the item as not handled.
        	handled = false;
        }

        return handled;
    }
	
}
