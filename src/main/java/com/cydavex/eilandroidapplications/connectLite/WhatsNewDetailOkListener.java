/*
 * Dialog button handler that cancels the dialog and finishes the detail activity, the same steps
 * as the cancel listener; exceptions are only printed.
 */
package com.cydavex.eilandroidapplications.connectLite;

import android.content.DialogInterface;

class WhatsNewDetailOkListener implements DialogInterface.OnClickListener{

    final WhatsNewDetailActivity activity;

    WhatsNewDetailOkListener(final WhatsNewDetailActivity act){
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            dialog.cancel();
            activity.finish();
        }
        catch(final Exception e){
            e.printStackTrace();
        }
    }
}
