/*
 * Routes navigation for the controller's X5 WebView. The WebView loads a URL itself when it
 * matches two decoded prefixes, starts with "ftp", has no scheme or throws while being handled.
 * Any other URL is consumed, and an external activity is started only for the listed scheme
 * prefixes. Page start and page finish pass first the URL, then the page title, to the activity.
 * Finishing also hides the progress bar, and every SSL error cancels the load.
 */
package app.web.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.PayloadDecoder;

class BrowserWebViewClient extends WebViewClient {
    final WebController webController;

    BrowserWebViewClient(WebController webController) {
        this.webController = webController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback funnels into the string overload so both take the same route.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith("ftp")) {
                // refreshProgress runs before each false return, which are the paths where the
                // WebView loads the URL itself.
                webController.refreshProgress();
                return false;
            }
            Uri uri = Uri.parse(url);
            // A URL with no scheme is loaded in place.
            if (TextUtils.isEmpty(uri.getScheme())) {
                webController.refreshProgress();
                return false;
            }
            // Known app schemes are handed to an external activity
            if (url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith("dc:") || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload(""))) {
                // Built from a decoded action string and the parsed URI. If startActivity throws,
                // for instance ActivityNotFoundException when no app matches, the catch loads the
                // URL in place instead.
                Intent intent =  new Intent(PayloadDecoder.decodePayload("")
                       , uri);
                webController.context.startActivity(intent);
            }
            // Any other scheme is consumed: nothing loads and no intent is sent.
            return true;
        } catch (Exception e) {
            webController.refreshProgress();
            return false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (webController.activity != null) {
            // The URL is shown as the title until onPageFinished sends the page's own title.
            webController.activity.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancels the load on any certificate error. This overload takes the platform SslError
        // type and carries no @Override.
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        webController.progressBar.setVisibility(View.GONE);
        webController.webView.setVisibility(View.VISIBLE);
        if (webController.activity != null) {
            webController.activity.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets the WebView fetch every resource normally.
        return null;
    }
}
