package app.mobile.browser.scanner.decoding;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * The grey levels of an android Bitmap, for decoding a code in a picked image: its pixels, read
 * by ZXing's RGBLuminanceSource.
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final RGBLuminanceSource source;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel. A 1000x800 image takes 800,000 ints, about 3.2 MB.
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows sit back to back from index 0.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns each pixel into one grey byte. getRow and getMatrix read from
        // it.
        source = new RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
