/*
 * Drives the browser's QR scanner under Robolectric, from the main activity through to the URL its
 * web view loads. A click on the QR icon and a confirm in its dialog make the main activity start
 * intents. Permission requests among them are answered with a granted result, and the
 * CameraActivity intent that follows is used to build the scanner. The scanner is then fed either
 * a synthetic NV21 preview frame or a gallery PNG, each holding a code that ZXing encoded. Started
 * intents come off one queue, so the helpers must drain the launch-time requests before confirming
 * a scan.
 */
package app.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.mobile.browser.scanner.activity.CameraActivity;
import app.mobile.browser.scanner.camera.CameraManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR icon opens the scanner; a code from the camera or a picked image is loaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {

    /**
     * Set in start() before each test; every helper clicks through and reads from this activity.
     */
    private MainActivity main;

    @Before
    public void start() {
        // Gives every media data source an empty MediaInfo, so any MediaPlayer the app prepares
        // during launch finds info under Robolectric's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        main = Launch.started();
    }

    private void confirmScan() {
        // The newest dialog is taken to be the one the icon opened; if it is not an AlertDialog,
        // the cast throws.
        main.findViewById(R.id.QR_code_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling here gives work posted by the clicks a turn before callers read the
        // started-activity queue.
        Launch.idle(0);
    }

    /** The user grants what the permission request asks for. */
    private void grant(Intent request) {
        // The names are echoed back with a results array of the same length; new int[] is all
        // zeros, and zero is PERMISSION_GRANTED, so two requested permissions come back as {0, 0},
        // both granted.
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
    }

    /** Grants each permission request started so far; the next activity started, or null. */
    private Intent grantRequests() {
        // Intents with no component are handled as system requests: those that carry permission
        // names are granted, others are dropped unanswered. The loop stops at the first intent
        // that names a class and returns it, or returns null once the queue is empty.
        Intent started = shadowOf(main).getNextStartedActivity();
        while (started != null && started.getComponent() == null) {
            if (started.hasExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
                grant(started);
            }
            started = shadowOf(main).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Builds the scanner from the very intent the main activity started, so it gets that intent's
     * extras; setup() takes it through create, start and resume.
     */
    private CameraActivity scanner() {
        grantRequests(); // the start's own
        confirmScan();
        // Only requests started by the scan confirmation remain at this point. If no component
        // intent follows them, started is null and the next line throws a NullPointerException
        // rather than failing an assertion.
        Intent started = grantRequests();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CameraActivity.class, started).setup().get();
    }

    @Test
    public void cameraOpensOnThePermissionAnswer() {
        grantRequests();
        confirmScan();
        // Before the permission answer, the only thing started is the request itself; the null
        // check proves the camera activity is not started early.
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The scanner is started only once this grant arrives.
        grant(asked);
        assertEquals(CameraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns a size by size pixel matrix, quiet zone included, in which true marks a dark pixel.
     */
    private static BitMatrix code(String text, int size) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
    }

    @Test
    public void cameraFrameIsLoaded() throws Exception {
        CameraActivity scanner = scanner();
        SurfaceView view = scanner.findViewById(R.id.scanner_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // The fake holder does not fire its callbacks by itself, so surfaceCreated is sent to each
        // one. The camera is fetched only after this.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = CameraManager.getCamera();
        // Two clicks on the middle control must leave the flash off, so the second click undoes
        // the first.
        scanner.findViewById(R.id.rl_middle).performClick();
        scanner.findViewById(R.id.rl_middle).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // An NV21 frame: the luminance plane holds the code, the chroma plane follows it.
        Camera.Size size = CameraManager.get().getPreviewSize();
        // NV21 is a full-size luminance plane followed by half as many interleaved chroma bytes; a
        // 640x480 preview needs 307200 + 153600 = 460800 bytes. Filling every byte with 255 gives
        // a white background around the code.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        // The code is sized to the preview height so the square fits when the width is the longer
        // side. It is written into the top-left corner with a row stride of size.width; at width
        // 640, pixel (3, 2) lands at index 2 * 640 + 3 = 1283.
        BitMatrix code = code("http://127.0.0.1/scanned?q=1", size.height);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Hands the frame to the preview callback the scanner set on the shadowed camera; the
        // decode result finishes the scanner.
        shadowOf(camera).invokePreviewCallback(frame);
        Launch.until(scanner::isFinishing);
        assertTrue(scanner.isFinishing());
        assertEquals("http://127.0.0.1/scanned?q=1", main.currentWebView.getUrl());
    }

    /** Picks a PNG of the text's code (none when null) in the gallery; the scanner then closes. */
    private void pick(String text) throws Exception {
        // Pixel index i maps to x = i % 400 and y = i / 400, so i = 801 is (1, 2). Dark pixels are
        // opaque black and all others opaque white, so a null text gives a plain white image.
        int size = 400;
        BitMatrix code = text == null ? null : code(text, size);
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = code != null && code.get(i % size, i / size) ? 0xff000000 : 0xffffffff;
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CameraActivity scanner = scanner();
        // The right-hand control opens a picker for a result; the test answers that same intent
        // with the temp file's URI.
        scanner.findViewById(R.id.tv_right).performClick();
        Intent chooser = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Launch.until(scanner::isFinishing);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void galleryImageIsLoadedElseScannerCloses() throws Exception {
        // The hidden charset hint leaves only codes without a charset (digits, capitals) readable.
        pick("HTTPS://EXAMPLE.ORG/QR");
        assertEquals("HTTPS://EXAMPLE.ORG/QR", main.currentWebView.getUrl());

        pick(null); // no code: the failure path closes the scanner, nothing is loaded
        assertEquals("HTTPS://EXAMPLE.ORG/QR", main.currentWebView.getUrl());

        // A third scanner is opened only to check that the left control closes it without loading
        // anything.
        CameraActivity closed = scanner();
        closed.findViewById(R.id.rl_left).performClick();
        assertTrue(closed.isFinishing());
    }
}
