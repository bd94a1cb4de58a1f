package app.web.client;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

/** Grants the page the camera or microphone it asked for, then asks the app's own permissions. */
class PermissionGrantTask implements Runnable {
    final BrowserChromeClient chromeClient;
    final PermissionRequest request;

    PermissionGrantTask(BrowserChromeClient chromeClient, PermissionRequest request) {
        this.chromeClient = chromeClient;
        this.request = request;
    }

    @Override
    public void run() {
        // Everything requested is granted to the page first, whatever the app's own permission
        // answer turns out to be.
        request.grant(request.getResources());
        chromeClient.requestPermissions(request.getResources());
    }
}
