/*
 * Starts an employee email search for the entry currently being typed in the To field. Commas are
 * first rewritten to semicolons in the field itself. Then the text after the last semicolon goes
 * to the search activity under the "str" extra, with toRequestCode as the request code, and the
 * keyboard is hidden. An empty field, or one ending in a separator, shows a warning dialog
 * instead.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.connectLite.SearchEmployeeEmailResultActivity;

class ToSearchClickListener implements View.OnClickListener {
    final ComposeMessageActivity composeActivity;

    ToSearchClickListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String toEmailString;
            if (this.composeActivity.toInput != null) {

                // Writing the rewrite back means both separators count and the user sees the
                // change; for example "a,b" becomes "a;b".
                this.composeActivity.toInput.setText(this.composeActivity.toInput.getText().toString().replaceAll(",", ";"));
                // The search is refused when nothing is typed or the last entry already ends with
                // a semicolon, as in "a@x;".
                if (this.composeActivity.toInput.getText() != null && !this.composeActivity.toInput.getText().toString().endsWith(";") && this.composeActivity.toInput.getText().length() != 0) {
                    // search only for the last entry after the final separator
                    if (this.composeActivity.toInput.getText().toString().contains(";"))
                        toEmailString = this.composeActivity.toInput.getText().toString().substring(this.composeActivity.toInput.getText().toString().lastIndexOf(";") + 1);
                    else
                        toEmailString = this.composeActivity.toInput.getText().toString();
                    // For "a@x;jo" the search string is "jo"; with no semicolon the whole text is
                    // searched.
                    Intent searchIntent = new Intent(this.composeActivity, SearchEmployeeEmailResultActivity.class);
                    searchIntent.putExtra("str", toEmailString);
                    // The result comes back to the compose activity tagged with toRequestCode,
                    // which the Cc search does not use.
                    this.composeActivity.startActivityForResult(searchIntent, this.composeActivity.toRequestCode);
                    ListViewHelper helper = new ListViewHelper(this.composeActivity);
                    // The keyboard is hidden once the search screen has been launched.
                    helper.hideSoftKeyboard(this.composeActivity);
                } else {
                    // SearchWarningOkListener only cancels this dialog, so the To field keeps its
                    // rewritten text.
                    new AlertDialog.Builder(this.composeActivity)
                            .setTitle("Message")
                            .setMessage("Please write Employee No / Name / Email Id for searching !")
                            .setPositiveButton("OK", new SearchWarningOkListener(this)).show();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the field or starting the search is printed and dropped.
            e.printStackTrace();
        }
    }
}
