package app.ads;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ExitDialogHost dialogHost;

    ExitDialogListener(ExitDialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
