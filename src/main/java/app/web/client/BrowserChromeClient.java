/*
 * Handles page-level events from the X5 WebView on behalf of one WebController. JavaScript alert
 * and confirm calls and geolocation requests become MessageDialog popups, and small listener
 * classes settle the pending result when a button is pressed; permission requests go to a runnable
 * on the UI thread. Full-screen video moves the supplied view into the activity's decor view and
 * hides the WebView. The view and its callback are stored on the controller so onHideCustomView
 * can undo this, and shared flags in AppState and MainApplication choose the orientation and
 * whether the swap happens at all. Progress, title and file-chooser callbacks update the
 * controller's bar and history, or hand the chooser callback to MainActivity.
 */
package app.web.client;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.browser.R;
import app.upload.ApkInstaller;
import app.browser.MainActivity;
import app.browser.AppState;
import app.browser.MainApplication;
import app.ads.Result;
import org.greenrobot.eventbus.EventBus;
import app.browser.AppUtils;
import app.browser.MessageDialog;

import app.codec.PayloadDecoder;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class BrowserChromeClient extends WebChromeClient {
    /**
     * Overlay button added to the decor view only while AppState.enableLog is set during
     * full-screen video; it is null otherwise and is cleared again by onHideCustomView.
     */
    Button fullScreenButton;
    final WebController webController;
    List<Pair<Integer, Integer>> pairList = new ArrayList<>();

    BrowserChromeClient(WebController webController) {
        this.webController = webController;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // The PermissionRequest flow exists from Lollipop on; below that, nothing is done with the
        // request here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) webController.context).runOnUiThread(new PermissionGrantTask(this, permissionRequest));
        }
    }

    /**
     * Checks each requested resource against two pairs of decoded markers and keeps one decoded
     * permission string per match. Later matches overwrite earlier ones, so the last matching
     * resource and test decide. With no match, permission stays empty and nothing is requested.
     */
    final void requestPermissions(String[] resources) {
        String permission = "";
        for (String resource : resources) {
            if (resource.contains(PayloadDecoder.decodePayload("")) || resource.contains(PayloadDecoder.decodePayload(""))) {
                permission = PayloadDecoder.decodePayload("");
            }
            if (resource.contains(PayloadDecoder.decodePayload("")) || resource.contains(PayloadDecoder.decodePayload(""))) {
                permission = PayloadDecoder.decodePayload("");
            }
        }
        // Empty means no resource matched, so AppUtils is asked only when there is something to
        // request; the answer comes back through PermissionResultCallback.
        if (!"".equals(permission)) {
            AppUtils.requestPermissions(webController.context, new PermissionResultCallback(this), permission);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // Any failure building or showing the dialog cancels the JS result, so the page's alert
        // call is not left waiting on a dialog that never appeared.
        try {
            MessageDialog builder = new MessageDialog(webController.context).setTitleEx(webController.context.getString(R.string.agdiccdhebr)).setMessageEx(message).setPositiveButton(webController.context.getString(R.string.bddbbhcdeaf), new ConfirmJsResultListener(this, jsResult)).setNegativeButton(webController.context.getString(R.string.jedcdahbead), new CancelJsResultListener(this, jsResult));
            builder.show();
        } catch (Exception e) {
            jsResult.cancel();
        }
        // Returning true tells the WebView that this client handles the alert, so the listeners
        // must confirm or cancel jsResult.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        try {
            // The message wraps the host of the WebView's current URL, not the origin argument,
            // between two decoded strings. A null or malformed URL throws; the catch swallows it
            // and no dialog appears. The positive listener receives origin so it can answer the
            // callback.
            MessageDialog builder = new MessageDialog(webController.context).setTitleEx(webController.context.getString(R.string.agdiccdhebr)).setMessageEx(PayloadDecoder.decodePayload("") + new URL(webController.webView.getUrl()).getHost() + PayloadDecoder.decodePayload("")).setPositiveButton(PayloadDecoder.decodePayload(""), new GeoPermissionClickListener(this, geolocationPermissionsCallback, origin)).setNegativeButton(PayloadDecoder.decodePayload(""), new EmptyDialogClickListener(this));
            builder.show();
        } catch (Exception e) {
        }
        // The superclass prompt runs after the dialog attempt whether or not the dialog was shown.
        super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        // Unlike onJsAlert there is no try/catch here, so a failure while building the dialog
        // propagates to the caller. The negative button uses ResultCancelListener instead of
        // CancelJsResultListener.
        MessageDialog builder = new MessageDialog(webController.context).setTitleEx(webController.context.getString(R.string.eeedejabeds)).setMessageEx(message).setTitleIcon(R.drawable.adaeegbiefk).setPositiveButton(webController.context.getString(R.string.bddbbhcdeaf), new ConfirmJsResultListener(this, jsResult)).setNegativeButton(webController.context.getString(R.string.jedcdahbead), new ResultCancelListener(this, jsResult));
        builder.show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // The shared orientation code goes out on EventBus before the view swap, so subscribers
        // hear of full-screen playback before it starts.
        EventBus.getDefault().post(new Result<>(MainApplication.videoOrientationCode));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Global full-screen flag. The orientation lock on the next line follows
        // MainApplication.portrait, which JavascriptBridge.getSource sets from the page.
        MainApplication.videoFullScreen = true;
        ((Activity) webController.context).setRequestedOrientation(MainApplication.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (webController.context instanceof MainActivity) {
            ((MainActivity) webController.context).showFullScreen(true);
        }
        // With AppState.skipAd set, the custom view is declined at once and the WebView is left
        // visible; the overlay button below can still be added.
        if (AppState.skipAd) {
            customViewCallback.onCustomViewHidden();
        } else {
            webController.webView.setVisibility(View.GONE);
            // Only one custom view is held at a time. A second show while one is up is declined,
            // and this return also skips the overlay button, although the WebView has already been
            // hidden.
            if (webController.customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            // A View can have only one parent, so adding it to the decor view while it is still
            // attached elsewhere would throw IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // customView and customViewCallback are stored together so onHideCustomView can detach
            // the view and notify the callback.
            webController.customView = view;
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).addView(webController.customView, layoutParams);
            webController.customViewCallback = customViewCallback;
        }
        if (AppState.enableLog) {
            fullScreenButton = new Button(webController.context);
            // The button is 105 by 35 dp with a 35 dp top margin, each converted to pixels for the
            // current screen density.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(webController.context, 105), ApkInstaller.dp2px(webController.context, 35));
            marginLayoutParams.setMargins(0, ApkInstaller.dp2px(webController.context, 35), 0, 0);
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(marginLayoutParams);
            // Pins the button to the right edge, keeping the margins set above.
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fullScreenButton.setText(PayloadDecoder.decodePayload(""));
            fullScreenButton.setLayoutParams(buttonParams);
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).addView(fullScreenButton);
            fullScreenButton.setOnClickListener(new FullScreenExitListener(this));
            // The label is one of two decoded strings chosen by the current orientation, and it
            // replaces the text set earlier.
            fullScreenButton.setText(((Activity) webController.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? PayloadDecoder.decodePayload("") : PayloadDecoder.decodePayload(""));
            fullScreenButton.setVisibility(View.VISIBLE);
            // Keeps the button above the video view that was just added to the same parent.
            fullScreenButton.bringToFront();
            // Runs for 60 000 ms with a tick every 1 000 ms, i.e. 60 one-second ticks, and holds
            // this client as its owner.
            new TipCountDownTimer(this, 60000L, 1000L).start();
        }
    }

    @Override
    public void onHideCustomView() {
        // With skipAd set the custom view was never installed, so only the overlay button needs
        // removing.
        if (!AppState.skipAd) {
            // Nothing was stored, so there is nothing to restore.
            if (webController.customView == null) {
                return;
            }

            ((Activity) webController.context).setRequestedOrientation(AppState.enableJs ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The orientation set just above comes from AppState.enableJs. customView is cleared
            // before the callback fires, so a following show can be accepted.
            webController.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).removeView(webController.customView);
            webController.customView = null;
            // The callback was stored alongside customView in showVideoFullScreen, so it is set
            // whenever customView was.
            webController.customViewCallback.onCustomViewHidden();
            webController.webView.setVisibility(View.VISIBLE);
            if (webController.context instanceof MainActivity) {
                ((MainActivity) webController.context).showFullScreen(false);
            }
        }
        // Runs whatever skipAd says, removing the overlay button if one was added.
        if (fullScreenButton != null) {
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).removeView(fullScreenButton);
            fullScreenButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // When the controller's own progress is already 95 or more and the page reports at least
        // 40, the bar is animated by anim(progress, 100, 100).
        if (webController.progress >= 95 && newProgress >= 40) {
            webController.anim(webController.progress, 100, 100);
        }
        // The bar is hidden at 40 and the WebView shown at 60. For example, a report of 50 hides
        // the bar, but a hidden WebView stays hidden until 60 arrives.
        if (newProgress >= 40 && webController.progressBar.getVisibility() == WebView.VISIBLE) {
            webController.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 60 && webController.webView.getVisibility() != WebView.VISIBLE) {
            webController.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    /**
     * Single-Uri chooser: the callback is stored on MainActivity, which opens its chooser and
     * delivers the result. The cast fails if the context is not a MainActivity.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((MainActivity) webController.context).fileChooserCallback = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
    }

    /**
     * Same flow as above; acceptType is ignored.
     */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((MainActivity) webController.context).fileChooserCallback = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
    }

    /**
     * Same flow again; acceptType and capture are not used.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((MainActivity) webController.context).fileChooserCallback = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
    }

    /**
     * Multi-select form: the Uri[] callback goes in a separate field. Returning true means
     * MainActivity is now responsible for answering it.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((MainActivity) webController.context).fileChooserCallbackMulti = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on the controller, so later videos reuse the same loading view.
        if (webController.loadingView == null) {
            webController.loadingView = LayoutInflater.from(webController.context).inflate(R.layout.bahaaefaejh, null);
        }
        return webController.loadingView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Each received title adds a history entry, then becomes the controller's title and is
        // forwarded to the attached activity, if there is one.
        webController.addHistory(webView, title);
        webController.title = title;
        if (webController.activity != null) {
            webController.activity.onReceivedTitle(webController.title);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Defers to the superclass; no extra window handling happens here.
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}
