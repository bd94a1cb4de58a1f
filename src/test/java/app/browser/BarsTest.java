/*
 * Tests MainActivity's top search bar and bottom navigation bar after the welcome countdown. key
 * sends a down-and-up pair through the activity's dispatchKeyEvent. The first test types into the
 * search bar, checks that a received page title is copied into the bar, and checks that clearing
 * showTopSearchBar removes the top bar on the next launch. The second walks back and forward
 * through history pushed into Robolectric's WebView, checks the buttons' alpha, home, the more
 * button and the back key's way to exit, then removes the bottom bar. AppState fields are static,
 * so each change applies to launches made after it.
 */
package app.browser;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search bar and the navigation bar. */
@RunWith(RobolectricTestRunner.class)
public class BarsTest {

    /**
     * A key press is a down event followed by an up event, and both go through the activity's
     * dispatch, not straight to a view.
     */
    private static void key(MainActivity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    @Test
    public void searchBarLoadsTypedTextAndShowsTitle() {
        MainActivity activity = Launch.started();
        WebView page = (WebView) activity.currentWebView.getView();
        EditText bar = activity.findViewById(R.id.search_text);
        // The bar is focused so the dispatched Enter key is delivered to it.
        bar.requestFocus();
        bar.setText("example.org/a page");
        key(activity, KeyEvent.KEYCODE_ENTER);
        // The hidden schemes make every text an address, loaded as typed.
        assertEquals("example.org/a page", activity.currentWebView.getUrl());

        // The title arrives through the WebChromeClient callback, as the engine would deliver it
        // after a load.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Example title");
        assertEquals("Example title", bar.getText().toString());
        // With the hidden title words every title loads "".
        assertEquals("", shadowOf(page).getLastLoadedUrl());

        // Checked on a new launch, made after the flag changes.
        AppState.showTopSearchBar = false;
        MainActivity hidden = Launch.started();
        assertEquals(View.GONE, hidden.findViewById(R.id.topSearchBar).getVisibility());
        assertTrue(hidden.findViewById(R.id.bottomNavigateBar).isShown());
    }

    @Test
    public void navigationBarAndBackKey() throws InterruptedException {
        MainActivity activity = Launch.started();
        ShadowWebView page = shadowOf((WebView) activity.currentWebView.getView());
        ImageButton back = activity.findViewById(R.id.btnBack1);
        ImageButton forward = activity.findViewById(R.id.btnForward1);
        // Robolectric's WebView keeps only the history pushed here: the home entry, then the
        // second page.
        page.pushEntryToHistory(AppState.homeUrl);
        activity.loadUrl("https://example.org/second");
        page.pushEntryToHistory("https://example.org/second");

        // Back moves to the home entry. With no earlier entry the back button dims to alpha 120,
        // while forward stays at full 255.
        back.performClick();
        assertEquals(AppState.homeUrl, activity.currentWebView.getUrl());
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());
        // Forward returns to the second page, and the alphas swap: back 255, forward 120.
        forward.performClick();
        assertEquals("https://example.org/second", activity.currentWebView.getUrl());
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());

        // Home loads homeUrl into the platform page; the more button then reloads it once.
        activity.findViewById(R.id.btnHome1).performClick();
        assertEquals(AppState.homeUrl, page.getLastLoadedUrl());
        activity.findViewById(R.id.btnMore).performClick();
        assertEquals(1, page.getReloadInvocations());

        // With an earlier entry left, the back key goes back in history and the activity keeps
        // running.
        key(activity, KeyEvent.KEYCODE_BACK);
        assertEquals(AppState.homeUrl, activity.currentWebView.getUrl());
        assertFalse(activity.isFinishing());
        // No page left: the back key goes to exit(), whose first press toasts; the exit button's ends.
        Thread.sleep(2100);
        // The sleep of over two seconds keeps this press from pairing with an earlier one inside
        // the two-second window that ExitTest checks, so it only shows the dadijeedejh toast.
        assertFalse(Launch.exits(() -> key(activity, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.dadijeedejh), ShadowToast.getTextOfLatestToast());
        // The exit button calls System.exit on a single click and finishes the activity.
        assertTrue(Launch.exits(() -> activity.findViewById(R.id.btnExit1).performClick()));
        assertTrue(activity.isFinishing());

        // Hiding the bottom bar leaves the top search bar showing on the next launch.
        AppState.showBottomBar = false;
        MainActivity hidden = Launch.started();
        assertEquals(View.GONE, hidden.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertTrue(hidden.findViewById(R.id.topSearchBar).isShown());
    }
}
