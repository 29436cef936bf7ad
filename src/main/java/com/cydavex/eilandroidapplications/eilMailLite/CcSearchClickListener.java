/*
 * Starts an employee email search for the entry currently being typed in the Cc field. Commas in
 * the field are first rewritten to semicolons. Then the text after the last semicolon is sent to
 * the search activity under the "str" extra, with ccRequestCode as the request code, and the soft
 * keyboard is hidden. An empty field, or one ending in a separator, gets a warning dialog instead.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.cydavex.eilandroidapplications.commonControllers.ListViewHelper;
import com.cydavex.eilandroidapplications.connectLite.SearchEmployeeEmailResultActivity;

class CcSearchClickListener implements View.OnClickListener {
    final ComposeMessageActivity composeActivity;

    CcSearchClickListener(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            String ccEmailString;
            if (this.composeActivity.ccInput != null) {

                // The rewrite is written back into the field, so both separators count and the
                // user sees the result; for example "a,b" becomes "a;b".
                this.composeActivity.ccInput.setText(this.composeActivity.ccInput.getText().toString().replaceAll(",", ";"));
                // The search is refused when nothing is typed or the last entry is already closed
                // by a semicolon, as in "a@x;b@y;".
                if (this.composeActivity.ccInput.getText() != null && !this.composeActivity.ccInput.getText().toString().endsWith(";") && this.composeActivity.ccInput.getText().length() != 0) {
                    // search only for the last entry after the final separator
                    if (this.composeActivity.ccInput.getText().toString().contains(";"))
                        ccEmailString = this.composeActivity.ccInput.getText().toString().substring(this.composeActivity.ccInput.getText().toString().lastIndexOf(";") + 1);
                    else
                        ccEmailString = this.composeActivity.ccInput.getText().toString();
                    // For "a@x;smi" the search string is "smi"; with no semicolon the whole text,
                    // such as "smi", is searched.
                    Intent searchIntent = new Intent(this.composeActivity, SearchEmployeeEmailResultActivity.class);
                    searchIntent.putExtra("str", ccEmailString);
                    // The result returns to the compose activity tagged with ccRequestCode, which
                    // the To search does not use.
                    this.composeActivity.startActivityForResult(searchIntent, this.composeActivity.ccRequestCode);
                    ListViewHelper helper = new ListViewHelper(this.composeActivity);
                    // The keyboard is hidden after the search screen has been launched.
                    helper.hideSoftKeyboard(this.composeActivity);
                } else {
                    // The warning's OK button only cancels the dialog, and the field keeps its
                    // rewritten text.
                    new AlertDialog.Builder(this.composeActivity)
                            .setTitle("Message")
                            .setMessage("Please write Employee No / Name / Email Id for searching !")
                            .setPositiveButton("OK", new CcSearchWarningOkListener(this)).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
