/*
 * Long-press handler for the web view that offers a save dialog only when the press lands on an
 * image.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import app.browser.R;

/** A long press on an image in the page offers to save it. */
class ImageDialogHandler implements View.OnLongClickListener {
    final Context context;
    final WebView webView;

    ImageDialogHandler(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        // The hit test describes the spot last touched, so it is read at the long press itself.
        WebView.HitTestResult hitResult = webView.getHitTestResult();
        int type = hitResult.getType();
        // Covers plain images and images inside links.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            new AlertDialog.Builder(context)
                    .setItems(new String[]{context.getString(R.string.save_image)}, new SaveImageListener(this, hitResult))
                    .show();
            // Returning true consumes the press; the false below leaves other targets to the
            // view's default long press.
            return true;
        }
        return false;
    }
}
