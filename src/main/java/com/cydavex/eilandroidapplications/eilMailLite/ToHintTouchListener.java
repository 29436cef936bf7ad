/*
 * Clears the To field's hint when it is touched; ToFocusChangeListener brings it back if the field
 * is left empty.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.MotionEvent;
import android.view.View;

class ToHintTouchListener implements View.OnTouchListener {
    final ComposeMessageActivity composeActivity;

    ToHintTouchListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            this.composeActivity.toInput.setHint("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // false leaves the touch unconsumed, so the field still handles it normally.
        return false;
    }
}
