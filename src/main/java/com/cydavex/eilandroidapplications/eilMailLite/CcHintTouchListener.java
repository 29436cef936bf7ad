/*
 * Clears the Cc field's hint when it is touched; CcFocusChangeListener brings it back if the field
 * is left empty.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.MotionEvent;
import android.view.View;

class CcHintTouchListener implements View.OnTouchListener {
    final ComposeMessageActivity composeActivity;

    CcHintTouchListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            this.composeActivity.ccInput.setHint("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // false leaves the touch unconsumed, so the field still handles it normally.
        return false;
    }
}
