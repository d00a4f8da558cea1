package com.myapp.weimilan.ui.activity;

/**
 * Shows the count before incrementing it, e.g. 2 of 4 adverts gives 50.
 */
class ProgressUpdateTask implements Runnable {
    final DownloadSuccessTask successTask;

    ProgressUpdateTask(DownloadSuccessTask downloadSuccessTask) {
        this.successTask = downloadSuccessTask;
    }

    @Override
    public void run() {
        synchronized (successTask.callback.owner) {
            successTask.callback.owner.progress_bar.setProgress(successTask.callback.owner.downloadedCount++ * 100 / successTask.callback.owner.adverts.size());
        }
    }
}
