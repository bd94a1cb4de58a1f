package app.browser;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    DisagreeClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * Without the agreement the app does not go on.
     */
    @Override
    public void onClick(View v) {
        // Only this activity finishes; no agreement is stored here.
        mainActivity.finish();
    }
}
