/*
 * When a dialog is cancelled, for example by the back key or an outside touch, calls
 * MainActivity.releaseUpload.
 */
package app.browser;

import android.content.DialogInterface;

class ReleaseOnCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity mainActivity;

    ReleaseOnCancelListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mainActivity.releaseUpload();
    }
}
