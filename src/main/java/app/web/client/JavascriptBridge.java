/*
 * Methods exposed to page JavaScript through @JavascriptInterface. They let a page set the shared
 * portrait flag, save base64 data as a file through WebController, and pass an image string to a
 * one-shot helper.
 */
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
    public void getSource(String portrait) {
        String portraitValue = PayloadDecoder.decodePayload("");
        // Only the two decoded values are accepted: the first sets portrait to true, the second to
        // false, and anything else leaves it unchanged.
        if (portraitValue.equals(portrait) || PayloadDecoder.decodePayload("").equals(portrait)) {
            MainApplication.portrait = portraitValue.equals(portrait);
        }
    }

    @JavascriptInterface
    public void down(String base64Data, String fileName) {
        WebController.base64ToFile(webController.context, base64Data, fileName);
    }

    @JavascriptInterface
    public void openImage(String image) {
        if (webController.webHelper != null) {
            webController.webHelper.call(image);
            // Cleared after one call, so later openImage calls do nothing until a new helper is
            // assigned.
            webController.webHelper = null;
        }
    }
}
