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
    Button fullScreenButton;
    final WebController webController;
    List<Pair<Integer, Integer>> pairList = new ArrayList<>();

    BrowserChromeClient(WebController webController) {
        this.webController = webController;
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (Build.VERSION.SDK_INT >= 21) {
            PermissionGrantTask permissionGrantTask = new PermissionGrantTask(this, permissionRequest);
            ((Activity) webController.context).runOnUiThread(permissionGrantTask);
        }
    }

    final void requestPermissions(String[] strArr) {
        String str = "";
        for (String str2 : strArr) {
            if (str2.contains(PayloadDecoder.decodePayload("")) || str2.contains(PayloadDecoder.decodePayload(""))) {
                str = PayloadDecoder.decodePayload("");
            }
            if (str2.contains(PayloadDecoder.decodePayload("")) || str2.contains(PayloadDecoder.decodePayload(""))) {
                str = PayloadDecoder.decodePayload("");
            }
        }
        if (!"".equals(str)) {
            AppUtils.requestPermissions(webController.context, new PermissionResultCallback(this), str);
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        try {
            MessageDialog builder = new MessageDialog(webController.context).setTitleEx(webController.context.getString(R.string.agdiccdhebr)).setMessageEx(str2).setPositiveButton(webController.context.getString(R.string.bddbbhcdeaf), new ConfirmJsResultListener(this, jsResult)).setNegativeButton(webController.context.getString(R.string.jedcdahbead), new CancelJsResultListener(this, jsResult));
            builder.show();
        } catch (Exception e) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        try {
            MessageDialog builder = new MessageDialog(webController.context).setTitleEx(webController.context.getString(R.string.agdiccdhebr)).setMessageEx(PayloadDecoder.decodePayload("") + new URL(webController.webView.getUrl()).getHost() + PayloadDecoder.decodePayload("")).setPositiveButton(PayloadDecoder.decodePayload(""), new GeoPermissionClickListener(this, geolocationPermissionsCallback, str)).setNegativeButton(PayloadDecoder.decodePayload(""), new EmptyDialogClickListener(this));
            builder.show();
        } catch (Exception e) {
        }
        super.onGeolocationPermissionsShowPrompt(str, geolocationPermissionsCallback);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        MessageDialog builder = new MessageDialog(webController.context).setTitleEx(webController.context.getString(R.string.eeedejabeds)).setMessageEx(str2).setTitleIcon(R.drawable.adaeegbiefk).setPositiveButton(webController.context.getString(R.string.bddbbhcdeaf), new ConfirmJsResultListener(this, jsResult)).setNegativeButton(webController.context.getString(R.string.jedcdahbead), new ResultCancelListener(this, jsResult));
        builder.show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        EventBus.getDefault().post(new Result<>(MainApplication.videoOrientationCode));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        MainApplication.videoFullScreen = true;
        ((Activity) webController.context).setRequestedOrientation(MainApplication.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (webController.context instanceof MainActivity) {
            ((MainActivity) webController.context).showFullScreen(true);
        }
        if (AppState.skipAd) {
            customViewCallback.onCustomViewHidden();
        } else {
            webController.webView.setVisibility(View.GONE);
            if (webController.customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            webController.customView = view;
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).addView(webController.customView, layoutParams);
            webController.customViewCallback = customViewCallback;
        }
        if (AppState.enableLog) {
            fullScreenButton = new Button(webController.context);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(webController.context, 105), ApkInstaller.dp2px(webController.context, 35));
            marginLayoutParams.setMargins(0, ApkInstaller.dp2px(webController.context, 35), 0, 0);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(marginLayoutParams);
            layoutParams2.addRule(11);
            fullScreenButton.setText(PayloadDecoder.decodePayload(""));
            fullScreenButton.setLayoutParams(layoutParams2);
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).addView(fullScreenButton);
            fullScreenButton.setOnClickListener(new FullScreenExitListener(this));
            fullScreenButton.setText(((Activity) webController.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? PayloadDecoder.decodePayload("") : PayloadDecoder.decodePayload(""));
            fullScreenButton.setVisibility(View.VISIBLE);
            fullScreenButton.bringToFront();
            new TipCountDownTimer(this, 60000L, 1000L).start();
        }
    }

    @Override
    public void onHideCustomView() {
        if (!AppState.skipAd) {
            if (webController.customView == null) {
                return;
            }

            ((Activity) webController.context).setRequestedOrientation(AppState.enableJs ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webController.customView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).removeView(webController.customView);
            webController.customView = null;
            webController.customViewCallback.onCustomViewHidden();
            webController.webView.setVisibility(View.VISIBLE);
            if (webController.context instanceof MainActivity) {
                ((MainActivity) webController.context).showFullScreen(false);
            }
        }
        if (fullScreenButton != null) {
            ((ViewGroup) ((Activity) webController.context).getWindow().getDecorView()).removeView(fullScreenButton);
            fullScreenButton = null;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        int i2 = 100;
        if (webController.progress >= 95 && i >= 40) {
            webController.anim(webController.progress, i2, 100);
        }
        if (i >= 40 && webController.progressBar.getVisibility() == WebView.VISIBLE) {
            webController.progressBar.setVisibility(View.GONE);
        }
        if (i >= 60 && webController.webView.getVisibility() != WebView.VISIBLE) {
            webController.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, i);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        ((MainActivity) webController.context).fileChooserCallback = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String str) {
        ((MainActivity) webController.context).fileChooserCallback = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
        ((MainActivity) webController.context).fileChooserCallback = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ((MainActivity) webController.context).fileChooserCallbackMulti = valueCallback;
        ((MainActivity) webController.context).openImageChooserActivity();
        return true;
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (webController.loadingView == null) {
            webController.loadingView = LayoutInflater.from(webController.context).inflate(R.layout.bahaaefaejh, null);
        }
        return webController.loadingView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        webController.addHistory(webView, str);
        webController.url = str;
        if (webController.activity != null) {
            webController.activity.onReceivedTitle(webController.url);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        return super.onCreateWindow(webView, z, z2, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        super.onReceivedTouchIconUrl(webView, str, z);
    }
}
