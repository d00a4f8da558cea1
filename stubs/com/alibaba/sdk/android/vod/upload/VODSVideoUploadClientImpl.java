package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Aliyun VOD's short-video upload client. There is no video service here: an upload
 * copies the video and its cover into the app's "vod_uploads" folder and reports them uploaded,
 * the video under the file name it was kept as (the video id) and the cover as a file URI. The
 * callbacks come on the main thread.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        File folder = new File(context.getFilesDir(), "vod_uploads");
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            final File video = keep(new File(info.getVideoPath()), folder);
            final File image = info.getImagePath() == null ? null : keep(new File(info.getImagePath()), folder);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadProgress(video.length(), video.length());
                    callback.onUploadSucceed(video.getName(), image == null ? null : Uri.fromFile(image).toString());
                }
            });
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadFailed("LocalFileError", e.getMessage());
                }
            });
        }
    }

    /**
     * Copies source into folder under a new name: the time, then the source's file name.
     */
    private static File keep(File source, File folder) throws IOException {
        File target = new File(folder, System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return target;
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }
}
