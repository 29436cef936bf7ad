/*
 * Puts the body field's hint back when the field loses focus while empty, restoring what the touch
 * listener cleared.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.content.res.Resources;
import android.view.View;

import com.cydavex.eilandroidapplications.R;

class BodyFocusChangeListener implements View.OnFocusChangeListener {
    final ComposeMessageActivity composeActivity;

    BodyFocusChangeListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        try {
            // b is true when focus is gained, so only a loss of focus is acted on.
            if (!b) {
                // getText is checked for null before toString, so a missing body and an empty one
                // both get the hint back.
                if (this.composeActivity.bodyInput.getText() == null || this.composeActivity.bodyInput.getText().toString().equals(""))
                    this.composeActivity.bodyInput.setHint(this.composeActivity.getResources().getString(R.string.eilmaillite_compose));
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing string resource is caught here; any other exception reaches the focus
            // dispatch.
            e.printStackTrace();
        }
    }
}
