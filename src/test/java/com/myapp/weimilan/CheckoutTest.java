/*
 * Places orders through OrderPayActivity against the shop server, reusing the member, cart,
 * address, coupon and order helpers of CartTest. Each test prepares a fresh member (or member 1)
 * through those helpers, opens the checkout screen and waits for a chosen text before acting,
 * since the screen fills asynchronously. Pickers that checkout starts for a result, the address
 * and coupon screens, are built from the started intent by answer, clicked, and their result code
 * and intent delivered back with receiveResult, as the system would. Orders placed are then read
 * back from the server to check totals, savings and recipient.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.CartTest.addAddress;
import static com.myapp.weimilan.CartTest.addToCart;
import static com.myapp.weimilan.CartTest.call;
import static com.myapp.weimilan.CartTest.item;
import static com.myapp.weimilan.CartTest.near;
import static com.myapp.weimilan.CartTest.newMember;
import static com.myapp.weimilan.CartTest.orders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.ui.activity.AddressActivity;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Checkout in OrderPayActivity, with the address and coupon pickers it starts. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTest {

    /**
     * Returns only once the given text is drawn, so callers act on a filled screen; it waits until
     * that text appears.
     */
    private OrderPayActivity open(String shown) {
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(shown));
        return activity;
    }

    /** Runs the screen a checkout cell started and hands its answer back. */
    private static <T extends Activity> T answer(OrderPayActivity pay, Class<T> screen, String row, int button) {
        // Takes the intent checkout started for a result most recently and checks it targets the
        // expected screen.
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T picker = Robolectric.buildActivity(screen, started.intent).setup().get();
        waitFor(() -> texts(picker.getWindow().getDecorView()).contains(row));
        (button == 0 ? item(picker.getWindow().getDecorView(), row) : near(picker.getWindow().getDecorView(), row, button)).performClick();
        // A pick must finish the picker; only then are its result code and intent handed back to
        // checkout with the original intent.
        assertTrue(picker.isFinishing());
        shadowOf(pay).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void checkoutMakesTheOrderAndOpensItsPayment() {
        int member = newMember();
        addAddress(member, "收货人甲");
        addToCart(member, 103, "3", "印花");
        OrderPayActivity pay = open("收货人甲");
        pay.findViewById(R.id.order).performClick();
        // Placing the order is asynchronous; it is done once the payment screen has been started
        // for a result.
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        JsonObject order = orders(member).get(0).getAsJsonObject();
        // Three of goods 103 come to an order_total of 180, the same figure the next test reads on
        // screen as ￥180.
        assertEquals(180, order.get("order_total").getAsInt());
        assertEquals(1, order.get("order_status").getAsInt());
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(BalanceActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(order.get("orderId").getAsInt(), started.intent.getIntExtra("id", 0));
        // BalanceActivity is started with request code 4001 and the new order's id, and checkout
        // sets its own result code to 1002.
        assertEquals(4001, started.requestCode);
        assertEquals(1002, shadowOf(pay).getResultCode());
    }

    @Test
    public void thePayableTotalIsShownAsAnAmount() {
        int member = newMember();
        addAddress(member, "收货人丁");
        addToCart(member, 103, "3", "印花");
        OrderPayActivity pay = open("收货人丁");
        androidx.recyclerview.widget.RecyclerView list = pay.findViewById(R.id.recycler);
        // The total row is the last item of the recycler and is only bound once scrolled into
        // view, so price_total is null before that.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> pay.findViewById(R.id.price_total) != null);
        assertEquals("￥180", ((android.widget.TextView) pay.findViewById(R.id.price_total)).getText().toString());
    }

    @Test
    public void withoutAnAddressTheChosenOneIsUsed() {
        int member = newMember();
        addToCart(member, 103, "3", "印花");
        // With no address the screen has no recipient name to wait for, so it waits for the total
        // instead.
        OrderPayActivity pay = open("￥180");
        pay.findViewById(R.id.order).performClick();
        // The refusal is checked without waiting: the missing address is reported at once, before
        // any server call.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        // The address is added only after checkout loaded, so it can reach the order only by being
        // picked.
        int chosen = addAddress(member, "收货人乙");
        // Child 0 of the recycler is the address cell that starts AddressActivity.
        View addressCell = ((androidx.recyclerview.widget.RecyclerView) pay.findViewById(R.id.recycler)).getChildAt(0);
        addressCell.performClick();
        answer(pay, AddressActivity.class, "收货人乙", R.id.address_container);
        waitFor(() -> texts(pay.getWindow().getDecorView()).contains("收货人乙"));
        pay.findViewById(R.id.order).performClick();
        waitFor(() -> orders(member).size() == 1);
        assertEquals("收货人乙", orders(member).get(0).getAsJsonObject().get("recipient").getAsString());
        assertTrue(chosen > 0);
    }

    @Test
    public void pickingACouponTakesNoMidouWhileItsSwitchIsOff() {
        UserSessionManager.getInstance().putInt("userId", 1);
        // Member 1 gets one goods 101 in the cart and claims coupons 1 and 2; call yields 1 for
        // each.
        assertEquals(1, call(cb -> ApiClient.getInstance().addToCart(1, 1, 101, "1", "黑色", "", 1, cb)));
        assertEquals(1, call(cb -> ApiClient.getInstance().receiveCoupon(1, 1, cb)));
        assertEquals(1, call(cb -> ApiClient.getInstance().receiveCoupon(1, 2, cb)));
        // The preselected coupon saves 128, so the screen is ready once "-￥128" is drawn.
        OrderPayActivity pay = open("-￥128");
        View root = pay.getWindow().getDecorView();
        // Picking "满500减50", then "店铺9折券", then "满500减50" again moves the shown saving between
        // -￥50 and -￥128 on each pick.
        for (String coupon : new String[]{"满500减50", "店铺9折券", "满500减50"}) {
            pay.findViewById(R.id.coupon_container).performClick();
            answer(pay, CouponActivity.class, coupon, 0);
            waitFor(() -> texts(root).contains(coupon.equals("满500减50") ? "-￥50" : "-￥128"));
        }
        androidx.recyclerview.widget.RecyclerView list = pay.findViewById(R.id.recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> pay.findViewById(R.id.midou) != null);
        // After three coupon changes the midou deduction still reads -￥0 because its switch was
        // never turned on; all texts are printed on failure.
        assertEquals(texts(root).toString(), "-￥0", ((android.widget.TextView) pay.findViewById(R.id.midou)).getText().toString());
    }

    @Test
    public void theBestCouponIsPreselectedAndAnotherCanBePicked() {
        int member = newMember();
        addAddress(member, "收货人丙");
        addToCart(member, 101, "1", "黑色");
        assertEquals(1, call(cb -> ApiClient.getInstance().receiveCoupon(member, 1, cb)));
        assertEquals(1, call(cb -> ApiClient.getInstance().receiveCoupon(member, 2, cb)));
        OrderPayActivity pay = open("收货人丙");
        View root = pay.getWindow().getDecorView();
        // Of the two coupons the one saving 128 is preselected over the one saving 50.
        assertTrue(texts(root).toString(), texts(root).contains("-￥128"));

        pay.findViewById(R.id.coupon_container).performClick();
        answer(pay, CouponActivity.class, "满500减50", 0);
        waitFor(() -> texts(root).contains("-￥50"));
        pay.findViewById(R.id.coupon_container).performClick();
        answer(pay, CouponActivity.class, "店铺9折券", 0);
        waitFor(() -> texts(root).contains("-￥128"));

        pay.findViewById(R.id.order).performClick();
        waitFor(() -> orders(member).size() == 1);
        JsonObject order = orders(member).get(0).getAsJsonObject();
        // 1152 + 128 = 1280 before coupons; "店铺9折券" keeps 90%, so it saves 128, more than the 50
        // off of "满500减50", and 1280 - 128 = 1152.
        assertEquals(128, order.get("coupous_save").getAsInt());
        assertEquals(1152, order.get("order_total").getAsInt());
    }
}
