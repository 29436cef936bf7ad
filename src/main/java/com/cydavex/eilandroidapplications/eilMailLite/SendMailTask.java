/*
 * Sends the composed message off the main thread and reports the outcome. onPreExecute shows the
 * activity's progress dialog. doInBackground reads the inputs, joins the attachment paths with
 * commas and calls the mail service as a new message, a reply or a forward. onPostExecute shows a
 * toast, hides the dialog and closes the screen on success. The background step hands back "true",
 * "false" or "error", which the result step compares as strings.
 */
package com.cydavex.eilandroidapplications.eilMailLite;

import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.cydavex.eilandroidapplications.commonControllers.ApplicationGlobalData;
import com.cydavex.eilandroidapplications.eilMailLite.services.ServiceInterface;
import com.cydavex.eilandroidapplications.sqms.Objects.AttachmentObject;
import com.cydavex.eilandroidapplications.sqms.adapters.AttachmentObjectCustomAdapter;

/**
 * As a raw AsyncTask, doInBackground returns Object, so onPostExecute casts it back to String.
 */
public class SendMailTask extends AsyncTask {
    final ComposeMessageActivity composeActivity;

    public SendMailTask(ComposeMessageActivity activity) {
        this.composeActivity = activity;
    }

    protected String sendMessage(Void... voids) {
        // Every path below overwrites this with "true", "false" or "error".
        String response = "";

        try {
            StringBuilder filePaths = new StringBuilder();
            if (composeActivity.attachmentList != null && composeActivity.attachmentList.getAdapter() != null && composeActivity.attachmentList.getAdapter().getCount() > 0) {

                // The first path is appended with no separator so the join has no leading comma;
                // paths p1, p2 and p3 give "p1,p2,p3".
                filePaths.append(((AttachmentObject) ((AttachmentObjectCustomAdapter) composeActivity.attachmentList.getAdapter()).getItem(0)).getPath());

                for (int iterator = 1; iterator < ((AttachmentObjectCustomAdapter) composeActivity.attachmentList.getAdapter()).getCount(); iterator++) {
                    filePaths.append(",").append(((AttachmentObject) ((AttachmentObjectCustomAdapter) composeActivity.attachmentList.getAdapter()).getItem(iterator)).getPath());
                }
            }
            // A null messageId marks a new message, so the body gets the signature line with no
            // quoted text after it.
            if (composeActivity.messageId == null) {
                // The body is the styled edit text converted to HTML plus a bold italic signature.
                // The sender is the global email id, and filePaths may be empty.
                if (new ServiceInterface().sendMail(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), composeActivity.subjectInput.getText().toString(), Html.toHtml(composeActivity.bodyInput.getText()) + "<br /><b><i>Sent from Android Phone</i></b><br />", composeActivity.toInput.getText().toString(), composeActivity.ccInput.getText().toString(), ApplicationGlobalData.getEmailId(), filePaths.toString()) == true)
                    response = "true";
                else
                    response = "false";
            } else {

                // Replies go through sendMail with quotedBody appended after the signature. Any
                // other sourceName with a messageId counts as a forward. A null sourceName throws
                // here, and the result becomes "error".
                if (composeActivity.sourceName.equals("replyOne") || composeActivity.sourceName.equals("replyAll")) {
                    if (new ServiceInterface().sendMail(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), composeActivity.subjectInput.getText().toString(), Html.toHtml(composeActivity.bodyInput.getText()) + "<br /><b><i>Sent from Android Phone</i></b><br />" + composeActivity.quotedBody, composeActivity.toInput.getText().toString(), composeActivity.ccInput.getText().toString(), ApplicationGlobalData.getEmailId(), filePaths.toString()) == true)
                        response = "true";
                    else
                        response = "false";
                } else {
                    // The forward call is the only one given messageId, along with the same body,
                    // recipients and comma-joined paths.
                    if (new ServiceInterface().sendForwardedMail(ApplicationGlobalData.getEmailId(), ApplicationGlobalData.getEmailPassword(), composeActivity.subjectInput.getText().toString(), Html.toHtml(composeActivity.bodyInput.getText()) + "<br /><b><i>Sent from Android Phone</i></b><br />" + composeActivity.quotedBody, composeActivity.toInput.getText().toString(), composeActivity.ccInput.getText().toString(), ApplicationGlobalData.getEmailId(), composeActivity.messageId, filePaths.toString()) == true)
                        response = "true";
                    else
                        response = "false";
                }
            }
        } catch (Exception e) {
            // Any exception, including one while reading the inputs, is logged and becomes "error"
            // rather than being rethrown.
            Log.e("ComposeMessageActivity" + "-" + "SendMail" + "-" + "doInBackground", e.toString());
            response = "error";
        }
        return response;
    }

    protected void showSendResult(String s) {
        try {
            // "false" and "error" share one failure toast; any other value counts as success.
            if (s.equals("false") || s.equals("error"))
                Toast.makeText(composeActivity, "Message could not be sent.", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(composeActivity, "Message sent successfully.", Toast.LENGTH_SHORT).show();

            // The dialog is dismissed only if it is showing, since onPreExecute may have failed to
            // show it.
            if (composeActivity.progressDialog.isShowing())
                composeActivity.progressDialog.dismiss();

            // The screen closes only once the message is sent; after a failure the typed message
            // stays on it to be sent again.
            if (!s.equals("false") && !s.equals("error"))
                composeActivity.finish();
        } catch (Exception e) {
            Log.e("SendMail" + " - " + "onPostExecute", e.toString());
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The call passes no arguments, so sendMessage gets an empty varargs array, and the
        // objects given to execute are not used.
        return sendMessage();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because doInBackground only returns the String from sendMessage.
        showSendResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        try {
            // This runs on the main thread before the background step, so the dialog is up before
            // the mail call starts.
            composeActivity.progressDialog.setMessage("Sending mail...");
            composeActivity.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
