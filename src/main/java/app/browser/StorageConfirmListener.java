package app.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class StorageConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    StorageConfirmListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * SDK 30 and above: opens the settings screen where the user grants access to all files.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This settings action exists only from API 30.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The package: URI opens this app's own page rather than the list of all apps.
        intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
        mainActivity.startActivity(intent);
    }
}
