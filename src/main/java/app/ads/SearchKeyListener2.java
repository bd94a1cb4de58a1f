/*
 * Dialog key listener that consumes only the search key, so every other key keeps its default
 * handling.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener2 implements android.content.DialogInterface.OnKeyListener
{
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
