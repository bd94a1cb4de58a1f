// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which Maven does not serve:
// only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A splash ad: a plain "Ad" view that is shown for DISPLAY_MILLIS, then reports its time over. */
public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    static final int DISPLAY_MILLIS = 3000;

    private final View splashView;

    TTSplashAd(Context context) {
        splashView = TTAdNative.adView(context);
    }

    public View getSplashView() {
        return splashView;
    }

    /**
     * Unlike Pangle, these fire even if the view never shows.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShow(splashView, 0));
        handler.postDelayed(listener::onAdTimeOver, DISPLAY_MILLIS);
    }
}
