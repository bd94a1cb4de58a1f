/*
 * While running, re-applies the orientation chosen by MainApplication.portrait on every tick,
 * portrait when true and landscape when false. A change to that flag takes effect by the next
 * tick, and nothing happens when the timer ends.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationTimer extends CountDownTimer {

    final MainActivity mainActivity;

    OrientationTimer(MainActivity mainactivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = mainactivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mainActivity.setRequestedOrientation(MainApplication.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onFinish() {

    }
}
