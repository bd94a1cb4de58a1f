/*
 * "Later" button of the update dialog; mustUpdate is the raw text from the version check.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Date;

import app.codec.PayloadDecoder;

/**
 * The update dialog's "later": ends the app when the update is required, else waits until tomorrow.
 */
class UpdateLaterListener implements DialogInterface.OnClickListener {
    final UpdateChecker updateChecker;
    final String mustUpdate;

    UpdateLaterListener(UpdateChecker updateChecker, String mustUpdate) {
        this.updateChecker = updateChecker;
        this.mustUpdate = mustUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the exact text "true" forces the exit; "TRUE" or "yes" count as optional, and a
        // null mustUpdate would throw.
        if (mustUpdate.equals("true")) {
            updateChecker.activity.finish();
            // finish alone would leave the process alive.
            System.exit(0);
            return;
        }
        // getDateInstance gives a date without a time in the default locale, so each day stores a
        // different string.
        dialog.dismiss();
        // 记下今天的日期, UpdateChecker 当天不再检查
        updateChecker.activity.getSharedPreferences(PayloadDecoder.decodePayload(""), Context.MODE_PRIVATE).edit()
                .putString(PayloadDecoder.decodePayload(""), DateFormat.getDateInstance().format(new Date())).commit();
    }
}
