package app.upload;

import android.content.Context;

public class ApkInstaller {
    /** Turns the app's own logging on (Logger reads it). */
    public static boolean DEBUG = false;

    /** Converts dp to whole pixels for the screen's density. */
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds. 10 dp at density 2.625 gives 26.25 + 0.5, so 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
