package app.browser;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    PermissionRequestListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses first so the system permission prompt is not shown behind this dialog.
        dialog.dismiss();
        ActivityCompat.requestPermissions(mainActivity, MainActivity.PERMISSIONS, MainActivity.PERMISSION_REQUEST_CODE);
    }
}
