/*
 * On every click, reloads the current web view and then asks AdManager to add a random ad for the
 * activity.
 */
package app.browser;

import android.view.View;

import app.ads.AdManager;

class ReloadClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ReloadClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.currentWebView.reload();
        AdManager.addRandomAd(mainActivity.activityInstance);

    }
}
