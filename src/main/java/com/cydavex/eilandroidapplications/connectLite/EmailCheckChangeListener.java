/*
 * Keeps EmailResultAdapter.selectedEmails in step with a group-row checkbox, using the checkbox
 * tag (the row's email) as the key: checking adds it and unchecking removes it. Changes made while
 * adapter.suppressListener is set are ignored.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.widget.CompoundButton;

class EmailCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final EmailResultAdapter adapter;

    EmailCheckChangeListener(final EmailResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        try {
            if (isChecked && !adapter.suppressListener) {
                // The value "" is a placeholder because only the key set is read, and Hashtable
                // refuses null values.
                adapter.selectedEmails.put(buttonView.getTag().toString(), "");
            }
            else if (!isChecked && !adapter.suppressListener) {
                adapter.selectedEmails.remove(buttonView.getTag().toString());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
