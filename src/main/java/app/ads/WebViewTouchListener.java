package app.ads;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final SettingsWebView settingsWebView;

    WebViewTouchListener(SettingsWebView settingsWebView) {
        this.settingsWebView = settingsWebView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
