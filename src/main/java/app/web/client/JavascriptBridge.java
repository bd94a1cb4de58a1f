package app.web.client;

import android.webkit.JavascriptInterface;

import app.browser.MainApplication;

import app.codec.PayloadDecoder;

public class JavascriptBridge {
    final WebController webController;

    public JavascriptBridge(WebController webController) {
        this.webController = webController;
    }

    @JavascriptInterface
    public void getSource(String str) {
        String portraitValue = PayloadDecoder.decodePayload("");
        if (portraitValue.equals(str) || PayloadDecoder.decodePayload("").equals(str)) {
            MainApplication.portrait = portraitValue.equals(str);
        }
    }

    @JavascriptInterface
    public void down(String str, String str2) {
        WebController.base64ToFile(webController.context, str, str2);
    }

    @JavascriptInterface
    public void openImage(String str) {
        if (webController.webHelper != null) {
            webController.webHelper.call(str);
            webController.webHelper = null;
        }
    }
}
