/*
 * Maps the index picked in a list dialog to an action: item 0 opens the capture camera, item 1 the
 * file chooser, and any other index does nothing.
 */
package app.browser;

import android.content.DialogInterface;

class ChooseDialogListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    ChooseDialogListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                mainActivity.openCaptureCamera();
                break;
            case 1:
                mainActivity.openFileChooseProcess();
                break;
            default:
                break;
        }
    }
}
