package app.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WelcomeMessageHandler extends Handler {

    final MainActivity mainActivity;

    WelcomeMessageHandler(MainActivity mainactivity) {
        // Bound to the main looper, so both cases run on the UI thread whichever thread sends
        // them.
        super(Looper.getMainLooper());
        mainActivity = mainactivity;
    }

    /**
     * Message 1, sent right after onCreate, sets up the web view; message 0, sent after each
     * finished page, hides the welcome.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                mainActivity.hideWelcome();
                break;
            case 1:
                mainActivity.init();
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
