/*
 * Shows a countdown in MainActivity's counterDownText on each tick and calls jump once the full
 * duration has passed.
 */
package app.browser;

import android.os.CountDownTimer;

class CountdownTextTimer extends CountDownTimer {

    final MainActivity mainActivity;

    CountdownTextTimer(MainActivity mainactivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = mainactivity;
    }

    @Override
    public void onFinish() {
        // Runs once, after the last tick.
        mainActivity.jump();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows the seconds left, rounded up, so 2999 ms shows "3".
        mainActivity.counterDownText.setText((millisUntilFinished + 999) / 1000 + "");
    }
}
