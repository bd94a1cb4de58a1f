/*
 * Makes websiteFrame visible, then loads a second fixed decoded address into lawWebView, so the
 * page appears inside the frame it just revealed.
 */
package app.browser;

import android.view.View;

import app.codec.PayloadDecoder;

class OpenLawClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    OpenLawClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.websiteFrame.setVisibility(View.VISIBLE);
        mainActivity.lawWebView.loadUrl(PayloadDecoder.decodePayload("w7nHmMSTZe6fiMSLZmlsZTovLy9hbmRyb2lkX2Fzc2V0L2VqYWZlZGZqZWdjLmh0bWXun4jEi8O8ZMSV"));
    }
}
