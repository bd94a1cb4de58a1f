/*
 * Colours the status bar by making the real bar translucent and laying a view of the bar's height
 * at the top of the decor view. The constructor builds that view hidden; setStatusBarTintEnabled
 * shows it and setStatusBarTintColor paints it. setStatusBarDarkMode switches the bar's icons
 * separately.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar colour on SDK 19-20: a translucent status bar with a coloured view of its height behind it.
 */
class StatusBarTintManager {
    final View tintView;

    StatusBarTintManager(Activity activity) {
        Window window = activity.getWindow();
        // A translucent bar lets the window draw beneath it, so the tint view shows through.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        tintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusHeight(activity));
        // The decor view is a FrameLayout, so TOP gravity pins the view under the status bar.
        params.gravity = Gravity.TOP;
        tintView.setLayoutParams(params);
        tintView.setVisibility(View.GONE);
        // Adding it last to the decor view places it above the content.
        decorView.addView(tintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }

    // 状态栏字体深色/浅色
    public void setStatusBarDarkMode(boolean dark, Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (dark) {
            // The light-status-bar flag gives dark icons for a light tint.
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only that bit and keeps the other visibility flags.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
