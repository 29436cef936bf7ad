/*
 * Puts the Cc field's hint back when the field loses focus while empty, restoring what
 * CcHintTouchListener cleared.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.res.Resources;
import android.view.View;

import com.cydavex.eilandroidapplications.R;

class CcFocusChangeListener implements View.OnFocusChangeListener {
    final ComposeMessageActivity composeActivity;

    CcFocusChangeListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        try {
            // b is true when focus is gained, so nothing happens until focus leaves.
            if (!b) {
                // getText is checked for null before toString, so a missing value and an empty one
                // both restore the hint.
                if (this.composeActivity.ccInput.getText() == null || this.composeActivity.ccInput.getText().toString().equals(""))
                    this.composeActivity.ccInput.setHint(this.composeActivity.getResources().getString(R.string.msgCc_inbox_details));
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing string resource is caught; other exceptions are not.
            e.printStackTrace();
        }
    }
}
