package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.GoodsCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SearchHistory;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;

import io.realm.Realm;

/**
 * The goods found for the "name" extra, a page of 15 at a time in a two-column grid. Scrolling to
 * the end asks for the next page while the server reports more.
 */
public class SearchResultActivity extends BaseActivity {

    private RVSimpleAdapter adapter;
    private String keyword;
    private int pageIndex = 1;
    private int loadedCount;
    private int total;
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_base_fragment_layout);
        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        keyword = getIntent().getStringExtra("name");
        // The keyword searched is kept once in the search history that SearchActivity lists.
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(SearchHistory.class).equalTo("name", keyword).findAll().size() == 0) {
            realm.executeTransaction(transactionRealm -> transactionRealm.createObject(SearchHistory.class).setName(keyword));
        }
        realm.close();
        setUpDetailToolbar(keyword);
        findViewById(R.id.frame_mask).setVisibility(View.VISIBLE);

        adapter = new RVSimpleAdapter();
        RecyclerView recyclerView = findViewById(R.id.base_fragment_rv);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !loading && loadedCount < total) {
                    adapter.showLoadMore();
                    loadGoods();
                }
            }
        });
        loadGoods();
    }

    private void loadGoods() {
        loading = true;
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        ApiClient.getInstance().requestKeywordPage(pageIndex++, userId, keyword, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                loading = false;
                pageIndex--;
                adapter.hideLoadMore();
                if (loadedCount == 0) {
                    adapter.showError();
                }
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                loading = false;
                adapter.hideLoadMore();
                Shop.ShoplistBean shoplist = bean.getData().shoplist;
                total = shoplist.getMore() == null ? 0 : shoplist.getMore().getTotal();
                if (loadedCount == 0 && (shoplist.getShops() == null || shoplist.getShops().isEmpty())) {
                    TextView empty = new TextView(context);
                    empty.setPadding(0, 48, 0, 48);
                    empty.setText("没有找到相关商品");
                    adapter.showEmpty(empty);
                    return;
                }
                if (shoplist.getShops() == null) {
                    return;
                }
                for (Shop.ShoplistBean.ShopsBean shop : shoplist.getShops()) {
                    Goods goods = new Goods();
                    goods.setProductId(shop.getShopId());
                    goods.setDescription(shop.getTitle());
                    goods.setPrice(shop.getPrice());
                    goods.setThumbnailUrl(shop.getPic() == null ? "" : shop.getPic().getImg());
                    goods.setWidth(shop.getPic() == null ? 0 : shop.getPic().getWidth());
                    goods.setHeight(shop.getPic() == null ? 0 : shop.getPic().getHeight());
                    goods.setUserId("" + shop.getStoreId());
                    goods.setUserName(shop.getStore());
                    adapter.add(new GoodsCell(goods, new GoodsCell.OnItemClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", (Integer) view.getTag());
                            startActivityForResult(intent, 1001);
                        }
                    }));
                    loadedCount++;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
