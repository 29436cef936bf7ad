/*
 * Handles a button press on a story-detail dialog: it closes the dialog, starts
 * AttachmentDownloadService with the story's document id and the attachment directory from
 * AttachmentStorage, then finishes the hosting activity.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentDownloadService;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;

class AttachmentDownloadClickListener implements DialogInterface.OnClickListener {

	StoryDetailFragment fragment;
	
	AttachmentDownloadClickListener (StoryDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		try {
			// The dialog is closed first, before any step that might throw.
			dialog.cancel();
			
			Intent attachmentDownloadService = new Intent(fragment.getActivity(),AttachmentDownloadService.class);
			
			String attachmentDir = new AttachmentStorage(fragment.getActivity()).getAttachmentDir();
			
			// The id is read from the launch intent's IMGNAME extra and sent as docid; a missing
			// extra sends null.
			attachmentDownloadService.putExtra("docid", fragment.getActivity().getIntent().getStringExtra("IMGNAME"));
			attachmentDownloadService.putExtra("attachmentDir", attachmentDir);
			
			//Finally start service and finish the activity.
			
			fragment.getActivity().startService(attachmentDownloadService);
			
			fragment.getActivity().finish();
			
		} catch (Exception e) {
			Log.e("WhatsNewDetailActivity-populate_array_adapter-fileDownload" , e.toString());
		}
	}
}
