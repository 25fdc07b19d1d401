package com.garvinex.library.core.log;

import android.util.Log;

/**
 * The app's logging, through android.util.Log.
 */
public class LogUtils {

    private static final String TAG = "MagicLocker";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
