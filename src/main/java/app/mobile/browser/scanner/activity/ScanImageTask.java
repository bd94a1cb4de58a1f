package app.mobile.browser.scanner.activity;

import android.os.Message;

import com.google.zxing.Result;

import app.ads.Logger;

import app.codec.PayloadDecoder;

class ScanImageTask implements Runnable {

    final CameraActivity activity;

    ScanImageTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Result scanResult = activity.scanningImage(activity.imagePath);

        if (scanResult != null) {
            String result = PayloadDecoder.decodePayload("") + scanResult.getText();
            Logger.i(result);
            Message msg = new Message();
            msg.what = CameraActivity.MSG_DECODE_SUCCEEDED;
            msg.obj = scanResult.getText();
            activity.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what =  CameraActivity.MSG_DECODE_FAILED;
            activity.handler.sendMessage(msg);
        }
    }
}
