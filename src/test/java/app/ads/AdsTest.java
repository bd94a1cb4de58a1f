/*
 * Robolectric tests that turn ads on and init AdManager before each test, then drive MainActivity
 * through Launch and the looper clock. One test follows the splash ad slot, the welcome view
 * hiding and the splash time-out's return to the home page. The other follows the ad-info
 * countdown until a dialog shows, and checks that the countdown starts again after the dialog is
 * closed.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser.AppState;
import app.browser.Launch;
import app.browser.MainActivity;
import app.browser.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** On the stand-in SDK: the splash ad with its time-out, and the timed full-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void adsOn() {
        // Set before AdManager.init and before any activity launches, so the code under test sees
        // ads on.
        AppState.adsEnabled = true;
        AdManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void splashAdThenWelcomeGoesOn() {
        MainActivity activity = Launch.open(new Intent(Intent.ACTION_MAIN));
        ViewGroup slot = activity.findViewById(R.id.rl_add);
        // The slot holds exactly one child, the splash ad view.
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0).isShown());
        // At 2900 ms the welcome is still shown; after 200 ms more (3100 ms in all) it is gone and
        // the home page is loaded.
        Launch.idle(2900);
        assertTrue(activity.findViewById(R.id.divWelcome).isShown());
        Launch.idle(200);
        assertEquals(View.GONE, activity.findViewById(R.id.divWelcome).getVisibility());
        assertEquals(AppState.homeUrl, url(activity));

        // The ad answered, so its 5 s time-out does not go on a second time.
        web(activity).loadUrl("https://example.org/next");
        Launch.idle(3000);
        assertEquals("https://example.org/next", url(activity));

        // An SDK that never answers: the time-out goes on after 5 s.
        SplashAd silent = new SplashAd(activity);
        // Sends message 1 delayed by timeoutMillis. The checks at 4900 ms and 5100 ms show that
        // timeoutMillis falls between those two values.
        silent.timeoutHandler.sendEmptyMessageDelayed(1, silent.timeoutMillis);
        Launch.idle(4900);
        assertEquals("https://example.org/next", url(activity));
        Launch.idle(200);
        assertEquals(AppState.homeUrl, url(activity));
        // The time-out path brings the page home but leaves jumped false.
        assertFalse(silent.jumped);
    }

    @Test
    public void fullScreenAdAfterCountdown() {
        // Set before Launch.started so the activity reads these values as it starts.
        AppState.retryCount = "1";
        AppState.checkUpdate = true;
        MainActivity activity = Launch.started();
        TextView info = activity.findViewById(R.id.txtAdInfo);
        assertTrue(info.isShown());
        // The label starts at 55. After 55 s there is still no dialog, and 1.1 s later one is
        // showing.
        assertTrue(info.getText().toString().startsWith("55"));
        Launch.idle(55000);
        assertNull(ShadowDialog.getLatestDialog());
        Launch.idle(1100);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        // One second after dismissal the label reads 59, so a new countdown has started.
        Launch.idle(1000);
        assertTrue(info.getText().toString().startsWith("59"));
    }

    /**
     * webview1 is the SettingsWebView that the browser loads pages into.
     */
    static SettingsWebView web(MainActivity activity) {
        return activity.findViewById(R.id.webview1);
    }

    static String url(MainActivity activity) {
        return web(activity).getUrl();
    }
}
