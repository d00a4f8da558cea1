/*
 * Shows the logged-in user's bought goods that can still get a buyer show, in a list with
 * pull-to-refresh turned off. loadShops asks the server once and turns each row into a GoodsTemp
 * inside a ChooseCommentCell. A missing or empty list shows a padded notice, and a failed request
 * shows the adapter's error view. When the review screen reports RESULT_OK for request code 1002,
 * this screen closes with RESULT_OK as well.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.ChooseCommentCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;

import java.util.Date;
import java.util.List;

/**
 * The bought goods the user can write a buyer show for. A tap opens UploadCommentActivity; a
 * review sent there closes this screen with RESULT_OK.
 */
public class ChooseOrderShopActivity extends BaseActivity {

    private RVSimpleAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_base_fragment_layout);
        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        setUpDetailToolbar("选择商品");
        findViewById(R.id.frame_mask).setVisibility(View.VISIBLE);

        adapter = new RVSimpleAdapter();
        RecyclerView recyclerView = findViewById(R.id.base_fragment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, because both callbacks write into it.
        loadShops();
    }

    private void loadShops() {
        int userId = UserSessionManager.getInstance().checkLogin(context);
        // Without a logged-in user nothing is requested and the list stays blank.
        if (userId == 0) {
            return;
        }
        ApiClient.getInstance().getShowShops(userId, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                // Failure replaces the list with the adapter's error view; nothing retries it.
                adapter.showError();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                List<Shop.ShoplistBean.ShopsBean> shops = bean.getData().showShops;
                if (shops == null || shops.isEmpty()) {
                    TextView empty = new TextView(context);
                    empty.setPadding(0, 48, 0, 48);
                    empty.setText("暂无可评价的商品");
                    // The padded text view stands in for the list when there is nothing to review.
                    adapter.showEmpty(empty);
                    return;
                }
                for (Shop.ShoplistBean.ShopsBean shop : shops) {
                    GoodsTemp temp = new GoodsTemp();
                    // The order line is what the show is written for.
                    temp.setId(shop.getOrderShop_id());
                    // The product id is kept apart from the order line id set above.
                    temp.setProductId(shop.getShopId());
                    temp.setDescription(shop.getTitle());
                    temp.setPrice(shop.getPrice());
                    // A row without a picture gets an empty thumbnail URL rather than null.
                    temp.setThumbnailUrl(shop.getPic() == null ? "" : shop.getPic().getImg());
                    temp.setUserName(shop.getStore());
                    temp.setHeadPicUrl(shop.getStoreAvator());
                    temp.setCount(shop.getQuantity());
                    // The rows carry no order date; the cell needs one.
                    temp.setCreate_date(new Date());
                    // Rows are added in the server's order, one cell per order line.
                    adapter.add(new ChooseCommentCell(temp));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseCommentCell opens the review screen with 1002; a sent review ends the choice.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The caller gets RESULT_OK only after a review was actually sent; the Up arrow closes
            // without one.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
