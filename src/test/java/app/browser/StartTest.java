/*
 * Checks what the main activity loads once the welcome screen is over. Each test launches it with
 * an intent, advances the clock four seconds, and reads the URL of its current web view. Launch
 * intents and later VIEW intents are both checked, for web URLs and for file URIs.
 */
package app.browser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start, welcome, countdown, then homeUrl; a URL sent to the app is opened instead. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welcomeThenHomeUrl() {
        // Until the clock moves, the welcome view is shown and the website container stays GONE.
        MainActivity activity = Launch.open(new Intent(Intent.ACTION_MAIN));
        assertTrue(activity.findViewById(R.id.divWelcome).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.divWebsite).getVisibility());

        Launch.idle(4000);
        assertEquals("https://www.wikipedia.org/", activity.currentWebView.getUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertTrue(activity.findViewById(R.id.divWebsite).isShown());
        // Besides the URL, the web view must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.currentWebView.getSettings().getMixedContentMode());
    }

    @Test
    public void analyticsKeyStillReachesHomeUrl() {
        // The static is set before launch so that startup reads it; the home URL must load
        // regardless of its value.
        AppState.lastMessage = "analytics-key";
        MainActivity activity = Launch.open(new Intent(Intent.ACTION_MAIN));
        Launch.idle(4000);
        assertEquals("https://www.wikipedia.org/", activity.currentWebView.getUrl());
    }

    @Test
    public void sentUrlIsOpenedInstead() {
        MainActivity activity = Launch.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/start")));
        Launch.idle(4000);
        assertEquals("https://example.org/start", activity.currentWebView.getUrl());

        // A second activity starts with no data, waits out its countdown, and only then gets a
        // VIEW intent through newIntent. The URL is checked without further idling, so that intent
        // must be loaded at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Launch.idle(4000);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/later")));
        assertEquals("https://example.org/later", controller.get().currentWebView.getUrl());
    }

    @Test
    public void sentFileUriIsNotOpened() {
        // A file URI is not opened, neither at launch nor through a later new intent; the home URL
        // stays loaded both times.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("file:///etc/hosts"))).setup();
        Launch.idle(4000);
        assertEquals("https://www.wikipedia.org/", controller.get().currentWebView.getUrl());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///etc/hosts")));
        assertEquals("https://www.wikipedia.org/", controller.get().currentWebView.getUrl());
    }
}
