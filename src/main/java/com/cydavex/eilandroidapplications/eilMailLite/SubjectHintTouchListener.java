/*
 * Clears the subject hint when the subject field is touched; SubjectFocusChangeListener restores
 * it if the field is left empty.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.MotionEvent;
import android.view.View;

class SubjectHintTouchListener implements View.OnTouchListener {
    final ComposeMessageActivity composeActivity;

    SubjectHintTouchListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // There is no catch here, unlike the other hint touch listeners.
        this.composeActivity.subjectInput.setHint("");
        // false lets the field handle the touch as usual.
        return false;
    }
}
