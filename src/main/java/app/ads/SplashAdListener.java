package app.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener loadListener;

    SplashAdListener(SplashAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onAdSkip() {
       loadListener.owner.jump();
    }

    @Override
    public void onAdTimeOver() {
        loadListener.owner.jump();
    }
}
