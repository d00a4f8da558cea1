/*
 * Lists the logged-in member's after-sales services in a RecyclerView whose pull-to-refresh is
 * turned off. onCreate sets up the list and adapter, then calls loadServices, which asks the
 * server for the service list once. Each flat service record is rebuilt into the nested shape
 * BackCell reads: a goods line inside a store inside an order, all wrapped in a WorkInfo. An empty
 * list shows a centred notice and a failed request shows a toast. A row's callback opens
 * OrderDetailActivity with the order id under "id".
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.BackCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.base.recycler.TopSpacingDecoration;
import com.myapp.weimilan.bean.WorkInfo;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.beanex.netbean.BackNet;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.DensityUtils;

import java.util.List;

/**
 * The member's after-sales services, one row per service with its goods and status.
 */
public class BackActivity extends BaseActivity {

    private RVSimpleAdapter adapter;

    private void loadServices() {
        // A user id of 0 stops the load, so nothing is requested and the list stays empty.
        int userId = UserSessionManager.getInstance().checkLogin(context);
        if (userId == 0) return;
        ApiClient.getInstance().getServices(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                List<BackNet> services = bean.getData().servicelist;
                // A missing list and an empty list are treated the same: the adapter shows a
                // centred text view instead of rows.
                if (services == null || services.size() == 0) {
                    TextView empty = new TextView(context);
                    empty.setText("暂无售后记录");
                    empty.setGravity(Gravity.CENTER);
                    adapter.showEmpty(empty);
                    return;
                }
                // Each service adds one row to the adapter, in the order the server sent them.
                for (BackNet service : services) {
                    GoodsTemp goods = new GoodsTemp();
                    goods.setProductId(service.getShop_id());
                    goods.setDescription(service.getShopName());
                    goods.setCount(service.getQuantity());
                    // The price is cast to float because that is what GoodsTemp takes.
                    goods.setPrice((float) service.getPrice());
                    // pic_single is used first and the general pic is the fallback. With neither,
                    // the goods line keeps no thumbnail URL.
                    Shop.ShoplistBean.ShopsBean.PicBean pic = service.getPic_single() != null ? service.getPic_single() : service.getPic();
                    if (pic != null) {
                        goods.setThumbnailUrl(pic.getImg());
                    }
                    UserTemp store = new UserTemp();
                    store.setStoreId(service.getStoreId());
                    store.setName(service.getStore());
                    store.setHeadPicUrl(service.getAvator());
                    store.addGoodsTemp(goods);
                    // The order gets order_sn as its trade number and ship_sn as its tracking
                    // number.
                    OrderListTemp order = new OrderListTemp();
                    order.setOrderId(service.getOrder_id());
                    order.setTradeNo(service.getOrder_sn());
                    order.setTrackNo(service.getShip_sn());
                    order.addUser(store);

                    // WorkInfo repeats the order id and numbers at the top level and carries the
                    // readable status name. The whole order hangs under it as the detail.
                    WorkInfo info = new WorkInfo();
                    info.setWorkId(service.getOrder_id());
                    info.setOrderNo(service.getOrder_sn());
                    info.setTraderNo(service.getShip_sn());
                    info.setStatus(service.getService_status_name());
                    info.setOrderDetail(order);
                    // The cell reports an order id, which is passed to OrderDetailActivity as the
                    // "id" extra.
                    adapter.add(new BackCell(info, orderId -> startActivity(new Intent(context, OrderDetailActivity.class).putExtra("id", orderId))));
                }
            }

            @Override
            public void onFail(int code) {
                // On failure only a toast is shown; the list keeps whatever it already holds.
                Toast.makeText(context, "售后记录获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_base_fragment_layout);

        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        setUpDetailToolbar("退换/售后");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.base_fragment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 10dp is converted to pixels for this screen's density before it is handed to the spacing
        // decoration.
        recyclerView.addItemDecoration(new TopSpacingDecoration(DensityUtils.dp2px(this, 10.0F)));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.discover_background));
        adapter = new RVSimpleAdapter();
        recyclerView.setAdapter(adapter);
        // This runs last because the request callbacks write into the adapter, which has to exist
        // by then.
        loadServices();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow closes the screen. True is returned for every item, so each one counts
            // as handled.
            finish();
        }
        return true;
    }
}
