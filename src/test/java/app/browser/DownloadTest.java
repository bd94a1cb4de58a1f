/*
 * Tests downloads in MainActivity: the confirm prompt from DownloadPromptTask, the progress bar
 * fed by the FileDownloader library, and a download started from a page. The first test serves a
 * 200,000-byte file locally and records every text the progress label takes. It runs the library's
 * service by hand, because Robolectric only records the service start. The second test toggles
 * AppState.showIntro. When it is off, isDownloadUrl refuses with a toast and the page stays. When
 * it is on, the web view's DownloadListener sends the page to a new URL.
 */
package app.browser;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** The prompt's cancel does nothing; its confirm shows the bar and FileDownloader writes the file. */
    @Test
    public void promptThenDownWritesTheFile() throws Exception {
        // Each byte is its index wrapped to 8 bits (index 256 gives 0, 257 gives 1), so a missing
        // or misplaced chunk fails the byte comparison.
        byte[] body = new byte[200_000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        HttpServer server = Launch.serve("/files/data.bin", "application/octet-stream", body);
        try {
            MainActivity activity = Launch.started();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            View bar = activity.findViewById(R.id.divDownload);
            List<String> labels = new ArrayList<>();
            // Records each label text in order: the first gives the starting percentage, and the
            // last gives the saved file's path.
            activity.downloadInfoLabel.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    labels.add(s.toString());
                }
            });
            String url = Launch.url(server, "/files/data.bin");

            // The task shows the prompt at once. Cancelling it must leave the bar gone and request
            // no service.
            new DownloadPromptTask(activity, activity, url).run();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            Launch.idle(100);
            assertEquals(View.GONE, bar.getVisibility());
            assertNull(app.peekNextStartedService());

            // checkPermission's SDK 30+ branch asks the primary external volume, which Robolectric lacks.
            ShadowEnvironment.addExternalDir("sdcard");
            new DownloadPromptTask(activity, activity, url).run();
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            // Confirm closes the prompt and shows the bar. The library's service is only requested
            // here, and runs once built below.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Launch.idle(100);
            assertFalse(prompt.isShowing());
            assertTrue(bar.isShown());
            // FileDownloader started its service; the host runs it.
            Robolectric.buildService(FileDownloadService.SharedMainProcessService.class,
                    app.getNextStartedService()).create().startCommand(0, 1);
            // Polls up to 200 rounds of a 20 ms sleep plus looper time, until the label starts
            // with "100% ", the form that carries the saved path.
            for (int i = 0; i < 200 && !activity.downloadInfoLabel.getText().toString().startsWith("100% "); i++) {
                Thread.sleep(20);
                Launch.idle(100);
            }
            // The first label is "0%", with no path.
            assertEquals("0%", labels.get(0));
            String last = labels.get(labels.size() - 1);
            // Drops the five-character "100% " prefix, so "100% /dir/data.bin" gives
            // "/dir/data.bin".
            File file = new File(last.substring("100% ".length()));
            assertEquals("data.bin", file.getName());
            assertArrayEquals(body, Files.readAllBytes(file.toPath()));

            // The bar's cancel button hides it again.
            activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
            assertEquals(View.GONE, bar.getVisibility());
        } finally {
            // Runs even when an assertion fails, so the port is freed for later tests.
            server.stop(0);
        }
    }

    /** A page's download: refused with a toast without showIntro, else the blob branch loads the built URL. */
    @Test
    public void pageDownloadIsRefusedOrTakesTheBlobBranch() throws Exception {
        MainActivity activity = Launch.started();
        String url = "http://127.0.0.1:9/a.bin";
        AppState.showIntro = false;
        // With showIntro false, isDownloadUrl returns false, shows the bdedidcdebb toast and
        // leaves the home page loaded.
        assertFalse(activity.isDownloadUrl(activity, url));
        assertEquals(activity.getString(R.string.bdedidcdebb), ShadowToast.getTextOfLatestToast());
        assertEquals(AppState.homeUrl, activity.currentWebView.getUrl());

        AppState.showIntro = true;
        WebView system = (WebView) activity.currentWebView.getView();
        // Called as the web view does on a download: empty user agent, content disposition and
        // MIME type, and content length 0.
        shadowOf(system).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        // The new load is not immediate, so this waits until the URL leaves the home page.
        Launch.until(() -> !AppState.homeUrl.equals(activity.currentWebView.getUrl()));
        assertEquals(activity.getString(R.string.hdhfdeajees), ShadowToast.getTextOfLatestToast());
        // The loaded address is the download URL written twice, end to end.
        assertEquals(url + url, activity.currentWebView.getUrl());
    }
}
