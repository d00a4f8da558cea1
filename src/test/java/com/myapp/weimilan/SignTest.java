/*
 * Tests of the daily sign-in wheel in SignExActivity and of ScoreActivity's points page and
 * bind-phone dialog. login stores the member id, queues UserService's action and runs that intent
 * synchronously through Robolectric, then waits for the member's Score row in Realm. ready reads
 * the wheel's private enable and texts fields by reflection, and tapCentre sends a raw down-up
 * touch to the wheel's centre. Server-side effects are checked through the JSON that
 * MainActivityTest.get returns.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.ScoreActivity;
import com.myapp.weimilan.ui.activity.SignExActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Daily sign-in and lottery (SignExActivity), and the points page and its bind-phone dialog (ScoreActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignTest extends AppTest {

    @Test
    public void theDailyDrawSignsInAndShowsThePrize() throws Exception {
        int member = login();
        SignExActivity sign = Robolectric.buildActivity(SignExActivity.class).setup().get();
        View wheel = sign.findViewById(R.id.sign_lottery);
        // The wheel ignores taps until it is enabled and has its prizes, so this wait must come
        // first.
        waitFor(() -> ready(wheel));
        tapCentre(wheel);
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Ten seconds of looper time let the spin finish and the prize popup show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String prize = ((TextView) popup.getContentView().findViewById(R.id.tv_prize)).getText().toString();
        // The prize name must be one of activity 1's luckylist names.
        assertTrue(prize, prizes().contains(prize));

        JsonObject state = MainActivityTest.get("member/" + member + "/attendance");
        assertEquals(1, state.get("is_attendanced").getAsInt());
    }

    /**
     * The sign-in calendar: one draw a day. A screen opened after signing shows the new points and keeps the wheel
     * shut; a screen opened before it is refused by the server and lets the wheel go again.
     */
    @Test
    public void oneDrawADay() throws Exception {
        int member = login();
        // This screen is built before the sign-in, so it still holds the not-yet-signed state when
        // it is tapped later.
        SignExActivity stale = Robolectric.buildActivity(SignExActivity.class).setup().get();
        SignExActivity first = Robolectric.buildActivity(SignExActivity.class).setup().get();
        waitFor(() -> ready(first.findViewById(R.id.sign_lottery)) && ready(stale.findViewById(R.id.sign_lottery)));
        tapCentre(first.findViewById(R.id.sign_lottery));
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));

        int points = MainActivityTest.get("member/" + member + "/attendance").get("integral").getAsInt();
        SignExActivity after = Robolectric.buildActivity(SignExActivity.class).setup().get();
        // The units digit shows in user_score1 and the tens digit in user_score2; for example, 315
        // points show "5" and "1".
        waitFor(() -> ("" + points % 10).equals(text(after, R.id.user_score1)));
        assertEquals("" + points / 10 % 10, text(after, R.id.user_score2));
        View shut = after.findViewById(R.id.sign_lottery);
        // On a screen opened after signing, the wheel does not take the touch.
        assertTrue(!tapCentre(shut));

        View wheel = stale.findViewById(R.id.sign_lottery);
        tapCentre(wheel);
        waitFor(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses, the wheel is enabled again.
        assertTrue(wheel.isEnabled());
    }

    /** The points read in one row, highest digit first: the seed member's 300 read 0300. */
    @Test
    public void thePointsReadHighestDigitFirstInOneRow() throws Exception {
        login(1);
        int points = MainActivityTest.get("memberinfo/1").get("integral").getAsInt();
        SignExActivity sign = Robolectric.buildActivity(SignExActivity.class).setup().get();
        TextView units = sign.findViewById(R.id.user_score1);
        waitFor(() -> units.getText().length() > 0);
        // The digit views under one parent, joined in order, must equal the points padded to four
        // digits: 300 reads "0300".
        assertEquals(String.format("%04d", points), String.join("", texts((View) units.getParent())));
    }

    @Test
    public void thePointsPageShowsTheStoredPointsAndPhone() throws Exception {
        int member = login();
        JsonObject info = MainActivityTest.get("integral/" + member);
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        assertEquals("" + info.get("integral").getAsInt(), text(score, R.id.midou_count));
        assertTrue(text(score, R.id.bind_phone).startsWith("139"));
    }

    /** The bind dialog: a wrong code is refused and the button comes back; the code the server prints binds the phone. */
    @Test
    public void theBindDialogBindsThePhoneWithThePrintedCode() throws Exception {
        int member = login();
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        score.findViewById(R.id.img_bind).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        String phone = LoginTest.newPhone();
        find(root, "请输入手机号").setText(phone);
        String code = LoginTest.smsCode(() -> find(root, "获取验证码").performClick());
        TextView codeField = find(root, "请输入验证码");
        View bind = find(root, "绑定手机号");
        // A leading 1 makes the code one digit too long, so the server must reject it.
        codeField.setText("1" + code);
        bind.performClick();
        waitFor(() -> "验证码错误！~".equals(ShadowToast.getTextOfLatestToast()));
        // The bind button must be usable again after a refusal so the user can retry.
        assertTrue(bind.isEnabled());

        codeField.setText(code);
        bind.performClick();
        waitFor(() -> {
            try {
                // The server is polled until the phone is saved. The checked exception is wrapped
                // because the lambda cannot throw it.
                return phone.equals(MainActivityTest.get("memberinfo/" + member).get("phone").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The text view under root showing label as its text or hint. */
    private static TextView find(View view, String label) {
        // Matches on either the text or the hint. String.valueOf turns a null hint into "null", so
        // views with no hint do not throw.
        if (view instanceof TextView && (label.equals(((TextView) view).getText().toString())
                || label.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        // Depth-first in child order, so the first match found is returned. Views that are not
        // groups end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static java.util.List<String> prizes() {
        java.util.List<String> names = new java.util.ArrayList<>();
        try {
            for (com.google.gson.JsonElement e : MainActivityTest.get("activity/1").getAsJsonArray("luckylist")) {
                names.add(e.getAsJsonObject().get("lucky_name").getAsString());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return names;
    }

    /** Logs a new member in as the login screens leave it: the id kept, the profile and points stored by UserService. */
    static int login() {
        return login(CartTest.newMember());
    }

    static int login(int member) {
        UserSessionManager.getInstance().putInt("userId", member);
        // startUserAction only queues a service intent. The next lines take that intent from
        // Robolectric's record and run handleIntent directly, so the work runs on the test thread.
        UserService.startUserAction(RuntimeEnvironment.getApplication(), member, 10131);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(UserService.class, intent).create().handleIntent();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // The member's Score row is what shows the service has stored the profile and points.
        waitFor(() -> realm.where(com.myapp.weimilan.bean.Score.class).equalTo("userId", member).findFirst() != null);
        realm.close();
        return member;
    }

    /** The wheel is open (not signed today) and has its prizes. */
    private static boolean ready(View wheel) {
        try {
            java.lang.reflect.Field enable = wheel.getClass().getDeclaredField("enable");
            java.lang.reflect.Field texts = wheel.getClass().getDeclaredField("texts");
            enable.setAccessible(true);
            texts.setAccessible(true);
            // Index 4 of texts must be filled, so the array needs at least five slots; a filled
            // slot means the prizes have arrived.
            return enable.getBoolean(wheel) && ((String[]) texts.get(wheel))[4] != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the wheel's start cell; answers whether the wheel took the tap. */
    private static boolean tapCentre(View wheel) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Whether ACTION_DOWN was consumed is the result. ACTION_UP is sent either way to complete
        // the gesture.
        boolean taken = wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        return taken;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
