package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class CancelDownloadClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    CancelDownloadClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * Stops the running download, forgets its partial data and hides the download bar.
     */
    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        // Paused first, so no task is still writing when its data is cleared.
        FileDownloader.getImpl().clearAllTaskData();
        mainActivity.downloadLayout.setVisibility(View.GONE);
    }
}
