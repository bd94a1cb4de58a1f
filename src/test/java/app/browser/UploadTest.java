/*
 * Checks how the app answers a page's request to upload a file. The request is simulated by
 * calling onShowFileChooser on the chrome client the app set on the system WebView, with
 * received::add as the value callback. Whatever the app passes back is therefore appended to
 * received. In the app's choice dialog, item 1 starts a chooser intent for a file and item 0
 * starts a capture intent. Each result is fed back through receiveResult, after which the page
 * must have been answered exactly once and the app's stored callback cleared.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Upload from a page. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    /**
     * One entry per value the app hands back, in order; a null entry is how a cancelled choice
     * shows. JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final List<Uri[]> received = new ArrayList<>();

    /** The page asks for a file through the web view's chrome client; returns the choice dialog. */
    private AlertDialog pageAsksForFile(MainActivity activity) {
        WebView system = (WebView) activity.currentWebView.getView();
        // The file chooser params are passed as null, so the app must cope without them.
        shadowOf(system).getWebChromeClient().onShowFileChooser(system, received::add, null);
        Launch.idle(100);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static ShadowActivity.IntentForResult choose(MainActivity activity, AlertDialog dialog, int item) {
        // Clicks list position item with no row view and an id equal to the position; the idle
        // then lets the click's work start its intent.
        dialog.getListView().performItemClick(null, item, item);
        Launch.idle(100);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedOrCapturedFileGoesToThePage() {
        MainActivity activity = Launch.started();

        ShadowActivity.IntentForResult files = choose(activity, pageAsksForFile(activity), 1);
        assertEquals(Intent.ACTION_CHOOSER, files.intent.getAction());
        assertEquals(MainActivity.FILE_CHOOSER_REQUEST_CODE, files.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked URI comes back as the result's data and must reach the page unchanged, as a
        // one-element array.
        shadowOf(activity).receiveResult(files.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[]{picked}, received.get(0));
        assertNull(activity.fileChooserCallbackMulti);

        ShadowActivity.IntentForResult camera = choose(activity, pageAsksForFile(activity), 0);
        Bundle extras = camera.intent.getExtras();
        // Reads the value of the first extra the capture intent carries; the cast fails if that
        // value is not a Uri.
        Uri captured = (Uri) extras.get(extras.keySet().iterator().next());
        assertEquals("content", captured.getScheme());
        assertEquals(activity.getPackageName(), captured.getAuthority());
        // The camera result has no data at all, so the URI the page gets must be the one the app
        // put into the capture intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(2, received.size());
        assertArrayEquals(new Uri[]{captured}, received.get(1));
        assertNull(activity.fileChooserCallbackMulti);
    }

    @Test
    public void cancellingTheDialogOrThePickerReleasesTheCallback() {
        MainActivity activity = Launch.started();

        // Cancelling the choice dialog must answer the page with null rather than leave it
        // waiting.
        pageAsksForFile(activity).cancel();
        Launch.idle(100);
        assertEquals(1, received.size());
        assertNull(received.get(0));
        assertNull(activity.fileChooserCallbackMulti);

        ShadowActivity.IntentForResult files = choose(activity, pageAsksForFile(activity), 1);
        // A cancelled picker result also answers the page with null and clears the stored
        // callback.
        shadowOf(activity).receiveResult(files.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, received.size());
        assertNull(received.get(1));
        assertNull(activity.fileChooserCallbackMulti);
    }
}
