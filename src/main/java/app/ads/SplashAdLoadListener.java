package app.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Result of the splash ad load: a loaded ad goes into the welcome screen's container and ends the
 * time-out; an error or the SDK's own time-out goes on at once.
 */
class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final SplashAd owner;

    SplashAdLoadListener(SplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        // Marked first, so the welcome's own time-out does not jump a second time.
        owner.jumped = true;
        owner.jump();
    }

    @Override
    public void onTimeout() {
        owner.jumped = true;
        owner.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // The ad ends the welcome itself (skip or time over), so the time-out no longer jumps.
        owner.jumped = true;
        View view = ad.getSplashView();
        // Cleared first, so the ad view is the container's only child.
        owner.container.removeAllViews();
        owner.container.addView(view);
        ad.setSplashInteractionListener(new SplashAdListener(this));
    }
}
