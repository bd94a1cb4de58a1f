/*
 * On click, pauses every FileDownloader task at once, not only the one started from the download
 * bar.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    PauseDownloadClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
    }
}
