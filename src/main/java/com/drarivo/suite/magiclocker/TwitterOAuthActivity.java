/*
 * Hosts the Twitter OAuth sign-in in a WebView. The WebView gets JavaScript, zoom, caching, DOM
 * storage, file access and cookies enabled, and its navigation goes to TwitterWebViewClient.
 * TwitterRequestTokenTask then starts the flow. The action extra, defaulting to 1, is kept for the
 * other classes that receive this activity.
 */
package com.drarivo.suite.magiclocker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.core.dialog.LoadingDialog;

import twitter4j.Twitter;

public class TwitterOAuthActivity extends Activity {

    WebView webView;
    Twitter twitter;

    /**
     * Constant callback address. It isn't read anywhere in this class.
     */
    final String callbackUrl = "airlocker://mainactivity";
    LoadingDialog loadingDialog;

    int action = 1;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//（除去标题栏）
        setContentView(R.layout.activity_twitter_oauth);
        // Falls back to 1 when the intent carries no action extra.
        action = getIntent().getIntExtra("action", 1);
        webView = (WebView) findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);// 支持缩放
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Lays pages out at their own width, then zooms out so they fit the screen.
        settings.setLoadWithOverviewMode(true);
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        // Puts the application cache under the app's private cache directory.
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);

        // CookieManager is process-wide, so this accepts cookies for every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(true);

        webView.setWebViewClient(new TwitterWebViewClient(this));

        // The client is attached before the task starts, so any page the flow loads goes through
        // it.
        new TwitterRequestTokenTask(this).execute();


    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TwitterOAuthActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TwitterOAuthActivity");
        MobclickAgent.onResume(this);
    }


}
