/*
 * An activity that shows a WebView with back, forward and refresh buttons, loading either a URL or
 * raw HTML passed in the launching intent's extras. onCreate sets the layout, reads the extras,
 * configures the WebView and finds the buttons, then binds click listeners and syncs the buttons'
 * enabled state. That order matters because bindListeners and updateNavButtons use views first
 * assigned in initWebView. A URL extra takes precedence over Data, and with neither nothing is
 * loaded. The listeners and clients are each constructed with this activity.
 */
package com.garvinex.common.ui.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.drarivo.ui.LayoutIds;
import com.drarivo.ui.StringIds;
import com.drarivo.ui.ViewIds;
import com.drarivo.ui.actionbar.ActionBarBaseActivity;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends ActionBarBaseActivity {
    WebView webView;
    private View backButton;
    private View forwardButton;
    private View refreshButton;
    String url;
    String data;
    String title;

    /**
     * Any of the three extras may be absent, leaving its field null; later code checks each with
     * TextUtils.isEmpty.
     */
    private void readIntentExtras() {
        url = this.getIntent().getStringExtra("URL");
        data = this.getIntent().getStringExtra("Data");
        title = this.getIntent().getStringExtra("Title");
    }

    private void bindListeners() {
        setBackClickListener(new NavigationClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Enables each button only when the WebView has history in that direction; it needs
     * backButton, forwardButton and webView already assigned.
     */
    final void updateNavButtons() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    protected void initWebView() {
        // Default title first, replaced only when a non-empty Title extra was supplied.
        setTitleText(getString(StringIds.web_view_back));

        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        backButton = findViewById(ViewIds.btn_browser_back);
        forwardButton = findViewById(ViewIds.btn_browser_forward);
        refreshButton = findViewById(ViewIds.btn_browser_refresh);

        webView = (WebView) findViewById(ViewIds.web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Four megabytes, 1024 * 1024 * 4 bytes, written with a long literal.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 4l);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setDownloadListener(new DownloadListener(this));

        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebChromeClient(new ChromeClient(this));

        webView.setWebViewClient(new ViewClient(this));
    }

    @Override
    public void onBackPressed() {
        // While page history exists, back steps through it and refreshes the buttons; otherwise
        // the activity closes.
        if (webView.canGoBack()) {
            webView.goBack();
            updateNavButtons();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.web_view);

        readIntentExtras();

        initWebView();

        bindListeners();

        updateNavButtons();

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(data)) {
            // Raw HTML with no base URL and no history URL, reached only when the URL extra is
            // empty.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }
}
