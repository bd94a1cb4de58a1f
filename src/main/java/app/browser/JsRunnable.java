/*
 * When run, loads the stored url into the activity's current web view.
 */
package app.browser;

class JsRunnable implements Runnable {

    final MainActivity mainActivity;
    final String url;

    JsRunnable(MainActivity mainactivity, String url) {
        mainActivity = mainactivity;
        this.url = url;
    }

    @Override
    public void run() {
        mainActivity.currentWebView.loadUrl(url);
    }
}
