package com.myapp.weimilan.ui.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Runs on the main thread once the last download has failed. It hides the progress bar and shows a
 * failure toast; nothing is copied or shared.
 */
class DownloadFailedTask implements Runnable {
    final ImageDownloadCallback callback;

    DownloadFailedTask(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.progress_bar.setVisibility(View.GONE);
        Toast.makeText(callback.owner.context, "下载失败", Toast.LENGTH_SHORT).show();
    }
}
