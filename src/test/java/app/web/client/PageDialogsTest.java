/*
 * Drives the page-facing callbacks of the browser's chrome client by calling, directly, the
 * WebChromeClient the app set on the system WebView. JS alerts and confirms must show an
 * AlertDialog with the page's message, and the button pressed decides whether the JsResult is
 * confirmed or cancelled. Geolocation prompts and camera permission requests are answered through
 * the same client. A custom view for full-screen video must take over the window, and hiding it
 * must restore the page.
 */
package app.web.client;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.browser.AppState;
import app.browser.Launch;
import app.browser.MainActivity;
import app.browser.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page's dialogs and permission requests, and its full-screen video. */
@RunWith(RobolectricTestRunner.class)
public class PageDialogsTest {

    /** What X5 set on the system web view: the page's calls reach BrowserChromeClient through it. */
    private static WebChromeClient chrome(MainActivity activity) {
        // Reads the client from the WebView's shadow, so calls made here take the same path as
        // calls made by the engine.
        return shadowOf((WebView) activity.chromeClient.webView.getView()).getWebChromeClient();
    }

    /** Shows the page's alert or confirm and presses one of its buttons; tells how its JsResult ended. */
    private static String answer(MainActivity activity, boolean confirm, int button) {
        List<String> answers = new ArrayList<>();
        // Confirming the result calls this receiver and records "confirmed". Cancelling is seen
        // only through the shadow, so answer returns "cancelled" for a cancel and otherwise the
        // joined receiver calls, which is empty if the result was never answered.
        JsResult result = new JsResult(r -> answers.add("confirmed"));
        WebView page = (WebView) activity.chromeClient.webView.getView();
        // A true return means the app has taken the result and will answer it from its dialog.
        assertTrue(confirm ? chrome(activity).onJsConfirm(page, "", "Go on?", result)
                : chrome(activity).onJsAlert(page, "", "Go on?", result));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Go on?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The result must stay unanswered while the dialog waits for a button.
        assertTrue(answers.isEmpty());
        dialog.getButton(button).performClick();
        Launch.idle(100);
        assertFalse(dialog.isShowing());
        return shadowOf(result).wasCancelled() ? "cancelled" : String.join(",", answers);
    }

    @Test
    public void alertConfirmGeolocationAndCamera() {
        MainActivity activity = Launch.started();
        // For both alerts and confirms, the positive button confirms and the negative button
        // cancels.
        assertEquals("confirmed", answer(activity, false, DialogInterface.BUTTON_POSITIVE));
        assertEquals("cancelled", answer(activity, false, DialogInterface.BUTTON_NEGATIVE));
        assertEquals("confirmed", answer(activity, true, DialogInterface.BUTTON_POSITIVE));
        assertEquals("cancelled", answer(activity, true, DialogInterface.BUTTON_NEGATIVE));

        // The prompt's text around the host and its buttons' words are hidden strings (blank).
        List<String> geo = new ArrayList<>();
        // The lambda is the geolocation callback; it records each answer as origin, allow and
        // retain.
        chrome(activity).onGeolocationPermissionsShowPrompt("https://www.wikipedia.org",
                (origin, allow, retain) -> geo.add(origin + " " + allow + " " + retain));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("www.wikipedia.org", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(100);
        // The positive button must allow the origin without asking the engine to retain that
        // choice.
        assertEquals("https://www.wikipedia.org true false", geo.get(geo.size() - 1));

        List<String> granted = new ArrayList<>();
        // A request for video capture alone; the idle lets any posted answer run before the check.
        chrome(activity).onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://www.wikipedia.org"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted.add(String.join(",", resources)); }
            @Override public void deny() { }
        });
        Launch.idle(100);
        // The grant must name only video capture, exactly as the request asked.
        assertEquals(List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted);
    }

    @Test
    public void fullScreenVideo() {
        // Logging is switched on before launch, so the full-screen path runs with it enabled.
        AppState.enableLog = true;
        MainActivity activity = Launch.started();
        WebChromeClient chrome = chrome(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new View(activity);
        List<String> hidden = new ArrayList<>();

        // Showing the custom view must attach the video to the decor view at full size, hide the
        // page and both bars, and set FLAG_FULLSCREEN.
        chrome.onShowCustomView(video, () -> hidden.add("hidden"));
        assertSame(decor, video.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        assertEquals(View.GONE, activity.chromeClient.webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The orientation button, once the activity's 1.5 s of holding the chosen orientation are over.
        Launch.idle(2000);
        // The button is read from the chrome client the app keeps on its own web view wrapper.
        Button button = ((BrowserChromeClient) activity.chromeClient.webView.getWebChromeClient()).fullScreenButton;
        assertTrue(button.isShown());
        // Each click swaps the requested orientation: landscape first, then back to portrait.
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // After a minute of simulated time the button has been hidden, though it stays attached
        // until the view is hidden.
        Launch.idle(60000);
        assertEquals(View.GONE, button.getVisibility());

        // Hiding must detach both the video and the button, call the custom view callback exactly
        // once, show the page and bars again, and clear FLAG_FULLSCREEN.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertNull(button.getParent());
        assertEquals(List.of("hidden"), hidden);
        assertTrue(activity.chromeClient.webView.isShown());
        assertTrue(activity.findViewById(R.id.topSearchBar).isShown());
        assertTrue(activity.findViewById(R.id.bottomNavigateBar).isShown());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
