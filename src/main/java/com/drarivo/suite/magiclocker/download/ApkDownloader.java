/*
 * Downloads APK files into a named public directory and, once the system reports success, opens
 * the package installer on the saved file. One static instance is shared, and BaseDownloader's
 * constructor registers its completion receiver. Each file name is built from the URL and the
 * current time. onDownloadStatus reacts when DownloadCompleteReceiver forwards a result.
 */
package com.drarivo.suite.magiclocker.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.garvinex.common.digest.Md5Util;
import com.garvinex.library.core.io.StorageUtils;

import java.io.File;

public class ApkDownloader extends BaseDownloader {
    private static ApkDownloader instance = null;

    /**
     * Default public directory; getInstanceWithDir overwrites it on the shared instance.
     */
    private String downloadDir = Environment.DIRECTORY_DOWNLOADS;

    private ApkDownloader(Context context) {
        super(context);
    }

    private ApkDownloader(Context context, String downLoadDir) {
        super(context);
        this.downloadDir = downLoadDir;
    }

    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                instance = new ApkDownloader(context);
            }
        }
        return instance;
    }


    /**
     * The directory is set on the instance on every call, not just the first, so the last caller's
     * directory applies to all later downloads. The matching folder under the SD card path is
     * created here; for example, Environment.DIRECTORY_DOWNLOADS gives the "Download" folder under
     * that path.
     */
    public static ApkDownloader getInstanceWithDir(Context context, String downLoadDir) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                instance = new ApkDownloader(context, downLoadDir);
            }
        }
        instance.downloadDir = downLoadDir;
        String path = StorageUtils.getSdCardPath() + File.separator + downLoadDir;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return instance;
    }

    @Override public String getDownloadDir() {
        return this.downloadDir;
    }

    @Override public String buildFileName(String uri) {
        // The millisecond timestamp gives two downloads of the same URL different names.
        return Md5Util.md5(uri) + "_" + System.currentTimeMillis() + ".apk";
    }

    @Override public void onDownloadStatus(int status, String localFileFullPath, String inputUrl,
        String title) {
        // Only STATUS_SUCCESSFUL acts; failed and other statuses are ignored here.
        switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL:
                File file = new File(localFileFullPath);
                Uri uri = Uri.fromFile(file);

                final Intent newIntent = new Intent(Intent.ACTION_VIEW);
                // The package-archive MIME type routes the file URI to the installer.
                newIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(newIntent);
                break;
        }
    }

    @Override public void onDownloadStart(String inputUrl, String title) {

    }

}
