/*
 * Confirm handler of the register dialog. It checks the entered code against an id, which is the
 * given passcode when letvRegister is set and the device's id when it is not. The code is split
 * into a day key and a 6-character fingerprint. Only a code that passes every check and whose
 * final date is still ahead is stored; an empty code shows the dialog again.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Date;

import app.browser.AppState;
import app.browser.R;
import app.codec.PayloadDecoder;

/**
 * The register dialog's confirm: checks the entered code with RegistrationHelper's helpers. A valid
 * code stores its final date and the registered mark; an empty code asks again; a wrong or expired
 * one ends the app.
 */
class ExitDialogHost implements DialogInterface.OnClickListener {
    final EditText codeField;
    final boolean letvRegister;
    final Activity activity;
    final String passcode;
    final EditText machineCodeField;

    ExitDialogHost(EditText codeField, boolean letvRegister, Activity activity, String passcode, EditText machineCodeField) {
        this.codeField = codeField;
        this.letvRegister = letvRegister;
        this.activity = activity;
        this.passcode = passcode;
        this.machineCodeField = machineCodeField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = codeField.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.showLongToast(activity, R.string.reg_code_empty);
            RegistrationHelper.showRegister(activity, AppState.pageTitle, passcode);
            return;
        }
        // The fingerprint is checked against this id, so a code made for one id fails for any
        // other.
        String id = letvRegister ? passcode : RegistrationHelper.getUniqueId(activity);
        // The last six characters are the fingerprint and the rest is the day key. For example,
        // with "1A2Babcdef", split is 4, dayKey is "1A2B" and fingerprint is "abcdef". A code of
        // six characters or fewer gives split ≤ 0 and goes straight to the error dialog.
        int split = code.length() - 6;
        if (split > 0) {
            String dayKey = code.substring(0, split);
            String fingerPrint = code.substring(split);
            // A negative result from hexDecode rejects the day key before the fingerprint is
            // compared; the comparison ignores case.
            if (RegistrationHelper.hexDecode(dayKey) >= 0
                    && fingerPrint.equalsIgnoreCase(RegistrationHelper.getFingerPrint(dayKey, id))) {
                Date finalDate = RegistrationHelper.getFinalDate(dayKey);
                // An expired final date falls through to the error dialog as well.
                if (finalDate.compareTo(new Date()) > 0) {
                    // RegistrationHelper.show reads the final date back with new Date(String)
                    RegistrationHelper.setConfig(activity, PayloadDecoder.decodePayload(""), finalDate.toGMTString());
                    RegistrationHelper.setConfig(activity, PayloadDecoder.decodePayload(""), PayloadDecoder.decodePayload(""));
                    return;
                }
            }
        }
        // Every failed check ends here. The dialog cannot be cancelled, so its confirm button is
        // the only way out.
        AlertDialog wrongAlert = new AlertDialog.Builder(activity).create();
        wrongAlert.setTitle(activity.getString(R.string.dialog_title));
        wrongAlert.setMessage(activity.getString(R.string.reg_code_wrong));
        wrongAlert.setCancelable(false);
        wrongAlert.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.dialog_confirm), new ExitDialogListener(this));
        wrongAlert.show();
    }
}
