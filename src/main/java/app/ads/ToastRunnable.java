package app.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast on the thread it runs on (AppHelper.showToast posts it to the UI thread).
 */
class ToastRunnable implements Runnable {
    final Context context;
    final String text;

    ToastRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
