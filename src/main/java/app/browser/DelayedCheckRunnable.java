/*
 * Self-repeating clipboard wipe for protected mode.
 */
package app.browser;

import android.os.Handler;

class DelayedCheckRunnable implements Runnable {

    final MainActivity mainActivity;
    final Handler handler;

    DelayedCheckRunnable(MainActivity mainactivity, Handler handler) {
        mainActivity = mainactivity;
        this.handler = handler;
    }

    /**
     * Protected mode: clears the clipboard every 2 s.
     */
    @Override
    public void run() {
        mainActivity.clearClipboard();
        // Reposting itself keeps it running until handler.removeCallbacks(this) is called. The
        // first run has to be posted by the code that starts it.
        handler.postDelayed(this, 2000);
    }
}
