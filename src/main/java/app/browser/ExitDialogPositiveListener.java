package app.browser;

import android.content.DialogInterface;

/**
 * The exit dialogs' confirm: ends the app as MainActivity.exit() does.
 */
class ExitDialogPositiveListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    ExitDialogPositiveListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        mainActivity.finish();
        // System.exit(0) kills the process at once, so callbacks that would follow finish() may
        // never run.
        System.exit(0);
    }
}
