/*
 * Runs when the user confirms the success alert after posting: it closes the alert and empties the
 * comment box, which also resets the characters-left label back to 500 through the box's text
 * watcher.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;

class ClearCommentOnOkListener implements DialogInterface.OnClickListener {

	PostCommentResultHandler handler;
	
	ClearCommentOnOkListener (PostCommentResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.cancel();
			
			EditText commentEdtText = (EditText) handler.owner.fragment.getActivity().findViewById(R.id.edttxt_comment_activity_connectlite_newsdetail_postcomment);
			commentEdtText.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
