/*
 * Lets the app be started and looked at from a plain main method. main passes an optional URL on
 * as the start.url system property, because a JUnit test method takes no arguments. It then runs
 * this class through JUnitCore and turns success into exit code 0 and failure into 1. start()
 * reads the property and launches MainActivity. It then prints a snapshot of the screen twice, on
 * either side of four simulated seconds, and finally draws the decor view into a PNG.
 */
package app.browser;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): boots MainApplication and MainActivity under Robolectric, lets the
 * clock run past the welcome countdown, prints what the screen shows and saves a screenshot to
 * target/start.png. A URL given as the first argument is sent as a VIEW intent. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    public static void main(String[] args) {
        // An empty first argument is ignored, so the activity starts with ACTION_MAIN as it does
        // with no argument.
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("start.url", args[0]);
        }
        org.junit.runner.Result result = JUnitCore.runClasses(StartExample.class);
        // Prints each failure's stack trace, since JUnitCore reports failures without printing
        // them.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String url = System.getProperty("start.url");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (url != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the first snapshot.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        show(activity, "at start");
        // Moves the main looper's clock forward four seconds and runs every task that falls due
        // meanwhile, including the countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        show(activity, "after the countdown");

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size after layout; if that size were zero, createBitmap would
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory, and a missing target
        // directory makes this throw FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void show(MainActivity activity, String when) {
        System.out.println("== " + when);
        // names[i] labels ids[i], so a view added to one array needs its entry at the same
        // position in the other.
        String[] names = {"divWelcome", "counterDown", "iv_Law", "divWebsite", "topSearchBar", "bottomNavigateBar", "divDownload", "txtAdInfo"};
        int[] ids = {R.id.divWelcome, R.id.counterDown, R.id.iv_Law, R.id.divWebsite, R.id.topSearchBar, R.id.bottomNavigateBar, R.id.divDownload, R.id.txtAdInfo};
        StringBuilder visible = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // isShown() is true only when the view and all its ancestors are visible and attached;
            // an id that is missing from the layout gives a null view and throws here.
            if (activity.findViewById(ids[i]).isShown()) {
                visible.append(' ').append(names[i]);
            }
        }
        System.out.println("visible:" + visible);
        System.out.println("countdown: " + ((TextView) activity.findViewById(R.id.counterDown)).getText());
        System.out.println("search bar: " + activity.searchText.getText());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed only while it is still
        // showing.
        System.out.println("dialog on top: " + (dialog != null && dialog.isShowing() ? dialog : "none"));
        System.out.println("web view loaded: " + (activity.currentWebView == null ? "nothing yet" : activity.currentWebView.getUrl()));
    }
}
