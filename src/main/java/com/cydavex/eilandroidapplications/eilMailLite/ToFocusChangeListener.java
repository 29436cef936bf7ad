/*
 * Puts the To field's hint back when the field loses focus while empty, restoring what
 * ToHintTouchListener cleared.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.res.Resources;
import android.view.View;

import com.cydavex.eilandroidapplications.R;

class ToFocusChangeListener implements View.OnFocusChangeListener {
    final ComposeMessageActivity composeActivity;

    ToFocusChangeListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        try {
            // b is true when focus is gained, so nothing happens until focus leaves.
            if (!b) {
                // getText is checked for null before toString, so a missing value and an empty one
                // both restore the hint.
                if (this.composeActivity.toInput.getText() == null || this.composeActivity.toInput.getText().toString().equals(""))
                    this.composeActivity.toInput.setHint(this.composeActivity.getResources().getString(R.string.msgTo_inbox_details));
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing string resource is caught; other exceptions are not.
            e.printStackTrace();
        }
    }
}
