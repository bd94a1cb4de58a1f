package app.web.client;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class ResultCancelListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient browserChromeClient; final JsResult result;

    ResultCancelListener(BrowserChromeClient browserChromeClient, JsResult result) {
        this.browserChromeClient = browserChromeClient;
        this.result = result;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (result != null) result.cancel();
    }
}
