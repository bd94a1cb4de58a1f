package app.mobile.browser.scanner.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;

import app.ads.ThreadPoolHolder;
import app.mobile.browser.scanner.activity.CameraActivity;
import app.mobile.browser.scanner.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scan on the main thread: asks the camera for a preview frame, has it decoded on the
 * thread pool and either hands the result to the activity or asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {
    private final CameraActivity activity;
    private final Camera.PreviewCallback previewCallback;
    final MultiFormatReader multiFormatReader;
    private boolean running;

    public CaptureActivityHandler(CameraActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        // The main looper brings decode results from the pool back to the UI thread, where running
        // is read and written.
        super(Looper.getMainLooper());
        this.activity = activity;
        // With no formats given, only QR codes are decoded.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // Without a character set, ZXing guesses the text's encoding.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // One reader serves every DecodeTask. Only one frame is requested at a time, so two tasks
        // never use it together.
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        previewCallback = new PreviewFrameCallback(this);
        running = true;
        activity.drawViewfinder();
        // This is the first request. Later ones follow only a failed decode, so one frame is in
        // flight at a time.
        requestFrame();
    }

    /**
     * Decodes one preview frame on the thread pool; the answer comes back as a message.
     */
    void decode(byte[] data) {
        // Sizes are in the camera's landscape frame, not the screen's.
        Camera.Size size = CameraManager.get().getPreviewSize();
        ThreadPoolHolder.getThreadProxyPool().execute(new DecodeTask(this, data, size.width, size.height));
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(previewCallback);
    }

    @Override
    public void handleMessage(Message message) {
        // After a success or a quit, late messages are dropped and no further frame is requested.
        if (!running) {
            return;
        }
        switch (message.what) {
            case CameraActivity.MSG_DECODE_SUCCEEDED:
                // Cleared before handleDecode, so a late message cannot hand over a second result.
                running = false;
                activity.handleDecode((Result) message.obj, null);
                break;
            case CameraActivity.MSG_DECODE_FAILED:
                requestFrame();
                break;
        }
    }

    /**
     * Stops the scan: no more frames are asked for and a decode still under way is ignored.
     */
    public void quitSynchronously() {
        running = false;
        // Drops results already queued. A task still running may post later, and running being
        // false drops that too.
        removeMessages(CameraActivity.MSG_DECODE_SUCCEEDED);
        removeMessages(CameraActivity.MSG_DECODE_FAILED);
    }
}
