package com.drarivo.suite.magiclocker.data;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * Fetches the recommended-apps JSON from the address in the system property
 * magiclocker.recommend_apps_url; with none set nothing is fetched.
 */
public class AdManager {

    static final String RECOMMEND_APPS_URL_PROPERTY = "magiclocker.recommend_apps_url";

    // The handler is a TextHttpResponseHandler: MainActivity's ListResponseHandler extends it.
    public static void fetchRecommendApps(Context context, AsyncHttpClient client, TextHttpResponseHandler handler) {
        String url = System.getProperty(RECOMMEND_APPS_URL_PROPERTY);
        if (!TextUtils.isEmpty(url)) {
            client.get(context, url, handler);
        }
    }
}
