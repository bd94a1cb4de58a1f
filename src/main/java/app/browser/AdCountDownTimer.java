/*
 * Counts down toward a full-screen ad. While AppState.checkUpdate is set, each tick writes the
 * remaining whole seconds, formatted by MainActivity, plus a fixed decoded suffix into popAdInfo,
 * and on finish AdManager shows the full ad.
 */
package app.browser;

import android.os.CountDownTimer;

import app.ads.AdManager;

import app.codec.PayloadDecoder;

class AdCountDownTimer extends CountDownTimer {

    final MainActivity mainActivity;

    AdCountDownTimer(MainActivity mainactivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mainActivity = mainactivity;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (AppState.checkUpdate) {
            // Integer division drops the partial second, so 4500 ms left is formatted as 4.
            mainActivity.popAdInfo.setText(mainActivity.formatLongToTimeStr(millisUntilFinished / 1000) + PayloadDecoder.decodePayload("w7xmxJFl7p+IxIvlkI7kvJHmga/kuIDkuItl7p+IxItiZcST"));
        }
    }

    @Override
    public void onFinish() {
        AdManager.showFullAd(mainActivity);
    }
}
