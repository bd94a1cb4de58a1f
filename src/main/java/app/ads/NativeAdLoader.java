/*
 * One loader per request; AdManager swaps in a new one every time it hands an ad out.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Loads one express ad; AdLoadListener puts it in expressAd once it has been rendered.
 */
class NativeAdLoader {
    final Activity activity;
    final Context context;
    /**
     * Stays null while the load or render is still under way, so a getAd call in that window hands
     * out null.
     */
    TTNativeExpressAd expressAd;

    NativeAdLoader(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    void load(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .build();
        // The activity creates the ad native; the context goes to the listener.
        AdManager.get().createAdNative(activity).loadNativeExpressAd(adSlot, new AdLoadListener(this, context));
    }
}
