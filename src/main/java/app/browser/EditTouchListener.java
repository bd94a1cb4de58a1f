/*
 * A touch listener that never consumes a touch, so the field's own touch handling always goes on.
 */
package app.browser;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {

    final MainActivity mainActivity;

    EditTouchListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * Lets the field handle the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
