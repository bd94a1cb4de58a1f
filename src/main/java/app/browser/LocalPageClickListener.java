/*
 * Makes websiteFrame visible, then loads a fixed decoded address into lawWebView, so the page
 * appears inside the frame it just revealed.
 */
package app.browser;

import android.view.View;

import app.codec.PayloadDecoder;

class LocalPageClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    LocalPageClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        mainActivity.lawWebView.loadUrl(PayloadDecoder.decodePayload("Y8ecxINl7p+IxItmaWxlOi8vL2FuZHJvaWRfYXNzZXQvYWZiY2FhaGRlamQuaHRtZe6fiMSLYseaxIU="));
    }
}
