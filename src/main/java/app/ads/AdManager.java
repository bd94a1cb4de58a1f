package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import app.browser.AppState;
import app.browser.MainApplication;

/**
 * The app's ads: the express ad kept ready (exit dialog, reload, camera) and the full-screen ad
 * at the end of MainActivity's countdown.
 */
public class AdManager {

    /**
     * Set only by init; addRandomAd calls through it once ads are on.
     */
    private static AdManager instance;

    /**
     * The application context, so the manager keeps no activity alive.
     */
    private final Context context;
    /**
     * Loader of the ad to hand out next; null before the first getAd.
     */
    private NativeAdLoader nativeAdLoader;

    private AdManager(Context context) {
        this.context = context;
    }

    /**
     * Called by AppHelper.initApp when ads are on.
     */
    public static void init(Context context) {
        instance = new AdManager(context.getApplicationContext());
    }

    /**
     * The SDK's manager; every loader makes its ad native from it.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Hands out the express ad loaded so far, or null, and starts loading the next one so one is
     * kept ready.
     */
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        // The first call always gives null, as no load has been started yet.
        TTNativeExpressAd ad = nativeAdLoader == null ? null : nativeAdLoader.expressAd;
        // Replacing the loader means an ad the old one delivers later is never handed out.
        nativeAdLoader = new NativeAdLoader(activity, context);
        nativeAdLoader.load(codeId);
        return ad;
    }

    public static void addRandomAd(Activity activity) {
        addRandomAd(false, activity);
    }

    /**
     * Shows the express ad kept ready, in a dialog (full screen when full is set); back or a touch
     * outside closes it. Nothing shows while none is ready.
     */
    public static void addRandomAd(boolean full, Activity activity) {
        if (!AppState.adsEnabled) {
            return;
        }
        TTNativeExpressAd ad = getInstance().getAd(activity, AppState.loadCount);
        if (ad == null) {
            return;
        }
        // The express view is the dialog's whole content.
        Dialog dialog = full ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity);
        dialog.setContentView(ad.getExpressAdView());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The full-screen ad; when it closes, showRepeatAd starts the countdown to the next one.
     */
    public static void showFullAd(Activity activity) {
        if (!AppState.adsEnabled) {
            return;
        }
        // AppState.loadCount serves as the ad code id here and in addRandomAd.
        new RewardVideoHandler(activity).load(AppState.loadCount);
    }

    /**
     * MainActivity answers repeatAdCode by starting the ad countdown again.
     */
    public static void showRepeatAd() {
        EventBus.getDefault().post(new Result<String>(MainApplication.repeatAdCode));
    }
}
