package com.drarivo.suite.magiclocker.lockcontrol;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.a_2;

/**
 * Persists a Weibo token under fixed preference keys so it can be read back by loadToken.
 */
public class WeiboTokenStore {

    public static void saveToken(Context context, a_2 token) {
        // A null context or token writes nothing, so the previously saved values stay in place.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.b());
        editor.putString("access_token", token.c());
        editor.putLong("expires_in", token.d());
        // commit() writes synchronously, so a loadToken call right after this sees the new values.
        editor.commit();
    }

    /**
     * Never returns null for a non-null context; missing keys come back as an empty uid and token
     * and a zero expiry.
     */
    public static a_2 loadToken(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        a_2 token = new a_2();
        token.a(pref.getString("uid", ""));
        token.b(pref.getString("access_token", ""));
        token.a(pref.getLong("expires_in", 0));
        return token;
    }
}
