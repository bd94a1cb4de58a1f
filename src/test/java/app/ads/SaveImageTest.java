/*
 * Checks saving a web page's image into MediaStore, with Robolectric's native graphics so that
 * bitmaps are really encoded and decoded. A 3x2 PNG is served over local HTTP. A long press whose
 * hit result is that image opens a one-item dialog, and the item fetches and saves the image.
 * toast runs a save and waits for the toast it ends with, because the fetch runs off the main
 * thread. gallery reads back every stored image, showing what was written. The failed-fetch and
 * base64 cases call MediaHelper directly, and a long press on something other than an image opens
 * no dialog.
 */
package app.ads;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.browser.Launch;
import app.browser.MainActivity;
import app.browser.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A long press on an image offers to save it to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveImageTest {

    /** Runs the save until its toast shows, which it returns. */
    private static String toast(Runnable save) throws InterruptedException {
        // Clears earlier toasts so the wait ends on this save's toast, not an older one still
        // recorded.
        ShadowToast.reset();
        save.run();
        // Launch.until gives up after 500 rounds, so a save that never toasts makes this return
        // null.
        Launch.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The gallery's images, each as its type and the size its stored data decodes to. */
    private static List<String> gallery(Context context) throws IOException {
        List<String> images = new ArrayList<>();
        // No selection or sort order is given, so every row in the external images table is read.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            while (cursor.moveToNext()) {
                try (InputStream in = context.getContentResolver().openInputStream(
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)))) {
                    // decodeStream gives null when the stored bytes are not an image, which is
                    // listed as empty.
                    Bitmap stored = BitmapFactory.decodeStream(in);
                    // A stored 3x2 JPEG, for example, reads "image/jpeg 3x2", taking the type from
                    // column 1.
                    images.add(cursor.getString(1)
                            + (stored == null ? " empty" : " " + stored.getWidth() + "x" + stored.getHeight()));
                }
            }
        }
        return images;
    }

    @Test
    public void longPressSavesImage() throws Exception {
        // A blank 3x2 bitmap; its width and height are what the gallery checks compare.
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value. The bytes served are PNG, yet the gallery
        // rows read back as JPEG.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = Launch.serve("/cat.png", "image/png", png.toByteArray());
        MainActivity activity = Launch.started();
        // The long-click listener is on the platform WebView wrapped by SettingsWebView, so the
        // wrapped view is taken out.
        WebView page = (WebView) ((SettingsWebView) activity.findViewById(R.id.webview1)).getView();

        // Robolectric's hit test result tells the listener that an image at this URL was pressed.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, Launch.url(server, "/cat.png")));
        // true means the press was handled and the save dialog shown.
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new String[]{"Save image"}, shadowOf(dialog).getItems());
        assertEquals("Image saved to the gallery", toast(() -> shadowOf(dialog).clickOnItem(0)));
        assertFalse(dialog.isShowing());
        // One JPEG row, keeping the original 3x2 size.
        assertEquals(List.of("image/jpeg 3x2"), gallery(activity));

        // An image that cannot be fetched is not saved.
        server.stop(0);
        // The server is stopped, so the fetch fails: a failure toast, and the gallery still holds
        // one row.
        assertEquals("The image could not be saved", toast(() -> MediaHelper.saveBitmap(activity, Launch.url(server, "/cat.png"), 0)));
        assertEquals(List.of("image/jpeg 3x2"), gallery(activity));

        // Inline base64 data (SaveImageTask tells it by a hidden marker): decoded and saved the same way.
        String base64 = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
        // Base64ToBitmap decodes the encoded PNG, and saveToSystemGallery stores it as a second
        // 3x2 JPEG row.
        assertEquals("Image saved to the gallery", toast(() -> MediaHelper.saveToSystemGallery(activity, MediaHelper.Base64ToBitmap(base64), 0)));
        assertEquals(List.of("image/jpeg 3x2", "image/jpeg 3x2"), gallery(activity));

        // A long press on text offers nothing.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        // false means the press went unhandled. The latest dialog is still the first one, so no
        // new dialog opened.
        assertFalse(shadowOf(page).getOnLongClickListener().onLongClick(page));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
