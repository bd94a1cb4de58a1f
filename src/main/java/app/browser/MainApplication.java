/*
 * Prepares process-wide state before any activity runs. onCreate initializes AppState first, since
 * the optional analytics pre-init reads AppState.lastMessage. It then starts the file downloader
 * and stores the instance, the main thread id, a Handler and the screen density in static fields.
 * AppHelper.initApp runs last, after all of that is in place.
 */
package app.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

import app.ads.AppHelper;

public class MainApplication extends Application {

    public static boolean portrait = true;
    public static float screenDensity;
    public static boolean videoFullScreen;
    public static int openUrlCode = 33221;
    public static int repeatAdCode = 33231;
    public static int videoOrientationCode = 332341;
    private static MainApplication instance;
    private static Handler handler;
    private static int mainThreadId;

    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Throws IllegalStateException if called before onCreate has set the instance; getContext
     * carries the same precondition.
     */
    public static MainApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppState.init();
        FileDownloader.init(getApplicationContext());
        if (!AppState.lastMessage.equals("")) {
            UMConfigure.preInit(this, AppState.lastMessage, getString(R.string.fbbfbdeeeer));
        }
        instance = this;
        mainThreadId = android.os.Process.myTid();
        // Created on the main thread during onCreate, so it posts work to the main looper.
        handler = new Handler();
        screenDensity = getResources().getDisplayMetrics().density;
        AppHelper.initApp(this);
    }

}
