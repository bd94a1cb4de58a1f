/*
 * Cancel button of the register dialog.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The register dialog's cancel: ends the app.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        // finish alone would leave the process running; exit(0) stops it right after.
        System.exit(0);
    }
}
