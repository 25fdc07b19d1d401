/*
 * Reports whether any network on the device is currently connected, by querying the system
 * ConnectivityManager. Each outcome is logged under TAG.
 */
package com.garvinex.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

public class NetworkHelper {
    static private String TAG = "NetWorkHelper";

    /**
     * 检查当前网络是否可用
     *
     * @param context 应用上下文对象context
     * @return true, 可用; false, 不可用.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no network.
        if (connectivity == null) {
            Log.w(TAG, "couldn't get connectivity manager");
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // The first connected entry ends the scan with true. A null or empty array falls
                // through to false.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].isConnected()) {
                        Log.d(TAG, "network is available");
                        return true;
                    }
                }
            }
        }
        Log.d(TAG, "network is not available");
        return false;
    }

    /**
     * Content URI parsed once, when the class is loaded.
     */
    public static Uri CARRIERS_URI = Uri.parse("content://telephony/carriers");
}
