package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A watcher on the search field. None of its three hooks acts on the text.
 */
class SearchTextWatcher implements TextWatcher {

    final MainActivity mainActivity;

    SearchTextWatcher(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    // The typed text is read when Enter is pressed (UrlEnterKeyListener); editing itself loads nothing.
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
