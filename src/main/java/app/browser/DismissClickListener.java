/*
 * A click listener that dismisses the AdDialog it was given, whatever view was clicked.
 */
package app.browser;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AdDialog adDialog;

    DismissClickListener(AdDialog addialog) {
        adDialog = addialog;
    }

    @Override
    public void onClick(View v) {
        adDialog.dismiss();
    }
}
