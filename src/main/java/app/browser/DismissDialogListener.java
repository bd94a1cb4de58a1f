/*
 * Closes whichever dialog's button it is attached to, with no other effect.
 */
package app.browser;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    DismissDialogListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
