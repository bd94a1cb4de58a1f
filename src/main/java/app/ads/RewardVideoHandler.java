package app.ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads a reward video and shows it full screen as soon as it arrives; RewardAdListener hears it
 * close.
 */
class RewardVideoHandler implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardVideoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new ad native; this handler hears the load result.
     */
    void load(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .build();
        AdManager.get().createAdNative(activity).loadRewardVideoAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        // No ad this time; the countdown to the next one starts again.
        AdManager.showRepeatAd();
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Set before showing, so the close is not missed.
        ad.setRewardAdInteractionListener(new RewardAdListener(this));
        ad.showRewardVideoAd(activity);
    }
}
