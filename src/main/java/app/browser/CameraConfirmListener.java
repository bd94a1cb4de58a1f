/*
 * Handles a dialog's positive choice reached through QrCodeClickListener. It first asks AdManager
 * for a random ad, then either opens the camera at once or, when the decoded permission is
 * missing, sets cameraRequested and asks MainActivity to request permissions.
 */
package app.browser;

import android.content.DialogInterface;

import app.ads.AdManager;

import app.codec.PayloadDecoder;

class CameraConfirmListener implements DialogInterface.OnClickListener {

    final QrCodeClickListener qrCodeClickListener;

    CameraConfirmListener(QrCodeClickListener qrcodeclicklistener) {
        qrCodeClickListener = qrcodeclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdManager.addRandomAd(true, qrCodeClickListener.mainActivity.activityInstance);
        // Permission is requested when missing, and the camera opens on the answer.
        if (!AppUtils.hasPermission(qrCodeClickListener.mainActivity, PayloadDecoder.decodePayload("YceYxIFl7p+IxIthbmRyb2lkLnBlcm1pc3Npb24uQ0FNRVJBZe6fiMSLYsWrxIM="))) {
            qrCodeClickListener.mainActivity.cameraRequested = true;
            qrCodeClickListener.mainActivity.requestPermissions();
        } else {
            qrCodeClickListener.mainActivity.openCamera();
        }
    }
}
