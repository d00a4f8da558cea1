/*
 * Drives LoginActivity and its password page through their widgets and checks the session in
 * UserSessionManager, the toasts, and the services started after login. Real SMS codes are taken
 * from what the shop server prints to System.out. click, newPhone, smsCode and logInNewMember are
 * package-private, so other tests in the package can reuse them. serverLog swaps System.out for a
 * buffer while a request runs and restores it afterwards. startedServices drains the application's
 * started-service queue, so each call sees only the services started since the previous call. A
 * shadow of Tencent stands in for an installed QQ client in one test.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.myapp.weimilan.service.OrderService;
import com.myapp.weimilan.ui.activity.Login4PasswordActivity;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login by SMS code and by password, the form's checks, WeChat/QQ without their apps. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private static final Random random = new Random();

    /** A tap: the click, then what it posts to the main thread. */
    static void click(View view) {
        // performClick returns true only when a listener handled the click, so a view without one
        // fails here.
        assertTrue(view.performClick());
        // Runs what the listener posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone no member has yet. */
    static String newPhone() {
        // Eleven digits: 139 followed by the random value padded to eight digits, so 4521 gives
        // 13900004521. Being random, a clash with an existing member is unlikely but possible.
        return "139" + String.format("%08d", random.nextInt(100_000_000));
    }

    /** Runs send and returns what the shop server logs until a line holds expected. */
    static String serverLog(Runnable send, String expected) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            // The request runs while output is redirected, so the server line it triggers lands in
            // buf.
            send.run();
            waitFor(() -> buf.toString().contains(expected));
        } finally {
            // Restored in finally, so a timeout in waitFor does not leave System.out pointing at
            // the buffer.
            System.setOut(out);
        }
        // Returns everything captured, not only the matching line.
        return buf.toString();
    }

    /** Runs send and returns the SMS code the shop server prints for it. */
    static String smsCode(Runnable send) {
        // Takes the digits after the first "): " that follows "SMS code" with no colon in between;
        // for example, "SMS code (x): 4821" yields 4821.
        Matcher m = Pattern.compile("SMS code[^:]*\\): (\\d+)").matcher(serverLog(send, "SMS code"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Logs a new member in by SMS code on the login screen, as a user does; returns the stored userId. */
    static int logInNewMember() {
        // Uses a fresh LoginActivity and a fresh random phone on each call.
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), newPhone());
    }

    private static int logIn(LoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.ed_account)).setText(phone);
        // Asking for the code sends the request, and the code is read back from the server output.
        String code = smsCode(() -> click(activity.findViewById(R.id.login_verify)));
        ((EditText) activity.findViewById(R.id.ed_password)).setText(code);
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        // The agreement box was ticked above because the login is refused without it, as
        // loginNeedsAValidPhoneAndTheAgreement shows.
        click(activity.findViewById(R.id.login));
        waitFor(activity::isFinishing);
        // Returns 0 when no userId was stored.
        return UserSessionManager.getInstance().getInt("userId", 0);
    }

    private static List<String> startedServices(Activity activity) {
        List<String> out = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            // Each entry is the short class name plus EXTRA_TYPE (0 when the intent has none),
            // such as .service.UserService:1012.
            out.add(intent.getComponent().getShortClassName() + ":" + intent.getIntExtra(OrderService.EXTRA_TYPE, 0));
        }
        return out;
    }

    @Test
    public void smsCodeLoginRegistersAndLogsInANewMember() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int userId = logIn(activity, newPhone());
        // Id 1 is the seed member used by the password tests, so a new registration must get
        // another id.
        assertTrue(userId > 1);
        // SMS login stores an empty open id rather than leaving the key absent.
        assertEquals("", UserSessionManager.getInstance().getString("user_openId", null));
        // The exact services and order the login starts; the QQ test expects the same list.
        assertEquals("[.service.UserService:10131, .service.UserService:1012, .service.UserService:1014, "
                + ".service.UserService:1016, .service.OrderService:1026]", startedServices(activity).toString());
    }

    @Test
    public void codeButtonCountsDownAMinuteBeforeASecondCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_account)).setText(newPhone());
        smsCode(() -> click(activity.findViewById(R.id.login_verify)));
        // The countdown is checked only after the success toast, so the send has completed.
        waitFor(() -> "短信发送成功！~ID".equals(ShadowToast.getTextOfLatestToast()));
        Button verify = activity.findViewById(R.id.login_verify);
        // One simulated second after the send, the button reads 59 and stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(59)", verify.getText().toString());
        assertTrue(!verify.isEnabled());
        // 61 more seconds, 62 in all, carry it past the minute, so the label is back and the
        // button is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", verify.getText().toString());
        assertTrue(verify.isEnabled());
    }

    @Test
    public void passwordLoginLogsTheSeedMemberIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.login_notice));
        // The login_notice click shows the password page as a fragment tagged login4password. Its
        // fields share ids with the SMS page, so they are looked up in that fragment's view.
        View page = activity.getSupportFragmentManager().findFragmentByTag("login4password").getView();
        ((EditText) page.findViewById(R.id.ed_account)).setText("13800000000");
        ((EditText) page.findViewById(R.id.ed_password)).setText("123456");
        click(page.findViewById(R.id.login));
        waitFor(activity::isFinishing);
        assertEquals(1, UserSessionManager.getInstance().getInt("userId", 0));
        // Only the first service is checked here.
        assertTrue(startedServices(activity).contains(".service.UserService:10131"));
    }

    /** The older password screen (nothing opens it now) logs the same member in through the same call. */
    @Test
    public void passwordScreenLogsTheSeedMemberIn() {
        Login4PasswordActivity activity = Robolectric.buildActivity(Login4PasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.ed_password)).setText("123456");
        click(activity.findViewById(R.id.login));
        waitFor(() -> "登录成功！~ID1".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wrongPasswordKeepsTheUserLoggedOut() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.login_notice));
        View page = activity.getSupportFragmentManager().findFragmentByTag("login4password").getView();
        ((EditText) page.findViewById(R.id.ed_account)).setText("13800000000");
        ((EditText) page.findViewById(R.id.ed_password)).setText("654321");
        click(page.findViewById(R.id.login));
        // The button is enabled again once the failed attempt is over; waiting on it keeps the
        // session from being read too early.
        waitFor(() -> page.findViewById(R.id.login).isEnabled());
        assertEquals(0, UserSessionManager.getInstance().getInt("userId", 0));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyPhoneFieldIsRefusedBeforeAnyRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no phone entered, the toast comes at once and the button stays enabled, so no
        // countdown started.
        click(activity.findViewById(R.id.login_verify));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.login_verify).isEnabled());
    }

    @Test
    public void wrongSmsCodeFailsTheLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_account)).setText(newPhone());
        String code = smsCode(() -> click(activity.findViewById(R.id.login_verify)));
        ((EditText) activity.findViewById(R.id.ed_password)).setText(code.equals("000000") ? "000001" : "000000");
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        // The field was set above to a code other than the real one: 000000, or 000001 when the
        // real code is 000000.
        click(activity.findViewById(R.id.login));
        waitFor(() -> activity.findViewById(R.id.login).isEnabled());
        assertEquals("登录失败！~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserSessionManager.getInstance().getInt("userId", 0));
    }

    @Test
    public void loginNeedsAValidPhoneAndTheAgreement() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_account)).setText("12345");
        click(activity.findViewById(R.id.login_verify));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_account)).setText(newPhone());
        ((EditText) activity.findViewById(R.id.ed_password)).setText("123456");
        // A valid phone and a password but an unticked box: the login is refused and the button
        // stays enabled.
        click(activity.findViewById(R.id.login));
        assertEquals("请勾选隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void weChatAndQqLoginSayTheirAppsAreMissing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.login_wechat));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.login_qq));
        assertEquals("您还未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        // Neither social login opened another screen or closed this one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotEquals(true, activity.isFinishing());
    }

    /** QQ as if it were installed: it answers a login as QQ does, with the account's open id and token. */
    @Implements(Tencent.class)
    public static class InstalledQq {
        /**
         * Static because Robolectric creates the shadow instances itself; the test sets it before
         * launching.
         */
        static String openId;

        @Implementation
        protected boolean isQQInstalled(Context context) {
            return true;
        }

        @Implementation
        protected int login(Activity activity, String scope, IUiListener listener) throws JSONException {
            // Calls back at once, on the caller's thread, with a success answer carrying the
            // chosen open id.
            listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId).put("access_token", "A1B2C3D4E5")
                    .put("pay_token", "F6A7B8C9D0").put("expires_in", 7776000).put("pf", "openmobile_android").put("msg", ""));
            return 0;
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Tencent SDK package, which the shadow
     * needs in order to replace its methods.
     */
    @Test
    @Config(shadows = InstalledQq.class, instrumentedPackages = "com.tencent.tauth")
    public void qqAnswerLogsTheMemberIn() {
        // A new open id for each run, so the login registers a member with an id above 1.
        InstalledQq.openId = "qq" + System.nanoTime();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.login_qq));
        waitFor(activity::isFinishing);
        // The QQ open id is stored in the session, unlike the empty one that SMS login stores.
        assertEquals(InstalledQq.openId, UserSessionManager.getInstance().getString("user_openId", null));
        assertTrue(UserSessionManager.getInstance().getInt("userId", 0) > 1);
        assertEquals("[.service.UserService:10131, .service.UserService:1012, .service.UserService:1014, "
                + ".service.UserService:1016, .service.OrderService:1026]", startedServices(activity).toString());
    }
}
