/*
 * Pages through the server's member product list, turns each shop entry into a Goods item, and
 * appends only the items that match the fragment's type as discount cells. currentPage holds the
 * next page to request: it advances when a request is sent and steps back when one fails.
 * refreshing marks a reset to page 1, so the next successful response first clears both the
 * adapter and the goodsList field. The cells' callbacks open the product detail screen, add a
 * favorite, or put one unit in the cart and open the order-payment screen.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.cell.DiscountCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.myapp.weimilan.util.MilanLog;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends AbsBaseFragment<Goods> {
    /**
     * The type values pick the switch in loadShops. TYPE_ALL keeps everything,
     * TYPE_EXCLUDE_SPECIAL drops type ids 5, 25 and 16, TYPE_FOCUS keeps 16, and TYPE_SALE keeps 5
     * and 25. Any other value keeps nothing, because the switch has no default branch.
     */
    public static final int TYPE_FOCUS = 2218;
    public static final int TYPE_SALE = 2219;
    public static final int TYPE_ALL = 1000;
    public static final int TYPE_EXCLUDE_SPECIAL = -1000;
    private int type;
    private boolean refreshing;
    /**
     * Next page to request, starting at 1; after the last page it exceeds totalPages, which stops
     * hasMore.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private int pending;
    /**
     * Every item shown so far, in display order; collectGoods indexes it by the cell position.
     */
    private List<Goods> goodsList = new ArrayList<>();

    public static GoodsListFragment newInstance(int type) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void loadShops() {
        int userId = UserSessionManager.getInstance().getInt("userId", 0);

        // The post-increment sends the current page and then advances it: with currentPage 1, page
        // 1 is requested and the field becomes 2.
        ApiClient.getInstance().requestMemberPageList(userId, currentPage++, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                // A pending refresh clears the old items only now that new data has arrived;
                // otherwise the load-more footer is finished.
                if (refreshing) {
                    refreshing = false;
                    mAdapter.clear();
                    GoodsListFragment.this.goodsList.clear();
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
                int totalNum = bean.getData().shoplist.getMore().getTotal();
                int numPerPage = bean.getData().shoplist.getMore().getNum();

                // Rounds up so that a partial last page counts: a total of 45 at 20 per page gives
                // ceil(2.25) = 3 pages.
                totalPages = (int) Math.ceil((double) totalNum / numPerPage);
                // This local list shadows the field, which is why the field is reached through
                // GoodsListFragment.this below.
                List<Goods> goodsList = new ArrayList();
                for (Shop.ShoplistBean.ShopsBean shop : bean.getData().shoplist.getShops()) {
                    Goods goods = new Goods();
                    goods.setHeight(shop.getPic().getHeight());
                    goods.setWidth(shop.getPic().getWidth());
                    goods.setName(shop.getTitle());
                    goods.setDescription(shop.getTitle());
                    goods.setThumbnailUrl(shop.getPic().getImg());
                    goods.setProductId(shop.getShopId());
                    goods.setUserName(shop.getStore());
                    goods.setIsCollect(shop.getIs_favorite());
                    goods.setUserId(shop.getStoreId() + "");
                    goods.setPrice(shop.getPrice());

                    switch (type) {
                        case TYPE_ALL:
                            goodsList.add(goods);
                            break;
                        case TYPE_EXCLUDE_SPECIAL:
                            if (shop.getTypeId() != 5 && shop.getTypeId() != 25 && shop.getTypeId() != 16)
                                goodsList.add(goods);
                            break;
                        case TYPE_FOCUS:
                            if (shop.getTypeId() == 16)
                                goodsList.add(goods);
                            break;
                        case TYPE_SALE:
                            if (shop.getTypeId() == 5 || shop.getTypeId() == 25)
                                goodsList.add(goods);
                            break;
                    }
                }

                GoodsListFragment.this.goodsList.addAll(goodsList);

                // If the filter removed every item on this page and pages remain, the next page is
                // requested at once. Example: under TYPE_SALE, page 1 of 3 holds only type 16, so
                // currentPage is now 2, which is <= 3, and page 2 is fetched.
                if (0 == goodsList.size() && currentPage <= totalPages) {
                    loadShops();
                }
                mAdapter.addAll(buildCells(goodsList));
            }

            @Override
            public void onFail(int code) {
                // Undoes the increment made when the request was sent, so a retry asks for the
                // same page again.
                currentPage--;
                if (refreshing) {
                    refreshing = false;
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
            }
        });
    }

    /**
     * Requires a login and shows a prompt otherwise. On success the item at position in goodsList
     * is marked collected and only that cell is redrawn.
     */
    void collectGoods(int productId, final int position) {
        int userId = UserSessionManager.getInstance().checkLogin(getContext());
        if (0 == userId) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        ApiClient.getInstance().addFavorite(userId, productId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();

                goodsList.get(position).setIsCollect(1);
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(getContext(), "收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds one unit of the product to the cart. On success the payment screen opens with request
     * code 4; a failure is ignored silently.
     */
    void buyGoods(Goods goods) {
        int userId = UserSessionManager.getInstance().checkLogin(getContext());
        if (0 == userId)
            return;

        List<Integer> shopList = new ArrayList<>();
        shopList.add(goods.getProductId());
        ApiClient.getInstance().addToCart(userId, 1, goods.getProductId(), "", "",
                "", 1, new NetBeanCallback() {
                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                        startActivityForResult(intent, 4);
                    }

                    @Override
                    public void onFail(int code) {

                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            type = bundle.getInt("type");
        }
    }

    @Override
    protected boolean hasMore() {
        // Load-more is refused while the adapter shows any status row or after the last page. For
        // example, with totalPages 3, the request for page 3 leaves currentPage at 4.
        if (mAdapter.isShowEmpty() || mAdapter.isShowLoadMore() || mAdapter.isShowError() || mAdapter.isShowLoading() || currentPage > totalPages) {
            MilanLog.logInfo("can not show loadMore");
            return false;
        }
        return true;
    }

    @Override
    protected List<CellDelegate> buildCells(List<Goods> dataList) {
        List<CellDelegate> cells = new ArrayList<>();
        for (Goods g : dataList) {
            cells.add(new DiscountCell(g, new DiscountCell.OnItemClickListener() {
                @Override
                public void onItemClick(int productId) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("id", productId);
                    startActivity(intent);
                }

                @Override
                public void onItemCollect(int productId, int position) {
                    collectGoods(productId, position);
                }

                @Override
                public void onItemBuy(Goods goods) {
                    buyGoods(goods);
                }
            }));
        }
        return cells;
    }

    @Override
    public void loadMore() {
        // Ignored while a refresh is in flight, so page numbers from the two requests cannot
        // interleave.
        if (refreshing)
            return;
        loadShops();
    }

    @Override
    public void refresh() {
        // Only resets state; the old items stay on screen until the page 1 response clears them in
        // loadShops.
        currentPage = 1;
        refreshing = true;
        loadShops();
    }

    @Override
    public void initView() {
        loadShops();
    }
}
