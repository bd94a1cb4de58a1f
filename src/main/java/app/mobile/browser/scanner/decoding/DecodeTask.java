/*
 * Runs on the thread pool. It wraps one frame's luminance in a ZXing source, binarizes it with
 * HybridBinarizer and decodes it with the handler's shared reader. It then posts either a success
 * message carrying the Result or a failure message back to the handler.
 */
package app.mobile.browser.scanner.decoding;

import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.mobile.browser.scanner.activity.CameraActivity;

/**
 * Decodes one preview frame (NV21: its first width*height bytes are the luminance) and sends
 * the outcome to the handler.
 */
class DecodeTask implements Runnable {

    final CaptureActivityHandler handler;
    final byte[] data;
    final int width;
    final int height;

    DecodeTask(CaptureActivityHandler handler, byte[] data, int width, int height) {
        this.handler = handler;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // The crop is the whole frame from 0,0, and false means no horizontal flip. For example,
        // with width 640 and height 480 the source reads the first 307200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        try {
            // ReaderException covers not-found, checksum and format errors, and each of them
            // counts as a failed frame.
            result = handler.multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // nothing found in this frame
        } finally {
            // Resets after every attempt, whether or not it succeeded, because the same reader
            // serves every task and decodeWithState keeps state between calls.
            handler.multiFormatReader.reset();
        }
        if (result != null) {
            Message.obtain(handler, CameraActivity.MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            // The failure message makes the handler ask the camera for another frame.
            Message.obtain(handler, CameraActivity.MSG_DECODE_FAILED).sendToTarget();
        }
    }
}
