/*
 * Routes link clicks and post-load work for the main browser view. MainActivity decides which URLs
 * may load in place; the rest go to startThirdpartyApp. When a keyword list is configured,
 * loadable URLs containing none of the keywords go to the external browser. onPageFinished
 * schedules a delayed handler message, refreshes the forward button and injects several scripts
 * into currentWebView.
 */
package app.browser;

import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.PayloadDecoder;

class BrowserWebViewClient extends WebViewClient {

    final MainActivity mainActivity;

    BrowserWebViewClient(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The check gets a lowercase copy of the URL, while the URL is passed onward unchanged.
        if (mainActivity.urlCanLoad(url.toLowerCase())) {
            if (!AppState.blockedKeywords.equals("")) {
                String[] keywordArray = AppState.blockedKeywords.split(",");
                boolean startWithBlockKeyword = false;
                for (String keyword : keywordArray) {
                    if (url.toLowerCase().contains(keyword.toLowerCase())) {
                        startWithBlockKeyword = true;
                        break;
                    }
                }
                // URLs matching no listed keyword are handed to the external browser
                if (!startWithBlockKeyword) {
                    MainActivity.openBrowser(mainActivity.activityInstance, url);
                    return true;
                } else {
                    // Returning false lets the WebView load the URL itself.
                    return false;
                }
            } else {
                return false;
            }
        } else {
            mainActivity.startThirdpartyApp(url);
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Posts message 0 to welcomeHandler five seconds after every finished page.
        mainActivity.welcomeHandler.sendEmptyMessageDelayed(0, 5000);

        // Runs the forward-button update only on Jelly Bean and above.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
            mainActivity.changeGoForwardButton(view);
        }
        // A non-empty cachedTitle is run as script on each finished page.
        if (!"".equals(AppState.cachedTitle)) {
            mainActivity.currentWebView.evaluateJavascript(AppState.cachedTitle, null);
        }
        // This script is injected only while AppState.isOnline is false.
        if (!AppState.isOnline) {
            mainActivity.currentWebView.evaluateJavascript(PayloadDecoder.decodePayload("ZseWxIVl7p+IxIt3aW5kb3cuYWRkRXZlbnRMaXN0ZW5lcihcJ2NvbnRleHRtZW51XCcsIGZ1bmN0aW9uKGUpeyBcbiAgICBlLnByZXZlbnREZWZhdWx0KCk7IFxufSk7Ze6fiMSLx5xkxIc="), null);
        }
        // The video script is joined from three decoded parts; the middle part is inserted only
        // when AppState.skipAd is true.
        mainActivity.currentWebView.evaluateJavascript(PayloadDecoder.decodePayload("x5ZkxIdl7p+IxIt2YXIgdmlkZW9zPWRvY3VtZW50LmdldEVsZW1lbnRzQnlUYWdOYW1lKFwndmlkZW9cJyk7XG5mb3IoaT0wO2k8dmlkZW9zLmxlbmd0aDtpKyspXG57XG52aWRlb3NbaV0uYWRkRXZlbnRMaXN0ZW5lcihcJ3dlYmtpdGZ1bGxzY3JlZW5jaGFuZ2VcJywgZnVuY3Rpb24oZSkge1xuZe6fiMSLxavHlsSJ") + (AppState.skipAd ? PayloadDecoder.decodePayload("w7zun4jEiWXun4jEiyAgICAgICAgbG9jYXRpb24uaHJlZj1ldmVudC5zcmNFbGVtZW50LmN1cnJlbnRTcmM7XG5l7p+IxIvDumTEiw==") : "") + PayloadDecoder.decodePayload("x5rHmsSLZe6fiMSLICAgICAgICB3aW5kb3cuamF2YV9vYmouZ2V0U291cmNlKGV2ZW50LnNyY0VsZW1lbnQudmlkZW9XaWR0aDw9ZXZlbnQuc3JjRWxlbWVudC52aWRlb0hlaWdodCk7fSk7XG59Ze6fiMSLx5jHmsSN"), null);
    }
}
