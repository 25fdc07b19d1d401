/*
 * Base for downloads through the system DownloadManager. The constructor looks up the service and
 * registers a DownloadCompleteReceiver for completion broadcasts. download calls the subclass's
 * onDownloadStart hook and then enqueues a request whose folder and file name come from
 * getDownloadDir and buildFileName. When a download finishes, the receiver queries its row and
 * reports it back through onDownloadStatus.
 */
package com.drarivo.suite.magiclocker.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

public abstract class BaseDownloader {
    /**
     * Kept for the receiver registration and for subclasses that start activities from callbacks.
     */
    protected Context context;

    protected DownloadManager downloadManager;

    /**
     * Created per instance with a back reference, so completion results go to this downloader.
     */
    private BroadcastReceiver receiver = new DownloadCompleteReceiver(this);


    public BaseDownloader(Context context) {
        this.context = context;
        downloadManager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context.registerReceiver(receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public abstract String getDownloadDir();

    /**
     * build a file name for a input url
     *
     * @param uri uri
     * @return file name
     */
    public abstract String buildFileName(String uri);

    public abstract void onDownloadStatus(int status, String localFilePath, String url,
                                          String title);

    public abstract void onDownloadStart(String url, String title);

    /**
     * Returns the ID given by DownloadManager.enqueue, which the receiver later reads from the
     * completion broadcast.
     */
    public long download(String url, String title) {
        onDownloadStart(url, title);
        return enqueueDownload(url, title);
    }

    protected long enqueueDownload(String url, String title) {

        long downLoadId = -100;
        try {
            Uri resource = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(resource);
            // Allows both mobile and Wi-Fi networks; the notification stays visible while the
            // download runs and after it completes.
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalPublicDir(getDownloadDir(), buildFileName(url));
            request.setTitle(title);
            //enqueue download.
            downLoadId = downloadManager.enqueue(request);
        } catch (Throwable e) {
            // Any failure, including a bad URL or an unusable directory, is rethrown unchecked so
            // callers can react.
            e.printStackTrace();
            // Callers fall back to the browser when the download can't be queued.
            throw new IllegalStateException(e);
        }
        return downLoadId;
    }
}
