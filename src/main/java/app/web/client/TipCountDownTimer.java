package app.web.client;

import android.os.CountDownTimer;
import android.view.View;

/** Hides the full-screen video's orientation button when its time is up. */
class TipCountDownTimer extends CountDownTimer {
    final BrowserChromeClient chromeClient;

    /**
     * millisInFuture is how long the button stays visible.
     */
    TipCountDownTimer(BrowserChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    /**
     * Only the end matters, so ticks are ignored.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    /** The button is gone already when the video left full screen first. */
    @Override
    public void onFinish() {
        if (chromeClient.fullScreenButton != null) {
            chromeClient.fullScreenButton.setVisibility(View.GONE);
        }
    }
}
