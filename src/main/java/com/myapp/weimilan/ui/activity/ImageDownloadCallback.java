package com.myapp.weimilan.ui.activity;

import com.myapp.weimilan.api.RawResponseCallback;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.util.DensityUtils;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.List;

/**
 * Handles one advert's download. On success the file is saved under goodsId/index.jpg and the rest
 * runs on the main thread. A failure is counted too, so the count can still reach the advert
 * total.
 */
class ImageDownloadCallback implements RawResponseCallback {
    final DetailActivity owner;
    final Advert advert;
    final boolean shareWithText;
    final List imagePaths;
    final File file;

    ImageDownloadCallback(DetailActivity owner, Advert advert, boolean shareWithText, List imagePaths, File file) {
        this.owner = owner;
        this.advert = advert;
        this.shareWithText = shareWithText;
        this.imagePaths = imagePaths;
        this.file = file;
    }

    @Override
    public void onSuccess(int code, final ResponseBody response) {
        //保存下载的图片
        DensityUtils.writeToFile(response, owner.goodsId + File.separator + owner.adverts.indexOf(advert) + ".jpg");
        owner.handler.post(new DownloadSuccessTask(this));
    }

    @Override
    public void onFail(int code) {
        // A failure still advances the count. Only when it is the last one does the failure task
        // run.
        synchronized (owner) {
            owner.downloadedCount++;
            if (owner.downloadedCount == owner.adverts.size()) {
                owner.handler.post(new DownloadFailedTask(this));
            }
        }
    }
}
