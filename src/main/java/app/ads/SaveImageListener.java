package app.ads;

import android.content.DialogInterface;

import com.tencent.smtt.sdk.WebView;

class SaveImageListener implements DialogInterface.OnClickListener {
    final ImageDialogHandler imageDialogHandler;
    final WebView.HitTestResult hitResult;

    SaveImageListener(ImageDialogHandler imageDialogHandler, WebView.HitTestResult hitResult) {
        this.imageDialogHandler = imageDialogHandler;
        this.hitResult = hitResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String imgUrl = hitResult.getExtra();
        if (which < 3) {
            MediaHelper.saveBitmap(imageDialogHandler.context, imgUrl, which);
        }
        dialog.cancel();
    }
}
