/*
 * Runs the update check and holds two small helpers, one that reads a URL's whole body as text and
 * one that reads the app's version code. show starts UpdateChecker on a new thread because Android
 * does not allow network reads on the main thread.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The update check: fetches the version file on its own thread and hands it to UpdateChecker.
 */
public class AppUtils {

    public static void show(Activity activity, String url, boolean manual) {
        new Thread(new UpdateChecker(manual, activity, url)).start();
    }

    // 读取网址的文本内容, 失败时返回空串
    public static String getStringContent(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 10 s, so a stalled server ends in the
            // failure branch instead of blocking the thread.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // HttpURLConnection throws here for an error status such as 404, so that case also
            // takes the failure path.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // The text is decoded only after all bytes are collected, so a UTF-8 character
                // split across two 4096-byte reads still comes out whole.
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 stands for an unknown version.
            return 0;
        }
    }
}
