/*
 * Publishes a goods listing of the user's own. submit checks the description, price, media and
 * login, then creates the goods. upload sends each picked picture to it. When a video was picked,
 * uploadVideo gets a token, uploads the video and sets the returned video id on the goods. Every
 * picture and the video each count as one step: stepDone closes the screen once the steps done
 * reach the total, and stepFailed marks a failure but still counts its step. Cancelling the
 * progress dialog closes the screen at once.
 */
package com.myapp.weimilan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.DataContainer;
import com.myapp.weimilan.ui.view.UploadProgressDialog;
import com.myapp.weimilan.util.FilePickerBuilder;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.VideoUploader;

import java.io.File;
import java.util.ArrayList;

/**
 * Publishes a goods of the user's own: text and price create it, then its pictures are uploaded
 * to it and its video goes through the video service, whose id is then set on it.
 */
public class UploadShopActivity extends BaseActivity {

    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Path of the one picked video, or null when none is picked.
     */
    private String videoPath;
    private LinearLayout photoContainer;
    private UploadProgressDialog progressDialog;
    /**
     * Set while the goods is being created and reset only if creation fails, which blocks a double
     * publish.
     */
    private boolean sending;
    /**
     * Number of pictures, plus one when there is a video; never 0, since submit requires at least
     * one of them.
     */
    private int steps;
    private int stepsDone;
    private boolean failed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_shop);
        setUpToolbar(null);

        photoContainer = findViewById(R.id.upload_photos);
        findViewById(R.id.upload_pick).setOnClickListener(v -> FilePickerBuilder.create()
                .setMaxCount(9)
                .setSelectedPhotos(photos)
                .pickImage(this));
        findViewById(R.id.upload_video).setOnClickListener(v -> FilePickerBuilder.create()
                .setVideoEnabled(true)
                .setMaxCount(1)
                .pickVideo(this));
        findViewById(R.id.upload_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, from either picker, leaves the current choice as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Both pickers return their paths under this one key.
        ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // FilePickerBuilder asks for pictures with 234 and for a video with 233.
        if (requestCode == 234) {
            photos = paths;
            UploadCommentActivity.showThumbnails(this, photoContainer, photos);
        } else if (requestCode == 233) {
            // An empty answer clears the video choice and its shown file name.
            videoPath = paths.isEmpty() ? null : paths.get(0);
            ((TextView) findViewById(R.id.upload_video_name)).setText(videoPath == null ? "" : new File(videoPath).getName());
        }
    }

    private void submit() {
        if (sending) {
            return;
        }
        String description = ((EditText) findViewById(R.id.shop_desc)).getText().toString().trim();
        String priceText = ((EditText) findViewById(R.id.shop_price)).getText().toString().trim();
        if (TextUtils.isEmpty(description) || TextUtils.isEmpty(priceText)) {
            Toast.makeText(context, "请填写描述和价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Refused here so that upload always has at least one step, and steps is never 0 in the
        // progress division.
        if (photos.isEmpty() && videoPath == null) {
            Toast.makeText(context, "请添加图片或视频", Toast.LENGTH_SHORT).show();
            return;
        }
        double price;
        try {
            // "12.5" parses to 12.5; text that is not a number shows a toast and nothing is sent.
            price = Double.parseDouble(priceText);
        } catch (NumberFormatException e) {
            Toast.makeText(context, "价格格式不对", Toast.LENGTH_SHORT).show();
            return;
        }
        // The same user id is used to create the goods and, later, to ask for the video token.
        final int userId = UserSessionManager.getInstance().checkLogin(context);
        if (userId == 0) {
            return;
        }
        sending = true;
        ApiClient.getInstance().createShop(price, description, userId, 0, "", "", "", new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                sending = false;
                Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                // The shop id from this reply is where the pictures and the video are attached.
                upload(userId, bean.getData().shopId);
            }
        });
    }

    private void upload(int userId, final int shopId) {
        progressDialog = new UploadProgressDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        progressDialog.show();
        progressDialog.setProgress(0);
        // Example: 3 pictures and a video give 4 steps, each adding 25 to the progress.
        steps = photos.size() + (videoPath == null ? 0 : 1);
        stepsDone = 0;
        // All pictures are sent at once, and each reports its own step.
        for (String path : photos) {
            ApiClient.getInstance().uploadFile(shopId, new File(path), "image/*", new BeanCallback() {
                @Override
                public void onSuccess(int tag, com.myapp.weimilan.bean.netbean.BaseBean baseBean) {
                    stepDone();
                }

                @Override
                public void onFail(int tag) {
                    MilanLog.logError("shop picture failed :" + tag);
                    stepFailed();
                }
            });
        }
        // The video runs alongside the pictures and counts as done only after its id is set on the
        // goods.
        if (videoPath != null) {
            uploadVideo(userId, shopId);
        }
    }

    /**
     * The video goes to the video service with the first picture as its cover, under credentials
     * from the show token; the id it gets is then set on the goods.
     */
    private void uploadVideo(int userId, final int shopId) {
        // A failed token request fails the video step without uploading anything.
        ApiClient.getInstance().requestToken(userId, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                MilanLog.logError("video token failed :" + code);
                stepFailed();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                DataContainer token = bean.getData();
                // With no pictures, the video is uploaded with a null cover.
                String cover = photos.isEmpty() ? null : photos.get(0);
                VideoUploader.getInstance().uploadVideo(videoPath, cover, token.SecurityToken, token.AccessKeyId,
                        token.AccessKeySecret, "", token.Expiration, new VideoUploader.UploadListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onUploadSucceed(String videoId, String imageUrl) {
                                // The video id is passed on from the main thread, and only a
                                // successful call there completes the video step.
                                runOnUiThread(() -> ApiClient.getInstance().uploadShopVideoOss(shopId, videoId, new NetBeanCallback() {
                                    @Override
                                    public void onFail(int code) {
                                        MilanLog.logError("shop video failed :" + code);
                                        stepFailed();
                                    }

                                    @Override
                                    public void onSuccess(int code, BaseBean bean) {
                                        stepDone();
                                    }
                                }));
                            }

                            @Override
                            public void onUploadFailed() {
                                // A failed upload is moved to the main thread and counted as a
                                // failed step.
                                runOnUiThread(() -> stepFailed());
                            }

                            @Override
                            public void onUploadProgress(int per) {

                            }
                        });
            }
        });
    }

    private void stepDone() {
        stepsDone++;
        if (progressDialog != null && progressDialog.isShowing()) {
            // Integer percent of the steps done; for example, 3 of 4 gives 75.
            progressDialog.setProgress(stepsDone * 100 / steps);
        }
        // A full success and a run with failures both close the screen here; failed only picks the
        // toast.
        if (stepsDone == steps) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(context, failed ? "发布失败" : "发布成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void stepFailed() {
        // A failure still counts as a finished step, so the total is reached even when uploads
        // fail.
        failed = true;
        stepDone();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Every item counts as handled; only the home arrow closes the screen.
            finish();
        }
        return true;
    }
}
