package app.ads;

import android.content.DialogInterface;

/**
 * The notice's close button: dismisses it, and ends the app when the notice says so.
 */
class DialogExitListener implements DialogInterface.OnClickListener {
    final boolean exit;

    DialogExitListener(boolean exit) {
        this.exit = exit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Without exit the app carries on with the notice dismissed.
        if (exit) {
            System.exit(0);
        }
    }
}
