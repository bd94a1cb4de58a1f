/*
 * Forwards each preview frame the camera delivers to the handler for decoding. The camera delivers
 * one frame per requestPreviewFrame call.
 */
package app.mobile.browser.scanner.decoding;

import android.hardware.Camera;

class PreviewFrameCallback implements Camera.PreviewCallback {

    final CaptureActivityHandler handler;

    PreviewFrameCallback(CaptureActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        handler.decode(data);
    }
}
