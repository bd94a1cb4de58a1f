package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import org.greenrobot.eventbus.EventBus;

import app.browser.R;
import app.browser.AppState;
import app.browser.MainActivity;
import app.browser.MainApplication;
import app.codec.PayloadDecoder;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppHelper {

    private static Context appContext;
    public static String externalCardPath = "/";
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;

    public static boolean decorEnabled = true;
    public static String decorPath = "";
    public static String getLocalName(String url){
        String firstPattern = PayloadDecoder.decodePayload("");
        try {
            if (localNameCache != null && localNameCache.containsKey(url)) {
                return localNameCache.get(url);
            } else {
                String name = url.substring(url.lastIndexOf("/"));
                String urlHash = md5(url);

                boolean found = false;
                if (url.toLowerCase().contains(firstPattern)) {
                    int startIndex = url.toLowerCase().indexOf(firstPattern);
                    name = (url.toLowerCase().substring(0, startIndex) + firstPattern).substring(url.lastIndexOf("/"));
                    if (name.contains("=") || name.contains("&"))
                        name = urlHash + firstPattern;
                    found = true;
                }


                if (!found) {
                    for (int i = 0; i < primaryNamePatterns.length; i++) {
                        if (url.toLowerCase().contains(primaryNamePatterns[i])) {
                            int startIndex = url.toLowerCase().indexOf(primaryNamePatterns[i]);
                            name = (url.toLowerCase().substring(0, startIndex) + primaryNamePatterns[i]).substring(url.lastIndexOf("/"));
                            if (name.contains("=") || name.contains("&"))
                                name = urlHash + primaryNamePatterns[i];
                            found = true;
                            break;
                        }
                    }
                }

                if (!found) {
                    for (int i = 0; i < secondaryNamePatterns.length; i++) {
                        if (url.toLowerCase().contains(secondaryNamePatterns[i])) {

                            int startIndex = url.toLowerCase().indexOf(secondaryNamePatterns[i]);
                            name = (url.toLowerCase().substring(0, startIndex) + secondaryNamePatterns[i]).substring(url.lastIndexOf("/"));
                            if (name.contains("=") || name.contains("&"))
                                name = urlHash + secondaryNamePatterns[i];
                            found = true;
                            break;
                        }
                    }
                }


                if (name.length() > 30)
                    name = name.substring(name.length() - 30, name.length());
                name = name.replace("/", "");
                return name;
            }
        }catch (Exception e){

        }
        return url;
    }

    private static Map<String, String> localNameCache;
    public static void putEndLocalName(String url, String localName) {
        if (localNameCache == null)
            localNameCache = new HashMap<>();
        if(localNameCache.containsKey(url)){

        }else{
            if (localName != null && localName.contains("=")) {
                String[] kv = localName.split("=");
                if (kv != null && kv.length >= 2) {
                    localName = kv[1].replace("\"","").replace("]","");
                    localNameCache.put(url, localName);
                }
            } else {
                localNameCache.put(url, localName);
            }
        }
    }

    public static String[] primaryNamePatterns = new String[]{
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload("")
    };

    public static String[] secondaryNamePatterns = new String[]{
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload(""),
            PayloadDecoder.decodePayload("")
    };


    /**开始下载
     */
    public static void startDownload(String path, Context cxt) {
        ((MainActivity) cxt).down(path);
    }


    //动态修改Layout宽度-高度
    public static void setLayoutParams(View view, int width, int height) {
        if (view == null )
            return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null)
            return;
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    //初始化外部存储卡路径
    protected static void UpdateExternCard(Context cxt) {
        if (externalCardPath.equals("/")) {
            if (StorageUtils.externalMemoryAvailable()) {
                File dir = Environment.getExternalStorageDirectory();
                String pn = cxt.getPackageName();
                externalCardPath = GetFilePath(dir) + "."+pn+"/";
            }
        }
    }



    private static String GetFilePath(File f) {
        String p = f.getPath();
        if (!p.endsWith("/"))
            p = p + "/";
        return p;
    }

    public static void setDecorPath(Context context, boolean isRandom) {
            if (Environment.getExternalStorageDirectory()!=null) {
            if (context==null)
            return;
            decorPath = AppHelper.externalCardPath;
            if (decorPath == null)
            return;
            if (!decorPath.endsWith("/")) {
            decorPath += "/";
            }
            }
    }

    public static void permissionSuccessByExternalStorage(Context cxt){
        //初始化外部存储卡路径
        UpdateExternCard(cxt);
        setDecorPath(cxt, true);
    }



    private static void initScreen(Context context){
        // 初始化屏幕宽高
        WindowManager wm = context.getSystemService(WindowManager.class);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // 初始化状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ScreenUtils.getStatusHeight(context);
        }
    }

    public static void showToast(final Context cxt, final String text) {

        if (cxt instanceof Activity) {

            ((Activity)cxt).runOnUiThread(new ToastRunnable(cxt, text));
        } else {
            Toast.makeText(cxt, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void openUrl(Context c, String link) {
        Result<String> result = new Result<>(MainApplication.openUrlCode);
        result.setData(link);
        EventBus.getDefault().post(result);
    }

    public static Context getInstance() {
        return appContext;
    }


    public static void initApp(Context app_context) {

        appContext = app_context;
        //  app init start
        initScreen(app_context);
        ConfigLoader.GetAllConfig(app_context);
        QbSdk.initX5Environment(app_context, new X5InitCallback());

        if(AppState.adsEnabled){
            AdManager.init(app_context);

            TTAdSdk.init(
                    app_context,
                    new TTAdConfig.Builder()
                            .appId(AppState.appId)
                            .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                            .appName(
                                    app_context.getString(R.string.fbbfbdeeeer)
                            )
                            .titleBarTheme(1)
                            .allowShowNotify(true) //是否允许sdk展示通知栏提示
                            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                            .directDownloadNetworkType(new int[]{4}) //允许直接下载的网络状态集合
                            .supportMultiProcess(true)//是否支持多进程，true支持
                            .build(), null);
        }
    }


    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key, "");
        } catch (Exception e) {
        }
        return value;

    }

    public static String md5(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 释放ImageView
     *
     * @param view
     */
    public static void releaseImageViewResouce(View view) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
            Bitmap bmp = bmpDraw.getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    /**
     * @param activity
     * @param clz      跳转到具体是Activity
     */
    public static void goActivity(Activity activity, Class<?> clz) {
        goActivity(activity, clz, true);
    }

    /**
     * @param context
     * @param clz      跳转到具体是Activity
     * @param isNew    是否开启新的任务栈
     */
    public static void goActivity(Context context, Class<?> clz, boolean isNew) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, clz);
            if (isNew) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
