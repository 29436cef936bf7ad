/*
 * Ignores blank input when submit is pressed; otherwise shows a progress dialog while
 * CommentPoster sends the comment on a new thread and PostCommentResultHandler reports the
 * outcome.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;

class PostCommentClickListener implements View.OnClickListener {

	TopStoryPostCommentFragment fragment;
	
	PostCommentClickListener(TopStoryPostCommentFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		try {
			EditText comment = (EditText) fragment.getActivity().findViewById(R.id.edttxt_comment_activity_connectlite_newsdetail_postcomment);
			// Trimmed first, so input of only spaces counts as empty and nothing is sent.
			String commentText = comment.getText().toString().trim();
			
			if(commentText != null && commentText.length() > 0) {
				ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
				// Created on the UI thread, so the reply runs there only after this click returns,
				// by which time the dialog is already shown.
				PostCommentResultHandler handler = new PostCommentResultHandler(this,progressDialog);
				new Thread(new CommentPoster(this,commentText,handler)).start();
				
				progressDialog.setMessage("Uploading your comment....");
				progressDialog.show();	
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
