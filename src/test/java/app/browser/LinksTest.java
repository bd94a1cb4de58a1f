/*
 * Tests how MainActivity's WebView handles links, page scripts, protected mode and pull to
 * refresh. Scripts is a Robolectric shadow that records every evaluateJavascript call in a static
 * list, which is cleared before the step being counted. Each test sets static AppState fields
 * before Launch.started, so they apply to that launch. cachedTitle supplies a script run after
 * each page. blockedKeywords limits which URLs stay in the WebView. isOnline false gives the
 * protected-mode behaviour. hasCallback switches to the second web view inside a pull-to-refresh
 * frame.
 */
package app.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links, protected mode, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /** Records every script run in the page. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        /**
         * Static, so it outlives a single page load; the test clears it before the finish it
         * counts.
         */
        static final List<String> run = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            run.add(script);
            // The super call keeps the shadow's normal handling, so recording is the only change.
            super.evaluateJavascript(script, callback);
        }
    }

    private static WebView page(MainActivity activity) {
        return (WebView) activity.currentWebView.getView();
    }

    @Test
    @Config(shadows = Scripts.class)
    public void linkLoadsInAppThenScriptsRun() {
        AppState.cachedTitle = "document.body.style.margin='0'";
        MainActivity activity = Launch.started();
        WebViewClient client = shadowOf(page(activity)).getWebViewClient();
        // false means the WebView loads the link itself, inside the app.
        assertFalse(client.shouldOverrideUrlLoading(page(activity), "https://example.org/link"));
        // Drops scripts from the launch's own page load, so only the next finish is counted.
        Scripts.run.clear();
        client.onPageFinished(page(activity), "https://example.org/link");
        // The settings' script, then the program's own video script.
        assertEquals(2, Scripts.run.size());
        // The script from cachedTitle runs first.
        assertEquals(AppState.cachedTitle, Scripts.run.get(0));
    }

    @Test
    public void blockedKeywordsLetOnlyMatchingUrlsLoad() {
        // Comma-separated keywords. The match ignores case, as the uppercase EXAMPLE in the first
        // URL shows.
        AppState.blockedKeywords = "example,wiki";
        MainActivity activity = Launch.started();
        WebViewClient client = shadowOf(page(activity)).getWebViewClient();
        // Drops intents started during launch, so the null check below sees only what this test's
        // calls started.
        shadowOf(activity).clearNextStartedActivities();
        assertFalse(client.shouldOverrideUrlLoading(page(activity), "https://www.EXAMPLE.org/a"));
        // true: a URL with neither keyword is kept out of the WebView.
        assertTrue(client.shouldOverrideUrlLoading(page(activity), "https://other.org/b"));
        // openBrowser's intent has a hidden action: no browser answers it, so nothing opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void protectedModeConsumesLongPressAndClearsClipboard() {
        // Set before the launch, so the protected behaviour applies to its page.
        AppState.isOnline = false;
        MainActivity activity = Launch.started();
        // A real web view's provider passes a long press to View's handling; Robolectric's does not.
        assertTrue(ReflectionHelpers.callInstanceMethod(View.class, page(activity), "performLongClickInternal",
                ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f)));
        // Text put on the clipboard is emptied within two seconds of looper time, leaving the
        // clip's first item with null text.
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "page text"));
        Launch.idle(2000);
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void pullReloadsSecondWebView() {
        // Set before launch, it makes the activity use webview2 and hide webview1.
        AppState.hasCallback = true;
        MainActivity activity = Launch.started();
        assertSame(activity.findViewById(R.id.webview2), activity.currentWebView);
        assertEquals(View.GONE, activity.findViewById(R.id.webview1).getVisibility());
        assertEquals(AppState.homeUrl, activity.currentWebView.getUrl());
        PtrClassicFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertTrue(frame.isShown());
        // The frame's handler, called as the frame calls it (its scroll never ends on a still clock).
        PtrHandler handler = ReflectionHelpers.getField(frame, "mPtrHandler");
        // The handler allows a refresh with the current page's view as content, and beginning the
        // refresh reloads that page.
        assertTrue(handler.checkCanDoRefresh(frame, activity.currentWebView, frame.getHeaderView()));
        handler.onRefreshBegin(frame);
        // Exactly one reload of the second web view's platform page.
        assertEquals(1, shadowOf(page(activity)).getReloadInvocations());
    }
}
