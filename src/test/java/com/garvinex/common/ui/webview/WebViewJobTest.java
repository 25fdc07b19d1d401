/*
 * Robolectric tests of the in-app browser activity. The first test opens a URL through
 * BrowserUtils.openUrl and starts the activity with the intent that was captured. It then fakes
 * page callbacks and history entries on the ShadowWebView to drive the title, progress bar, back,
 * forward, refresh, download and back-key handling. The second test opens inline HTML with a long
 * title and checks that the title is padded clear of the action bar's back button.
 */
package com.garvinex.common.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarivo.suite.magiclocker.R;
import com.drarivo.suite.magiclocker.utils.BrowserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser: opened by BrowserUtils.openUrl (or with inline "Data"), walking its history.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest {
    private static final String PAGE1 = "http://example.com/";
    private static final String PAGE2 = "http://example.com/next";

    @Test
    public void openUrlLoadsPageAndFollowsHistory() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent openUrl starts is reused to build the activity, so the first assertions also
        // show that the intent carries the URL.
        BrowserUtils.openUrl(app, PAGE1);
        Intent started = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started)
                .setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        View back = activity.findViewById(R.id.btn_browser_back);
        View forward = activity.findViewById(R.id.btn_browser_forward);
        View progress = activity.findViewById(R.id.progress_bar);

        assertEquals(PAGE1, shadow.getLastLoadedUrl());
        // Before any page has finished, the title shows the back string rather than a page title.
        assertEquals(app.getString(R.string.web_view_back),
                ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertFalse(back.isEnabled());
        assertFalse(forward.isEnabled());

        // A link on the page: it stays in this WebView; the bar shows progress until the page is in.
        shadow.performSuccessfulPageLoadClientCallbacks();
        shadow.pushEntryToHistory(PAGE1);
        shadow.pushEntryToHistory(PAGE2);
        // Returning true means the activity took over the link and loaded it in this same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, PAGE2));
        assertEquals(PAGE2, shadow.getLastLoadedUrl());
        // At 40 percent the bar is visible and shows exactly 40.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40f, ((ZMProgressBar) progress).getProgress(), 0f);
        // The hidden bar and the enabled back button are checked only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, progress.getVisibility());
        // History is now at its second of two entries, so back is enabled and forward is not.
        assertTrue(back.isEnabled());
        assertFalse(forward.isEnabled());

        back.performClick();
        // getOriginalUrl follows the shadow's current history entry, which back and forward move
        // between the two pages.
        assertEquals(PAGE1, webView.getOriginalUrl());
        assertFalse(back.isEnabled());
        assertTrue(forward.isEnabled());
        forward.performClick();
        assertEquals(PAGE2, webView.getOriginalUrl());
        activity.findViewById(R.id.btn_browser_refresh).performClick();
        // Refresh must call reload exactly once.
        assertEquals(1, shadow.getReloadInvocations());

        // A download link goes to the system.
        String apk = "http://example.com/app.apk";
        // Arguments are URL, user agent, content disposition, MIME type and a 10-byte length. The
        // activity must pass the URL on as an ACTION_VIEW intent.
        shadow.getDownloadListener().onDownloadStart(apk, "agent", "", "application/octet-stream", 10);
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(apk), download.getData());

        // The back key walks the history first, then closes.
        activity.onBackPressed();
        // After the forward click the page is PAGE2, so the first back press only steps back to
        // PAGE1. The second press has no history left and closes the screen.
        assertEquals(PAGE1, webView.getOriginalUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inlineDataWithLongTitle() {
        // The title is long enough that it would reach the back button if the padding were not
        // applied.
        String title = "A title far too long to fit between the back button and the right edge"
                + " of the action bar of any phone screen at all";
        // The "Data" extra makes the activity load the HTML through loadDataWithBaseURL instead of
        // a URL; "Title" sets the shown title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("Data", "<p>hello</p>").putExtra("Title", title);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent)
                .setup().get();
        // Idling runs work posted after setup, so the widths and padding read below are final.
        ShadowLooper.idleMainLooper();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("<p>hello</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        TextView titleView = activity.findViewById(R.id.txt_title);
        assertEquals(title, titleView.getText().toString());
        View backButton = activity.findViewById(R.id.btn_back);
        // A positive width shows layout has run. Left padding wider than the button keeps the
        // title text clear of it.
        assertTrue(backButton.getWidth() > 0);
        assertTrue(titleView.getPaddingLeft() > backButton.getWidth());

        // The action bar's back button closes the browser.
        backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
