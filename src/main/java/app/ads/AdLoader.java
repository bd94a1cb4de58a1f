package app.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.browser.MainActivity;

/**
 * An ad shown in the welcome screen; when it is over, the app goes on from the welcome.
 */
public abstract class AdLoader {

    /**
     * Must be a MainActivity, since jump() casts it to one.
     */
    protected Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    public abstract void load(RelativeLayout container);

    protected void jump() {
        ((MainActivity) activity).jump();
    }
}
