package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.ResultCallback;
import app.codec.PayloadDecoder;

public class AppUtils {

    private static String[] permissions = {PayloadDecoder.decodePayload(""), PayloadDecoder.decodePayload("")};

    private static int permissionCount = 2;

    /**
     * 检查权限是否被授权
     *
     * @param context      context
     * @param permissionId permissionId
     * @return true if the permission is granted
     */
    public static boolean hasPermission(Context context, String permissionId) {
        int result = ContextCompat.checkSelfPermission(context, permissionId);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取权限
     *
     * @param context      activity context used for the request
     * @param callback     回调
     * @param permissionId permissions to request
     */
    public static void requestPermissions(Context context, ResultCallback callback, String... permissionId) {
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isNeedToReq = false;
            for (String pid : permissionId) {
                if (ActivityCompat.checkSelfPermission(context, pid)
                        != PackageManager.PERMISSION_GRANTED) {
                    isNeedToReq = true;
                    break;
                }
            }

            if (isNeedToReq) {
                ActivityCompat.requestPermissions(((Activity)context), permissionId,
                        1);
                if (callback != null) {
                    callback.CallBack(false);
                }
            } else {
                if (callback != null) {
                    callback.CallBack(true);
                }
            }
        } else {
            if (callback != null) {
                callback.CallBack(true);
            }
        }
    }
}
