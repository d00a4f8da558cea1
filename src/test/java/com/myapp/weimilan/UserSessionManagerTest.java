package com.myapp.weimilan;

import static com.myapp.weimilan.LoginTest.click;
import static com.myapp.weimilan.UserServiceTest.broadcast;
import static com.myapp.weimilan.UserServiceTest.runUserServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.MessageActivity;
import com.myapp.weimilan.ui.fragment.MessageFragment;
import com.myapp.weimilan.ui.view.BindPhoneDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** The login checks of UserSessionManager and the bind-phone path of the login. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest extends AppTest {

    private static void drainStarted(android.app.Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // started while the screen came up
        }
    }

    @Test
    public void myTabOpensTheLoginWhenNobodyIsLoggedIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted(activity);
        click(activity.findViewById(R.id.bottom_my));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.frame_main)).getCurrentItem());
    }

    @Test
    public void myTabOpensForALoggedInMember() {
        int userId = LoginTest.logInNewMember();
        runUserServices();
        waitFor(() -> broadcast(10131) != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted(activity);
        click(activity.findViewById(R.id.bottom_my));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.frame_main)).getCurrentItem());
        assertTrue(texts(activity.findViewById(R.id.frame_main)).contains("ID:" + userId));
    }

    @Test
    public void userPhoneComesFromTheCachedProfile() {
        UserSessionManager session = UserSessionManager.getInstance();
        session.putInt("userId", 1);
        assertEquals("", session.getUserPhone());
        UserService.startUserAction(RuntimeEnvironment.getApplication(), 1, 1013);
        runUserServices();
        waitFor(() -> broadcast(1013) != null);
        assertEquals("13800000000", session.getUserPhone());
    }

    /** A member who came by WeChat/QQ has no phone: the message card asks to bind one before the chat. */
    @Test
    public void openIdMemberWithoutPhoneBindsOneBeforeTheChat() {
        String openId = "wx" + System.nanoTime();
        int[] id = new int[1];
        ApiClient.getInstance().registerMemberByLogin(openId, "微信用户", "", 1, "", new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                id[0] = bean.getData().id;
            }

            @Override
            public void onFail(int code) {
                id[0] = -1;
            }
        });
        waitFor(() -> id[0] != 0);
        UserSessionManager.getInstance().putInt("userId", id[0]);
        UserSessionManager.getInstance().putString("user_openId", openId);
        UserService.startUserAction(RuntimeEnvironment.getApplication(), id[0], 10131);
        runUserServices();
        waitFor(() -> broadcast(10131) != null);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_desc) != null);
        // a tap while the counts are being fetched is ignored
        MessageFragment messages = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(messages, "requesting"));
        click(activity.findViewById(R.id.card_message));
        assertEquals("请绑定手机号码", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindPhoneDialog && dialog.isShowing());

        List<View> views = new ArrayList<>();
        collectViews(dialog.getWindow().getDecorView(), views);
        String phone = LoginTest.newPhone();
        ((EditText) views.get(0)).setText(phone);
        String code = LoginTest.smsCode(() -> click(button(views, "获取验证码")));
        Button bind = button(views, "绑定手机号");
        ((EditText) views.get(1)).setText(code.equals("000000") ? "000001" : "000000");
        click(bind);
        waitFor(bind::isEnabled);
        assertEquals("验证码错误！~", ShadowToast.getTextOfLatestToast());
        ((EditText) views.get(1)).setText(code);
        click(bind);
        waitFor(() -> !dialog.isShowing());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(phone, realm.where(UserInfo.class).equalTo("userId", id[0]).findFirst().getPhone());
        realm.close();
        assertEquals(phone, UserSessionManager.getInstance().getUserPhone());
    }

    private static Button button(List<View> views, String text) {
        for (View v : views) {
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** EditTexts and Buttons of the tree, in order. */
    private static void collectViews(View view, List<View> out) {
        if (view instanceof EditText || view instanceof Button) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
