/*
 * Passes a click on the exit button to MainActivity.exit().
 */
package app.browser;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {

    final MainActivity mainActivity;

    ExitButtonListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.exit();
    }
}
