package app.mobile.browser.scanner.activity;

import android.content.Intent;
import android.view.View;

import app.codec.PayloadDecoder;

class GalleryPickListener implements View.OnClickListener {

    final CameraActivity activity;

    GalleryPickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent innerIntent = new Intent(PayloadDecoder.decodePayload(""));
        innerIntent.setType(PayloadDecoder.decodePayload(""));
        Intent wrapperIntent = Intent.createChooser(
                innerIntent, PayloadDecoder.decodePayload(""));
        activity.startActivityForResult(wrapperIntent, CameraActivity.REQUEST_CODE_PICK_IMAGE);
    }
}
