/*
 * Persists a Weibo OAuth2 token's uid, token string and expiry time in the com_weibo_sdk_android
 * preferences file, and rebuilds a token from those entries.
 */
package com.drarivo.suite.magiclocker.lockcontrol;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {

    /**
     * A null context or token writes nothing; commit writes synchronously.
     */
    public static void saveToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        editor.commit();
    }

    /**
     * A token is returned even when nothing was saved, filled with the defaults passed to the
     * getters; only a null context gives null.
     */
    public static Oauth2AccessToken loadToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0));
        return token;
    }
}
