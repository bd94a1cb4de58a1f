package app.ads;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * File path of a picked image: a file: URI gives its path, a content: URI the path the
     * media store keeps for it (null when it keeps none).
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        // Only file: URIs give their path directly; any other scheme is asked of the content
        // resolver.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor leaves the path null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read; a provider without the DATA column throws.
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
