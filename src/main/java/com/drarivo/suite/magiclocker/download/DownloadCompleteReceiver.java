/*
 * Handles the DownloadManager completion broadcast for a BaseDownloader. It reads the download ID
 * from the intent and queries that row. When the status is failed, it removes the record. It then
 * passes the status, local file path, source URI and title to onDownloadStatus, and closes the
 * cursor in every case.
 */
package com.drarivo.suite.magiclocker.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final BaseDownloader downloader;

    DownloadCompleteReceiver(BaseDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //check download status
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloader.downloadManager.query(query);
        try {
            // An empty cursor, such as for an ID no longer in the manager, skips the callback.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                //remove unsuccessful record
                switch (status) {
                    case DownloadManager.STATUS_FAILED:
                        // The callback below still runs with STATUS_FAILED after the record is
                        // removed.
                        downloader.downloadManager.remove(downloadId);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                    default:
                        break;
                }
                // Title, local file path and source URI come from the same row, so the subclass
                // can act without tracking IDs itself.
                String title =
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                String localFilePath = cursor.getString(
                        cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                String inputUrl = cursor.getString(
                        cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                downloader.onDownloadStatus(status, localFilePath, inputUrl, title);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
