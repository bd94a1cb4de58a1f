/*
 * Callback that WeakHandler hands each message to on the main thread.
 */
package app.ads;

import android.os.Message;

public interface MessageReceiver {
    void handleMsg(Message msg);
}
