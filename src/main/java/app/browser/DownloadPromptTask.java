/*
 * When run, shows a dialog whose message is the download URL. Its confirm button hands this task
 * to DownloadConfirmListener, which reads mainActivity and url back from it. Its cancel button
 * goes to InnerDismissListener.
 */
package app.browser;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before a download; its confirm leads to the download bar.
 */
class DownloadPromptTask implements Runnable {

    /**
     * DownloadConfirmListener reads this and url through the task to check the permission and
     * start the download.
     */
    final MainActivity mainActivity;
    final Context context;
    final String url;

    DownloadPromptTask(MainActivity mainactivity, Context context, String url) {
        mainActivity = mainactivity;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        // Shows a window, so run() must execute on the UI thread.
        new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.update_download)
                .setMessage(url)
                .setPositiveButton(R.string.bddbbhcdeaf, new DownloadConfirmListener(this))
                .setNegativeButton(R.string.jedcdahbead, new InnerDismissListener(this))
                .show();
    }
}
