package app.mobile.browser.scanner.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final CameraActivity activity;

    CloseClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
