/*
 * Runnable that turns a url into a bitmap and hands it to MediaHelper.saveToSystemGallery along
 * with the index.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;

class SaveImageTask implements Runnable {
    final String url;
    final Activity activity;
    final int index;

    SaveImageTask(String url, Activity activity, int index) {
        this.url = url;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        // If the url contains a decoded marker, the text after its first comma goes to
        // Base64ToBitmap; otherwise getBitmap loads it.
        if (url.contains(app.codec.PayloadDecoder.decodePayload("Y8eUxIll7p+IxItiYXNlNjQsZe6fiMSL7p+Ix5rEiw=="))) {
            bitmap = MediaHelper.Base64ToBitmap(url.split(",")[1]);
        } else {
            bitmap = MediaHelper.getBitmap(activity, url);
        }
        MediaHelper.saveToSystemGallery(activity, bitmap, index);
    }
}
