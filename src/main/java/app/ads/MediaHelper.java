package app.ads;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.tencent.smtt.sdk.WebView;

import app.browser.AppState;
import app.browser.AppUtils;
import app.browser.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Saving the page's images to the gallery, and the permissions uploads and downloads need.
 */
public class MediaHelper {

    /** A long press on an image in the web view offers to save it. */
    public static void saveBitmap(Activity activity, WebView webView) {
        // Protected mode keeps its own long press (WebViewLongClickListener), which does nothing.
        if (AppState.isOnline) {
            webView.setOnLongClickListener(new ImageDialogHandler(activity, webView));
        }
    }

    /** Saves the image at url (or inline base64 data) to the gallery, off the main thread. */
    public static void saveBitmap(Context context, String url, int which) {
        // context must be an Activity; the cast fails otherwise.
        ThreadPoolHolder.getThreadProxyPool().execute(new SaveImageTask(url, (Activity) context, which));
    }

    public static Bitmap Base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // decodeByteArray gives null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Fetches the image over HTTP; null when it cannot be read. */
    public static Bitmap getBitmap(Activity activity, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for data that is not an image, so null also covers such
                // a response.
                return BitmapFactory.decodeStream(in);
            } finally {
                // The connection is closed whether or not decoding succeeded.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts the bitmap into the gallery and tells the user how it went. index is the save
     * dialog's item, read as the compress format (0 JPEG, 1 PNG, 2 WEBP).
     */
    public static void saveToSystemGallery(Activity activity, Bitmap bitmap, int index) {
        // index must lie within the enum's values.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.values()[index];
        // The lower-case name is both extension and MIME subtype: PNG gives "1234.png" and
        // "image/png".
        String type = format.name().toLowerCase(Locale.ROOT);
        ContentValues values = new ContentValues();
        // Millisecond time as the name keeps repeated saves apart.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + type);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + type);
        Uri uri = null;
        try {
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                // Quality 100; PNG ignores the quality value.
                bitmap.compress(format, 100, out);
            }
            // Shown only once the stream has closed without error.
            AppHelper.showToast(activity, activity.getString(R.string.image_saved));
        } catch (Exception e) {
            // The entry made for an image that was not written would show as a broken image.
            if (uri != null) {
                activity.getContentResolver().delete(uri, null, null);
            }
            AppHelper.showToast(activity, activity.getString(R.string.image_save_failed));
        }
    }

    /** Asks the storage and camera permissions the page's file chooser needs. */
    public static void givePermission(Activity activity) {
        givePermission(activity, true);
    }

    /** Asks the storage permissions downloads and saved images need, and the camera's with withCamera. */
    public static void givePermission(Activity activity, boolean withCamera) {
        if (withCamera) {
            AppUtils.requestPermissions(activity, null, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            AppUtils.requestPermissions(activity, null, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
