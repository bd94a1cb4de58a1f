package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PermissionUtils {
    /**
     * 判断是否有多权限
     * @param context
     * @param permissions
     * @return rt
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // True only when every non-empty permission is granted; the first denial ends the check.
        boolean rt = false;
        // A null context, a null or empty array, or an array holding only null or empty names
        // yields false.
        if ((context != null) && (permissions != null) && (permissions.length > 0)) {
            for (String permission : permissions) {
                if ((permission != null) && (!permission.equals(""))) {
                    if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        rt = true;
                    } else {
                        rt = false;
                    }
                    Log.i(app.codec.PayloadDecoder.decodePayload("w7lixIdl7p+IxItpc0hhc1Blcm1pc3NzaW9uZe6fiMSLw7xkxIk="), permission + ":" + rt);
                    if (!rt) {
                        break;
                    }
                }
            }
        }
        return rt;
    }
    /**
     * 开启权限
     * @param context
     * @param permissions
     * @param requestCode
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        if ((context != null) && (permissions != null) && (permissions != null) && (permissions.length > 0)) {
            // A request is made when any of them is missing.
            if (!hasPermissions(context, permissions)) {
                // request
                Activity act = (Activity) context;
                act.requestPermissions(permissions, requestCode);
            }
        }
    }
}
