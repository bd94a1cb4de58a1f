package app.browser;

import android.content.DialogInterface;

/**
 * The download prompt's confirm: starts the download when storage may be written, else the
 * download bar stays hidden while checkPermission asks for it.
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {

    final DownloadPromptTask downloadTask;

    DownloadConfirmListener(DownloadPromptTask downloadprompttask) {
        downloadTask = downloadprompttask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // checkPermission both tests for storage access and asks for it when it is missing. After
        // granting, the user has to confirm again.
        if (downloadTask.mainActivity.checkPermission()) {
            downloadTask.mainActivity.down(downloadTask.url);
        } else {
            downloadTask.mainActivity.runOnUiThread(new HideViewRunnable(this));
        }
    }
}
