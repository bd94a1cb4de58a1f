/*
 * Dialog button handler that, on any button, hands its stored download URL and the UpdateChecker's
 * activity to MainActivity.isDownloadUrl.
 */
package app.ads;

import android.content.DialogInterface;

import app.browser.MainActivity;

class DownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateChecker updateChecker;
    final String downloadUrl;

    DownloadClickListener(UpdateChecker updateChecker, String downloadUrl) {
        this.updateChecker = updateChecker;
        this.downloadUrl = downloadUrl;
    }

    /**
     * The cast needs updateChecker.activity to be a MainActivity; any other activity type makes
     * the click throw ClassCastException.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) updateChecker.activity).isDownloadUrl(updateChecker.activity, downloadUrl);
    }
}
