/*
 * Drives the registration dialog through RegisterClickListener and RegistrationHelper.showRegister
 * on a MainActivity launched with default AppState. The dialog's view is a LinearLayout whose
 * first child shows the given name and whose last child is the code field. An empty code toasts
 * and opens a new register dialog. A wrong code opens a message dialog whose button exits, and the
 * register dialog's negative button exits too. Launch.exits catches each System.exit so the test
 * keeps running.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.browser.Launch;
import app.browser.MainActivity;
import app.browser.R;

import static app.ads.NoticeTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing shows at start; the register dialog refuses an empty and a wrong code; cancel ends the app. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void registerDialogRefusesCodes() {
        MainActivity activity = Launch.open(new Intent(Intent.ACTION_MAIN));
        // Default state shows no dialog at launch, unlike NoticeTest, which sets isWaiting first.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The listener is called directly with a null dialog and which 0, as a button's click
        // would call it; the register dialog appears at once.
        new RegisterClickListener(activity, "Browser", "").onClick(null, 0);
        AlertDialog register = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(register.isShowing());
        LinearLayout layout = (LinearLayout) shadowOf(register).getView();
        // The first child holds the name passed to the listener followed by the platform line
        // separator, e.g. "Browser\n" on Unix.
        assertEquals("Browser" + System.lineSeparator(), ((TextView) layout.getChildAt(0)).getText().toString());

        // Positive with the code field still empty.
        click(register, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.reg_code_empty), ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal shows a fresh dialog instance rather than keeping the old one open.
        assertNotSame(register, again);
        assertTrue(again.isShowing());

        layout = (LinearLayout) shadowOf(again).getView();
        ((EditText) layout.getChildAt(layout.getChildCount() - 1)).setText("zz12ab34");
        click(again, AlertDialog.BUTTON_POSITIVE);
        AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.reg_code_wrong), shadowOf(wrong).getMessage().toString());
        // The wrong-code message's positive button ends the app.
        assertTrue(Launch.exits(() -> click(wrong, AlertDialog.BUTTON_POSITIVE)));

        // Opened through the helper directly; its negative button also calls System.exit.
        RegistrationHelper.showRegister(activity, "Browser", "");
        AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Launch.exits(() -> click(cancel, AlertDialog.BUTTON_NEGATIVE)));
    }
}
