package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.net.Uri;

/**
 * Runs on the main thread after an image is saved. At the advert total it finishes with the
 * clipboard task; otherwise it advances progress. Either way the saved file is announced to the
 * media scanner.
 */
class DownloadSuccessTask implements Runnable {
    final ImageDownloadCallback callback;

    DownloadSuccessTask(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (callback.owner) {

            if (callback.owner.downloadedCount == callback.owner.adverts.size()) {
                callback.owner.progress_bar.setProgress(100);
                callback.owner.handler.post(new ClipboardCopyTask(this));
                callback.owner.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(callback.file)));
            } else {
                callback.owner.handler.post(new ProgressUpdateTask(this));
                callback.owner.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(callback.file)));
            }
        }
    }
}
