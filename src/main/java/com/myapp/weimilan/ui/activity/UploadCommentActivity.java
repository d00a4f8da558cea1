/*
 * Posts a review of one bought item, with optional photos. submit checks the text and the login,
 * then sends the text and three ratings. The server answers with a show id. uploadPhotos then puts
 * each picked photo to storage, and addResource registers its key and size on that show. All
 * uploads run at the same time. photoUploaded counts each one that ends, well or not, and done
 * closes the screen when the count reaches the number of photos or when the progress dialog is
 * cancelled. The fields sending, uploaded and failed carry this state between the callbacks.
 */
package com.myapp.weimilan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.ui.view.UploadProgressDialog;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.FilePickerBuilder;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.VideoUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a buyer show for one bought item (the GoodsTemp "bean" extra, its id the order line):
 * text, levels and picked photos. The photos go to OSS and are then added to the show. Answers
 * RESULT_OK once the show is written.
 */
public class UploadCommentActivity extends BaseActivity {

    private GoodsTemp goods;
    private ArrayList<String> photos = new ArrayList<>();
    private LinearLayout photoContainer;
    private UploadProgressDialog progressDialog;
    /**
     * True from the moment submitRating is sent; reset only when it fails, so a second tap cannot
     * post twice.
     */
    private boolean sending;
    /**
     * Photos finished so far, failed ones included; compared with photos.size() to tell when all
     * are done.
     */
    private int uploaded;
    /**
     * Set by any failed upload, failed resource call or cancel; it only changes the text of the
     * final toast.
     */
    private boolean failed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_comment);
        setUpToolbar(null);

        // The item must be in the "bean" extra; its id is sent as the rated item.
        goods = getIntent().getParcelableExtra("bean");
        Glide.with(this).load(goods.getThumbnailUrl()).into((ImageView) findViewById(R.id.upload_goods_img));
        ((TextView) findViewById(R.id.upload_goods_desc)).setText(goods.getDescription());
        photoContainer = findViewById(R.id.upload_photos);
        // The current selection is handed to the picker, so the user edits it instead of starting
        // over.
        findViewById(R.id.upload_pick).setOnClickListener(v -> FilePickerBuilder.create()
                .setMaxCount(9)
                .setSelectedPhotos(photos)
                .pickImage(this));
        findViewById(R.id.upload_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FilePickerBuilder.pickImage asks with request code 234.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null) {
            // The picker's list replaces the old one; a missing list counts as no photos, which
            // clears the thumbnails.
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos == null) {
                photos = new ArrayList<>();
            }
            showThumbnails(this, photoContainer, photos);
        }
    }

    /**
     * The picked photos as thumbnails in container, after its first child, the pick button.
     * UploadShopActivity shows its pictures the same way.
     */
    static void showThumbnails(BaseActivity activity, LinearLayout container, List<String> paths) {
        // Keeps child 0 and removes all earlier thumbnails, so the container must hold at least
        // that first child; with 4 children, 3 are removed starting at index 1.
        container.removeViews(1, container.getChildCount() - 1);
        // Each thumbnail is an 80 dp square with a 6 dp left gap, converted to pixels for this
        // screen.
        int size = DensityUtils.dp2px(activity, 80);
        for (String path : paths) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = DensityUtils.dp2px(activity, 6);
            container.addView(imageView, lp);
            Glide.with(activity).load(new File(path)).into(imageView);
        }
    }

    private void submit() {
        if (sending) {
            return;
        }
        String describ = ((EditText) findViewById(R.id.upload_desc)).getText().toString().trim();
        if (TextUtils.isEmpty(describ)) {
            Toast.makeText(context, "请填写评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // A 0 from checkLogin stops the submit; sending is not set yet, so the user can try again.
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        sending = true;
        int hideName = ((CheckBox) findViewById(R.id.upload_hide_name)).isChecked() ? 1 : 0;
        // RatingBar values are cut to whole numbers, so 3.5 stars is sent as 3.
        int serviceLevel = (int) ((RatingBar) findViewById(R.id.upload_service_level)).getRating();
        int shipLevel = (int) ((RatingBar) findViewById(R.id.upload_ship_level)).getRating();
        int shopLevel = (int) ((RatingBar) findViewById(R.id.upload_shop_level)).getRating();
        ApiClient.getInstance().submitRating(goods.getId(), describ, hideName, serviceLevel, shipLevel, shopLevel, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                sending = false;
                Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                // Without photos, the review is finished as soon as the server accepts it.
                if (photos.isEmpty()) {
                    done();
                    return;
                }
                // The show id from this reply tells where the photos belong.
                uploadPhotos(bean.getData().showId);
            }
        });
    }

    /**
     * Each photo is put to OSS under show/<show id>/ and its key is then added to the show. The
     * screen closes when all have been added, or when the progress dialog is cancelled (a failure).
     */
    private void uploadPhotos(final int showId) {
        progressDialog = new UploadProgressDialog(this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling counts as a failure and closes the screen at once, whatever uploads
                // are still running.
                failed = true;
                done();
            }
        });
        progressDialog.show();
        progressDialog.setProgress(0);
        uploaded = 0;
        for (final String path : photos) {
            // Example: show 42 and file IMG_1.jpg give "show/42/<current millis>_IMG_1.jpg"; the
            // time keeps two picks with the same file name apart.
            final String key = "show/" + showId + "/" + System.currentTimeMillis() + "_" + new File(path).getName();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image bounds are read, not the pixels, so that the photo's width and height
            // can be sent with its key.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            final int width = options.outWidth;
            final int height = options.outHeight;
            // Each photo starts its own upload without waiting for the others, so they finish in
            // any order.
            VideoUploader.getInstance().uploadObject(key, path, new VideoUploader.UploadListener() {
                @Override
                public void onSuccess() {
                    // OSS reports on its own thread.
                    runOnUiThread(() -> addResource(showId, key, width, height));
                }

                @Override
                public void onUploadSucceed(String videoId, String imageUrl) {

                }

                @Override
                public void onUploadFailed() {
                    runOnUiThread(() -> {
                        // A failed upload still counts as finished, so the count can still reach
                        // photos.size().
                        failed = true;
                        photoUploaded();
                    });

                }

                @Override
                public void onUploadProgress(int per) {

                }
            });
        }
    }

    /**
     * Registers one uploaded key on the show; both success and failure count the photo as done.
     */
    private void addResource(int showId, String key, int width, int height) {
        ApiClient.getInstance().addShowResource(showId, key, "", width, height, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                MilanLog.logError("show resource failed :" + code);
                failed = true;
                photoUploaded();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                photoUploaded();
            }
        });
    }

    private void photoUploaded() {
        uploaded++;
        if (progressDialog != null && progressDialog.isShowing()) {
            // The percent uses integer division: with 3 photos, after 2 it shows 2 * 100 / 3 = 66.
            progressDialog.setProgress(uploaded * 100 / photos.size());
        }
        if (uploaded == photos.size()) {
            done();
        }
    }

    private void done() {
        // A second call, for example the last photo ending after a cancel, does nothing once the
        // screen is closing.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, failed ? "发布失败" : "发布成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK is returned whether or not some photos failed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
