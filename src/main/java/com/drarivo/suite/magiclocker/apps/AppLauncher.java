/*
 * Opens a recommended app when it can be launched, and otherwise downloads its APK through the
 * shared ApkDownloader, falling back to the browser. openOrDownload first checks installation with
 * isInstalled. If the app can launch, it starts the launch intent. If not, it checks the SD card,
 * shows a toast and queues the download; any exception from queuing sends the same link to
 * BrowserUtils.openUrl.
 */
package com.drarivo.suite.magiclocker.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvinex.library.core.io.StorageUtils;
import com.drarivo.suite.magiclocker.R;
import com.drarivo.suite.magiclocker.download.ApkDownloader;
import com.drarivo.suite.magiclocker.utils.BrowserUtils;

import java.io.File;

public class AppLauncher {

    // DownloadManager takes only a standard public directory name (no slashes).
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;


    public static void openOrDownload(Context context, String downloadLink, String pkgName,
                                      String title) {
        // Without a launch intent (uninstalled with its data kept, or no launcher activity) the
        // app is downloaded.
        if (isInstalled(context, pkgName)
                && context.getPackageManager().getLaunchIntentForPackage(pkgName) != null) {
            PackageManager packageManager = context.getPackageManager();
            // Copies the launch intent; setFlags then replaces its flags with
            // FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not an Activity.
            Intent intent = new Intent(packageManager.getLaunchIntentForPackage(pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // With no SD card the method only shows a toast and returns, so neither the download
            // nor the browser fallback runs.
            if (!StorageUtils.isSdCardAvailable()) {
                Toast.makeText(context, context.getString(R.string.download_wallpaper_no_sd_card), Toast.LENGTH_SHORT).show();
                return;
            }

            // This call also creates the download directory on the SD card if it is absent.
            ApkDownloader apkDownloader = ApkDownloader.getInstanceWithDir(context, DOWNLOAD_DIR);
            try {
                // The toast shows before the call, so it appears even when queuing throws and the
                // browser opens instead.
                Toast.makeText(context, context.getString(R.string.start_downloading), Toast.LENGTH_SHORT).show();
                apkDownloader.download(downloadLink, title);
            } catch (Exception e) {
                BrowserUtils.openUrl(context, downloadLink);
            }
        }
    }

    /**
     * Null or empty names give false without a lookup. GET_UNINSTALLED_PACKAGES makes apps removed
     * with their data kept count as installed too.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
