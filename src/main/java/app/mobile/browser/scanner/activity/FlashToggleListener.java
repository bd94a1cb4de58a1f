package app.mobile.browser.scanner.activity;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {

    final CameraActivity activity;

    FlashToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //light open/close
        activity.flashOn = !activity.flashOn;
        activity.light();
    }
}
