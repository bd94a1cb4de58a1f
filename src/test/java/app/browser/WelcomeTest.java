/*
 * Checks the welcome screen's three-second countdown and the two ways of skipping it. The counter
 * text is read at launch and after each simulated second. A click on the counter or on the welcome
 * image must load the home URL at once, and turning AppState.showWelcome off must load it without
 * a welcome screen.
 */
package app.browser;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The welcome countdown runs 3, 2, 1 to the page; a click on it or on the image goes on at once. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void countdownToPageAndClickSkips() {
        MainActivity activity = Launch.open(new Intent(Intent.ACTION_MAIN));
        TextView counter = activity.findViewById(R.id.counterDown);
        // The starting text is read before any time passes, so "321" means the counter showed 3,
        // then 2, then 1 after the first and second seconds.
        StringBuilder shown = new StringBuilder(counter.getText());
        for (int i = 0; i < 2; i++) {
            Launch.idle(1000);
            shown.append(counter.getText());
        }
        assertEquals("321", shown.toString());
        // After two seconds nothing is loaded yet; the page loads only once the third second has
        // passed.
        assertNull(activity.currentWebView.getUrl());
        assertTrue(activity.findViewById(R.id.divWelcome).isShown());
        Launch.idle(1000);
        assertEquals(AppState.homeUrl, activity.currentWebView.getUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());

        for (int id : new int[]{R.id.counterDown, R.id.iv_welcome}) {
            // Each skip target gets a fresh activity, idled 100 ms so its views can take the click
            // before any countdown tick.
            MainActivity skipped = Launch.open(new Intent(Intent.ACTION_MAIN));
            Launch.idle(100);
            skipped.findViewById(id).performClick();
            assertEquals(AppState.homeUrl, skipped.currentWebView.getUrl());
            assertEquals(View.GONE, skipped.findViewById(R.id.divWelcome).getVisibility());
            assertTrue(skipped.findViewById(R.id.divWebsite).isShown());
        }

        // The flag is switched off before this launch, so this activity must load the home URL
        // without showing the welcome.
        AppState.showWelcome = false;
        MainActivity direct = Launch.open(new Intent(Intent.ACTION_MAIN));
        Launch.idle(100);
        assertEquals(AppState.homeUrl, direct.currentWebView.getUrl());
        assertEquals(View.GONE, direct.findViewById(R.id.divWelcome).getVisibility());
    }
}
