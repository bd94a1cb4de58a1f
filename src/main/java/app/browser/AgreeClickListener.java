package app.browser;

import android.view.View;

import app.ads.ConfigHelper;
import app.codec.PayloadDecoder;

class AgreeClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    AgreeClickListener(MainActivity mainactivity) {
        mainActivity = mainactivity;
    }

    /**
     * Stores the agreement under the key onCreate reads, then goes on to the page.
     */
    @Override
    public void onClick(View v) {
        // Stored before going on, under the key onCreate reads.
        ConfigHelper.SetConfig(mainActivity, PayloadDecoder.decodePayload(""), PayloadDecoder.decodePayload(""));
        mainActivity.lawLayout.setVisibility(View.GONE);
        // Permissions are asked before jump() moves on.
        mainActivity.givePermissionEx();
        mainActivity.jump();
    }
}
