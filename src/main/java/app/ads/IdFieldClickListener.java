/*
 * Click handler that lets the user copy the shown machine code and confirms with a toast.
 */
package app.ads;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import app.browser.R;

/**
 * The machine code field's click: copies the machine code to the clipboard.
 */
class IdFieldClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idField;

    IdFieldClickListener(Activity activity, EditText idField) {
        this.activity = activity;
        this.idField = idField;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = activity.getSystemService(ClipboardManager.class);
        // Copies the field's text at click time under no label, so whatever the field then holds
        // is copied.
        cm.setPrimaryClip(ClipData.newPlainText(null, idField.getText().toString()));
        ToastUtil.showLongToast(activity, R.string.machine_code_copied);
    }
}
