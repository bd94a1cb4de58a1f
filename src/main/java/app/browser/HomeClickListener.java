/*
 * On each click, loads the activity's homeUrl into whichever web view is current.
 */
package app.browser;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    HomeClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.currentWebView.loadUrl(mainActivity.homeUrl);
    }
}
