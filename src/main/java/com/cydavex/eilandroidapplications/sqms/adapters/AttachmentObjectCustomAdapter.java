/*
 * Lists attachments picked for a new query, a resolution or a composed message, one row per
 * AttachmentObject, with a file-type icon, name, formatted size, upload progress bar and remove
 * button. The mode flags set by the chosen constructor decide which activity type the context is
 * cast to, both when getView hides its attach button and when AttachmentRemoveClickListener asks
 * it to discard an attachment. Upload progress is linked through AttachmentUploadService, keyed by
 * the attachment path. setUploadingId marks a newly started upload. Each later bind re-registers
 * the row's bar for any path the service still tracks.
 */
package com.cydavex.eilandroidapplications.sqms.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.sqms.Activities.AddQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Activities.ResolveQueryActivity;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.Services.AttachmentUploadService;

import java.util.ArrayList;

public class AttachmentObjectCustomAdapter extends BaseAdapter {
    protected LayoutInflater inflater;
    protected Context context;
    private boolean editable;
    private int textColor;
    /**
     * Raw list whose elements are read back as AttachmentObject; package-private so
     * AttachmentRemoveClickListener can read it. It may start null, in which case addAttachment
     * creates it, while counting and binding before that fail inside their try blocks.
     */
    ArrayList attachments;
    /**
     * Path of the attachment whose upload has just begun; the next bind of the row with that path
     * consumes it and sets it back to null.
     */
    private String uploadingId = null;
    /**
     * True only for the four-argument constructor, where the context must be an AddQueryActivity;
     * AttachmentRemoveClickListener reads both mode flags.
     */
    boolean addQueryMode = true;
    /**
     * When addQueryMode is false, true picks ComposeMessageActivity and false picks
     * ResolveQueryActivity as the context's type.
     */
    boolean composeMode = false;

    /**
     * Add-query mode: addQueryMode stays true and composeMode stays false.
     */
    public AttachmentObjectCustomAdapter(Context c, ArrayList attachments, boolean editable, int textColor) {

        inflater = LayoutInflater.from(c);
        this.context = c;
        this.attachments = attachments;
        this.editable = editable;
        this.textColor = textColor;
    }

    /**
     * Resolve mode: addQueryMode is cleared and composeMode stays false, so the context is treated
     * as a ResolveQueryActivity.
     */
    public AttachmentObjectCustomAdapter(Context c, ArrayList attachments, boolean editable, int textColor, boolean resolveMode) {

        inflater = LayoutInflater.from(c);
        this.context = c;
        this.attachments = attachments;
        this.editable = editable;
        this.textColor = textColor;
        this.addQueryMode = false;
    }

    /**
     * Clears addQueryMode and takes composeMode from the caller; with composeMode false this gives
     * the same mode as the five-argument constructor.
     */
    public AttachmentObjectCustomAdapter(Context c, ArrayList attachments, boolean editable, int textColor, boolean resolveMode, boolean composeMode) {

        inflater = LayoutInflater.from(c);
        this.context = c;
        this.attachments = attachments;
        this.editable = editable;
        this.textColor = textColor;
        this.addQueryMode = false;
        this.composeMode = composeMode;

    }

    /**
     * Appends to the end and rebinds; a null list is created first, so the adapter can start
     * without a list from the caller.
     */
    public void addAttachment(AttachmentObject attachmentObject) {
        try {
            if (attachments == null) {
                attachments = new ArrayList();
            }
            attachments.add(attachmentObject);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value takes effect at the next getView for the row whose path matches it, and stays set
     * until then.
     */
    public void setUploadingId(String id) {
        uploadingId = id;
    }

    /**
     * Removes only the first attachment whose path equals id, then rebinds; an id with no match
     * leaves the list and views untouched. A null id or null list throws inside the try and is
     * only printed.
     */
    public void removeAttachment(String id) {
        try {
            int attchPosition = -1;
            for (int i = 0; i < attachments.size(); i++) {
                if (id.equals(((AttachmentObject) attachments.get(i)).getPath())) {
                    attchPosition = i;
                    break;
                }
            }
            if (attchPosition != -1) {
                attachments.remove(attchPosition);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // Gives -1 only when the list is null, because size() then throws and this initial value
        // is returned.
        int count = -1;
        try {
            count = attachments.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Stays null for a null list or an index outside it, so callers get null instead of an
        // exception.
        Object item = null;
        try {
            item = attachments.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; hasStableIds is false because removing an attachment
        // shifts every later position and so every later id.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row_view = null;
        try {

            // inflate a new view and setup the view holder for future use
            AttachmentViewHolder item;

            // Inflates and looks up the child views only for a new row; a recycled row brings its
            // AttachmentViewHolder in its tag.
            if (convertView == null) {
                // create a new view holder

                item = new AttachmentViewHolder();

                row_view = inflater.inflate(
                        R.layout.listitem_sq_addquery_attachment, parent, false);

                // ROW VIEWS
                item.fileTypeIcon = (ImageView) row_view
                        .findViewById(R.id.imgvw_fileType_listitem_sq_addquery_attachment);
                item.nameView = (TextView) row_view
                        .findViewById(R.id.txtvw_atchname_listitem_sq_addquery_attachment);
                item.sizeView = (TextView) row_view
                        .findViewById(R.id.txtvw_size_listitem_sq_addquery_attachment);
                item.progressBar = (ProgressBar) row_view
                        .findViewById(R.id.progressBar_listitem_sq_addquery_attachment);
                item.removeButton = (ImageButton) row_view
                        .findViewById(R.id.btn_remattach_sq_addquery_attachment);

                // store the views' references in the tag of the row

                row_view.setTag(item);
            } else {
                // avoid layout inflation, restore the view holder
                item = (AttachmentViewHolder) convertView.getTag();
                row_view = convertView;
            }

            // Consumes uploadingId on the first bind of its row: any bar the service holds for
            // that path is dropped, this row's bar is registered, shown and reset to 0 of 100, and
            // the id is cleared so later binds go through the general progress branch below.
            if (uploadingId != null && ((AttachmentObject) attachments.get(position)).getPath().equals(uploadingId)) {
                if (AttachmentUploadService.hasProgressBar(uploadingId)) {
                    AttachmentUploadService.clearProgressBar(uploadingId);
                }
                AttachmentUploadService.setProgressBar(uploadingId, item.progressBar);
                item.progressBar.setVisibility(View.VISIBLE);
                item.progressBar.setMax(100);
                item.progressBar.setProgress(0);
                uploadingId = null;
            }

            // Picks the icon by the lowercased extension of the local path, so "Scan.PDF" gets the
            // pdf icon; .txt shares the doc icon, .rar and .7z the zip icon, and any unlisted
            // extension also gets the zip icon. A null local path throws and the row comes back
            // null.
            if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".pdf")) {
                item.fileTypeIcon.setImageResource(R.drawable.pdf);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".bmp")) {
                item.fileTypeIcon.setImageResource(R.drawable.bmp);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".doc") || ((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".docx") || ((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".txt")) {
                item.fileTypeIcon.setImageResource(R.drawable.doc);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".gif")) {
                item.fileTypeIcon.setImageResource(R.drawable.gif);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".html")) {
                item.fileTypeIcon.setImageResource(R.drawable.html);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".jpeg")) {
                item.fileTypeIcon.setImageResource(R.drawable.jpeg);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".jpg")) {
                item.fileTypeIcon.setImageResource(R.drawable.jpg);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".png")) {
                item.fileTypeIcon.setImageResource(R.drawable.png);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".tiff")) {
                item.fileTypeIcon.setImageResource(R.drawable.tiff);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".zip") || ((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".rar") || ((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".7z")) {
                item.fileTypeIcon.setImageResource(R.drawable.zip);
            } else if (((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".xls") || ((AttachmentObject) attachments.get(position)).getLocalPath().toLowerCase().endsWith(".xlsx")) {
                item.fileTypeIcon.setImageResource(R.drawable.xls);
            } else {
                item.fileTypeIcon.setImageResource(R.drawable.zip);
            }

            // Callers pass the file name first and its byte count third, so these two show them.
            item.nameView.setText(((AttachmentObject) attachments.get(position)).getFileName());
            item.sizeView.setText(((AttachmentObject) attachments.get(position)).getFormattedSize());

            // Every bind hides the attach button on the add-query or resolve screen; compose mode
            // leaves the context alone. A context of another type fails the cast, and the row is
            // returned as null.
            if (addQueryMode) {
                ((AddQueryActivity) context).setAttachButtonVisible(false);
            } else if (!composeMode) {
                ((ResolveQueryActivity) context).setAttachButtonVisible(false);

            }
            // For any path the service still tracks, including one just registered above, the
            // recycled bar is registered again so progress updates reach the row now on screen;
            // stored progress is parsed from its string form, so "42" sets 42. Other rows hide the
            // bar, which a recycled row might otherwise still show.
            String attachmentId = ((AttachmentObject) attachments.get(position)).getPath();
            if (AttachmentUploadService.hasProgressBar(attachmentId)) {
                AttachmentUploadService.setProgressBar(attachmentId, item.progressBar);
                item.progressBar.setVisibility(View.VISIBLE);
                if (AttachmentUploadService.hasProgress(attachmentId)) {
                    item.progressBar.setProgress(Integer.parseInt(AttachmentUploadService.getProgress(attachmentId).toString()));
                }
            } else {
                item.progressBar.setVisibility(View.GONE);
            }

            // A new listener is set on each bind so its captured position matches the row's
            // current item after recycling or removal.
            item.removeButton.setOnClickListener(new AttachmentRemoveClickListener(this, position));

        } catch (Exception e) {
            // Any failure while binding is logged and the method returns null rather than a partly
            // bound row.
            Log.e("AttachmentObjectCustomAdapter-- getView", e.toString());
            row_view = null;
        }
        return row_view;
    }
}
