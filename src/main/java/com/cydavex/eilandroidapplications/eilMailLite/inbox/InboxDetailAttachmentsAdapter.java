/*
 * Feeds an expandable list on a mail's detail screen. Each group is an InboxDetailAttachmentObject
 * whose header shows an attachment count and a size, and whose children are its AttachmentObjects.
 * Child rows pick an icon from the file extension and show a readable size. They link to
 * AttachmentDownloadService through an identifier built from mailId and the file name, so a row
 * recycled during a download takes over its progress bar and size text. Files found in
 * LocalAttachmentStorage read "Downloaded", and child rows that fail to bind come back as null
 * views.
 */
package com.cydavex.eilandroidapplications.eilMailLite.inbox;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.eilMailLite.database.LocalAttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailAttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.services.AttachmentDownloadService;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class InboxDetailAttachmentsAdapter extends BaseExpandableListAdapter{

	protected LayoutInflater inflater;
	protected Context context;
	private ArrayList groups;
	/**
	 * Prefix of each download identifier, which keeps equal file names in different mails apart.
	 */
	private String mailId = null;

	public InboxDetailAttachmentsAdapter(Context context,ArrayList groups,String mailId)
	{
		inflater=LayoutInflater.from(context);
		this.context=context;
		this.groups=groups;
		this.mailId = mailId;
	}

	public Object getChild(int groupPosition, int childPosition) {

		Object value = null;
		try{

			// An index error or a null group is logged and gives null.
			value = ((InboxDetailAttachmentObject)groups.get(groupPosition)).getAttachments().get(childPosition);
		}
		catch(Exception e)
		{
			Log.e("InboxDetailObjectAttachmentCustomAdapter-getChild",e.toString());
		}

		return value;
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Ids are unique only within a group; hasStableIds reports false.
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {

		View view;

		// Holds the size in KB or MB, depending on the branch below.
		Double scaledSize = 0.00;

		try
		{
			AttachmentChildViewHolder holder;

			if (convertView==null)
			{
				holder = new AttachmentChildViewHolder();

				view=inflater.inflate(R.layout.vw_activity_eilmaillite_inbox_details_expandable_attachments_child, parent, false);

				holder.icon=(ImageView)view.findViewById(R.id.imgvw_exlw_eilMailLite_activityInboxMailItem_attachment);
				holder.nameView=(TextView)view.findViewById(R.id.exlw_lw_eilMailLite_listitem_child_nameOfAttachments);
				holder.sizeView=(TextView)view.findViewById(R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments);
				holder.progressBar=(ProgressBar)view.findViewById(R.id.progressBar_eilMail_lite_attachments);

				view.setTag(holder);
			}
			else
			{
				holder = (AttachmentChildViewHolder) convertView.getTag();
				view=convertView;
			}

			// A group with a null or empty list blanks the row, since a recycled view may still
			// show another attachment.
			if(((InboxDetailAttachmentObject) groups.get(groupPosition)).getAttachments() != null && ((InboxDetailAttachmentObject) groups.get(groupPosition)).getAttachments().size() > 0){

				AttachmentObject attachment = (AttachmentObject) ((InboxDetailAttachmentObject) groups.get(groupPosition)).getAttachments().get(childPosition);

				if (attachment != null)
				{
					// Suffixes are tested in order; a name that matches none, such as "notes.csv",
					// falls through to the zip icon.
					if (attachment.getFileName().toLowerCase().endsWith(".pdf"))
						holder.icon.setImageResource(R.drawable.pdf);
					else if (attachment.getFileName().toLowerCase().endsWith(".bmp"))
						holder.icon.setImageResource(R.drawable.bmp);
					else if (attachment.getFileName().toLowerCase().endsWith(".doc") || attachment.getFileName().endsWith(".docx") || attachment.getFileName().endsWith(".txt"))
						holder.icon.setImageResource(R.drawable.doc);	
					else if (attachment.getFileName().toLowerCase().endsWith(".gif"))
						holder.icon.setImageResource(R.drawable.gif);
					else if (attachment.getFileName().toLowerCase().endsWith(".html"))
						holder.icon.setImageResource(R.drawable.html);
					else if (attachment.getFileName().toLowerCase().endsWith(".jpeg"))
						holder.icon.setImageResource(R.drawable.jpeg);
					else if (attachment.getFileName().toLowerCase().endsWith(".jpg"))
						holder.icon.setImageResource(R.drawable.jpg);
					else if (attachment.getFileName().toLowerCase().endsWith(".png"))
						holder.icon.setImageResource(R.drawable.png);
					else if (attachment.getFileName().toLowerCase().endsWith(".tiff"))
						holder.icon.setImageResource(R.drawable.tiff);
					else if (attachment.getFileName().toLowerCase().endsWith(".zip") || attachment.getFileName().toLowerCase().endsWith(".rar") || attachment.getFileName().toLowerCase().endsWith(".7z"))
						holder.icon.setImageResource(R.drawable.zip);
					else if (attachment.getFileName().toLowerCase().endsWith(".xls") || attachment.getFileName().toLowerCase().endsWith(".xlsx"))
						holder.icon.setImageResource(R.drawable.xls);
					else
						holder.icon.setImageResource(R.drawable.zip);

					holder.nameView.setText(attachment.getFileName());

					DecimalFormat df = new DecimalFormat("#.##");

					// The file size is parsed as a byte count. A non-numeric value throws, and the
					// catch below then returns a null view. Example: 2048 shows "2 KB", 1572864
					// shows "1.5 MB".
					if(Integer.parseInt(attachment.getFileSize()) < 1024)
						holder.sizeView.setText(attachment.getFileSize() + " Bytes");
					else if(Integer.parseInt(attachment.getFileSize()) >= 1024 && Integer.parseInt(attachment.getFileSize()) < 1048576){
						scaledSize = (Double.parseDouble(attachment.getFileSize())/1024);
						holder.sizeView.setText(df.format(scaledSize)+" KB");
					}else{
						scaledSize = (Double.parseDouble(attachment.getFileSize())/1048576);
						holder.sizeView.setText(df.format(scaledSize)+" MB");
					}

					LocalAttachmentStorage storage = new LocalAttachmentStorage(context);
					// Example: mailId "42" and file "a.pdf" give "42~$~a.pdf", the key used for
					// every download-service lookup below.
					String identifier = mailId + "~$~" + attachment.getFileName();

					if(AttachmentDownloadService.hasProgressBar(identifier) ){

						// This row's progress bar, and its size view when one is already
						// registered, are handed to the service under the identifier, so progress
						// from a running download reaches whichever view now shows this
						// attachment.
						AttachmentDownloadService.setProgressBar(identifier,holder.progressBar);

						if(AttachmentDownloadService.hasTextView(identifier))
							AttachmentDownloadService.setTextView(identifier, holder.sizeView);

						// Replaces the size text set above while a download is registered.
						holder.sizeView.setText("Downloading....");

						holder.progressBar.setVisibility(View.VISIBLE);
						// The stored status is read through toString and parsed as an int, so it
						// has to be a whole-number string.
						if(AttachmentDownloadService.getStatus(identifier) != null)
							holder.progressBar.setProgress(Integer.parseInt(AttachmentDownloadService.getStatus(identifier).toString()));

					}
					else if (storage.fileExists(holder.nameView.getText().toString())){
						// Reached only when no download is registered; storage is searched by the
						// displayed file name.
						holder.sizeView.setText("Downloaded");
						holder.progressBar.setVisibility(View.GONE);
					}
					else{
						// Hides a progress bar the recycled view may still show from another row.
						holder.progressBar.setVisibility(View.GONE);
					}
				}
				else{
					holder.icon.setImageBitmap(null);
					holder.nameView.setText(null);
					holder.sizeView.setText(null);
				}
			}
			else{
				holder.icon.setImageBitmap(null);
				holder.nameView.setText(null);
				holder.sizeView.setText(null);
			}			
		}
		catch (Exception e)
		{
			// Any failure, such as a ClassCastException from a group of another type, returns null
			// to the list.
			view=null;
			Log.e("InboxDetailObjectAttachmentCustomAdapter-- getChildView",e.toString());
			e.printStackTrace();
		}

		return view;
	}

	public int getChildrenCount(int groupPosition) {

		int count=0;
		try
		{
			// A null group leaves the count at 0; a group whose attachment list is null throws
			// inside the try and also yields 0.
			if (((InboxDetailAttachmentObject)groups.get(groupPosition))!=null)
				count=((InboxDetailAttachmentObject)groups.get(groupPosition)).getAttachments().size();
		}
		catch (Exception e)
		{
			Log.e("InboxDetailObjectAttachmentCustomAdapter-getChildrenCount",e.toString());
		}

		return count;
	}    

	public Object getGroup(int groupPosition) {

		Object value = null;
		try{

			value = groups.get(groupPosition);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return value;
	}

	public int getGroupCount() {
		// -1 is returned only when groups is null.
		int result=-1;

		try
		{result=groups.size();}
		catch (Exception e)
		{e.printStackTrace();}

		return result;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		AttachmentGroupViewHolder holder;
		View view = null;

		try
		{
			Double sizeInMb = 0.00;
			Double sizeInKb = 0.00;

			if (convertView==null)
			{

				view=inflater.inflate(R.layout.vw_activity_eilmaillite_inbox_details_expandable_attachments_listhead, parent, false);

				holder=new AttachmentGroupViewHolder();

				holder.icon=(ImageView)view.findViewById(R.id.imgvw_exlw_eilMailLite_activityInboxMailItem_attachment_listhead);
				holder.countView=(TextView)view.findViewById(R.id.exlw_lw_eilMailLite_listitem_noOfAttachments_listhead);
				holder.sizeView=(TextView)view.findViewById(R.id.exlw_lw_eilMailLite_listitem_sizeOfAttachment_listhead);

				view.setTag(holder);
			}
			else
			{
				view=convertView;
				holder=(AttachmentGroupViewHolder)view.getTag();
			}


			// Only NumberFormatException is caught below, so a null group, a wrong type or a bad
			// position throws out of this method.
			InboxDetailAttachmentObject values = (InboxDetailAttachmentObject)groups.get(groupPosition);

			holder.icon.setImageResource(R.drawable.eil_mail_lite_attachment);

			// A count of exactly one gives the singular "1 Attachment"; 0 or 3 give "0
			// Attachments" and "3 Attachments".
			if(values.getCount() == 1)
				holder.countView.setText(String.valueOf(values.getCount()+" Attachment"));
			else
				holder.countView.setText(String.valueOf(values.getCount()+" Attachments"));

			DecimalFormat df = new DecimalFormat("#.##");

			// The group's name field is parsed as a size in KB. Strictly between 1024 and 1048576
			// it is divided by 1024 and shown in MB, so "2048" shows "2 MB". Other values show
			// unchanged, so "512" shows "512 KB".
			if(Double.parseDouble(values.getName()) > 1024 && Double.parseDouble(values.getName()) < 1048576){
				sizeInMb = Double.parseDouble(values.getName())/1024;
				holder.sizeView.setText(df.format(sizeInMb)+" MB");

			}else{
				sizeInKb = Double.parseDouble(values.getName());
				holder.sizeView.setText(df.format(sizeInKb)+" KB");
			}
		}
		catch (NumberFormatException e)
		{
			// A non-numeric name leaves the size text as it was, yet the view, assigned before the
			// parse, is still returned.
			Log.e("InboxDetailObjectAttachmentCustomAdapter-getGroupView",e.toString());
		}

		return view;		

	}

	public boolean hasStableIds() {
		// Ids are plain positions, so they are not reported as stable.
		return false;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		// Every child is selectable, so the list reports taps on attachment rows.
		return true;
	}

}
