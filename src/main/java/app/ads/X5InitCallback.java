package app.ads;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import app.codec.PayloadDecoder;

class X5InitCallback implements QbSdk.PreInitCallback {
    public void onViewInitFinished(boolean isX5Core) {
        // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
        Log.d("app", PayloadDecoder.decodePayload("") + isX5Core);
    }

    public void onCoreInitFinished() {
    }
}
