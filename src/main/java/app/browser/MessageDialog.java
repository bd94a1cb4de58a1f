/*
 * Wraps one AlertDialog.Builder. Each setter passes its value to the builder and returns this, so
 * calls chain, and show() ends the chain.
 */
package app.browser;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A plain message dialog with a title, a message and two buttons, built in a chain.
 */
public class MessageDialog {
    /**
     * Lives as long as this object. Each show() builds a new dialog from the same settings, so
     * show() may be called more than once.
     */
    private final AlertDialog.Builder builder;

    public MessageDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public MessageDialog setTitleEx(String title) {
        builder.setTitle(title);
        return this;
    }

    public MessageDialog setMessageEx(String message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * iconId is a drawable resource id.
     */
    public MessageDialog setTitleIcon(int iconId) {
        builder.setIcon(iconId);
        return this;
    }

    public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Shows a window, so it must be called on the UI thread.
     */
    public void show() {
        builder.show();
    }
}
