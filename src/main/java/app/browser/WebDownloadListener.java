package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

class WebDownloadListener implements DownloadListener {

    final MainActivity mainActivity;

    WebDownloadListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * isDownloadUrl may ask the server for the file's headers, so it runs off the main thread.
     */
    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Starts a new thread for each download. Anything isDownloadUrl shows must be posted back
        // to the UI thread.
        new Thread(() -> mainActivity.isDownloadUrl(mainActivity, url)).start();
    }
}
