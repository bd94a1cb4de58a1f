package app.browser;

import android.content.DialogInterface;

import app.ads.AdManager;

import app.codec.PayloadDecoder;

class CameraConfirmListener implements DialogInterface.OnClickListener {

    final CameraDialogHost cameraHost;

    CameraConfirmListener(CameraDialogHost camerahost) {
        cameraHost = camerahost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An ad is queued before the camera opens on every confirm.
        AdManager.addRandomAd(true, cameraHost.mainActivity.activityInstance);
        // Permission is requested when missing, and the camera opens on the answer.
        if (!AppUtils.hasPermission(cameraHost.mainActivity, PayloadDecoder.decodePayload("YceYxIFl7p+IxIthbmRyb2lkLnBlcm1pc3Npb24uQ0FNRVJBZe6fiMSLYsWrxIM="))) {
            cameraHost.mainActivity.cameraRequested = true;
            cameraHost.mainActivity.requestPermissions();
        } else {
            cameraHost.mainActivity.openCamera();
        }
    }
}
