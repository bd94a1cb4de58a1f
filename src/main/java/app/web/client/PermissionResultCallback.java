package app.web.client;

import app.ads.ResultCallback;

/** The answer to the app's permission request; the page was granted its resources already. */
class PermissionResultCallback implements ResultCallback {
    final BrowserChromeClient chromeClient;

    PermissionResultCallback(BrowserChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    /**
     * Nothing to do here, since the page's grant does not depend on this answer.
     */
    @Override
    public void CallBack(Object result) {
    }
}
