/*
 * Handles the result of a native express ad load for a NativeAdLoader. A failure shows a short
 * toast built from decoded text, the SDK message and the error code. A success renders each
 * returned ad and stores the first one in the owner's expressAd field.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class AdLoadListener implements TTAdNative.NativeExpressAdListener //广告加载回调
{
    final NativeAdLoader owner;
    final Context context;

    AdLoadListener(NativeAdLoader parent, Context ctx) {
        owner = parent;
        context = ctx;
    }

    @Override
    public void onError(int code, String message) {
        Toast.makeText(context, app.codec.PayloadDecoder.decodePayload("x5jHmMSBZe6fiMSLbWVzc2FnZTpl7p+IxIvHlseYxIM=") + message + app.codec.PayloadDecoder.decodePayload("7p+Ix5zEg2Xun4jEiyBjb2RlOmXun4jEi2LHmMSF") + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns early and leaves the owner's expressAd unchanged.
        if (ads == null || ads.isEmpty()) return;
        for (TTNativeExpressAd ad : ads) {
            ad.render();
        }

        owner.expressAd = ads.get(0);
    }


}
