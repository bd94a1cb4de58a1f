/*
 * Dialog button handler that passes its stored activity and two strings to
 * RegistrationHelper.showRegister; it ignores which button was pressed.
 */
package app.ads;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements android.content.DialogInterface.OnClickListener
{
    final Activity activity;
    final String name;
    final String source;

    RegisterClickListener(Activity act, String a, String b) {
        activity = act;
        name = a;
        source = b;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegistrationHelper.showRegister(activity, name, source);
    }
}
