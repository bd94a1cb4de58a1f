/*
 * Hides MainActivity's websiteFrame on click, undoing the two listeners that show it and load a
 * page.
 */
package app.browser;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    HideViewClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteFrame.setVisibility(View.GONE);
    }
}
