package com.cydavex.eilandroidapplications.sqms.Activities;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.sqms.adapters.CommentObjectCustomAdapter;

import java.util.ArrayList;

/**
 * Shows the comments fetched by QueryCommentsFetcher under "CMNTS", then starts CommentFetcher,
 * whose CommentListHandler puts the resolution comment in front and closes the progress dialog.
 */
class QueryDetailsCommentsHandler extends Handler {

	final QueryDetailsActivity activity;

	QueryDetailsCommentsHandler(QueryDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try
		{
			// null when the query has no comments
			ArrayList comments = msg.getData().getParcelableArrayList("CMNTS");
			if(comments != null && comments.size() > 0)
			{
				activity.commentsList.setAdapter(new CommentObjectCustomAdapter(activity, comments, true, Color.BLACK, true));
				// The height is measured against the screen width so that wrapped comment text is
				// counted.
				ListViewHelper.setListViewHeightBasedOnChildren(activity.commentsList, activity.getWindowManager().getDefaultDisplay().getWidth());
			}
			// This starts even when comments is null or empty, and CommentListHandler gets the
			// same list.
			new Thread(new CommentFetcher(this, new CommentListHandler(this, comments))).start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// The dialog is closed here only on failure. On success CommentListHandler closes it.
			activity.progressDialog.dismiss();
		}
	}
}
