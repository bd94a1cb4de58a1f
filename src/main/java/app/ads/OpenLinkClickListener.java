/*
 * Dialog button handler that starts an activity for its stored URL and then dismisses the dialog.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.codec.PayloadDecoder;

class OpenLinkClickListener implements DialogInterface.OnClickListener {

    final String url;
    final Context context;

    OpenLinkClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        // The Intent action comes from PayloadDecoder, and the parsed URL becomes the Intent data.
        Intent intent = new Intent(PayloadDecoder.decodePayload(""), uri);
        context.startActivity(intent);
        // Dismissal comes after startActivity, so an exception while launching leaves the dialog
        // open.
        dialog.dismiss();
    }
}
