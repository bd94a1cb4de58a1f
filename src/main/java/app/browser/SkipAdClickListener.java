/*
 * Hides lawLayout and calls jump on click. When AppState.allowJumpStart is set, only listeners
 * built with allowJump true act; otherwise every instance acts.
 */
package app.browser;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final boolean allowJump;

    SkipAdClickListener(MainActivity mainactivity, boolean allowJump) {
        mainActivity = mainactivity;
        this.allowJump = allowJump;
    }

    @Override
    public void onClick(View v) {
        if ((AppState.allowJumpStart && allowJump) || !AppState.allowJumpStart) {
            mainActivity.lawLayout.setVisibility(View.GONE);
            mainActivity.jump();
        }
    }
}
