package app.browser;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {

    final MainActivity mainActivity;

    WebViewLongClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * Protected mode: a long press is consumed, so nothing can be selected or saved.
     */
    @Override
    public boolean onLongClick(View v) {
        // True marks the event handled, so no default long-press handling follows.
        return true;
    }
}
