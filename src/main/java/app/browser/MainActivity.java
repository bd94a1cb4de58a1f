/*
 * Runs the app's single browser screen. onCreate reads AppState flags to choose between a welcome
 * screen with a consent panel and direct browsing. It then wires the toolbar, the download bar and
 * the pull-to-refresh frame, and schedules welcomeHandler. init sets up whichever web view is in
 * use and calls jump to load the start page when no welcome screen is shown. Typed input goes
 * through loadUrl and formatUrl, which turn an address or a search term into a URL. File uploads
 * share three callback fields that onActivityResult or releaseUpload each answer once and then
 * clear. Main-thread EventBus messages load URLs, start ad countdowns or check orientation.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import app.ads.SettingsWebView;
import app.web.client.WebController;
import app.ads.Result;
import app.ads.StatusBarHelper;
import app.ads.AppHelper;
import app.ads.DialogHelper;
import app.ads.SplashAd;
import app.ads.RegistrationHelper;
import app.ads.AdLoader;
import app.ads.MediaHelper;
import app.ads.ConfigHelper;
import app.ads.AppUtils;
import app.ads.AdManager;
import app.ads.ToastUtil;
import app.mobile.browser.scanner.activity.CameraActivity;
import app.mobile.browser.scanner.activity.CameraUtils;
import app.codec.PayloadDecoder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用主Activity
 */

public class MainActivity extends Activity {
    /**
     * The first web view. onCreate shows it only when AppState.hasCallback is false; otherwise the
     * pull-to-refresh frame that holds webview2 is shown instead.
     */
    private SettingsWebView webView1;
    private LinearLayout videoContainer;
    boolean isDownloadPending = false;
    private ProgressBar progressBar = null;
    /**
     * Loaded by checkFullScreen from the "ft" config key, which defaults to false, and reported by
     * isFullScreenMode.
     */
    private boolean isFullScreen = false;
    View downloadLayout;
    private Button cancelDownloadButton;
    Button pauseDownloadButton;
    Button addDownloadButton;
    TextView downloadInfoLabel;
    /**
     * Request code for the generic file chooser. onActivityResult checks it in a separate block
     * after its switch, so it never clashes with the camera code 11 or the legacy code 0.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    public static final int ORIENTATION_LANDSCAPE = 0;   //横向
    public static final int ORIENTATION_PORTRAIT = 1;    //纵向
    ViewGroup welcomeLayout;
    ViewGroup websiteLayout;
    TextView agreeText;
    TextView disagreeText;
    TextView counterDownText;
    TextView popAdInfo;
    int sessionCount=0;
    /**
     * Upper bound of the page-load progress bar, so progress runs from 0 to 100.
     */
    private static final int PROGRESS_MAX = 100;
    /**
     * Cleared at the start of every checkPermission and set to true only when access is already
     * held. onRequestPermissionsResult updates it again for PERMISSION_REQUEST_CODE.
     */
    private boolean hasStoragePermission;
    /**
     * One-shot flag. openRequestedCamera reads it and clears it before opening the camera, so a
     * later permission result does not open the camera a second time.
     */
    boolean cameraRequested;
    FrameLayout lawLayout;
    ImageView welcomeImage;
    WebView lawWebView;
    RelativeLayout addLayout;
    /**
     * The web view every navigation method uses. It stays null until init runs, which is why
     * loadUrl, onNewIntent, onBackPressed and onDestroy check it for null first.
     */
    SettingsWebView currentWebView;
    /**
     * Single-Uri upload callback. onActivityResult answers it for request code 0, and
     * releaseUpload answers it with an empty Uri rather than null.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Single-Uri chooser callback. It is answered either with the camera image for code 11 or with
     * the picked item for FILE_CHOOSER_REQUEST_CODE, then set to null so it is called at most
     * once.
     */
    public  ValueCallback<Uri> fileChooserCallback;
    /**
     * Multi-Uri chooser callback. It takes priority over fileChooserCallback in both the camera
     * path and the chooser path, and is cleared after its one answer.
     */
    public  ValueCallback<Uri[]> fileChooserCallbackMulti;
    FrameLayout websiteFrame;
    /**
     * Set to this at the very start of onCreate. exit and setStatusBarVisibility go through it, so
     * they must not run before onCreate.
     */
    public Activity activityInstance=null;
    AdLoader welcomeAd;
    public WebController chromeClient;
    /**
     * Set only when the launching intent carries a network URL. jump then loads it instead of
     * homeUrl.
     */
    private URL initialUrl;

    /**
     * Copied from AppState.homeUrl in onCreate. jump loads it when no initialUrl was supplied.
     */
    String homeUrl="";
    EditText searchText;
    private static final String TAG = "==";
    /**
     * Request code whose result updates hasStoragePermission in onRequestPermissionsResult.
     */
    static final int PERMISSION_REQUEST_CODE =1;
    private ImageButton backButton;
    private ImageButton homeButton;
    private ImageButton forwardButton;
    private ImageButton exitButton;
    private ImageButton moreButton;
    private ImageView qrCodeIcon;

    Handler mainHandler = MainApplication.getHandler();
    /**
     * Alpha values in the 0 to 255 range of ImageView.setAlpha(int): 120 dims a navigation button
     * that cannot act, and 255 draws it fully opaque.
     */
    private final int ALPHA_DIM = 120;
    private final int ALPHA_VISIBLE = 255;
    private final int ALPHA_HIDDEN = 0;
    private static final int RETRY_LIMIT = 14;
    /**
     * Two permission names, resolved through PayloadDecoder when the class loads.
     */
    static String[] PERMISSIONS = {PayloadDecoder.decodePayload(""),   PayloadDecoder.decodePayload("")};
    Uri imageUri;
    /**
     * FileProvider Uri of the photo target that openCaptureCamera creates. onActivityResult hands
     * it to the waiting chooser callback under request code 11.
     */
    Uri cameraImageUri;
    /**
     * Static, so it survives activity re-creation. It starts at class-load time, which means a
     * back press within 2000 ms of that moment already counts as the second press in exit.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    /**
     * Holds at most one permission dialog. checkPermission dismisses the previous one before
     * building a new one, so repeated calls never stack dialogs.
     */
    private AlertDialog permissionDialog;
    final void init() {
        // Picks the same web view that onCreate made visible: webview2 inside the pull-to-refresh
        // frame when AppState.hasCallback is set, otherwise webview1.
        currentWebView = findViewById(AppState.hasCallback ? R.id.webview2 : R.id.webview1);
        RelativeLayout.LayoutParams matchParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        currentWebView.setLayoutParams(matchParent);
        // Only in offline mode: adds a long-press handler and posts a check that runs 2000 ms
        // later on a Handler bound to the current thread's looper.
        if(!AppState.isOnline){
            currentWebView.setOnLongClickListener(new WebViewLongClickListener(this));
            Handler mHandler = new Handler();
            mHandler.postDelayed(new DelayedCheckRunnable(this,mHandler),2000);
        }
        initProgressBar();

        currentWebView.setWebViewPage(this);
        currentWebView.setDownloadListener(new WebDownloadListener(this));
        // WebController is given the progressBar field, so initProgressBar must run before this
        // line; otherwise the controller would receive the field's initial null.
        chromeClient = new WebController(this, currentWebView, progressBar, activityInstance);
        MediaHelper.saveBitmap(this, currentWebView);
        initProgressBar();
        currentWebView.setWebViewClient(new BrowserWebViewClient(this));
        WebSettings webSettings = currentWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Long.MAX_VALUE removes any size cap on the application cache.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with MODE_PRIVATE creates the directory under the app's private data if it does
        // not exist, so each of these paths is valid before the web view uses it.
        webSettings.setAppCachePath(this.getDir(PayloadDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(this.getDir(PayloadDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir(PayloadDecoder.decodePayload(""), Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Without a welcome screen the start page is loaded at once. Otherwise this method leaves
        // the web view empty until jump is called.
        if(!AppState.showWelcome){
            jump();
        }
        long startTime = System.currentTimeMillis();
        // Builds the log text from the milliseconds elapsed since startTime and writes it through
        // TbsLog under a decoded tag.
        String message = PayloadDecoder.decodePayload("") + (System.currentTimeMillis() - startTime);
        TbsLog.d(PayloadDecoder.decodePayload(""), message);
        // createInstance has to run before getInstance, which the sync call at the end of this
        // method relies on.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }
    /**
     * Does nothing unless the X5 extension is available. When it is, it sends one named call with
     * a bundle of two boolean flags and the integer 2 through invokeMiscMethod.
     */
    private void enableX5FullscreenFunc() {
        if (currentWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(PayloadDecoder.decodePayload(""), true);
            data.putBoolean(PayloadDecoder.decodePayload(""), false);
            data.putInt(PayloadDecoder.decodePayload(""), 2);
            currentWebView.getX5WebViewExtension().invokeMiscMethod(PayloadDecoder.decodePayload(""), data);
        }
    }

    /**
     * Opens a non-web link in another app. The link is parsed as an intent: URI, marked BROWSABLE,
     * and stripped of its component and selector so it cannot name an exact target. If nothing
     * resolves it, a replacement intent is built whose form depends on whether the URL contains a
     * decoded marker. Parse errors and missing handlers are caught and logged, so the page stays
     * open.
     */
    final void startThirdpartyApp(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                if (url.contains(PayloadDecoder.decodePayload(""))) {
                    intent = new Intent(PayloadDecoder.decodePayload(""));
                    intent.setData(Uri.parse(url));
                } else {
                    intent = new Intent(PayloadDecoder.decodePayload(""), Uri.parse(url));
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
    /**
     * Returns true if the URL starts with any of four decoded prefixes. The argument must not be
     * null.
     */
    final boolean urlCanLoad(String url) {
        return url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload("")) || url.startsWith(PayloadDecoder.decodePayload(""));
    }

    /**
     * Binds the toolbar views. Each bar's visibility comes from AppState, and every listener
     * receives this activity so it can call back into it.
     */
    private void initButtonListeners() {
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);
        if (AppState.showTopSearchBar){
            findViewById(R.id.topSearchBar).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.topSearchBar).setVisibility(View.GONE);
        }
        if (AppState.showBottomBar){
            findViewById(R.id.bottomNavigateBar).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.bottomNavigateBar).setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        searchText.setOnKeyListener(new UrlEnterKeyListener(this));
        moreButton.setOnClickListener(new ReloadClickListener(this));
        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        exitButton.setOnClickListener(new ExitButtonListener(this));
        qrCodeIcon.setOnClickListener(new QrCodeClickListener(this));
    }

    /** Opens the camera that CameraConfirmListener asked permission for, once it is answered. */
    final void openRequestedCamera() {
        if (cameraRequested) {
            cameraRequested = false;
            openCamera();
        }
    }

    /**
     * Starts CameraActivity only when CameraUtils reports the camera as usable; otherwise it shows
     * a short toast and starts nothing.
     */
    final void openCamera() {
        if (CameraUtils.isCameraCanUse()) {
            startActivity(new Intent(this, CameraActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.ddebejaeeec), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists activities that match a decoded action and category, then launches the first one whose
     * lower-cased label contains any of three decoded strings, naming its class explicitly.
     * Locale.ROOT keeps the lower-casing the same in every locale. If none matches, a system
     * chooser is shown for a view intent. If nothing at all can handle that intent, the method
     * quietly does nothing.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager packageManager = context.getPackageManager();
        Intent browsableIntent = new Intent(PayloadDecoder.decodePayload(""), null);
        browsableIntent.addCategory(PayloadDecoder.decodePayload(""));
        List<ResolveInfo> list = packageManager.queryIntentActivities(browsableIntent, PackageManager.MATCH_DEFAULT_ONLY);
        final String ACTION_VIEW= PayloadDecoder.decodePayload("");
        if (list != null && list.size() > 0) {
            for (ResolveInfo resolveInfo : list) {
                String appLabel = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if (appLabel.contains(PayloadDecoder.decodePayload("")) || appLabel.contains(PayloadDecoder.decodePayload("")) || appLabel.contains(PayloadDecoder.decodePayload(""))) {

                    Intent appIntent = new Intent();
                    appIntent.setAction(ACTION_VIEW);
                    appIntent.setData(Uri.parse(url));
                    appIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                    context.startActivity(appIntent);
                    return;
                }
            }
        }
        Intent browserIntent = new Intent();
        browserIntent.setAction(ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(browserIntent, context.getString(R.string.igaihbeieee)));
        }
    }

    public void hideWelcome() {
        this.welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up the bar, sets its 0 to 100 range, and tries a custom drawable. If loading the
     * drawable fails, the default one is kept and the error is ignored.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
        try {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ijgdhadeeei));
        } catch (Exception ignored) {
        }
    }


    public static boolean isNetportUrl(String urlStr) {
        if (urlStr == null || urlStr.equals(""))
            return false;
        return urlStr.toLowerCase().startsWith(PayloadDecoder.decodePayload("")) || urlStr.toLowerCase().startsWith(PayloadDecoder.decodePayload("")) || urlStr.split("\\.").length > 2;
    }

    /**
     * Does nothing before init has chosen a web view. After loading, it moves focus to the page so
     * the search box gives up the keyboard.
     */
    public void loadUrl(String url) {
        if (currentWebView == null)
            return;
        currentWebView.loadUrl(formatUrl(url));
        currentWebView.requestFocus();
    }
    public void fullScreen(boolean isFullScreen) {
    }
    /**
     * Reads the primary clip, writes it back, and then calls setText(null), which is the step that
     * empties the clipboard. Any exception from clipboard access is ignored.
     * getSystemService(Class) needs API 23 or later.
     */
    public void clearClipboard() {
        ClipboardManager clipboard = this.getSystemService(ClipboardManager.class);
        if (clipboard != null) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                clipboard.setPrimaryClip(clip);
                clipboard.setText(null);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Answers synchronously and returns false whenever a dialog had to be shown, so callers must
     * wait for the dialog's listeners or onRequestPermissionsResult. On API 30 and later it checks
     * all-files access. From API 24 up to API 29 it checks a runtime permission. At API 23 and
     * below it returns true without checking, so API 23 itself skips the check because the test is
     * strictly greater than M.
     */
    public boolean checkPermission() {
        hasStoragePermission = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.ccaaebcjebk)
                        .setMessage(R.string.fjeeehgjean)
                        .setNegativeButton(R.string.jedcdahbead, new DismissDialogListener(this))
                        .setPositiveButton(R.string.bddbbhcdeaf, new StorageConfirmListener(this))
                        .create();
                permissionDialog.show();
            } else {

                hasStoragePermission = true;
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(this, PayloadDecoder.decodePayload(""))
                    != PackageManager.PERMISSION_GRANTED) {

                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.ccaaebcjebk)
                        .setMessage(R.string.fjeeehgjean)
                        .setPositiveButton(R.string.bddbbhcdeaf, new PermissionRequestListener(this))
                        .create();
                permissionDialog.show();
            } else {

                hasStoragePermission = true;
            }
        } else {
            hasStoragePermission = true;
        }

        return hasStoragePermission;
    }

    /**
     * Shows the download bar, binds the add button to this URL and clicks it at once, so the
     * download starts immediately. The cancel and pause handlers are bound afterwards. The views
     * must already have been found in onCreate.
     */
    public void down(final String mUrl) {
        downloadLayout.setVisibility(View.VISIBLE);
        addDownloadButton.setOnClickListener(new DownloadClickListener(this, mUrl));
        addDownloadButton.performClick();
        cancelDownloadButton.setOnClickListener(new CancelDownloadClickListener(this));
        pauseDownloadButton.setOnClickListener(new PauseDownloadClickListener(this));
    }


    /**
     * Turns user input into a loadable URL. Address-like input has repeated scheme text collapsed.
     * For each decoded prefix P found, every occurrence is removed with replaceAll, which treats P
     * as a regular expression, and one copy is put back in front, so PPx becomes Px. If the input
     * was nothing but P, it is left unchanged. If neither scheme is present, the first one is
     * prepended. Any other input is URI-encoded and appended to AppState.searchUrl. Null input
     * returns an empty string.
     */
    public String formatUrl(String url) {
        boolean isNetportUrl = isNetportUrl(url);
        String formatted = "";
        if (isNetportUrl) {
            String http = PayloadDecoder.decodePayload("");
            if (url != null && url.contains(http)) {
                String rest = url.replaceAll(http, "");
                if (!rest.equals("")) {
                    url = http + rest;
                }
            }
            String https = PayloadDecoder.decodePayload("");
            if (url != null && url.contains(https)) {
                String rest = url.replaceAll(https, "");
                if (!rest.equals("")) {
                    url = https + rest;
                }
            }
            if (url != null) {
                String httpsHttp = PayloadDecoder.decodePayload("");
                // Mixed-scheme text is rewritten so the result starts with the first prefix, http,
                // rather than the combined one.
                if (url.contains(httpsHttp)) {
                    String rest = url.replaceAll(httpsHttp, "");
                    if (!rest.equals("")) {
                        url = http + rest;
                    }
                }
            }
            if (url != null) {
                String httpHttps = PayloadDecoder.decodePayload("");
                if (url.contains(httpHttps)) {
                    String rest = url.replaceAll(httpHttps, "");
                    if (!rest.equals("")) {
                        url = http + rest;
                    }
                }
            }
            formatted = url;
            if (!formatted.contains(http) && !formatted.contains(https)) {
                formatted = http + formatted;
            }
        } else {
            if (url != null) {
                formatted = AppState.searchUrl + Uri.encode(url);
            }
        }
        return formatted;
    }

    /**
     * Delivered on the main thread by EventBus once onCreate has registered this activity. The
     * three codes are checked independently rather than as else-if, so a code equal to more than
     * one constant would trigger each matching action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(Result<String> result) {

        if (result.getCode() == MainApplication.openUrlCode) {
            loadUrl(result.getData());
        }
        if (result.getCode() == MainApplication.repeatAdCode) {
            popVideoAd();
        }
        if (result.getCode() == MainApplication.videoOrientationCode) {
            checkVertical();
        }
    }

    private void checkVertical() {
        // Starts an OrientationTimer with 1500 and 500 as its timing arguments; the orientation
        // check itself happens inside that timer.
        new OrientationTimer(this, 1500, 500).start();

    }

    /**
     * The countdown lasts AppState.retryCount minutes. For example, "3" gives 3 × 60000 = 180000
     * ms with a 1000 ms tick. retryCount must parse as a decimal integer, or parseInt throws.
     */
    private void popVideoAd() {

        if (AppState.checkUpdate) {
            popAdInfo.setVisibility(View.VISIBLE);
        }
        int currentInterval = 60 * 1000;
        int limitCount = Integer.parseInt(AppState.retryCount);
        new AdCountDownTimer(this, (limitCount * currentInterval), 1000).start();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only network URLs are loaded. Other data, a missing web view or a null intent leave the
        // current page as it is.
        if (intent != null && currentWebView != null && intent.getData() != null
                && URLUtil.isNetworkUrl(intent.getData().toString())) {
            Uri data = intent.getData();
            currentWebView.loadUrl(data.toString());
        }
    }

    /**
     * Splits a seconds count for display, with the limits tested as strictly greater than 60, so
     * exactly 60 stays as 60 seconds. Hours are folded back into minutes for output. For example,
     * 125 becomes 2 minutes and 5 seconds. 3725 first becomes 62 minutes and 5 seconds, then 1
     * hour and 2 minutes, and is printed as 62 plus the first suffix, 5 plus the second. With zero
     * minutes, only the seconds and their suffix appear. The argument must not be null.
     */
    public String formatLongToTimeStr(Long l) {
        int hour, minute, second;
        second = l.intValue();
        minute = 0;
        hour = 0;
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour * 60 + minute > 0 ? (hour * 60 + minute + PayloadDecoder.decodePayload("")) : "") + second + PayloadDecoder.decodePayload("");
    }

    /**
     * Asks MediaHelper for permission first, then shows the camera-or-file choice dialog.
     */
    public void openImageChooserActivity() {
        MediaHelper.givePermission(this);
        selectImage();
    }

    /**
     * Creates a timestamp-named target in the app's private files directory and passes its
     * FileProvider Uri to a capture intent under request code 11. The authority is the package
     * name plus a decoded suffix. If building or starting the intent fails, the error is shown as
     * a toast and releaseUpload answers the waiting callbacks, so the page is not left waiting for
     * a file.
     */
    final void openCaptureCamera() {
        String captureAction = PayloadDecoder.decodePayload("");
        File imageStorageDir = new File(getFilesDir(), System.currentTimeMillis() + PayloadDecoder.decodePayload(""));
        if (!imageStorageDir.exists()) {
            imageStorageDir.getParentFile().mkdirs();
        } else {
            if (imageStorageDir.exists()) {
                imageStorageDir.delete();
            }
        }
        Uri fileUri = null;
        try {
            Intent liveImageCaptureIntent = new Intent(captureAction);
            fileUri = FileProvider.getUriForFile(this, getPackageName() + PayloadDecoder.decodePayload(""), imageStorageDir);
            cameraImageUri = fileUri;
            liveImageCaptureIntent.putExtra(PayloadDecoder.decodePayload(""), fileUri);
            startActivityForResult(liveImageCaptureIntent, 11);
        } catch (Exception e) {
            ToastUtil.showLongToast(this, e.getMessage());
            releaseUpload();
        }
    }
    private void afterOpenCamera() {
        File imageFile = new File(getFilesDir(), System.currentTimeMillis() + PayloadDecoder.decodePayload(""));
        addImageGallery(imageFile);
    }
    /**
     * Inserts only a row into the external images table, with the file's absolute path and one
     * decoded value. No image bytes are written by this method.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(PayloadDecoder.decodePayload(""), file.getAbsolutePath());
        values.put(PayloadDecoder.decodePayload(""), PayloadDecoder.decodePayload(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Lets the user pick content through a system chooser, with action, category and MIME type
     * taken from decoded strings. onActivityResult receives the result under
     * FILE_CHOOSER_REQUEST_CODE.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(PayloadDecoder.decodePayload(""));
        i.addCategory(PayloadDecoder.decodePayload(""));
        i.setType(PayloadDecoder.decodePayload(""));
        startActivityForResult(Intent.createChooser(i, PayloadDecoder.decodePayload("")), FILE_CHOOSER_REQUEST_CODE);
    }
    /**
     * Shows two string-resource choices. Cancelling the dialog runs ReleaseOnCancelListener, so a
     * dismissed dialog still resolves the pending upload callbacks.
     */
    protected void selectImage() {
        final String[] choices = {getString(R.string.higcihhfegb), getString(R.string.aiffdbfdefp)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(choices, new ChooseDialogListener(this)).setOnCancelListener(new ReleaseOnCancelListener(this)).show();
    }

    /**
     * Answers every pending upload callback with an empty result and clears it. The single-Uri
     * upload callback gets Uri.parse("") instead of null. Clearing each field afterwards
     * guarantees no callback is called twice.
     */
    final void releaseUpload() {
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(Uri.parse(""));
            fileUploadCallback = null;
        }
        if (fileChooserCallbackMulti != null) {
            fileChooserCallbackMulti.onReceiveValue(null);
            fileChooserCallbackMulti = null;
        }
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, PayloadDecoder.decodePayload("") + requestCode + PayloadDecoder.decodePayload("") + resultCode + PayloadDecoder.decodePayload("") + intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (fileUploadCallback != null) {
                        Uri result = null;
                        if (intent != null && resultCode == Activity.RESULT_OK) {
                            result = intent.getData();
                        }
                        fileUploadCallback.onReceiveValue(result);
                        fileUploadCallback = null;
                    }
                    break;
                case 11:
                    if (fileChooserCallbackMulti != null) {
                        fileChooserCallbackMulti.onReceiveValue(new Uri[]{cameraImageUri});
                        fileChooserCallbackMulti = null;
                    } else if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(cameraImageUri);
                        fileChooserCallback = null;
                    }
                    break;
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            releaseUpload();
        }
        // Returns early when no chooser callback is waiting. This happens after a cancel, because
        // releaseUpload has already cleared the callbacks above.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (fileChooserCallback == null && fileChooserCallbackMulti == null)
                return;
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            if (fileChooserCallbackMulti != null) {
                // The multi callback goes through onActivityResultAboveL, which can read several
                // picked items. The local result variable is used only for the single-Uri
                // callback.
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(result);
                fileChooserCallback = null;
            }
        }

    }

    /**
     * Collects every item from ClipData when several were picked. If the intent also carries a
     * data string, that single Uri replaces the collected array. A cancel or missing data delivers
     * null. Both guards at the top make repeated calls harmless once the callback has been
     * cleared.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || fileChooserCallbackMulti == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        fileChooserCallbackMulti.onReceiveValue(results);
        fileChooserCallbackMulti = null;
    }

    /**
     * Uses each direction's own history: a button is drawn opaque when the web view can move that
     * way, and dimmed otherwise.
     */
    final void changeGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()) {
            backButton.setAlpha(ALPHA_VISIBLE);
        } else
            backButton.setAlpha(ALPHA_DIM);
        if (view.canGoForward()) {
            forwardButton.setAlpha(ALPHA_VISIBLE);
        } else
            forwardButton.setAlpha(ALPHA_DIM);
    }

    @Override
    public void onBackPressed() {
        // Steps back in page history first. Only when there is no history left does back fall
        // through to the exit flow.
        if (currentWebView != null && currentWebView.canGoBack()) {
            currentWebView.goBack();
        } else {
            exit();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }


    /**
     * There are two exit styles. When doubleBackExit is false, a second press within 2000 ms calls
     * finish and then System.exit(0), ending the whole process. Otherwise a confirmation dialog is
     * shown, carrying an ad when one is available.
     */
    public void exit() {


        if (!AppState.doubleBackExit) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) { //如果两次按键时间间隔大于2秒，则不退出
                Toast.makeText(getApplicationContext(), getString(R.string.dadijeedejh), Toast.LENGTH_SHORT).show();//提示
                lastBackPressTime = System.currentTimeMillis();//重新赋值
            } else {//如果两次按键时间间隔小于2秒，则退出程序
                finish();
                System.exit(0);
            }
        }else {
            // Without ads, or while no ad is loaded, a plain dialog asks instead.
            TTNativeExpressAd expressAd=AppState.adsEnabled ? AdManager.getInstance().getAd(this,AppState.loadCount) : null;
            if(expressAd!=null)
            {
                AdDialog dialog = new AdDialog(this);
                dialog.setPositiveButton(getString(R.string.jddcacddefo), new ExitDialogPositiveListener(this));
                dialog.setAd(expressAd);
                dialog.show();
            }else {
                new MessageDialog(MainActivity.this).setTitleEx(this.activityInstance.getString(R.string.ccaaebcjebk)).setMessageEx(getString(R.string.fdeiijddeci)).setNegativeButton(this.activityInstance.getString(R.string.bddbbhcdeaf),new DismissDialogListener(this)).setPositiveButton(getString(R.string.baafcaicebd), new ExitDialogPositiveListener(this)).show();
            }
        }
    }


    public boolean isFullScreenMode() {
        return isFullScreen;
    }

    /**
     * Reads the saved fullscreen flag and passes it to fullScreen.
     */
    public void checkFullScreen() {
        isFullScreen = ConfigHelper.getBoolean(this, "ft", false);
        fullScreen(isFullScreen);
    }


    /**
     * Bars are toggled only when AppState enables them, so a bar switched off in AppState stays
     * hidden after fullscreen ends. The progress bar and status bar always follow the mode.
     */
    public void showFullScreen(boolean fullScreen) {
        if (AppState.showTopSearchBar){
            findViewById(R.id.topSearchBar).setVisibility(fullScreen?View.GONE:View.VISIBLE);
        }
        if (AppState.showBottomBar){
            findViewById(R.id.bottomNavigateBar).setVisibility(fullScreen?View.GONE:View.VISIBLE);
        }
        findViewById(R.id.progressBar1).setVisibility(fullScreen?View.GONE:View.VISIBLE);
        setStatusBarVisibility(!fullScreen);
    }

    /**
     * The mask argument means only FLAG_FULLSCREEN changes; every other window flag keeps its
     * value.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flags = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activityInstance.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Creates the container once and adds it to the decor view at full size, so it can cover the
     * whole window. Later calls reuse the existing container.
     */
    private void initVideoView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams containPara = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) getWindow().getDecorView()).addView(videoContainer, containPara);
        }
    }

    /**
     * Puts the page title into the search box. If the title contains any of four decoded strings,
     * a decoded URL is loaded in place of the page. The title must not be null.
     */
    public void onReceivedTitle(String title) {
        searchText.setText(title);
        if (title.contains(PayloadDecoder.decodePayload("")) || title.contains(PayloadDecoder.decodePayload("")) ||
                title.contains(PayloadDecoder.decodePayload("")) || title.contains(PayloadDecoder.decodePayload(""))) {
            currentWebView.loadUrl(PayloadDecoder.decodePayload(""));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // openRequestedCamera runs for every request code before the switch. Any permission answer
        // therefore opens a camera that was waiting, and then the storage result is recorded for
        // code 1. Empty grantResults, as when a request is interrupted, count as denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        openRequestedCamera();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    hasStoragePermission = true;

                } else {

                    hasStoragePermission = false;

                }
                break;

            default:
                return;

        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    final void requestPermissions() {
        // Fully qualified because app.browser.AppUtils is a different class from the imported
        // app.ads.AppUtils.
        app.browser.AppUtils.requestPermissions(this, new RecordPermissionCallback(this), PayloadDecoder.decodePayload(""));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press during fullscreen video first restores the requested orientation and the
        // bars. If skipAd is set and history exists, it also goes back a page and consumes the
        // key. In every other case the default handling runs, which leads to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && MainApplication.videoFullScreen == true) {
            MainApplication.videoFullScreen = false;
            setRequestedOrientation(AppState.portraitMode ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showFullScreen(false);

            if (AppState.skipAd) {
                if (currentWebView != null) {
                    if (currentWebView.canGoBack()) {
                        currentWebView.goBack();
                        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                            changeGoForwardButton(currentWebView);
                        }
                        return true;
                    }
                }

                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
            // Removes every pending welcomeHandler message, including the delayed one sent in
            // onCreate, so none runs against views that are being torn down. Then the web view is
            // destroyed.
            if (welcomeHandler != null
                ) {
            welcomeHandler.removeCallbacksAndMessages(null);
        }

        if (currentWebView != null)
            currentWebView.destroy();
        super.onDestroy();
    }
    private final String id = PayloadDecoder.decodePayload("");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        setRequestedOrientation(AppState.portraitMode ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // When the launch only brought an existing task to the front, this new instance finishes
        // at once and leaves the one already in the task.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Consent counts as given when the stored config value equals a decoded value, and it is
        // forced to true when no welcome screen is used. Only with consent does givePermissionEx
        // initialise the SDKs.
        boolean hasAgreeLaw = ConfigHelper.GetConfig(this, PayloadDecoder.decodePayload(""), PayloadDecoder.decodePayload("")).equals(PayloadDecoder.decodePayload(""));
        if(!AppState.showWelcome){
            hasAgreeLaw = true;
        }
        if (hasAgreeLaw) {
            givePermissionEx();
        }

        if (AppState.isReady) {
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            // requestWindowFeature has to run before setContentView, otherwise the framework
            // throws, which is why this block comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // AppState.updateUrl is passed to Color.parseColor, so it must hold a valid color string,
        // or parsing throws IllegalArgumentException.
        StatusBarHelper.setAndroidNativeLightStatusBar(this, false, Color.parseColor(AppState.updateUrl));
        setContentView(R.layout.giaecbifefb);
        homeUrl = AppState.homeUrl;
        // Registration is what lets message receive Result events on the main thread.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // String.valueOf turns missing data into the text "null", which isNetworkUrl rejects, so
        // the toString on the next line never sees null data.
        if (intent != null && URLUtil.isNetworkUrl(String.valueOf(intent.getData()))) {
            try {
                this.initialUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception ignored) {
            }
        }

        try {
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB)
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }

        popAdInfo = findViewById(R.id.txtAdInfo);
        welcomeLayout = findViewById(R.id.divWelcome);
        websiteLayout = findViewById(R.id.divWebsite);
        webView1 = findViewById(R.id.webview1);

        if (!AppState.isFirstLaunch) {
            // FLAG_SECURE blocks screenshots and screen recording of the window on every launch
            // except the first.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        initButtonListeners();
        PtrClassicFrameLayout ptrFrame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        // Exactly one of the two web views is visible, matching the view that init later picks for
        // currentWebView.
        webView1.setVisibility(AppState.hasCallback ? View.GONE : View.VISIBLE);
        ptrFrame.setVisibility(AppState.hasCallback ? View.VISIBLE : View.GONE);
        ptrFrame.setLastUpdateTimeRelateObject(this);


        ptrFrame.setPtrHandler(new PullRefreshHandler(this, ptrFrame));
        // welcomeHandler is declared at the end of the class, but field initializers run when the
        // activity is constructed, so it is already set here. Message 1 is delivered after 10 ms.
        welcomeHandler.sendEmptyMessageDelayed(1, 10);
        // Asks AdManager for an ad early; the returned value is not kept here.
        if (AppState.adsEnabled) {
            AdManager.getInstance().getAd(this, AppState.loadCount);

        }

        if (AppState.isWaiting) {

            DialogHelper.show(this, AppState.pendingTitle, AppState.tempPath, AppState.shouldExit);

        }

                if (AppState.enableCache) {

            AppUtils.show(this, AppState.versionUrl, AppState.isPaused);

        }
                if (AppState.isLoading) {
            RegistrationHelper.show(this);
        }
        // A positive retry count starts the ad countdown right away, using the same parsing rule
        // as popVideoAd.
        int retryLimit = Integer.parseInt(AppState.retryCount);
        if (retryLimit > 0) {
            popVideoAd();
        }
        welcomeLayout.setVisibility(AppState.showWelcome ? View.VISIBLE : View.GONE);

        EditText editText = new EditText(this);
        editText.setOnTouchListener(new EditTouchListener(this));
        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        addDownloadButton = findViewById(R.id.mSingleDownloadAddBtn);
        pauseDownloadButton = findViewById(R.id.mSingleDownloadPauseBtn);
        cancelDownloadButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadLayout = findViewById(R.id.divDownload);
        if (!AppState.isFirstLaunch) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Without a welcome screen the method stops here. The consent and welcome views below stay
        // unbound, so code that uses them depends on showWelcome being true.
        if (!AppState.showWelcome) {
            return;
        }
        addLayout = findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        lawWebView = findViewById(R.id.ebeccfdgefr);
        lawLayout = findViewById(R.id.iv_Law);
        disagreeText = findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        counterDownText = findViewById(R.id.counterDown);
        // Missing consent with allowJumpStart shows the consent panel and hides the countdown.
        // Every other case hides the panel and goes on to initWelcome.
        if (!hasAgreeLaw && AppState.allowJumpStart) {
            if (counterDownText != null) {
                counterDownText.setVisibility(View.GONE);
            }
            if (lawLayout != null) {
                lawLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (lawLayout != null) {
                lawLayout.setVisibility(View.GONE);
            }
            initWelcome();
        }

        findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));
        findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));
        // Both the welcome image and the countdown text skip ahead, and each is told whether
        // consent was already given.
        findViewById(R.id.iv_welcome).setOnClickListener(new SkipAdClickListener(this, hasAgreeLaw));
        findViewById(R.id.counterDown).setOnClickListener(new SkipAdClickListener(this, hasAgreeLaw));
        findViewById(R.id.linkLaws).setOnClickListener(new OpenLawClickListener(this));

        findViewById(R.id.linkPrivate).setOnClickListener(new LocalPageClickListener(this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new HideViewClickListener(this));


        counterDownText.setVisibility(View.GONE);
        // The 3000 ms countdown with 1000 ms ticks starts whenever the screen is not waiting for
        // consent. Its text is visible only on the first run.
        if ((AppState.allowJumpStart && hasAgreeLaw) || !AppState.allowJumpStart) {
            counterDownText.setVisibility(AppState.firstRun ? View.VISIBLE : View.GONE);
            CountdownTextTimer timer = new CountdownTextTimer(this, 3000, 1000);
                        timer.start();
            }
    }
    /**
     * When allowJumpStart is set and the stored config value differs from a decoded value, a fresh
     * MainActivity is started and this one finishes. Otherwise, with ads enabled, a splash ad is
     * loaded into addLayout.
     */
    private void initWelcome() {
        if (AppState.allowJumpStart) {
            String welcomeConfig = ConfigHelper.GetConfig(this, PayloadDecoder.decodePayload(""), PayloadDecoder.decodePayload(""));
            if (!welcomeConfig.equals(PayloadDecoder.decodePayload(""))) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }
        if (AppState.adsEnabled) {
            welcomeAd = new SplashAd(this);
            welcomeAd.load(addLayout);
        }
    }
    /**
     * UMConfigure.init runs only when AppState.lastMessage is non-empty, and it passes null as the
     * push secret. MediaHelper's permission request runs only when allowForward is set.
     */
    final void givePermissionEx() {
        if (!AppState.lastMessage.equals("")){
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        }

                if (AppState.allowForward) {
            MediaHelper.givePermission(MainActivity.this, false);
        }
    }
    /**
     * init must have set currentWebView first. The welcome layout is hidden only after the page
     * load has been started.
     */
    public final void jump() {
        websiteLayout.setVisibility(View.VISIBLE);
        if (initialUrl == null) {
            currentWebView.loadUrl(homeUrl);
        } else {
            currentWebView.loadUrl(initialUrl.toString());
        }
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * For a URL with a decoded prefix, the URL is placed twice into a decoded script template, a
     * decoded scheme is put in front, and the result is posted to the web view's thread through
     * JsRunnable. Any other URL is ignored.
     */
    private void downBlobUrl(String mUrl) {

        if (mUrl.startsWith(PayloadDecoder.decodePayload(""))) {
            String code =
                    PayloadDecoder.decodePayload("") + mUrl + PayloadDecoder.decodePayload("") + mUrl + PayloadDecoder.decodePayload("");
            String url = PayloadDecoder.decodePayload("") + code;
            currentWebView.post(new JsRunnable(this, url));
        }
    }
    /**
     * Downloads are refused with a toast unless AppState.showIntro is set. Prefixed URLs take the
     * script path in downBlobUrl. Any other URL is fetched with a blocking GET, so the method must
     * be called off the main thread. A missing Content-Type, or one containing a decoded marker,
     * returns false so the page is shown instead. A Content-Disposition header is saved as the
     * file name. Any exception also returns false.
     */
    public boolean isDownloadUrl(final Context context, String mUrl) {
        if (!AppState.showIntro) {
            AppHelper.showToast(context, context.getString(R.string.bdedidcdebb));
            return false;
        }

        if (mUrl.startsWith(PayloadDecoder.decodePayload(""))) {
            AppHelper.showToast(MainActivity.this, context.getString(R.string.hdhfdeajees));
            downBlobUrl(mUrl);
            return true;
        }
        try {
            URL urlLink = new URL(mUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) urlLink.openConnection();
            urlConnection.setRequestMethod("GET");
            Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
                        List<String> contentType = headerFields.get(PayloadDecoder.decodePayload("")); // 媒体类型
            if (contentType == null || contentType.toString().contains(PayloadDecoder.decodePayload(""))) {
                urlConnection.disconnect();
                return false;
            }
                                List<String> contentDisposition = headerFields.get(PayloadDecoder.decodePayload(""));
            if (contentDisposition != null) {
                AppHelper.putEndLocalName(mUrl, contentDisposition.toString());
            }
            urlConnection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The prompt is posted with runOnUiThread because this method runs off the main thread.
        runOnUiThread(new DownloadPromptTask(MainActivity.this, context, mUrl));
        return true;
    }
    /**
     * Built when the activity is constructed, so onCreate can send to it and onDestroy can clear
     * it.
     */
    Handler welcomeHandler = new WelcomeMessageHandler(this);

}
