// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which Maven does not serve:
// only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** An express ad: render() makes its plain "Ad" view. */
public class TTNativeExpressAd {

    private final Context context;
    private View expressAdView;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void render() {
        expressAdView = TTAdNative.adView(context);
        expressAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        expressAdView.setMinimumHeight((int) (150 * context.getResources().getDisplayMetrics().density));
    }

    /** Null until render() has run. */
    public View getExpressAdView() {
        return expressAdView;
    }
}
