/*
 * Hosts the post-comment screen: it inflates the layout, then once the activity is ready attaches
 * the character counter to the comment box and the post listener to the submit button.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;
import com.cydavex.eilandroidapplications.R;

public class TopStoryPostCommentFragment extends SherlockFragment {

	
	public TopStoryPostCommentFragment() {
    }

	/**
	 * Views are found through the activity, so wiring happens here, after onCreateView has
	 * inflated the layout, rather than earlier in the lifecycle.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
        try {
			super.onActivityCreated(savedInstanceState);
			
			EditText comment = (EditText) getActivity().findViewById(R.id.edttxt_comment_activity_connectlite_newsdetail_postcomment);;
			comment.addTextChangedListener(new CommentCharCounterWatcher(this));
	
			Button submit = (Button) getActivity().findViewById(R.id.btn_submit_activity_connectlite_newsdetail_postcomment); 
	
			submit.setOnClickListener(new PostCommentClickListener(this));
        } catch (Exception e) {
			Log.e("TopStoryDetailPostCommentFragment-onActivityCreated" , e.toString());
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_connectlite_topstories_newsdetail_postcomment, container, false);
	}
}
