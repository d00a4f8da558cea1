/*
 * Shows the user's favourites in a two-column grid under a custom toolbar that is drawn beneath a
 * transparent status bar. Pages are loaded as the user scrolls to the end. loadedCount, total and
 * loading decide when to load next, and which page and offset to ask for. The edit button switches
 * check boxes on and off. The second tap sends a delete for each checked favourite, and each
 * delete updates the same counters when it succeeds. Returning from the detail screen clears the
 * list and loads it again from page 1.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.CollectCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.bean.temp.CollectBean;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourites, 15 a page. "编辑" shows the check boxes; "删除" then removes the checked
 * favourites.
 */
public class CollectActivity extends BaseActivity {

    private RVSimpleAdapter adapter;
    private TextView edit;
    /**
     * New cells copy this, so a page that arrives during editing shows check boxes too.
     */
    private boolean editing;
    private int userId;
    private int pageIndex = 1;
    /**
     * The number of favourite cells in the adapter. Paging offsets and the empty view are worked
     * out from it.
     */
    private int loadedCount;
    /**
     * The server's total count. It is lowered by one for each successful delete, so paging stops
     * at the right point.
     */
    private int total;
    /**
     * Stops a second page request from starting while one is still running.
     */
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_base_fragment_layout);
        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // With content drawn under the status bar, this view is sized to the bar's height so the
        // toolbar sits below it.
        View tool_top = findViewById(R.id.tool_top);
        tool_top.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = tool_top.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(this);
        tool_top.setLayoutParams(lp);
        View toolbar = LayoutInflater.from(this).inflate(R.layout.toolbar_message, null);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        ((TextView) toolbar.findViewById(R.id.title)).setText("我的收藏");
        edit = toolbar.findViewById(R.id.edit);
        edit.setOnClickListener(v -> onEdit());
        ((FrameLayout) findViewById(R.id.toolbar_container)).addView(toolbar);
        StatusBarUtils.setStatusBarMode(true, this);
        findViewById(R.id.frame_mask).setVisibility(View.VISIBLE);

        adapter = new RVSimpleAdapter();
        RecyclerView recyclerView = findViewById(R.id.base_fragment_rv);
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        // The favourites take one column each; the empty, error and load-more views take the row.
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, two favourites share a row, and the load-more footer spans the
                // whole row.
                return adapter.getItemViewType(position) == CollectCell.TYPE ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(grid);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped at the bottom, no request is
                // running and fewer than total are loaded. For example, total 40 with 30 loaded
                // starts a load; with 40 loaded it does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !loading && loadedCount < total) {
                    adapter.showLoadMore();
                    loadFavorites();
                }
            }
        });
        userId = UserSessionManager.getInstance().checkLogin(context);
        // Without a logged-in user the screen closes at once, and the return skips the first load.
        if (userId == 0) {
            finish();
            return;
        }
        loadFavorites();
    }

    private void loadFavorites() {
        loading = true;
        // The page and skip are worked out from what is already loaded. For example, 28 loaded
        // gives page 2 and skip 13: rows 16 to 28 of that page are already shown, so only the rest
        // are added.
        pageIndex = loadedCount / 15 + 1;
        final int skip = loadedCount % 15;
        // The computed page is sent and the field is left one higher; onFail moves it back down.
        ApiClient.getInstance().getFavorites(userId, pageIndex++, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                loading = false;
                pageIndex--;
                adapter.hideLoadMore();
                // The error view replaces the list only when nothing is loaded; otherwise the
                // loaded rows stay and a later scroll tries again.
                if (loadedCount == 0) {
                    adapter.showError();
                }
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                loading = false;
                adapter.hideLoadMore();
                // A response without a more block sets total to 0, which stops further page loads.
                total = bean.getData().more == null ? 0 : bean.getData().more.getTotal();
                List<Shop.ShoplistBean.ShopsBean> shops = bean.getData().favoriteShops;
                if (shops == null || shops.isEmpty()) {
                    // An empty page after earlier pages changes nothing; the empty view shows only
                    // when the list is empty.
                    if (loadedCount == 0) {
                        showEmpty();
                    }
                    return;
                }
                int index = 0;
                for (Shop.ShoplistBean.ShopsBean shop : shops) {
                    // Rows already in the list from a partly loaded page are skipped.
                    if (index++ < skip) {
                        continue;
                    }
                    CollectBean collect = new CollectBean();
                    // is_favorite holds the favourite's id, which the remove request takes.
                    collect.setId(shop.getIs_favorite());
                    collect.setProductId(shop.getShopId());
                    collect.setDescription(shop.getTitle());
                    collect.setPrice(shop.getPrice());
                    collect.setThumbnailUrl(shop.getPic() == null ? "" : shop.getPic().getImg());
                    CollectCell cell = new CollectCell(collect, cellListener);
                    cell.setChange(editing);
                    adapter.add(cell);
                    // Counts only the rows actually added, so skipped rows do not change the
                    // offset.
                    loadedCount++;
                }
            }
        });
    }

    /**
     * Both actions open the detail screen with request code 1001, and that result makes the list
     * load again.
     */
    private CollectCell.OnItemClickListener cellListener = new CollectCell.OnItemClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, DetailActivity.class);
            // The clicked view's tag holds the product id as an int.
            intent.putExtra("id", (int) v.getTag());
            startActivityForResult(intent, 1001);
        }

        // Size and colour are chosen on the detail screen, so the cart button opens it.
        @Override
        public void onCar(int productId, int position) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("id", productId);
            startActivityForResult(intent, 1001);
        }
    };

    private void showEmpty() {
        adapter.showEmpty(LayoutInflater.from(this).inflate(R.layout.empty_collect, null));
    }

    /**
     * The first tap shows the check boxes. The second removes the checked favourites and hides
     * them again.
     */
    private void onEdit() {
        if (editing) {
            // Each checked favourite gets its own delete request; its row only goes when the
            // server confirms the delete.
            for (CellDelegate cell : new ArrayList<>(adapter.getData())) {
                if (cell instanceof CollectCell && ((CollectCell) cell).mData.isCheck()) {
                    remove((CollectCell) cell);
                }
            }
        }
        // The mode flips whatever happens to the deletes, so a failed delete leaves its cell in
        // the list, still checked.
        editing = !editing;
        edit.setText(editing ? "删除" : "编辑");
        for (CellDelegate cell : adapter.getData()) {
            if (cell instanceof CollectCell) {
                ((CollectCell) cell).setChange(editing);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void remove(final CollectCell cell) {
        ApiClient.getInstance().deleteFavorite(cell.mData.getId(), new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                // The cell is looked up again because its position may have changed. A cell that
                // is no longer in the list is skipped.
                int position = adapter.getData().indexOf(cell);
                if (position >= 0) {
                    adapter.remove(position);
                }
                loadedCount--;
                total--;
                // Removing the last loaded favourite switches to the empty view.
                if (loadedCount == 0) {
                    showEmpty();
                }
                // Refreshes the stored user record after a favourite is removed.
                UserService.startUserAction(context, userId, UserService.TYPE_USER_INFO);
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "取消收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen may have removed or added a favourite, so the list is read again.
        if (requestCode == 1001) {
            pageIndex = 1;
            // With loadedCount at 0, loadFavorites works out page 1 with no skip.
            loadedCount = 0;
            adapter.clear();
            loadFavorites();
        }
    }
}
