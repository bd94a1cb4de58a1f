/*
 * Loads the typed address when Enter is pressed in the search field. Only the key-down event
 * counts, so one press loads once, and returning false leaves the key event for other handlers.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class UrlEnterKeyListener implements View.OnKeyListener {

    final MainActivity mainActivity;

    UrlEnterKeyListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String url = mainActivity.searchText.getText().toString();
            mainActivity.loadUrl(url);
        }
        return false;
    }
}
