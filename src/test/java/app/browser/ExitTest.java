/*
 * Covers leaving MainActivity with the back key under three AppState setups. With the defaults, a
 * lone press toasts, and a second press within two seconds ends the app. With doubleBackExit, back
 * opens a confirm dialog. With doubleBackExit and ads, back opens an AdDialog holding one ad view.
 * back sends the key pair inside Launch.exits, so a System.exit call is caught and reported as
 * true. Each test sets the static AppState fields it needs before its own launch.
 */
package app.browser;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The three ways out of the app. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private static boolean back(MainActivity activity) {
        return Launch.exits(() -> {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
    }

    @Test
    public void secondBackWithinTwoSecondsEnds() throws InterruptedException {
        MainActivity activity = Launch.started();
        // Waiting over two seconds after launch makes this press a first press, which only toasts.
        Thread.sleep(2100);
        assertFalse(back(activity));
        assertEquals(activity.getString(R.string.dadijeedejh), ShadowToast.getTextOfLatestToast());
        // A further wait of over two seconds lets the earlier press expire, so the next press
        // toasts again instead of exiting. The reset ensures the toast checked is new.
        Thread.sleep(2100);
        ShadowToast.reset();
        assertFalse(back(activity));
        assertEquals(activity.getString(R.string.dadijeedejh), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Pressed right after the last one, within two seconds: System.exit is called and the
        // activity finishes.
        assertTrue(back(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmDialogNegativeOnlyCloses() {
        AppState.doubleBackExit = true;
        MainActivity activity = Launch.started();
        // Back only shows the confirm dialog; no exit yet.
        assertFalse(back(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Negative only dismisses; the idle runs any work the click posted before the checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launch.idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        assertFalse(back(activity));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling inside exits also catches a System.exit made from work that the click posted.
        assertTrue(Launch.exits(() -> {
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Launch.idle(10);
        }));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adDialogShowsExpressAdAndConfirmEnds() {
        AppState.doubleBackExit = true;
        AppState.adsEnabled = true;
        AppState.showWelcome = false;
        // Initialised before the launch so the exit dialog has an ad to show.
        AdManager.init(RuntimeEnvironment.getApplication());
        MainActivity activity = Launch.started();
        assertFalse(back(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdDialog);
        assertTrue(dialog.isShowing());
        // The content container holds exactly one child, the ad view.
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.rl_content)).getChildCount());
        // tv_cancel closes the dialog without calling System.exit.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());

        // Lets the dismissal settle before the next back press opens a new dialog.
        Launch.idle(100);
        assertFalse(back(activity));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AdDialog);
        // tv_confirm calls System.exit directly from its click.
        assertTrue(Launch.exits(() -> again.findViewById(R.id.tv_confirm).performClick()));
        assertTrue(activity.isFinishing());
    }
}
