/*
 * On each click, switches the host activity's requested orientation between landscape and portrait
 * and sets the chrome client's full-screen button label.
 */
package app.web.client;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import app.codec.PayloadDecoder;

/** The full-screen video's button: switches between portrait and landscape. */
class FullScreenExitListener implements View.OnClickListener {
    final BrowserChromeClient chromeClient;

    FullScreenExitListener(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        // Casts the controller's context to Activity; the cast throws if the context is not an
        // Activity.
        Activity activity = (Activity) chromeClient.webController.context;
        // Any orientation other than landscape, including unspecified, switches to landscape.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            chromeClient.fullScreenButton.setText(PayloadDecoder.decodePayload(""));
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            chromeClient.fullScreenButton.setText(PayloadDecoder.decodePayload(""));
        }
    }
}
