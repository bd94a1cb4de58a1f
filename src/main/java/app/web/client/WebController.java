package app.web.client;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.ads.SettingsWebView;
import app.browser.MainActivity;
import app.codec.PayloadDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the web view's state for its chrome client: the progress bar, the full-screen video view
 * and the pages visited.
 */
public class WebController {
    Context context;
    MainActivity activity;
    SettingsWebView webView;
    ProgressBar progressBar;
    int progress;
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    View loadingView;
    String title;
    ObjectCallback webHelper;
    /** Pages visited in this session, address to title, in the order first seen. */
    final Map<String, String> history = new LinkedHashMap<>();

    public WebController(MainActivity mainActivity, SettingsWebView webView, ProgressBar progressBar, Activity activity) {
        this.context = mainActivity;
        // The passed Activity must be a MainActivity, or this cast throws.
        this.activity = (MainActivity) activity;
        this.webView = webView;
        this.progressBar = progressBar;
        webView.setWebChromeClient(new BrowserChromeClient(this));
        // Page scripts reach JavascriptBridge under the name PayloadDecoder returns.
        webView.addJavascriptInterface(new JavascriptBridge(this), PayloadDecoder.decodePayload(""));
    }

    /** Animates the progress bar from one value to another. */
    void anim(int from, int to, long ms) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ms);
        // Each animation frame updates the bar through ProgressAnimListener.
        animator.addUpdateListener(new ProgressAnimListener(this));
        animator.start();
    }

    void addHistory(WebView view, String title) {
        // A revisited address keeps its first position and takes the new title. A null URL is
        // stored as a key too.
        history.put(view.getUrl(), title);
    }

    /** A new page starts: the bar shows again and runs up to 95 until the page reports its progress. */
    void refreshProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Runs over one second up to 95, leaving the last 5 for the page's own report.
        anim(0, 95, 1000);
    }

    /**
     * Writes base64 data (a data URL's part after its comma, or bare base64) to fileName in the
     * app's external files Download folder.
     */
    public static void base64ToFile(Context context, String base64Data, String fileName) {
        // With no comma, indexOf gives -1 and substring(0) keeps the whole string.
        // "data:image/png;base64,AAAA" gives "AAAA". Bad base64 throws IllegalArgumentException,
        // which is not caught here.
        byte[] bytes = Base64.decode(base64Data.substring(base64Data.indexOf(',') + 1), Base64.DEFAULT);
        // The app's own external folder needs no storage permission.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            // A write failure is only logged, and the caller is not told.
            e.printStackTrace();
        }
    }
}
