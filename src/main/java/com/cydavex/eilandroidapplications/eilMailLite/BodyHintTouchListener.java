/*
 * Clears the body field's hint as soon as it is touched; BodyFocusChangeListener restores it if
 * focus leaves an empty body.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.MotionEvent;
import android.view.View;

class BodyHintTouchListener implements View.OnTouchListener {
    final ComposeMessageActivity composeActivity;

    BodyHintTouchListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            this.composeActivity.bodyInput.setHint("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the touch unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }
}
