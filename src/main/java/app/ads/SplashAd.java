package app.ads;

import android.app.Activity;
import android.os.Message;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.browser.AppState;

public class SplashAd extends AdLoader implements MessageReceiver{

    private TTAdNative adNative;
    private static final int MSG_SPLASH_TIMEOUT = 1;
    boolean jumped;

    public SplashAd(Activity activity) {
        super(activity);
    }


    public int timeoutMillis = 5000;
    RelativeLayout container;

    public void load(RelativeLayout container) {
        this.container = container;
        adNative = AdManager.get().createAdNative(activity);

        timeoutHandler.sendEmptyMessageDelayed(MSG_SPLASH_TIMEOUT, timeoutMillis);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppState.viewCount)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AppHelper.screenWidth,AppHelper.screenHeight)
                .build();
        adNative.loadSplashAd(adSlot, new SplashAdLoadListener(this), timeoutMillis);
    }

    @Override
    protected void jump() {
        super.jump();
    }

    public void destroy() {
        container.removeAllViews();
    }

    final WeakHandler timeoutHandler = new WeakHandler(this);
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_SPLASH_TIMEOUT:
                if (!jumped) {
                    jump();
                }
                break;
        }
    }
}
