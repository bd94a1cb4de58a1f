/*
 * Back button of the browser bar.
 */
package app.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    BackClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.currentWebView.canGoBack()) {
            mainActivity.currentWebView.goBack();
        }
        // The forward button is refreshed even when there is no page to go back to, so it always
        // matches the current view.
        mainActivity.changeGoForwardButton(mainActivity.currentWebView);
    }
}
