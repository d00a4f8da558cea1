/*
 * Shows one order, fetched once by the id extra, as a vertical list of cells. onCreate must create
 * the adapter before loadOrder, because the success callback appends to it. The cells come in this
 * order: a status cell, then the address, then one detail cell per store, then the totals. On
 * failure a toast is shown and the list stays empty.
 */
package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.DetailAddressCell;
import com.myapp.weimilan.adapter.cell.OrderDetailCell;
import com.myapp.weimilan.adapter.cell.OrderImageCell;
import com.myapp.weimilan.adapter.cell.OrderTotalCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.base.recycler.TopSpacingDecoration;
import com.myapp.weimilan.bean.Address;
import com.myapp.weimilan.bean.temp.OrderGoodTemp;
import com.myapp.weimilan.bean.temp.OrderTemp;
import com.myapp.weimilan.bean.temp.Total;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order detail for the "id" extra: status, receiving address, the goods per store and the
 * amounts.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Created in onCreate and filled only by loadOrder's success callback; cells are appended,
     * never cleared.
     */
    private RVSimpleAdapter adapter;
    /**
     * Taken from the "id" extra; it is 0 when the extra is missing.
     */
    private int orderId;

    private void loadOrder() {
        ApiClient.getInstance().getOrder(orderId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                ExOrder order = bean.getData().order;

                // The status cell gets the status name and the order id as text, under the keys
                // "status" and "id".
                Map<String, String> status = new HashMap<>();
                status.put("status", order.getOrder_status_name());
                status.put("id", order.getOrderId() + "");
                adapter.add(new OrderImageCell(status));

                Address address = new Address();
                address.setContact(order.getRecipient());
                address.setPhone(order.getPhone());
                address.setAddress(order.getAddress());
                adapter.add(new DetailAddressCell(address));

                if (order.getOrderShoplist() != null) {
                    for (Shop.ShoplistBean.CartBean store : order.getOrderShoplist()) {
                        // Each store becomes its own card. Order-wide values (id, status, order
                        // number) repeat on every card, while the store's id, name and avatar go
                        // into the user fields.
                        OrderTemp orderTemp = new OrderTemp();
                        orderTemp.setOrderId(order.getOrderId());
                        orderTemp.setStatus(order.getOrder_status_name());
                        orderTemp.setTradeNo(order.getOrder_sn());
                        orderTemp.setUserId(store.getStore_id());
                        orderTemp.setUserName(store.getStore());
                        orderTemp.setUserPic(store.getAvatar());
                        List<OrderGoodTemp> goods = new ArrayList<>();
                        // Each item keeps its store id too, next to product, quantity, unit price,
                        // title and image.
                        for (Shop.ShoplistBean.ShopsBean shopsBean : store.getOrderShops()) {
                            OrderGoodTemp goodTemp = new OrderGoodTemp();
                            goodTemp.setProductId(shopsBean.getShopId());
                            goodTemp.setCount(shopsBean.getQuantity());
                            goodTemp.setPrice(shopsBean.getPrice());
                            goodTemp.setDescription(shopsBean.getTitle());
                            goodTemp.setPic(shopsBean.getPic().getImg());
                            goodTemp.setStoreId(store.getStore_id());
                            goods.add(goodTemp);
                        }
                        orderTemp.setGoods(goods);
                        // No after-sales screen exists to open from the item buttons.
                        adapter.add(new OrderDetailCell(orderTemp, null));
                    }
                }

                // The goods price is the paid total plus what coupon and points took off.
                Total total = new Total();
                total.setTotal(order.getOrder_total());
                total.setCoupon(order.getCoupous_save());
                total.setMidou(order.getIntegral_save());
                // Example: a paid total of 100, with 10 saved by coupon and 5 by points, shows a
                // goods price of 115.
                total.setPrice(order.getOrder_total() + order.getCoupous_save() + order.getIntegral_save());
                total.setCount(order.getPieces_total());
                total.setTrade_no(order.getOrder_sn());
                // The shipment number goes in trading_no, beside the order number in trade_no.
                total.setTrading_no(order.getShip_sn());
                total.setCreate_time(order.getOrder_time());
                adapter.add(new OrderTotalCell(total));
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "订单信息获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared list layout also holds a refresh layout. It is disabled below because no
        // refresh listener is set here, so the order loads only once.
        setContentView(R.layout.rv_base_fragment_layout);
        orderId = getIntent().getIntExtra("id", 0);

        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        setUpDetailToolbar("订单详情");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.base_fragment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Puts 10 dp, converted to pixels for this screen, above each cell.
        recyclerView.addItemDecoration(new TopSpacingDecoration(DensityUtils.dp2px(this, 10.0F)));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.discover_background));
        adapter = new RVSimpleAdapter();
        recyclerView.setAdapter(adapter);
        loadOrder();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the home button finishes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
