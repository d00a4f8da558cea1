/*
 * Drives the balance screen, the top-up form and the top-up history under Robolectric against a
 * running shop server whose base address comes from the "shop.server" system property. Each test
 * logs a member in through UserSessionManager, builds the screen, acts on its views and then reads
 * the server's member info and top-up list through server and topUps. Because the app answers
 * asynchronously, every check on loaded views, toasts or server records is wrapped in waitFor. The
 * server's top-up list outlives a single test, so tests compare its size before and after a submit
 * rather than expecting an exact count, and they read the new record as element 0.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.charge.ChargeDetailActivity;
import com.myapp.weimilan.ui.charge.view.ChargeActivity;
import com.myapp.weimilan.ui.charge.view.ChargeHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/** Balance and top-up, and the top-up history. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends AppTest {

    @Test
    public void weChatTopUpIsRecordedUnpaidAndLeavesTheBalance() {
        // The session's userId is the member every screen below treats as logged in, so it is set
        // before any activity is built.
        UserSessionManager.getInstance().putInt("userId", 1);
        // The balance screen reads the stored member row; loading it first keeps this test off the
        // path where the screen has to start UserService itself.
        loadUserInfo(1);
        ChargeDetailActivity detail = Robolectric.buildActivity(ChargeDetailActivity.class).setup().get();
        String balance = ((TextView) detail.findViewById(R.id.tv_balance_value)).getText().toString();
        // The shown text must equal the server's balance string exactly, so any reformatting of
        // the amount by the screen would fail here.
        assertEquals(server("/1.0/memberinfo/1").getAsJsonObject("data").get("balance").getAsString(), balance);
        // Earlier tests may have left top-ups on the server, so only the growth by one is checked
        // after the submit.
        int before = topUps(1).size();

        detail.findViewById(R.id.container_charge).performClick();
        // The charge cell starts ChargeActivity for a result with request code 153; building
        // ChargeActivity from that same intent gives it the extras the balance screen sent.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(153, started.requestCode);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, started.intent).setup().get();
        RadioGroup ways = charge.findViewById(R.id.charge_way_group);
        // The pay-way buttons are added only after the screen loads them, so checking child 1 any
        // earlier would find nothing; child 1 is the way recorded below as paid_id 2.
        waitFor(() -> ways.getChildCount() == 3);
        ((RadioButton) ways.getChildAt(1)).setChecked(true);
        ((EditText) charge.findViewById(R.id.charge_amount)).setText("100");
        charge.findViewById(R.id.charge_submit).performClick();

        waitFor(() -> topUps(1).size() == before + 1);
        // The test takes element 0 of the list as the record it has just made.
        JsonObject record = topUps(1).get(0).getAsJsonObject();
        assertEquals("100", record.get("total").getAsString());
        assertEquals("2", record.get("paid_id").getAsString());
        // Status 0 means no payment completed, so the screen stays open and the balance read
        // before the top-up must be unchanged.
        assertEquals(0, record.get("status").getAsInt());
        assertFalse(charge.isFinishing());
        assertEquals(balance, server("/1.0/memberinfo/1").getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void historyListsTheTopUpsByDay() {
        UserSessionManager.getInstance().putInt("userId", 1);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RadioGroup ways = charge.findViewById(R.id.charge_way_group);
        waitFor(() -> ways.getChildCount() == 3);
        ((RadioButton) ways.getChildAt(1)).setChecked(true);
        ((EditText) charge.findViewById(R.id.charge_amount)).setText("77");
        int before = topUps(1).size();
        charge.findViewById(R.id.charge_submit).performClick();
        waitFor(() -> topUps(1).size() == before + 1);
        // Only the date part of c_time is kept, because the history groups its rows by day.
        String day = topUps(1).get(0).getAsJsonObject().get("c_time").getAsString().substring(0, 10);

        ChargeHistoryActivity history = Robolectric.buildActivity(ChargeHistoryActivity.class).setup().get();
        // The history loads asynchronously; the wait ends once a row for this 77 top-up is drawn.
        waitFor(() -> texts(history.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("充值 ￥77")));
        java.util.List<String> shown = texts(history.getWindow().getDecorView());
        // In the collected view texts, the day heading comes right after the "充值记录" title.
        assertEquals(day, shown.get(shown.indexOf("充值记录") + 1));
        // A row joins amount, pay way and day with four spaces between each; the list of all texts
        // is the failure message.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("充值 ￥77    微信支付    " + day)));
    }

    @Test
    public void submitWithoutAnAmountIsRefused() {
        UserSessionManager.getInstance().putInt("userId", 1);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RadioGroup ways = charge.findViewById(R.id.charge_way_group);
        waitFor(() -> ways.getChildCount() == 3);
        int before = topUps(1).size();
        // With the amount left empty the submit is refused with its own toast before any record is
        // made.
        charge.findViewById(R.id.charge_submit).performClick();
        waitFor(() -> "请输入金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) charge.findViewById(R.id.charge_amount)).setText("0");
        charge.findViewById(R.id.charge_submit).performClick();
        // Zero is refused with a different toast from an empty field, and the unchanged count
        // shows that neither attempt reached the server.
        waitFor(() -> "充值金额必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, topUps(1).size());
    }

    /** The Alipay answer decides: only 9000 (paid) returns RESULT_OK, a cancel or failure keeps the screen. */
    @Test
    public void onlyAPaidAlipayAnswerReturnsOk() {
        UserSessionManager.getInstance().putInt("userId", 1);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // sendPayMessage is fed a message shaped like the Alipay SDK callback, so each
        // resultStatus can be tried without the SDK.
        charge.sendPayMessage(alipayAnswer("6001"));
        waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        charge.sendPayMessage(alipayAnswer("4000"));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither 6001 nor 4000 finishes the screen; each only shows its toast.
        assertFalse(charge.isFinishing());
        charge.sendPayMessage(alipayAnswer("9000"));
        waitFor(charge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());
    }

    /** Alipay through the SDK: no Alipay app here, so the top-up stays unpaid and the screen open. */
    @Test
    public void alipayTopUpWithoutTheAlipayAppStaysUnpaid() {
        UserSessionManager.getInstance().putInt("userId", 1);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RadioGroup ways = charge.findViewById(R.id.charge_way_group);
        waitFor(() -> ways.getChildCount() == 3);
        ((EditText) charge.findViewById(R.id.charge_amount)).setText("50");
        int before = topUps(1).size();
        charge.findViewById(R.id.charge_submit).performClick();
        // The top-up record is created before the payment attempt, so it exists even though the
        // payment then fails.
        waitFor(() -> topUps(1).size() == before + 1);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, topUps(1).get(0).getAsJsonObject().get("status").getAsInt());
        assertFalse(charge.isFinishing());
    }

    /** An amount of more digits than an int holds is refused like any other wrong amount. */
    @Test
    public void anAmountTooLargeIsRefused() {
        UserSessionManager.getInstance().putInt("userId", 1);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RadioGroup ways = charge.findViewById(R.id.charge_way_group);
        waitFor(() -> ways.getChildCount() == 3);
        int before = topUps(1).size();
        ((EditText) charge.findViewById(R.id.charge_amount)).setText("10000000000");
        charge.findViewById(R.id.charge_submit).performClick();
        waitFor(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, topUps(1).size());
        assertFalse(charge.isFinishing());
    }

    /** Right after a login the member's row is not stored yet: the balance screen asks UserService for it. */
    @Test
    public void balanceScreenWithoutTheStoredMemberLoadsIt() {
        UserSessionManager.getInstance().putInt("userId", 1);
        Realm realm = Realm.getDefaultInstance();
        // Member 1's stored row is removed inside a transaction, then this Realm reference is
        // closed before the activity opens its own.
        realm.executeTransaction(r -> r.where(UserInfo.class).equalTo("userId", 1).findAll().deleteAllFromRealm());
        realm.close();
        ChargeDetailActivity detail = Robolectric.buildActivity(ChargeDetailActivity.class).setup().get();
        Intent service = shadowOf(detail).getNextStartedService();
        assertEquals(UserService.class.getName(), service.getComponent().getClassName());
        // The screen must have started UserService with type 1013, the same type loadUserInfo uses
        // to fetch the member.
        assertEquals(1013, service.getIntExtra("com.open.vmilan.intentservice.extra.type", 0));
    }

    private static Message alipayAnswer(String status) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        // A pooled Message with what = 1 and a map holding resultStatus, the form the activity's
        // pay handler reads.
        Message message = Message.obtain();
        message.what = 1;
        message.obj = result;
        return message;
    }

    /** The member's row as the app keeps it: UserService 1013, as the My tab starts it. */
    private static void loadUserInfo(int userId) {
        Intent intent = new Intent().putExtra("com.open.vmilan.intentservice.extra.Id", userId)
                .putExtra("com.open.vmilan.intentservice.extra.type", 1013);
        // The service is created and run directly with flags 0 and start id 1 instead of through
        // startService.
        Robolectric.buildService(UserService.class, intent).create().startCommand(0, 1);
        // Done only once UserService has written the member's row to the default Realm.
        waitFor(() -> Realm.getDefaultInstance().where(UserInfo.class).equalTo("userId", userId).findFirst() != null);
    }

    private static JsonArray topUps(int memberId) {
        // The "data" array of the member's top-up list on the server.
        return server("/1.0/topup/" + memberId + "/list").getAsJsonArray("data");
    }

    private static JsonObject server(String path) {
        // Any I/O or JSON failure becomes an AssertionError, so callers fail the test without
        // declaring checked exceptions.
        try (InputStream in = new URL(System.getProperty("shop.server") + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
