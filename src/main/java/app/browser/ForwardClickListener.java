/*
 * Goes one page forward in the current web view when it has forward history.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ForwardClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.currentWebView.canGoForward()) {
            mainActivity.currentWebView.goForward();
        }
        // Runs whether or not the page moved, so the button matches the history.
        mainActivity.changeGoForwardButton(mainActivity.currentWebView);
    }
}
