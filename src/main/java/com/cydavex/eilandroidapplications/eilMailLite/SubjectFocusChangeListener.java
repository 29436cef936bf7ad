/*
 * Puts the subject field's hint back when the field loses focus while empty, restoring what
 * SubjectHintTouchListener cleared.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.res.Resources;
import android.view.View;

import com.cydavex.eilandroidapplications.R;

class SubjectFocusChangeListener implements View.OnFocusChangeListener {
    final ComposeMessageActivity composeActivity;

    SubjectFocusChangeListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        try {
            // b is true when focus is gained, so only leaving the field is handled.
            if (!b) {
                // getText is checked for null before toString, so a missing subject and an empty
                // one both get the hint.
                if (this.composeActivity.subjectInput.getText() == null || this.composeActivity.subjectInput.getText().toString().equals(""))
                    this.composeActivity.subjectInput.setHint(this.composeActivity.getResources().getString(R.string.msgSubject_inbox_details));
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing string resource is caught; other exceptions reach the focus dispatch.
            e.printStackTrace();
        }
    }
}
