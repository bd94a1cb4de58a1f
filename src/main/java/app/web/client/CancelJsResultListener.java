/*
 * Dialog button listener that cancels a pending JavaScript result; it is wired to the negative
 * button of onJsAlert's dialog, and a null result is ignored.
 */
package app.web.client;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class CancelJsResultListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    CancelJsResultListener(BrowserChromeClient browserChromeClient, JsResult jsResult) {
        this.chromeClient = browserChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (result != null) {
            result.cancel();
        }
    }
}
