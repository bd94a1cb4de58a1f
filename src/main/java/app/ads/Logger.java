package app.ads;

import android.util.Log;

import app.upload.ApkInstaller;

public class Logger {
    public static final int LEVEL_NONE = 0;
    private static final int LEVEL_VERBOSE = 1;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_INFO = 3;
    private static final int LEVEL_WARN = 4;
    private static final int LEVEL_ERROR = 5;
    private static int level = ApkInstaller.DEBUG ? LEVEL_ERROR : LEVEL_NONE;

    public static void v(String message) {
        if (level >= LEVEL_VERBOSE) Log.v("spn", message);
    }

    public static void d(String message) {
        if (level >= LEVEL_DEBUG) Log.d("spn", message);
    }

    public static void i(String message) {
        if (level >= LEVEL_INFO) Log.i("spn", message);
    }

    public static void w(String message) {
        if (level >= LEVEL_WARN) Log.w("spn", message);
    }

    public static void w(Throwable e) {
        if (level >= LEVEL_WARN) Log.w("spn", "", e);
    }

    public static void w(String message, Throwable t) {
        if (level >= LEVEL_WARN && message != null)
            Log.w("spn", message, t);
    }

    public static void e(String message) {
        if (level >= LEVEL_ERROR) Log.e("spn", message);
    }

    public static void e(Throwable e) {
        if (level >= LEVEL_ERROR) Log.e("spn", "", e);
    }

    public static void e(String message, Throwable t) {
        if (level >= LEVEL_ERROR && message != null)
            Log.e("spn", message, t);
    }


}
