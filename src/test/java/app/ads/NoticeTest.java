/*
 * Checks the notice dialog that MainActivity shows at launch when AppState.isWaiting is set. A
 * local HTTP server counts requests to the update check's versionUrl. The static AppState fields
 * are set before each Launch.open, and each launch reads them as they are at that moment, so their
 * order matters. The positive button starts an intent for tempPath. The negative button closes the
 * notice, and calls System.exit once shouldExit is set, which Launch.exits reports. click is
 * shared with RegistrationTest.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import app.browser.AppState;
import app.browser.Launch;
import app.browser.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notice at start and its two buttons; the update check fetches versionUrl and shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void noticeButtonsAndUpdateCheck() throws Exception {
        // The server's handler runs on its own thread, not the test's, so the request count is
        // kept in an atomic.
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which Launch.url reads back from the server's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.xml", exchange -> {
            hits.incrementAndGet();
            // A response length of 0 sends a chunked body of any length; the XML reports version
            // 99.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<update><version>99</version></update>".getBytes());
            exchange.close();
        });
        server.start();
        AppState.isWaiting = true;
        AppState.pendingTitle = "Service notice";
        AppState.tempPath = "https://example.org/notice";
        AppState.enableCache = true;
        // Set before the launch so that the check run at start fetches from this server.
        AppState.versionUrl = Launch.url(server, "/version.xml");
        MainActivity activity = Launch.open(new Intent(Intent.ACTION_MAIN));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Service notice", shadowOf(notice).getMessage().toString());

        // The fetch happens off the main thread, so this polls, idling the looper, until the
        // handler has counted a request.
        Launch.until(() -> hits.get() > 0);
        server.stop(0);
        // With the server stopped, no later fetch can add to the count; one launch made one
        // request.
        assertEquals(1, hits.get());
        // The sleep and idle give any reply handling time to post to the main thread. The latest
        // dialog still being the notice shows the reply opened no dialog of its own.
        Thread.sleep(300);
        Launch.idle(100);
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());

        // Positive starts an intent whose data is tempPath and whose action is the empty string,
        // and dismisses the notice.
        click(notice, AlertDialog.BUTTON_POSITIVE);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/notice"), sent.getData());
        assertEquals("", sent.getAction());
        assertFalse(notice.isShowing());

        // Cache off and shouldExit still false: the negative button on this second notice only
        // closes it, without System.exit.
        AppState.enableCache = false;
        Launch.open(new Intent(Intent.ACTION_MAIN));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(Launch.exits(() -> click(again, AlertDialog.BUTTON_NEGATIVE)));
        assertFalse(again.isShowing());

        // Set before the third launch; now the negative button calls System.exit, which
        // Launch.exits catches and reports as true.
        AppState.shouldExit = true;
        Launch.open(new Intent(Intent.ACTION_MAIN));
        AlertDialog exiting = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Launch.exits(() -> click(exiting, AlertDialog.BUTTON_NEGATIVE)));
    }

    /**
     * Clicks the button, then runs the main looper's tasks due now, so work the listener posted is
     * done before the caller asserts.
     */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Launch.idle(0);
    }
}
