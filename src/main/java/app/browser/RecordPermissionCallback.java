package app.browser;

import app.ads.ResultCallback;

class RecordPermissionCallback implements ResultCallback {

    final MainActivity mainActivity;

    RecordPermissionCallback(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    // This comes right after asking, and the camera opens on the answer, in
    // onRequestPermissionsResult; true tells that nothing was asked, so it opens now.
    @Override
    public void CallBack(Object result) {
        // The result must be a Boolean, since a null would throw on unboxing.
        if ((Boolean) result) {
            mainActivity.openRequestedCamera();
        }
    }
}
