/*
 * On click, shows a confirm dialog. Its positive button goes to CameraConfirmListener with this
 * listener, and its negative button goes to DismissDialogListener with the activity.
 */
package app.browser;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The QR icon's click: asks before opening the camera to scan.
 */
class QrCodeClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    QrCodeClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        // Built on mainActivity, because an AlertDialog needs an Activity context to show its
        // window.
        new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.ccaaebcjebk)
                .setMessage(R.string.scan_confirm)
                .setPositiveButton(R.string.bddbbhcdeaf, new CameraConfirmListener(this))
                .setNegativeButton(R.string.jedcdahbead, new DismissDialogListener(mainActivity))
                .show();
    }
}
