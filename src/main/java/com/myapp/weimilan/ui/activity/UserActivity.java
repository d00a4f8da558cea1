/*
 * Shows and edits the logged-in user's profile. onCreate wires the avatar, name and phone rows. If
 * checkLogin returns a user, loadUser fills the views from the server. The avatar changes through
 * the system image picker, onActivityResult and uploadHead; the name through a text dialog; the
 * phone through BindPhoneDialog with an SMS code. Each successful change updates its view locally
 * and calls onUserChanged.
 */
package com.myapp.weimilan.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.view.BindPhoneDialog;
import com.myapp.weimilan.util.ImageUtils;
import com.myapp.weimilan.util.MilanLog;

import java.io.File;

/**
 * Profile of the logged-in user: avatar, name and phone, each changed by tapping its row. After a
 * change the result is 1002, on which MainActivity reloads the user views, and the stored profile
 * is fetched again.
 */
public class UserActivity extends BaseActivity {

    /**
     * Request code of the avatar pick, matched in onActivityResult.
     */
    private static final int REQUEST_HEAD = 1;
    /**
     * 0 when no user is logged in; every server call below sends this id.
     */
    private int userId;
    private SimpleDraweeView user_head;
    private TextView user_name;
    private TextView user_phone;
    /**
     * Kept in a field so the confirm callback can close the dialog after a successful change.
     */
    private BindPhoneDialog phoneDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        setUpToolbar(null);

        user_head = (SimpleDraweeView) findViewById(R.id.user_head);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        findViewById(R.id.user_head_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app that can pick an image may answer; the chosen URI comes back in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_HEAD);
            }
        });
        findViewById(R.id.user_name_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editName();
            }
        });
        findViewById(R.id.user_phone_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });

        // Without a login (0), the rows are still wired but no profile is loaded.
        userId = UserSessionManager.getInstance().checkLogin(context);
        if (userId != 0) {
            loadUser();
        }
    }

    private void loadUser() {
        ApiClient.getInstance().getMemberInfo(userId, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                // On failure, the views keep their layout defaults and only a log line is written.
                MilanLog.logError("user info load failed :" + code);
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                user_name.setText(bean.getData().name);
                user_phone.setText(bean.getData().phone);
                // An empty avatar URL leaves the current picture in place instead of clearing it.
                if (!TextUtils.isEmpty(bean.getData().avator)) {
                    user_head.setImageURI(bean.getData().avator);
                }
            }
        });
    }

    private void editName() {
        final EditText editText = new EditText(context);
        editText.setText(user_name.getText());
        new AlertDialog.Builder(context)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only an empty text is refused; the name is sent as typed, spaces
                        // included.
                        final String name = editText.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the name is set; the phone, the code and the last field are null.
                        ApiClient.getInstance().submitProfile(userId, name, null, null, null, new NetBeanCallback() {
                            @Override
                            public void onFail(int code) {
                                Toast.makeText(context, "修改失败！~", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int code, BaseBean bean) {
                                // The shown name changes only after the server accepts it.
                                user_name.setText(name);
                                onUserChanged();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * The new phone goes to the server together with the SMS code sent to it.
     */
    private void editPhone() {
        phoneDialog = new BindPhoneDialog(context)
                .init()
                .setCancelOutside(true)
                .setGetCodeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog puts the typed phone, and on confirm also the code, on the
                        // clicked view as tags keyed by their input ids.
                        String phone = (String) view.getTag(R.id.ed_bind_phone);
                        // The device id is sent along with the SMS request.
                        String androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                        ApiClient.getInstance().requestVerifyPhone(phone, androidId, new NetBeanCallback() {
                            @Override
                            public void onFail(int code) {
                                Toast.makeText(context, "获取验证码失败！~", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int code, BaseBean bean) {
                                Toast.makeText(context, "短信发送成功！~", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String phone = (String) view.getTag(R.id.ed_bind_phone);
                        String code = (String) view.getTag(R.id.ed_code);
                        // The phone and the SMS code are sent together, while the name and the
                        // last field stay null.
                        ApiClient.getInstance().submitProfile(userId, null, phone, code, null, new NetBeanCallback() {
                            @Override
                            public void onFail(int code) {
                                // Any failure is shown as a wrong code, and the dialog stays open
                                // for another try.
                                Toast.makeText(context, "验证码错误！~", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int code, BaseBean bean) {
                                user_phone.setText(phone);
                                // The dialog closes only after a successful change.
                                phoneDialog.dismissDialog();
                                onUserChanged();
                            }
                        });
                    }
                });
        phoneDialog.showDialog();
    }

    private void uploadHead(final File file) {
        String name = file.getName();
        // The extension is the text after the last dot, so "head.jpg" gives "jpg"; a name without
        // a dot is sent whole.
        ApiClient.getInstance().uploadAvatar(userId, file, name.substring(name.lastIndexOf('.') + 1), new BeanCallback() {
            @Override
            public void onFail(int code) {
                Toast.makeText(context, "头像上传失败！~", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, com.myapp.weimilan.bean.netbean.BaseBean bean) {
                // The local file is shown right away instead of the server's copy.
                user_head.setImageURI(Uri.fromFile(file));
                onUserChanged();
            }
        });
    }

    /**
     * UserService stores the changed profile and tells MainActivity; 1002 makes MainActivity
     * redraw the user views when this screen closes.
     */
    private void onUserChanged() {
        UserService.startUserAction(context, userId, UserService.TYPE_USER_INFO);
        // Set on each change; closing the screen without a change leaves the default result.
        setResult(1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A URI that cannot be turned into a file is ignored without a message.
            File file = ImageUtils.getFileFromUri(context, data.getData());
            if (file != null) {
                uploadHead(file);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item counts as handled; only the home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
