package app.mobile.browser.scanner.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the back camera, shows its preview on the scanner's surface and hands single preview
 * frames to whoever asks for them.
 */
public final class CameraManager {

    /**
     * There is one manager and one camera for the whole process.
     */
    private static CameraManager cameraManager;
    private static Camera camera;

    private final Context context;
    private Camera.Size previewSize;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Later calls are ignored, so the first context given is the one kept.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    /**
     * Returns null until init has been called.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    public static Camera getCamera() {
        return camera;
    }

    /**
     * Opens the camera, shows its preview on the holder's surface and starts the preview.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Setup runs only on a fresh open, including the first open after closeDriver. While the
        // camera stays open, a call only restarts a stopped preview.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                // Camera.open() returns null when the device has no back-facing camera.
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Turns the shown preview upright in portrait. Frames handed to callbacks keep the
                // sensor's landscape orientation.
                camera.setDisplayOrientation(90);
            }
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where it is listed as supported.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Read back after setParameters, so this is the size the camera actually uses.
            previewSize = camera.getParameters().getPreviewSize();
        }
        // Guards against calling startPreview twice.
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            previewing = false;
            // Frees the camera for other apps and for the next openDriver.
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks for the next preview frame; the camera hands it to the callback once.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // One-shot: the callback fires once, so each frame needs a new request.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * Size of the preview frames, in the camera's own (landscape) orientation.
     */
    public Camera.Size getPreviewSize() {
        return previewSize;
    }
}
