/*
 * Shows the phone-and-SMS-code login screen. verify asks the server to send a code to the entered
 * phone and runs a 60-second resend countdown on its button, and login sends phone and code
 * through ApiClient.requestRegister. Login also requires the agreement checkbox, whose label holds
 * two clickable spans that open the user agreement and privacy pages in WebViewActivity. On
 * success the returned user id is stored in UserSessionManager, user and order service actions are
 * started, LoginActivity reports device info and the activity closes. The remaining buttons hand
 * off to LoginActivity for the password screen, WeChat and QQ login.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.service.OrderService;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.PhoneUtils;
import com.tencent.tauth.Tencent;

public class LoginFragment extends BaseFragment {

    private static Tencent tencent;
    @BindView(R.id.ed_account)
    EditText ed_account;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.login_ad)
    TextView login_ad;
    @BindView(R.id.login_notice)
    TextView login_notice;
    @BindView(R.id.txt_msg)
    TextView txt_msg;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.login_verify)
    Button login_verify;
    private Context context;
    private ApiRequests accountApi = ApiRequests.getInstance();

    /**
     * Bound to the looper of the thread that constructs the fragment; it drives the one-second
     * countdown ticks.
     */
    private Handler handler = new Handler();

    /**
     * Ticks elapsed in the current resend countdown, from 0 to 60; verify resets it before each
     * request.
     */
    private int verifyCountdown = 0;

    private String phoneNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_login, container, false);
        ButterKnife.bind(this, rootView);
        // register_notice comes from the session store, with the shown text as the fallback when
        // none is saved.
        SpannableString spannableString = new SpannableString(UserSessionManager.getInstance().getString("register_notice", "新人享受1999元优惠"));
        ForegroundColorSpan what = new ForegroundColorSpan(getResources().getColor(R.color.new_red));
        // Colours indexes 4 to 8, which in the default text are 1999; a stored register_notice
        // shorter than 8 characters makes setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(what, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        login_ad.setText(spannableString);
        SpannableString useString = new SpannableString(login_notice.getText());
        UnderlineSpan what2 = new UnderlineSpan();
        useString.setSpan(what2, 0, login_notice.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        login_notice.setText(useString);

        // Without LinkMovementMethod the clickable spans would be drawn, but taps on them would
        // never reach onClick.
        txt_msg.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意 用户协议 和 隐私政策");
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getHostActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.app.example/zcxx.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The override skips ClickableSpan's default link styling, so the span gets the
                // primary colour and no underline.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        ClickableSpan privateSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getHostActivity(), WebViewActivity.class);
                intent.putExtra("url", "http://www.app.example/privacy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        };
        // In the 19-character sentence, indexes 8 to 12 cover 用户协议 and 15 to 19 cover 隐私政策;
        // changing the sentence means recounting both ranges.
        builder.setSpan(userSpan, 8, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(privateSpan, 15, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        txt_msg.setText(builder);

        return rootView;
    }

    @OnClick(R.id.login)
    void login() {
        String account = ed_account.getText().toString();
        String password = ed_password.getText().toString();
        // The checks run in order: phone, code, then the agreement box; the first failure shows
        // its message and nothing is sent.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cb.isChecked()) {
            Toast.makeText(context, "请勾选隐私政策和用户协议", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled while the request is in flight; both callbacks enable it again.
        login.setEnabled(false);
        ApiClient.getInstance().requestRegister(ed_account.getText().toString(), ed_password.getText().toString(), "",
                new NetBeanCallback() {
                    @Override
                    public void onFail(int errorCode) {
                        MilanLog.logInfo("fail error : " + errorCode);
                        Toast.makeText(context, "登录失败！~", Toast.LENGTH_SHORT).show();

                        login.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        login.setEnabled(true);

                        // The id is read from bean.getData() without looking at code.
                        int userId = bean.getData().id;
                        MilanLog.logInfo("login success : " + userId);

                        // An empty user_openId is written beside the id, so the session holds this
                        // phone login's id with no openId.
                        UserSessionManager.getInstance().putString("user_openId", "");
                        UserSessionManager.getInstance().putInt("userId", userId);
                        // 登录后按请求码启动用户与订单服务
                        UserService.startUserAction(getContext(), userId, UserService.TYPE_LOGIN_INFO);
                        UserService.startUserAction(getContext(), userId, UserService.TYPE_SCORE);
                        UserService.startUserAction(getContext(), userId, UserService.TYPE_CART);
                        UserService.startUserAction(getContext(), userId, UserService.TYPE_LOGIN);
                        OrderService.launch(getContext(), userId, OrderService.TYPE_ORDER_NUM);

                        ((LoginActivity) getHostActivity()).reportDeviceInfo();

                        // The host was cast to LoginActivity above, so this fragment only works
                        // inside that activity; finishing it closes the login screen.
                        getHostActivity().finish();
                    }
                }
        );
    }

    @OnClick(R.id.login_back)
    void back() {
        getHostActivity().finish();
    }

    /**
     * Asks LoginActivity to switch away from this fragment using the tag "login4password".
     */
    @OnClick(R.id.login_notice)
    void change() {
        ((LoginActivity) getHostActivity()).switchFragment(this, "login4password");
    }

    /**
     * WeChat login is handled entirely by LoginActivity.
     */
    @OnClick(R.id.login_wechat)
    void LoginWeChat() {
        ((LoginActivity) getHostActivity()).wechatLogin();
    }

    /**
     * QQ login is likewise handled entirely by LoginActivity.
     */
    @OnClick(R.id.login_qq)
    void LoginQQ() {
        ((LoginActivity) getHostActivity()).qqLogin();
    }

    @OnClick(R.id.login_verify)
    void verify() {
        String phone = ed_account.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request is only sent for a number PhoneUtils.isValidPhone accepts.
        if (!PhoneUtils.isValidPhone(phone)) {
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays off for the request and the countdown; only onFail or the end of the
        // countdown enables it, so a success code other than 200 leaves it disabled.
        login_verify.setEnabled(false);
        verifyCountdown = 0;

        // 获取id
        String deviceId = Settings.System.getString(getHostActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The ANDROID_ID read above is sent with the phone number.
        ApiClient.getInstance().requestVerifyPhone(ed_account.getText().toString(), deviceId,
                new NetBeanCallback() {
                    @Override
                    public void onFail(int errorCode) {
                        MilanLog.logInfo("fail error : " + errorCode);
                        Toast.makeText(context, "获取验证码失败！~", Toast.LENGTH_SHORT).show();
                        login_verify.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        // Only code 200 starts the countdown.
                        if (code == 200) {
                            Toast.makeText(context, "短信发送成功！~" + "ID", Toast.LENGTH_SHORT).show();
                            // The first tick, one second after success, sets the count to 1 and
                            // shows 重新发送(59); the 60th shows 重新发送(0); the 61st, about 61 seconds
                            // in, enables the button, resets the count and restores 获取验证码.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (verifyCountdown >= 60) {
                                        login_verify.setEnabled(true);
                                        verifyCountdown = 0;
                                        login_verify.setText("获取验证码");
                                    } else {
                                        verifyCountdown++;
                                        login_verify.setText("重新发送(" + (60 - verifyCountdown) + ")");
                                        // Reposting this same Runnable is what keeps the countdown
                                        // going from one second to the next.
                                        handler.postDelayed(this, 1000);
                                    }
                                }
                            }, 1000);
                        }
                    }
                });
    }

}
