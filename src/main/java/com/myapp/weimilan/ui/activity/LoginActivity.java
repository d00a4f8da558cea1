/*
 * Hosts the login pages and performs third-party login. onCreate adds the SMS-code page once, and
 * switchFragment swaps pages by tag with hide and show, so each page keeps its input. qqLogin
 * creates the Tencent client on first use and sends the QQ openid to registerMemberByLogin. It
 * then stores the user, starts the user and order refresh actions, reports the device and
 * finishes. wechatLogin only sends the authorization request; its reply is not handled here.
 */
package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.myapp.weimilan.AppContext;
import com.myapp.weimilan.BuildConfig;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.service.OrderService;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.fragment.Login4PasswordFragment;
import com.myapp.weimilan.ui.fragment.LoginFragment;
import com.myapp.weimilan.util.MilanLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Login host. It starts on the SMS-code page ("login") and swaps to the password page
 * ("login4password") and back; both pages finish it after a successful login.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Created on the first qqLogin call and reused afterwards.
     */
    private Tencent tencent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After recreation the fragment manager already holds the pages.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, new LoginFragment(), "login")
                    .commit();
        }
    }

    /**
     * Hides current and shows the page registered under tag, adding it the first time.
     */
    public void switchFragment(Fragment current, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        // Pages are looked up by the tag they were added with, so each tag maps to at most one
        // page instance.
        Fragment target = manager.findFragmentByTag(tag);
        // Hiding rather than removing keeps the hidden page and its entered text alive for
        // switching back.
        FragmentTransaction transaction = manager.beginTransaction().hide(current);
        if (target == null) {
            // Only "login4password" gives the password page; any other tag, including "login",
            // builds the SMS-code page.
            target = "login4password".equals(tag) ? new Login4PasswordFragment() : new LoginFragment();
            transaction.add(R.id.frame, target, tag);
        } else {
            transaction.show(target);
        }
        transaction.commit();
    }

    public void wechatLogin() {
        IWXAPI api = AppContext.getWxApi();
        // Without the WeChat app the request cannot be delivered, so the user is told and nothing
        // is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile. The state value is returned unchanged with
        // the reply, so its handler can tell a login request apart.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    public void qqLogin() {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        if (!tencent.isQQInstalled(context)) {
            Toast.makeText(context, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        tencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                MilanLog.logInfo("qq login :" + response);
                // optString yields an empty string when the response has no openid.
                final String openId = ((JSONObject) response).optString("openid");
                String deviceToken = UserSessionManager.getInstance().getString("umeng_device", "");
                // t_id 2 marks a QQ account; a member without a phone is asked to bind one later
                // (UserSessionManager.getUserPhone).
                ApiClient.getInstance().registerMemberByLogin(openId, "QQ用户", "", 2, deviceToken, new NetBeanCallback() {
                    @Override
                    public void onFail(int code) {
                        Toast.makeText(context, "QQ登录失败！~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        // userId must be stored before reportDeviceInfo, which reads it back from
                        // the session and skips the report when it is 0.
                        int userId = bean.getData().id;
                        UserSessionManager.getInstance().putString("user_openId", openId);
                        UserSessionManager.getInstance().putInt("userId", userId);
                        UserService.startUserAction(context, userId, UserService.TYPE_LOGIN_INFO);
                        UserService.startUserAction(context, userId, UserService.TYPE_SCORE);
                        UserService.startUserAction(context, userId, UserService.TYPE_CART);
                        UserService.startUserAction(context, userId, UserService.TYPE_LOGIN);
                        OrderService.launch(context, userId, OrderService.TYPE_ORDER_NUM);
                        reportDeviceInfo();
                        // finish closes the whole login host, both pages included.
                        finish();
                    }
                });
            }

            @Override
            public void onError(UiError error) {
                // Errors are logged and shown. onCancel only logs, so a cancelled login leaves the
                // screen as it was.
                MilanLog.logInfo("qq login error :" + error.errorMessage);
                Toast.makeText(context, "QQ登录失败！~", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                MilanLog.logInfo("qq login cancel");
            }
        });
    }

    /**
     * Sends the stored push token of the logged-in user, as AppContext does when the token
     * arrives.
     */
    public void reportDeviceInfo() {
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        String deviceToken = UserSessionManager.getInstance().getString("umeng_device", "");
        String android_id = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        // Nothing is sent while no user is stored, and the null callback means the reply is
        // ignored.
        if (userId != 0) {
            ApiClient.getInstance().submitDeviceInfo(userId, deviceToken, android_id, BuildConfig.VERSION_NAME, null);
        }
    }
}
