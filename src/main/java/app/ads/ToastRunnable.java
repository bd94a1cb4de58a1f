package app.ads;

import android.content.Context;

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
        // Must run on a thread with a looper, such as the UI thread.
        ToastUtil.showLongToast(context, text);
    }
}
