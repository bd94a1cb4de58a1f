/*
 * Hides MainActivity's downloadLayout, reached through the confirm listener's downloadTask; as a
 * Runnable it can be posted to run later.
 */
package app.browser;

import android.view.View;

class HideViewRunnable implements Runnable {

    final DownloadConfirmListener confirmListener;

    HideViewRunnable(DownloadConfirmListener downloadconfirmlistener) {
        confirmListener = downloadconfirmlistener;
    }

    @Override
    public void run() {
        confirmListener.downloadTask.mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
