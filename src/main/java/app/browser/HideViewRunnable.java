package app.browser;

import android.view.View;

class HideViewRunnable implements Runnable {

    final DialogInnerHost innerHost;

    HideViewRunnable(DialogInnerHost dialoginnerhost) {
        innerHost = dialoginnerhost;
    }

    /**
     * Reaches through the download task to its activity and hides the download layout.
     */
    @Override
    public void run() {
        innerHost.downloadTask.mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
