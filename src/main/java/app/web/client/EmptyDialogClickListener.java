/*
 * Click listener with an empty body, so pressing the negative geolocation button leaves that
 * callback unanswered.
 */
package app.web.client;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;

    EmptyDialogClickListener(BrowserChromeClient browserChromeClient) {
        this.chromeClient = browserChromeClient;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
