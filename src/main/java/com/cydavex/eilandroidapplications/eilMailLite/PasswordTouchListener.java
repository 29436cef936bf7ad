/*
 * Clears the hint of the login password field whenever the field is touched.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cydavex.eilandroidapplications.R;

class PasswordTouchListener implements View.OnTouchListener {

	final LoginActivity activity;

	PasswordTouchListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			((EditText) activity
					.findViewById(R.id.eilMail_lite_edtxt_lgnPassword))
					.setHint("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the touch unconsumed, so the field's own touch handling, such as
		// taking focus, still runs.
		return false;
	}
}
