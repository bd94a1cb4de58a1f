package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that hands each message to its receiver, held weakly so a finished
 * activity is not kept alive by pending messages.
 */
public class WeakHandler extends Handler {
    private final WeakReference<MessageReceiver> receiver;

    public WeakHandler(MessageReceiver receiver) {
        // Always the main looper, whatever thread builds the handler.
        super(Looper.getMainLooper());
        this.receiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageReceiver r = receiver.get();
        // Messages arriving after the receiver has been collected are dropped.
        if (r != null) {
            r.handleMsg(msg);
        }
    }
}
