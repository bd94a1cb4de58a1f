/*
 * Positive button view of AdDialog, passing clicks to its stored listener.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final AdDialog adDialog;

    ConfirmClickListener(AdDialog addialog) {
        adDialog = addialog;
    }

    /**
     * Hands the click to the listener given by setPositiveButton.
     */
    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing, and nothing here dismisses the dialog.
        if (adDialog.positiveListener != null) {
            // The AdDialog itself is passed as the DialogInterface.
            adDialog.positiveListener.onClick(adDialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
