/*
 * Deletes the attachment files checked in AttachmentsActivity once the user confirms. It hides the
 * footer bar and picks local or web-backed storage by the activity's isConnectLite flag. It then
 * deletes each checked file by name from that storage's directory and drops each removed file from
 * the adapter. Finally it clears the selection and refreshes the list.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.R;
import com.cydavex.eilandroidapplications.commonServiceInterface.AttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.database.LocalAttachmentStorage;
import com.cydavex.eilandroidapplications.eilMailLite.inbox.AttachmentObjectCustomAdapter;

import java.io.File;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

	final DeleteAttachmentsClickListener parent;

	DeleteConfirmClickListener(DeleteAttachmentsClickListener listener) {
		this.parent = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Nothing happens, not even hiding the footer, unless the adapter has at least one
			// checked entry.
			if (((AttachmentObjectCustomAdapter) parent.activity.listView
					.getAdapter()).checkedPositions != null
					&& ((AttachmentObjectCustomAdapter) parent.activity.listView
							.getAdapter()).checkedPositions.size() > 0) {
				Animation hideAnimation = AnimationUtils.loadAnimation(
						parent.activity,
						R.anim.eilmaillite_bottom_bar_animation_down);
				hideAnimation.reset();
				// setFillAfter keeps the footer at the animation's end position instead of
				// snapping back.
				hideAnimation.setFillAfter(true);

				parent.activity.setFooterAnimation(hideAnimation);
				parent.activity.setFooterVisibility(View.GONE);

				LocalAttachmentStorage localStorageObj = null;
				AttachmentStorage webStorageObj = null;
				File selectedAttachment = null;

				// Exactly one storage object is created and the other stays null; the ternary
				// below tests the same flag to pick the matching directory.
				if (!parent.activity.isConnectLite) {
					localStorageObj = new LocalAttachmentStorage(
							parent.activity);
				} else if (parent.activity.isConnectLite) {
					webStorageObj = new AttachmentStorage(parent.activity);
				}

				for (int index = 0; index < parent.activity
						.getNoOfCheckedElements(((AttachmentObjectCustomAdapter) parent.activity.listView
								.getAdapter()).checkedPositions); index++) {
					// The checked map is keyed by attachment name, so the name is the index-th key
					// of its key set.
					String selectedAttachmentName = ((String) ((AttachmentObjectCustomAdapter) parent.activity.listView
							.getAdapter()).checkedPositions.keySet()
							.toArray()[index]);
					selectedAttachment = (!parent.activity.isConnectLite) ? new File(
							localStorageObj.getAttachmentDir(),
							selectedAttachmentName)
							: (parent.activity.isConnectLite) ? new File(
									webStorageObj.getAttachmentDir(),
									selectedAttachmentName) : null;

					// Only files that File.delete actually removed are dropped from the list; a
					// failed delete leaves that entry shown.
					if (selectedAttachment.delete()) {
						((AttachmentObjectCustomAdapter) parent.activity.listView
								.getAdapter()).removeByName(selectedAttachmentName);
						selectedAttachment = null;
					}
				}

				// The toast and the selection reset run after the loop whatever number of deletes
				// succeeded.
				Toast.makeText(parent.activity,
						"File(s) deleted successfully !", Toast.LENGTH_SHORT)
						.show();
				((AttachmentObjectCustomAdapter) parent.activity.listView
						.getAdapter()).setCheckedCount(0);
				((AttachmentObjectCustomAdapter) parent.activity.listView
						.getAdapter()).clearChecked();
				((AttachmentObjectCustomAdapter) parent.activity.listView
						.getAdapter()).notifyDataSetChanged();
			}
		} catch (Resources.NotFoundException e) {
			// Only Resources.NotFoundException, such as a missing animation resource, is caught
			// here; any other exception leaves onClick.
			e.printStackTrace();
		}
	}
}
