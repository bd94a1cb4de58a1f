/*
 * Process-wide settings as public static fields. Call init first, then ConfigLoader.GetAllConfig,
 * which finds each field by name through reflection; calling init afterwards would reset the
 * loaded values. Only boolean and String fields exist, matching the two types the loader can set.
 */
package app.browser;

/**
 * The app's settings. init() gives the defaults; ConfigLoader.GetAllConfig then sets each field
 * named in the settings file shipped in the assets.
 */
public class AppState {
    public static boolean adsEnabled, allowForward, allowJumpStart, checkUpdate, doubleBackExit, enableCache,
            enableJs, enableLog, firstRun, hasCallback, isFirstLaunch, isLoading, isOnline, isPaused, isReady,
            isWaiting, portraitMode, shouldExit, showBottomBar, showIntro, showTopSearchBar, showWelcome, skipAd;
    public static String appId, blockedKeywords, cachedTitle, homeUrl, lastMessage, loadCount, pageTitle, passcode,
            pendingTitle, retryCount, searchUrl, tempPath, updateUrl, versionUrl, viewCount;

    public static void init() {
        // These booleans default to false.
        adsEnabled = allowForward = allowJumpStart = checkUpdate = doubleBackExit = enableCache = false;
        enableJs = enableLog = firstRun = hasCallback = isLoading = isPaused = isReady = false;
        isWaiting = shouldExit = showWelcome = skipAd = false;
        // These six booleans default to true.
        isFirstLaunch = isOnline = portraitMode = showBottomBar = showIntro = showTopSearchBar = true;
        // Strings default to empty rather than null, so callers can use them without a null check.
        appId = blockedKeywords = cachedTitle = homeUrl = lastMessage = loadCount = pageTitle = passcode = "";
        pendingTitle = searchUrl = tempPath = versionUrl = viewCount = "";
        // Counts are held as text, since the loader sets only booleans and strings.
        retryCount = "0";
        updateUrl = "#FFFFFF";
    }
}
