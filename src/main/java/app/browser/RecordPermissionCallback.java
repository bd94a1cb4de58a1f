package app.browser;

import app.ads.ResultCallback;

class RecordPermissionCallback implements ResultCallback {

    final MainActivity mainActivity;

    RecordPermissionCallback(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    // CameraConfirmListener opens the camera right after asking, so the answer needs no action here.
    @Override
    public void CallBack(Object result) {
    }
}
