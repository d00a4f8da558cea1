package com.myapp.weimilan.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.myapp.weimilan.util.DensityUtils;

/**
 * Final step after all images are handled. Copies the description to the clipboard with a toast,
 * and when shareWithText is set, shares the text with every expected image path. Then hides the
 * progress bar.
 */
class ClipboardCopyTask implements Runnable {
    final DownloadSuccessTask successTask;

    ClipboardCopyTask(DownloadSuccessTask downloadSuccessTask) {
        this.successTask = downloadSuccessTask;
    }

    @Override
    public void run() {
        //文本剪切到剪切板
        ClipboardManager clipboard = (ClipboardManager) successTask.callback.owner.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", successTask.callback.owner.detail.getDescription());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(successTask.callback.owner.context, "内容已复制到剪贴板", Toast.LENGTH_SHORT).show();

        if (successTask.callback.shareWithText) {
            DensityUtils.shareTextWithImages(successTask.callback.owner.context, successTask.callback.owner.detail.getDescription(), successTask.callback.imagePaths);
        }
        successTask.callback.owner.progress_bar.setVisibility(View.GONE);

    }

}
