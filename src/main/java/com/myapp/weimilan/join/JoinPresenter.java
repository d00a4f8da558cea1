package com.myapp.weimilan.join;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.bean.JoinInfo;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.callback.PickerView;
import com.myapp.weimilan.util.ImageUtils;

import java.io.File;
import java.util.List;

/**
 * Presenter of the join form. type is the id of the image slot the photo is for; it is kept from
 * takePhoto or pickPhotos until the result arrives and is handed back through setItem.
 */
public class JoinPresenter {

    private static final int REQUEST_TAKE_PHOTO = 1101;
    private static final int REQUEST_PICK_PHOTO = 1102;

    private PickerView view;
    private int type;
    private String photoPath;

    public JoinPresenter(PickerView view) {
        this.view = view;
    }

    /**
     * The camera writes into a new file under appDataDir, whose path goes to the view on success.
     */
    public void takePhoto(int type) {
        this.type = type;
        File file = new File(UserSessionManager.appDataDir, System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        view.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void pickPhotos(int type) {
        this.type = type;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        view.startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                view.setItem(type, photoPath);
                break;
            case REQUEST_PICK_PHOTO:
                File file = ImageUtils.getFileFromUri(view.getContext(), data.getData());
                if (file != null) {
                    view.setItem(type, file.getAbsolutePath());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the form first; the pictures go to the application id the server returns. The view is
     * closed with RESULT_OK once both have arrived.
     */
    public void submitJoin(JoinInfo joinInfo) {
        if (joinInfo.check() == null) {
            view.showTip("请完整填写资料", Toast.LENGTH_SHORT);
            return;
        }
        final List<File> files = view.getSelectedFiles();
        if (files.isEmpty()) {
            view.showTip("请上传照片", Toast.LENGTH_SHORT);
            return;
        }
        ApiClient.getInstance().submitJoinInfo(joinInfo, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                ApiClient.getInstance().uploadImages(bean.getData().ruzhuId, files, new NetBeanCallback() {
                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        view.showTip("提交成功", Toast.LENGTH_SHORT);
                        view.setRequestMode(Activity.RESULT_OK);
                    }

                    @Override
                    public void onFail(int code) {
                        view.showTip("图片上传失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onFail(int code) {
                view.showTip("提交失败", Toast.LENGTH_SHORT);
            }
        });
    }
}
