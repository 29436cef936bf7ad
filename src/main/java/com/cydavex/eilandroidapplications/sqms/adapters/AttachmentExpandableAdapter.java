/*
 * Shows a query's attachments as an expandable list: each group is an InboxDetailAttachmentObject
 * whose getAttachments list supplies the child rows. Group rows show an attachment count and a
 * total size. Child rows show a type icon picked by file extension, the name, a formatted size,
 * and either live download progress or a Downloaded mark. Child rows look up download state in
 * AttachmentDownloadService by the key queryKey~$~fileName and hand it the row's progress bar and
 * size text, so a recycled row keeps showing the right download. The context must be a
 * QueryDetailsActivity, since child rows read its query.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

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
import com.cydavex.eilandroidapplications.eilMailLite.objects.AttachmentObject;
import com.cydavex.eilandroidapplications.eilMailLite.objects.InboxDetailAttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Activities.QueryDetailsActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.Query;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.sqms.storage.AttachmentStorage;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AttachmentExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Raw list; each element is cast to InboxDetailAttachmentObject wherever it is read.
     */
    private ArrayList groups;
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Prefix of the download-service key, joined with a file name as queryKey~$~fileName.
     */
    private String queryKey = null;
    private boolean editable;
    private int textColor;
    private int groupCount;

	public AttachmentExpandableAdapter(Context context, ArrayList groups, String queryKey, boolean editable, int textColor)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = groups;
        this.queryKey = queryKey;
        this.editable = editable;
        this.textColor=textColor;
        this.groupCount=groups.size();
    }

    /**
     * Returns the attachment at childPosition of the group, or null when either index is out of
     * range or the group's list is missing, since any exception is logged and swallowed.
     */
    @Override
	public Object getChild(int groupPosition, int childPosition) {
		Object toReturn=null;
		try
		{
			toReturn =((InboxDetailAttachmentObject) groups.get(groupPosition)).getAttachments().get(childPosition);
		}
		catch (Exception e) {
			Log.e("InboxDetailObjectAttachmentCustomAdapter-getChild",e.toString());
		}
		return toReturn;
	}

	/**
	 * Ids are plain positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Builds or reuses a child row through AttachmentChildHolder, then fills it from the
	 * attachment. Any exception, such as a non-numeric size or a query number without a slash, is
	 * logged and the method returns null instead of the row.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, final ViewGroup parent) {

        View toReturn = null;
        Double sizeNum=0d;
        AttachmentChildHolder holder = null;
        try{

            //the attachment item layout
            if( convertView == null  ){
                holder = new AttachmentChildHolder();
                toReturn  = inflater.inflate(R.layout.vw_activity_eilmaillite_inbox_details_expandable_attachments_child,parent,false);
                holder.icon = (ImageView)toReturn.findViewById(R.id.imgvw_exlw_eilMailLite_activityInboxMailItem_attachment);
                holder.nameText = (TextView)toReturn.findViewById(R.id.exlw_lw_eilMailLite_listitem_child_nameOfAttachments);
                holder.sizeText = (TextView)toReturn.findViewById(R.id.exlw_lw_eilMailLite_listitem_child_sizeOfAttachments);
                holder.progressBar = (ProgressBar) toReturn.findViewById(R.id.progressBar_eilMail_lite_attachments);
                toReturn.setTag(holder);
            }
            else{
                toReturn = convertView;
                holder = (AttachmentChildHolder) toReturn.getTag();
            }


                // An empty or missing attachment list blanks the row, so a recycled view does not
                // keep the values of another file.
                if(((InboxDetailAttachmentObject)groups.get(groupPosition)).getAttachments()!= null  && ((InboxDetailAttachmentObject)groups.get(groupPosition)).getAttachments().size()>0  )
                {
                    AttachmentObject item = (AttachmentObject) ((InboxDetailAttachmentObject)groups.get(groupPosition)).getAttachments().get(childPosition);

                    if(item !=null )
                    {
                        //set the icon and name text to the attachment icon
                        //icon depends on the extension of the file

                        if(item.getFileName().toLowerCase().endsWith(".pdf"))
                        {
                            holder.icon.setImageResource(R.drawable.pdf);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".bmp"))
                        {
                            holder.icon.setImageResource(R.drawable.bmp);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".doc") || item.getFileName().endsWith(".docx") || item.getFileName().endsWith(".txt"))
                        {
                            holder.icon.setImageResource(R.drawable.doc);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".gif"))
                        {
                            holder.icon.setImageResource(R.drawable.gif);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".html"))
                        {
                            holder.icon.setImageResource(R.drawable.html);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".jpeg"))
                        {
                            holder.icon.setImageResource(R.drawable.jpeg);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".jpg"))
                        {
                            holder.icon.setImageResource(R.drawable.jpg);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".png"))
                        {
                            holder.icon.setImageResource(R.drawable.png);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".tiff"))
                        {
                            holder.icon.setImageResource(R.drawable.tiff);
                        }
                        else if(item.getFileName().toLowerCase().endsWith(".zip") || item.getFileName().toLowerCase().endsWith(".rar") || item.getFileName().toLowerCase().endsWith(".7z"))
                        {
                            holder.icon.setImageResource(R.drawable.zip);
                        }
                        else  if(item.getFileName().toLowerCase().endsWith(".xls") || item.getFileName().toLowerCase().endsWith(".xlsx"))
                        {
                            holder.icon.setImageResource(R.drawable.xls);
                        }
                        else
                        {
                            holder.icon.setImageResource(R.drawable.zip);
                        }

                        holder.nameText.setText(item.getFileName());
                        // #.## keeps at most two decimals and drops trailing zeros; for example,
                        // 1.5 shows 1.5 and 1.234 shows 1.23.
                        DecimalFormat df = new DecimalFormat("#.##");
                        // getFileSize holds the size in bytes here: for example 2048 shows "2 KB"
                        // and 3145728 shows "3 MB". A non-numeric value throws, and the whole row
                        // comes back null.
                        if(Integer.parseInt(item.getFileSize()) <1024)
                        {
                            holder.sizeText.setText(""+item.getFileSize()+" Bytes");
                        }
                        else if(  Integer.parseInt(item.getFileSize()) >=1024 && Integer.parseInt(item.getFileSize()) <(1024*1024)     ){
                            sizeNum = Double.parseDouble(item.getFileSize())/1024;
                            holder.sizeText.setText(""+df.format(sizeNum)+" KB");
                        }
                        else{
                            sizeNum = Double.parseDouble(item.getFileSize())/(1024*1024);
                            holder.sizeText.setText(""+df.format(sizeNum)+" MB");
                        }


                        // Only the branch with no active download uses this storage.
                        AttachmentStorage storage = new AttachmentStorage(context);
                        // Key for AttachmentDownloadService's lookups: for queryKey Q1 and file
                        // a.pdf it is Q1~$~a.pdf.
                        String key = queryKey+"~$~"+item.getFileName();

                        // A registered progress bar marks a download in progress. This row's bar
                        // and size text are handed over so that later updates land on the row now
                        // showing this file, even after view recycling.
                        if(AttachmentDownloadService.hasProgressBar(key)){
                            AttachmentDownloadService.setProgressBar(key, holder.progressBar);
                            if(AttachmentDownloadService.hasTextView(key)){
                                AttachmentDownloadService.setTextView(key, holder.sizeText);
                            }

                            // Replaces the size text set above while the download runs.
                            holder.sizeText.setText("Downloading....");
                            holder.progressBar.setVisibility(View.VISIBLE);
                            // The stored progress must print as an int; for example, 45 sets the
                            // bar to 45 of its maximum.
                            if(AttachmentDownloadService.hasProgress(key) && AttachmentDownloadService.getProgress(key)!= null){
                                holder.progressBar.setProgress(Integer.parseInt(AttachmentDownloadService.getProgress(key).toString()));
                            }
                        }
                        else{
                            // The query number must contain a slash. For 12/345, the part 345 is
                            // passed with the job number, CLR and the file name to fileExists; a
                            // found file shows Downloaded, and otherwise the size text stays.
                            Query query = ((QueryDetailsActivity)context).query;
                            if(storage.fileExists(query.getJobNo(), query.getQueryNumber().split("/")[1], "CLR", holder.nameText.getText().toString())){
                                holder.sizeText.setText("Downloaded");
                            }
                            // The bar is hidden on idle rows so a recycled row that showed a
                            // download does not keep it.
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    }
                    else{
                        holder.icon.setImageBitmap(null);
                        holder.nameText.setText(null);
                        holder.sizeText.setText(null);
                    }
                }

                else{
                    holder.icon.setImageBitmap(null);
                    holder.nameText.setText(null);
                    holder.sizeText.setText(null);
                }

        }catch (Exception e)
        {
            Log.e("QueryDetailObjectAttachmentCustomAdapter-- getChildView",e.toString());
            toReturn = null;
        }


		return toReturn;
	}

	/**
	 * Returns 0 when the group is null or its attachment list is missing, because the null check
	 * and the caught exception both leave childcount at 0.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int childcount=0;
		try{
			if(groups.get(groupPosition)!= null)
			{
                childcount = ((InboxDetailAttachmentObject)groups.get(groupPosition)).getAttachments().size();
			}
		}catch (Exception e) {
			Log.e("QueryDetailObjectAttachmentCustomAdapter-getChildrenCount",e.toString());
		}
		return childcount;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object toReturn = null;
		try{
			toReturn = this.groups.get(groupPosition);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}

	/**
	 * Returns -1 only if reading the size throws.
	 */
	@Override
	public int getGroupCount() {
		int toReturn = -1;
		try{
			toReturn = this.groups.size();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return toReturn;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Fills the header with the attachment icon, a singular or plural count and a total size. Only
	 * NumberFormatException is caught, so other failures, such as an element of another type,
	 * reach the caller.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		View toReturn =null;
		AttachmentGroupHolder holder=null;
		Double sizeNum=0d;

		try{
			if(convertView == null){
				toReturn = inflater.inflate(R.layout.vw_activity_eilmaillite_inbox_details_expandable_attachments_listhead, parent, false);
				holder = new AttachmentGroupHolder();
				holder.icon = (ImageView)toReturn.findViewById(R.id.imgvw_exlw_eilMailLite_activityInboxMailItem_attachment_listhead);
				holder.countText = (TextView)toReturn.findViewById(R.id.exlw_lw_eilMailLite_listitem_noOfAttachments_listhead);
				holder.sizeText = (TextView)toReturn.findViewById(R.id.exlw_lw_eilMailLite_listitem_sizeOfAttachment_listhead);
				toReturn.setTag(holder);
			}
			else{
				toReturn = convertView;
				holder = (AttachmentGroupHolder) toReturn.getTag();
			}
			InboxDetailAttachmentObject item = (InboxDetailAttachmentObject) groups.get(groupPosition);
			holder.icon.setImageResource(R.drawable.eil_mail_lite_attachment);
			if(item.getCount() ==1)
			{
				holder.countText.setText(item.getCount()+" Attachment");
			}
			else
			{
				holder.countText.setText(item.getCount()+" Attachments");
			}

            DecimalFormat df = new DecimalFormat("#.##");

            // getName holds a size number here. A value strictly between 1024 and 1048576 is
            // divided by 1024 and labelled MB, so 2048 shows 2 MB. Anything else, including
            // exactly 1024, is shown unchanged as KB, so 512 shows 512 KB.
            if(  Double.parseDouble(item.getName())>1024 && Double.parseDouble(item.getName())<(1024*1024)     ){
                sizeNum = Double.parseDouble(item.getName())/1024;
                holder.sizeText.setText(""+df.format(sizeNum)+" MB");
            }
            else{
                sizeNum = Double.parseDouble(item.getName());
                holder.sizeText.setText(""+df.format(sizeNum)+" KB");
            }

		}catch (NumberFormatException e)
		{
			Log.e("QueryDetailObjectAttachmentCustomAdapter-getGroupView",	e.toString());
		}

		return toReturn;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


}
