/*
 * Lists the stores from the server as cards in one list that cannot be pulled to refresh. onCreate
 * builds the list and its adapter and then calls loadStores, which asks the server once for the
 * current user's stores and turns each returned row into a Goods for a StoreCell. Tapping a card
 * opens DetailActivity with the id the cell put in the clicked view's tag. Following a store is
 * only written to the log here. The up button closes the screen.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.StoreCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.MilanLog;

import java.util.Date;

/**
 * The stores, one card per goods with its store: the store can be followed from the card, and its
 * avatar or name opens the store page.
 */
public class StoreActivity extends BaseActivity {

    private RVSimpleAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_base_fragment_layout);
        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        setUpDetailToolbar("店铺");
        findViewById(R.id.frame_mask).setVisibility(View.VISIBLE);

        // The adapter must exist before loadStores, because the response adds its cells to it.
        adapter = new RVSimpleAdapter();
        RecyclerView recyclerView = findViewById(R.id.base_fragment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadStores();
    }

    private void loadStores() {
        // Without a stored user id this sends 0, so the list is still requested.
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        ApiClient.getInstance().getStores(userId, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                // When the request fails, the adapter shows its error state instead of cards.
                adapter.showError();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                // A reply without a shop list adds nothing and shows no error, so the list simply
                // stays empty.
                if (bean.getData().shoplist == null || bean.getData().shoplist.getShops() == null) {
                    return;
                }
                for (Shop.ShoplistBean.ShopsBean shop : bean.getData().shoplist.getShops()) {
                    Goods goods = new Goods();
                    // The card's goods id is the shop id; the store itself goes into the user
                    // fields below.
                    goods.setProductId(shop.getShopId());
                    goods.setDescription(shop.getTitle());
                    goods.setPrice(shop.getPrice());
                    // A row without a picture gets an empty thumbnail URL rather than null.
                    goods.setThumbnailUrl(shop.getPic() == null ? "" : shop.getPic().getImg());
                    // StoreCell follows and opens the store named by the user id.
                    goods.setUserId("" + shop.getStoreId());
                    goods.setUserName(shop.getStore());
                    goods.setHeadPicUrl(shop.getStoreAvator());
                    goods.setIs_focus(shop.getIs_focus());
                    // The rows carry no date; the cell needs one.
                    goods.setCreate_date(new Date());
                    adapter.add(new StoreCell(goods, null, new StoreCell.OnItemClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            // The view's tag is cast straight to int, so the cell must have set an
                            // Integer tag on the clicked view.
                            intent.putExtra("id", (int) view.getTag());
                            startActivity(intent);
                        }

                        @Override
                        public void onFoucs(int storeId) {
                            // Only logged here; nothing on this screen changes.
                            MilanLog.logInfo("focus store :" + storeId);
                        }
                    }));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled; only the home arrow does anything, and it closes
        // the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
