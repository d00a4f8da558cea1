/*
 * Robolectric tests of paying an order in BalanceActivity with each of three pay options, checked
 * against the server's order status and member balance. pay builds the screen from an intent
 * holding the order id, waits for the six pay options, checks one by index and submits. A covering
 * balance finishes the screen with RESULT_OK, moves the order from status 1 to 3 and lowers the
 * balance by the 180 total. A short balance, or option 1 or 2, leaves the screen open and the
 * order at status 1.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.CartTest.addAddress;
import static com.myapp.weimilan.CartTest.call;
import static com.myapp.weimilan.CartTest.newMember;
import static com.myapp.weimilan.CartTest.orders;
import static com.myapp.weimilan.CartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Paying an order in BalanceActivity; only the shop server's balance payment makes it paid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTest {

    private static int balance(int member) {
        // Reads the member's balance as the server holds it.
        return server("memberinfo/" + member).get("balance").getAsInt();
    }

    private static int status(int member) {
        // Status of the member's first listed order: 1 before payment, 3 after a balance payment,
        // as the tests assert.
        return orders(member).get(0).getAsJsonObject().get("order_status").getAsInt();
    }

    /** A new member's unpaid order of one scarf (180), made through the app's buy-now and checkout calls. */
    private static int unpaidOrder() {
        int member = newMember();
        int address = addAddress(member, "收货人丁");
        assertEquals(1, call(cb -> ApiClient.getInstance().addToCart(member, 1, 103, "3", "印花", "", 1, cb)));
        assertEquals(1, call(cb -> ApiClient.getInstance().submitIntegral(member, address, 0, 0, "", cb)));
        return orders(member).get(0).getAsJsonObject().get("orderId").getAsInt();
    }

    private static BalanceActivity pay(Intent intent, int way) {
        BalanceActivity activity = Robolectric.buildActivity(BalanceActivity.class, intent).setup().get();
        RadioGroup ways = activity.findViewById(R.id.pay_way_group);
        // The options fill in after setup; checking an index any earlier could find no button
        // there.
        waitFor(() -> ways.getChildCount() == 6);
        ((RadioButton) ways.getChildAt(way)).setChecked(true);
        activity.findViewById(R.id.pay_submit).performClick();
        return activity;
    }

    /** A cart line becomes an order at checkout that a balance which covers it pays. */
    @Test
    public void aCoveringBalancePaysTheOrder() {
        // Seed member 1 has a balance that covers the 180 total.
        int member = 1;
        UserSessionManager.getInstance().putInt("userId", member);
        assertEquals(1, call(cb -> ApiClient.getInstance().addToCart(member, 1, 103, "3", "印花", "", 1, cb)));
        int before = balance(member);
        OrderPayActivity checkout = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        // The checkout screen must list the cart line, shown as "x1", before it can submit.
        waitFor(() -> texts(checkout.getWindow().getDecorView()).contains("提交订单") && texts(checkout.getWindow().getDecorView()).contains("x1"));
        checkout.findViewById(R.id.order).performClick();
        // peek leaves the intent in place; the get that follows removes it.
        waitFor(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        int order = started.intent.getIntExtra("id", 0);
        // The id passed to the pay screen is the order the checkout just created.
        assertEquals(order, orders(member).get(0).getAsJsonObject().get("orderId").getAsInt());

        BalanceActivity activity = pay(started.intent, 0);
        // Only a finished screen carries the result code that is checked next.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, status(member));
        // The balance drops by exactly the order's 180.
        assertEquals(before - 180, balance(member));
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", "待发货");
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, paid).setup().get();
        // The paid order now shows in the list of orders awaiting shipment.
        waitFor(() -> texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("待发货", "共1件  合计:￥180")));
    }

    @Test
    public void aShortBalanceIsRefused() {
        int order = unpaidOrder();
        int member = UserSessionManager.getInstance().getInt("userId", 0);
        // A new member's balance does not cover 180, so the server refuses the payment.
        BalanceActivity activity = pay(new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class).putExtra("id", order), 0);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, status(member));
    }

    /** No Alipay or WeChat app here: both end with the order unpaid and the screen open. */
    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        int order = unpaidOrder();
        int member = UserSessionManager.getInstance().getInt("userId", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class).putExtra("id", order);
        BalanceActivity activity = pay(intent, 1);
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) ((RadioGroup) activity.findViewById(R.id.pay_way_group)).getChildAt(2)).setChecked(true);
        activity.findViewById(R.id.pay_submit).performClick();
        waitFor(() -> "微信支付启动失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, status(member));
    }
}
