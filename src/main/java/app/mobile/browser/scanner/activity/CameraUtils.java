package app.mobile.browser.scanner.activity;

import android.hardware.Camera;

public class CameraUtils {

    /**
     * check is camera can use
     * @return true if camera can use
     */
    public static boolean isCameraCanUse(){

        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            canUse = false;
        }
        if(canUse){
            if(mCamera!=null){
                mCamera.release();
                mCamera = null;
            } else {
                canUse = false;
            }
        }
        return canUse;
    }
}
