package app.ads;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.browser.MainActivity;
import app.codec.PayloadDecoder;

public class SettingsWebView extends WebView {

    public SettingsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getView().setClickable(true);
        this.getView().setOnTouchListener(new WebViewTouchListener(this));
    }

    public SettingsWebView(Context context) {
        super(context);
    }

    /**
     * Prepares this web view for the activity's pages.
     */
    public void setWebViewPage(MainActivity activity) {
        setSetting();
    }

    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true); // 允许访问文件
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false); // 支持缩放
        webSetting.setBuiltInZoomControls(false); // 设置内置的缩放控件
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true); // 自适应屏幕
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUserAgentString(PayloadDecoder.decodePayload(""));
        // 设置默认缓存使用
        if (NetworkUtils.isNetworkConnected(this.getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getContext().getApplicationContext()
                .getDir(PayloadDecoder.decodePayload(""), Context.MODE_MULTI_PROCESS).getPath());
        webSetting.setDatabasePath(this.getContext().getDir(PayloadDecoder.decodePayload(""), Context.MODE_MULTI_PROCESS)
                .getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        enableX5FullscreenFunc();
        IX5WebViewExtension x5Extension = getX5WebViewExtension();
        if (x5Extension != null) {
            x5Extension.setScrollBarFadingEnabled(false);
        }
    }

    private void enableX5FullscreenFunc() {
        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(PayloadDecoder.decodePayload(""), true);
            data.putBoolean(PayloadDecoder.decodePayload(""), false);
            data.putInt(PayloadDecoder.decodePayload(""), 1);
            getX5WebViewExtension().invokeMiscMethod(PayloadDecoder.decodePayload(""), data);
        }
    }
}
