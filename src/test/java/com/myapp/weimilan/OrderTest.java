/*
 * Robolectric tests of the order list, order detail, shipment list, after-sales list,
 * OrderService's unpaid count and the paging of both order fragments. Orders are made through
 * ApiClient for new members: addToCart, then submitIntegral to check out. Server state is read
 * back through CartTest's orders and server helpers. Screens open through open, which returns once
 * every given text is on screen; rows and buttons are found by their visible text through item and
 * near. TraderCell is also bound by hand to show that a recycled holder is cleared.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.CartTest.addAddress;
import static com.myapp.weimilan.CartTest.call;
import static com.myapp.weimilan.CartTest.item;
import static com.myapp.weimilan.CartTest.near;
import static com.myapp.weimilan.CartTest.newMember;
import static com.myapp.weimilan.CartTest.orders;
import static com.myapp.weimilan.CartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.adapter.cell.TraderCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.service.OrderService;
import com.myapp.weimilan.ui.activity.BackActivity;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.ui.activity.OrderDetailActivity;
import com.myapp.weimilan.ui.activity.TraderActivity;
import com.myapp.weimilan.ui.activity.TraderDetailActivity;
import com.myapp.weimilan.ui.fragment.OrderListFragment;
import com.myapp.weimilan.ui.fragment.OrderListFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * My orders (OrderActivity, OrderListFragment, OrderDetailActivity), the shipment list
 * (TraderActivity, TraderDetailActivity), OrderService's unpaid count and the after-sales list. The seed's
 * shipped order 1 of member 1 is received at the end of shippedOrdersShowTheirLogistics, and only read before.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends AppTest {

    /** A new member's unpaid order of one scarf (180), made through the app's buy-now and checkout calls. */
    private static int unpaidOrder(String recipient) {
        int member = newMember();
        int address = addAddress(member, recipient);
        // Cart line for one goods 103 with its spec strings; the server answers 1 when it accepts
        // the line.
        assertEquals(1, call(cb -> ApiClient.getInstance().addToCart(member, 1, 103, "3", "印花", "", 1, cb)));
        assertEquals(1, call(cb -> ApiClient.getInstance().submitIntegral(member, address, 0, 0, "", cb)));
        // The member is new, so the only order listed is the one just placed.
        return orders(member).get(0).getAsJsonObject().get("orderId").getAsInt();
    }

    /**
     * Builds the screen from the intent and returns only when all of the shown texts appear; with
     * no texts it returns at once.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent, String... shown) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(shown)));
        return activity;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void unpaidOrdersListWithPayAndDetail() {
        int order = unpaidOrder("收货人戊");
        // One scarf at 180 gives the total line "共1件  合计:￥180", which serves as the row's label in
        // the tests below.
        OrderActivity activity = open(OrderActivity.class, intent(OrderActivity.class).putExtra("type", "待付款"), "共1件  合计:￥180");
        View root = activity.getWindow().getDecorView();
        // Loading the list stores the unpaid count, 1 for this member.
        assertEquals(1, UserSessionManager.getInstance().getInt("order_num", 0));
        // one list over the pager the layout keeps hidden
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.frame_main)).getChildCount());

        near(root, "共1件  合计:￥180", R.id.order_pay).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BalanceActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The pay button starts BalanceActivity for result with the order's id.
        assertEquals(order, pay.intent.getIntExtra("id", 0));

        item(root, "共1件  合计:￥180").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(order, detail.getIntExtra("id", 0));
        // The detail shows the unpaid status, the recipient given at order time, the goods and its
        // quantity.
        open(OrderDetailActivity.class, detail, "等待买家付款", "收货人: 收货人戊", "丝巾", "x1");
    }

    @Test
    public void deletingAnUnpaidOrderRemovesIt() {
        unpaidOrder("收货人己");
        // unpaidOrder leaves the new member's id in the session; it is read back here to query
        // that member's orders.
        int member = UserSessionManager.getInstance().getInt("userId", 0);
        OrderActivity activity = open(OrderActivity.class, intent(OrderActivity.class).putExtra("type", "全部"), "共1件  合计:￥180");
        near(activity.getWindow().getDecorView(), "共1件  合计:￥180", R.id.order_del).performClick();
        // Deletion is checked on the server first, then on screen.
        waitFor(() -> orders(member).size() == 0);
        assertFalse(texts(activity.getWindow().getDecorView()).contains("共1件  合计:￥180"));
    }

    @Test
    public void shippedOrdersShowTheirLogistics() {
        UserSessionManager.getInstance().putInt("userId", 1);
        OrderActivity orders = open(OrderActivity.class, intent(OrderActivity.class).putExtra("type", "待收货"), "已发货");
        near(orders.getWindow().getDecorView(), "已发货", R.id.order_mail).performClick();
        // The mail button opens a popup whose text must include the logistics line.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("快件派送途中"));

        TraderActivity trader = open(TraderActivity.class, intent(TraderActivity.class).putExtra("type", "待收货"), "您的订单已发货");
        item(trader.getWindow().getDecorView(), "您的订单已发货").performClick();
        Intent started = shadowOf(trader).getNextStartedActivityForResult().intent;
        assertEquals(1, started.getIntExtra("id", 0));
        // shipNo joins the carrier and the tracking number with a colon.
        assertEquals("顺丰:SF1000000001", started.getStringExtra("shipNo"));
        open(TraderDetailActivity.class, started, "快件派送途中");

        // Back on the first list, the shipped row offers contact and confirm-receipt buttons.
        View row = item(orders.getWindow().getDecorView(), "已发货");
        assertTrue(texts(row).containsAll(java.util.Arrays.asList("联系客服", "确认收货")));
        row.findViewById(R.id.order_sure).performClick();
        // Confirming receipt moves the order to status 5 on the server, and the row then shows the
        // completed label.
        waitFor(() -> server("order/1").getAsJsonObject("order").get("order_status").getAsInt() == 5);
        waitFor(() -> texts(orders.getWindow().getDecorView()).contains("已完成"));
    }

    @Test
    public void orderServiceCountsTheUnpaidOrders() {
        unpaidOrder("收货人庚");
        int member = UserSessionManager.getInstance().getInt("userId", 0);
        // launch only queues the service intent, so the test builds the service from it and
        // delivers the start command itself.
        OrderService.launch(RuntimeEnvironment.getApplication(), member, OrderService.TYPE_ORDER_NUM);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(OrderService.class, started).create().startCommand(0, 1);
        // The service both stores the count and broadcasts it tagged with TYPE_ORDER_NUM.
        waitFor(() -> UserSessionManager.getInstance().getInt("order_num", 0) == 1);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> i.getIntExtra(OrderService.EXTRA_TYPE, 0) == OrderService.TYPE_ORDER_NUM));
    }

    @Test
    public void afterSalesListsTheMembersServices() {
        UserSessionManager.getInstance().putInt("userId", 1);
        BackActivity back = open(BackActivity.class, intent(BackActivity.class), "审核中", "丝巾");
        item(back.getWindow().getDecorView(), "审核中").performClick();
        // The after-sales row opens the order it belongs to, seed order 1.
        Intent order = shadowOf(back).getNextStartedActivity();
        assertEquals(1, order.getIntExtra("id", 0));
        open(OrderDetailActivity.class, order, "收货人: 小米", "丝巾");
        // newMember switches the session to a member with no after-sales, so the list shows its
        // empty text.
        newMember();
        open(BackActivity.class, intent(BackActivity.class), "暂无售后记录");
    }

    @Test
    public void aRecycledShippedRowWithoutGoodsShowsItsOwnOrder() {
        UserSessionManager.getInstance().putInt("userId", 1);
        // The activity only supplies a context for the cell's views.
        TraderActivity trader = Robolectric.buildActivity(TraderActivity.class, intent(TraderActivity.class).putExtra("type", "待收货")).setup().get();
        // A one-element array lets the anonymous listener record the clicked id.
        int[] clicked = {0};
        // Only onItemClick records anything; the other callbacks are not used here.
        TraderCell.OnClickListener listener = new TraderCell.OnClickListener() {
            @Override
            public void onBack(int userId, int orderId) {
            }

            @Override
            public void onSure(int orderId) {
            }

            @Override
            public void onDel(int goodsId, int orderId) {
            }

            @Override
            public void onBuy(int goodsId) {
            }

            @Override
            public void onPay(int orderId) {
            }

            @Override
            public void onMail(int orderId) {
            }

            @Override
            public void onItemClick(int orderId) {
                clicked[0] = orderId;
            }
        };
        GoodsTemp goods = new GoodsTemp();
        goods.setDescription("丝巾");
        goods.setCount(1);
        UserTemp store = new UserTemp();
        store.addGoodsTemp(goods);
        // Order 1 holds one store with one goods; order 2 has no store and no goods.
        OrderListTemp first = new OrderListTemp();
        first.setOrderId(1);
        first.addUser(store);
        OrderListTemp second = new OrderListTemp();
        second.setOrderId(2);

        TraderCell cell = new TraderCell(first, listener);
        // A bare FrameLayout is enough as the parent when the holder is created.
        CellViewHolder holder = cell.onCreateViewHolder(new FrameLayout(trader), cell.getItemType());
        cell.onBindViewHolder(holder, 0);
        // One goods gives one row in the container.
        assertEquals(1, ((ViewGroup) holder.getView(R.id.container)).getChildCount());
        // the holder is recycled for an order the server sent without goods
        new TraderCell(second, listener).onBindViewHolder(holder, 1);
        // Binding order 2 empties the container; rows left from order 1 would make this count 1.
        assertEquals(0, ((ViewGroup) holder.getView(R.id.container)).getChildCount());
        holder.getItemView().performClick();
        // The click reports the order bound last, 2, not the one the holder was made for.
        assertEquals(2, clicked[0]);
    }

    /** A new member with n unpaid orders of one scarf each, made as unpaidOrder makes one. */
    private static int unpaidOrders(int n) {
        int member = newMember();
        int address = addAddress(member, "收货人辛");
        for (int k = 0; k < n; k++) {
            assertEquals(1, call(cb -> ApiClient.getInstance().addToCart(member, 1, 103, "3", "印花", "", 1, cb)));
            // Each round puts one scarf in the cart and checks it out, so n rounds give n separate
            // unpaid orders.
            assertEquals(1, call(cb -> ApiClient.getInstance().submitIntegral(member, address, 0, 0, "", cb)));
        }
        return member;
    }

    private static int rows(Fragment list) {
        // Counts the adapter's rows; the fragment's view must already exist.
        return ((RecyclerView) list.getView().findViewById(R.id.base_fragment_rv)).getAdapter().getItemCount();
    }

    /** 16 unpaid orders are a page of 15 and a second page of 1; loading more brings the second. */
    @Test
    public void theOrderListLoadsItsSecondPage() {
        unpaidOrders(16);
        OrderActivity activity = open(OrderActivity.class, intent(OrderActivity.class).putExtra("type", "待付款"), "共1件  合计:￥180");
        // The list fragment is tagged with its type string.
        OrderListFragment list = (OrderListFragment) activity.getSupportFragmentManager().findFragmentByTag("待付款");
        // 16 orders give a first page of 15 rows.
        waitFor(() -> rows(list) == 15);
        list.loadMore();
        // The end-of-list toast must not appear while a second page remains.
        assertFalse("已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(list) == 16);
    }

    /** The shipment list (OrderListFragment2) pages the same way. */
    @Test
    public void theShipmentListLoadsItsSecondPage() {
        unpaidOrders(16);
        TraderActivity trader = Robolectric.buildActivity(TraderActivity.class, intent(TraderActivity.class).putExtra("type", "待付款")).setup().get();
        // This list is found by its container id, not by a tag.
        OrderListFragment2 list = (OrderListFragment2) trader.getSupportFragmentManager().findFragmentById(R.id.host_frame);
        waitFor(() -> rows(list) == 15);
        list.loadMore();
        assertFalse("已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(list) == 16);
    }
}
