/*
 * Sets the status bar color and switches its icons between light and dark styles across API levels
 * and device builds. setAndroidNativeLightStatusBar first colors the bar through window flags on
 * API 21+ or StatusBarTintManager on API 19–20. It then takes one text-color path in order:
 * isFlyme, isMIUI, a manufacturer-name match, or the standard system UI flags. The build-specific
 * paths reach fields and methods by reflection under names from PayloadDecoder, and they catch the
 * exceptions this throws.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

import app.codec.PayloadDecoder;

public class StatusBarHelper {
	
	/**
	 * 设置状态栏亮色模式
	 * @param activity
	 */
	public static void setAndroidNativeLightStatusBar(Activity activity, boolean light, int barColor) {  
        // The API 23+ and API 21–22 branches make the same three window changes: clear translucent
        // status so the color shows, enable system bar background drawing, and set the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(barColor);//设置状态颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(barColor);//设置状态颜色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below API 21 the window has no status bar color call, so a tint manager carries both
            // the color and the light flag.
            StatusBarTintManager tintManager = new StatusBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(barColor);
            tintManager.setStatusBarDarkMode(light, activity);
        }
		View decorView = activity.getWindow().getDecorView();
		// The checks run in this order, so a device that passes both isFlyme and isMIUI only takes
		// the processFlyMe path.
		if(isFlyme()){
            processFlyMe(light, activity);
        } else if(isMIUI()){
            setMIUIStatusTextColor(activity, light);
        } else if( Build.MANUFACTURER.equalsIgnoreCase(PayloadDecoder.decodePayload("")) ) {
            setOPPOStatusTextColor(light, activity);
        } else if(light) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		} else {
			// Both generic branches replace the whole visibility mask instead of OR-ing into it,
			// unlike setOPPOStatusTextColor, which keeps the bits already set.
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
    }

    /**
     * check Flyme OS
     * @return
     */
    public static boolean isFlyme(){
        boolean isFlyme = false;
        try {
            // getMethod throws NoSuchMethodException instead of returning null, so the result is
            // true only when Build has a public method with the decoded name.
            Method method = Build.class.getMethod(PayloadDecoder.decodePayload(""));
            if (method != null) {
                isFlyme = true;
            }
        } catch (Exception e) {
        }
        return isFlyme;
    }

    /**
     * 设置flyme系统顶栏字体颜色
     * @param dark
     * @param activity
     */
    private static void processFlyMe(boolean dark, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Class lpCls = Class.forName(PayloadDecoder.decodePayload(""));
            Field flagField = lpCls.getDeclaredField(PayloadDecoder.decodePayload(""));
            // The value read from the first field is the bit to use; the second field, made
            // accessible, holds the flags that are set or cleared on this window's LayoutParams.
            int darkFlag = flagField.getInt(lp);
            Field meizuFlags = lpCls.getDeclaredField(PayloadDecoder.decodePayload(""));
            meizuFlags.setAccessible(true);
            int flags = meizuFlags.getInt(lp);
            if (dark) {
                flags |= darkFlag;
            } else {
                flags &= ~darkFlag;
            }
            meizuFlags.set(lp, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMIUI() {
        Properties prop = new Properties();
        return prop.getProperty(PayloadDecoder.decodePayload(""), null) != null
                || prop.getProperty(PayloadDecoder.decodePayload(""), null) != null
                || prop.getProperty(PayloadDecoder.decodePayload(""), null) != null;
    }

    /**
     * 设置MIUI系统顶栏字体颜色
     * @param dark
     * @param activity
     */
    private static void setMIUIStatusTextColor(Activity activity, boolean dark){
        // The standard system UI flags are a fallback used only when processMIUI fails and only on
        // API 23+; below that, a failure changes nothing.
        if(!processMIUI(dark, activity)){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                //字体颜色
                if(dark){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    private static boolean processMIUI(boolean darkedStatusBar, Activity activity){
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName(PayloadDecoder.decodePayload(""));
                Field field = layoutParams.getField(PayloadDecoder.decodePayload(""));
                // Passing the Class object works for a static field, because getInt ignores the
                // instance argument in that case.
                darkModeFlag = field.getInt(layoutParams);
                // Looks up a public method taking two ints on the window's runtime class; if it is
                // missing, getMethod throws and the method returns false.
                Method extraFlagField = clazz.getMethod(PayloadDecoder.decodePayload(""),int.class,int.class);
                if(darkedStatusBar){
                    extraFlagField.invoke(window,darkModeFlag,darkModeFlag);
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                // Returns true only when every lookup and the invoke succeed; the caller treats
                // false as the signal to fall back.
                return true;
            }catch (Exception e){

            }
        }
        return false;
    }

    /**
     * 设置OPPO系统顶栏字体颜色
     * @param dark
     * @param activity
     */
    private static void setOPPOStatusTextColor(boolean dark, Activity activity){
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starts from the current visibility so that unrelated flags survive the change.
        int vis = window.getDecorView().getSystemUiVisibility();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(dark){
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else{
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            if(dark){
                // On API 21–22 the literal bit 0x10 is toggled, and
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is used only from API 23; below API 21, vis is
                // written back unchanged.
                vis |= 0x00000010;
            }else{
                vis &= ~0x00000010;
            }
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

}
