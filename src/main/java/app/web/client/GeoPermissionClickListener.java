/*
 * A dialog button listener that grants geolocation to the stored origin through the callback the
 * web view passed in.
 */
package app.web.client;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

/** Allows the page's origin the location, for this time only. */
class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoPermissionClickListener(BrowserChromeClient chromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes allow as true and retain as false, so the grant is not remembered for later
        // requests from the origin.
        callback.invoke(origin, true, false);
    }
}
