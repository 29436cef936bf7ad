/*
 * Keeps the characters-left label under the comment box in step with the text, recomputing it
 * after every edit from a 500-character allowance.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.cydavex.eilandroidapplications.R;

class CommentCharCounterWatcher implements TextWatcher {

	TopStoryPostCommentFragment fragment;
	
	CommentCharCounterWatcher (TopStoryPostCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			int len = 0;
			len = s.toString().length();
			// Example: 120 characters shows 380; past the limit the label goes negative, so 510
			// characters shows -10.
			int charLeft = 500 - len;
			TextView charLeftVw = (TextView) fragment.getActivity().findViewById(R.id.txtvw_charleft_activity_connectlite_newsdetail_postcomment);
			charLeftVw.setText("" + charLeft);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
