/*
 * Shows an account-and-password login screen and sends the entered credentials through the shared
 * ApiRequests instance. onCreateView inflates the layout, binds the views and styles the promo and
 * switch labels. login checks the input, disables the button and waits for the BeanCallback. On
 * code 0 the user id is saved in UserSessionManager, user and order service actions are started
 * with that id, and the host activity is closed. The back and notice clicks either close the
 * activity or ask LoginActivity to switch fragments.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.LoginNet;
import com.myapp.weimilan.service.OrderService;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.util.MilanLog;

public class Login4PasswordFragment extends BaseFragment {

    @BindView(R.id.ed_account)
    EditText ed_account;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.login_ad)
    TextView login_ad;
    @BindView(R.id.login_notice)
    TextView login_notice;
    @BindView(R.id.login)
    Button login;
    /**
     * Cached in onCreate and used by every Toast, including those shown from the network callbacks
     * after the request returns.
     */
    private Context context;
    /**
     * One shared request object, taken once when the fragment is constructed and reused for every
     * login attempt.
     */
    private ApiRequests accountApi = ApiRequests.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_login4password, container, false);
        // Binding must come before any use of the @BindView fields below, which stay null until
        // this call fills them.
        ButterKnife.bind(this, rootView);
        SpannableString spannableString = new SpannableString("登录享好礼");
        ForegroundColorSpan what = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // Indexes 2 to 5 of the five-character text cover its last three characters, 享好礼, so only
        // those take the primary colour.
        spannableString.setSpan(what, 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        login_ad.setText(spannableString);
        // Copies whatever text the layout gave login_notice and underlines all of it, from 0 to
        // its length, so the span follows any change to that text.
        SpannableString useString = new SpannableString(login_notice.getText());
        UnderlineSpan what2 = new UnderlineSpan();
        useString.setSpan(what2, 0, login_notice.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        login_notice.setText(useString);
        return rootView;
    }

    @OnClick(R.id.login)
    void login() {
        String account = ed_account.getText().toString();
        String password = ed_password.getText().toString();
        // The checks run in order, so with both fields empty only the account message is shown,
        // and no request is sent.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stays disabled until a callback answers, so a second tap cannot send another request
        // meanwhile; both callback paths enable it again.
        login.setEnabled(false);
        accountApi.requestLogin(
                ed_account.getText().toString(),
                ed_password.getText().toString(),
                new BeanCallback() {
                    @Override
                    public void onFail(int errorCode) {
                        MilanLog.logInfo("fail error : " + errorCode);
                        Toast.makeText(context, "登录失败！~", Toast.LENGTH_SHORT).show();

                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        login.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        login.setEnabled(true);
                        // Only code 0 counts as a successful login; any other code keeps the user
                        // on this screen with the wrong-credentials message.
                        if (code == 0) {
                            LoginNet net = (LoginNet) bean;
                            MilanLog.logInfo("login success : " + net.LOGIN_USER_RSP.ID);
                            Toast.makeText(context, "登录成功！~" + "ID" + net.LOGIN_USER_RSP.ID, Toast.LENGTH_SHORT).show();

                            // The id arrives as a string and is parsed with Integer.valueOf, which
                            // throws NumberFormatException if it is not a decimal integer; it is
                            // stored in the session before any service is started.
                            UserSessionManager.getInstance().putInt("userId", Integer.valueOf(net.LOGIN_USER_RSP.ID));
                            // 登录后按请求码启动用户与订单服务
                            UserService.startUserAction(context, Integer.valueOf(net.LOGIN_USER_RSP.ID),
                                    UserService.TYPE_LOGIN_INFO);
                            UserService.startUserAction(context, Integer.valueOf(net.LOGIN_USER_RSP.ID),
                                    UserService.TYPE_SCORE);
                            UserService.startUserAction(context, Integer.valueOf(net.LOGIN_USER_RSP.ID),
                                    UserService.TYPE_CART);
                            OrderService.launch(context, Integer.valueOf(net.LOGIN_USER_RSP.ID),
                                    OrderService.TYPE_ORDER_NUM);
                            UserService.startUserAction(context, Integer.valueOf(net.LOGIN_USER_RSP.ID),
                                    UserService.TYPE_LOGIN);
                            // Finishing the host activity closes the login screen once every
                            // service request has been dispatched.
                            getHostActivity().finish();
                        } else {
                            Toast.makeText(context, "账号或密码错误！~", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @OnClick(R.id.login_back)
    void back() {
        getHostActivity().finish();
    }

    /**
     * Asks LoginActivity to switch away from this fragment using the tag "login"; LoginFragment
     * passes "login4password" the same way to reach this one.
     */
    @OnClick(R.id.login_notice)
    void change() {
        ((LoginActivity) getHostActivity()).switchFragment(this, "login");
    }

}
