/*
 * Runs the shopping-cart screen. When a user id is stored, it fetches the cart from the server,
 * groups the lines into one row per store, copies them into the local Realm Cart table and shows
 * running totals of the selected quantity and price. With no user, an empty cart or a failed
 * request, it shows a recommended goods grid instead. Cart-cell callbacks and the select-all box
 * change the shared totalCount and totalPrice fields step by step and tell the server; several
 * server actions then call loadCart again to rebuild everything. Edit mode changes the bottom bar
 * from checkout to remove and move-to-favourites actions.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.CarCell;
import com.myapp.weimilan.adapter.cell.CarTopCell;
import com.myapp.weimilan.adapter.cell.GoodsCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.StaggeredSpacingDecoration;
import com.myapp.weimilan.bean.Cart;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderGoodTemp;
import com.myapp.weimilan.bean.temp.OrderTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fragment whose bound views and Realm instance come from onCreateView, and whose list is filled
 * starting from onViewCreated.
 */
public class CarFragment extends BaseFragment {

    /**
     * Holds the per-store cart cells, or the header cell followed by recommended goods cells.
     */
    @BindView(R.id.recycler_container)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    /**
     * Select-all box. Its tag acts as a one-shot flag: setting it to false before a programmatic
     * setChecked makes all() ignore that one change and reset the tag to true.
     */
    @BindView(R.id.all)
    CheckBox cb_all;
    /**
     * Bottom control bar. It is made visible only after a non-empty cart loads and is hidden by
     * loadRecommended.
     */
    @BindView(R.id.car_controll)
    View car_controll;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.car_submit)
    TextView car_submit;
    @BindView(R.id.car_notice)
    TextView car_notice;
    @BindView(R.id.remove_shop)
    Button remove_shop;
    /**
     * Only one of these two items is visible at a time, matching editMode.
     */
    MenuItem editItem, cancelItem;
    protected RVSimpleAdapter adapter;
    private long pageStartTime;
    private Realm realm;
    /**
     * Per-store rows from the last successful non-empty cart load. It stays null until then, which
     * remove() and sure() check before walking it.
     */
    private List<UserTemp> userList;
    private List<Goods> goodsList;
    /**
     * In edit mode the bottom button moves lines to favourites, and select-all changes only local
     * flags.
     */
    private boolean editMode;

    private int pageIndex = 1;
    private GSYVideoHelper videoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder;
    /**
     * Updated on every scroll. onQuitSmallWidget uses these to decide whether the playing row is
     * off screen.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Sum of quantity and of line totals over the selected lines. Both are reset to zero by
     * loadCart and by all(), then adjusted by deltas in the cell callbacks.
     */
    int totalCount = 0, totalPrice = 0;
    /**
     * Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between spans to
     * fill gaps.
     */
    private RecyclerView.LayoutManager createGridLayoutManager(){
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(
                2,StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return gridLayoutManager;
    }
    /**
     * Builds the single video helper and option builder that every GoodsCell shares.
     * initRecyclerView calls this before loadCart, so both exist before any goods cells are built.
     */
    private void initVideoHelper() {
        videoHelper = new GSYVideoHelper(getContext());
        videoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder()
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                //边播边缓存
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    // When playback ends while in fullscreen, the fullscreen toggle runs again to
                    // leave fullscreen.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (videoHelper.isFull()) {
                            videoHelper.doFullBtnLogic();
                        }
                    }

                    // The play position is read before the player is reset and released, so the
                    // adapter can redraw that row afterwards.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        int playPosition = videoHelper.getPlayPosition();
                        videoHelper.getGsyVideoPlayer().onVideoReset();
                        videoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(playPosition);
                    }

                    // As soon as a video is prepared it is switched to fullscreen if it is not
                    // already, so playback starts in fullscreen.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + videoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + videoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                        if (!videoHelper.isFull()) {
                            videoHelper.doFullBtnLogic();
                        }
                    }

                    // When the small floating window closes, the player is released only if the
                    // playing row has the given tag and lies outside the last recorded visible
                    // range.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // A negative play position means no row is playing, so nothing is checked.
                        if (videoHelper.getPlayPosition() >= 0) {
                            //当前播放的位置
                            int position = videoHelper.getPlayPosition();
                            //不可视的时候
                            if (videoHelper.getPlayTAG().equals("CommentCell") && (position < firstVisiblePos || position > lastVisiblePos)){
                                //释放掉视频
                                videoHelper.releaseVideoPlayer();
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
        videoHelper.setGsyVideoOptionBuilder(videoHelperBuilder);
    }

    /**
     * Resets the totals first because the success handler sums them again from the selected lines.
     * A stored user id of 0 means no user, which goes straight to the recommended grid.
     */
    private void loadCart() {

        totalCount = 0;
        totalPrice = 0;
        final int userId = UserSessionManager.getInstance().getInt("userId", 0);
        if(userId == 0) {
            loadRecommended();
            return;
        }
        ApiClient.getInstance().getCart(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                // A fresh list replaces the previous rows, and the adapter is emptied before
                // either branch adds cells.
                userList = new ArrayList<>();
                adapter.clear();
                adapter.notifyDataSetChanged();
                // An empty cart goes to the recommended grid, which also hides the control bar and
                // disables select-all.
                if(bean.getData().cartlist.size() ==0){
                    loadRecommended();
                    return;
                }
                car_controll.setVisibility(View.VISIBLE);
                // The Realm Cart table is wiped before lines are inserted below, so it mirrors
                // only this response.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm transactionRealm) {
                        realm.delete(Cart.class);
                    }
                });
                // Each store becomes one UserTemp row, and its cart lines become GoodsTemp
                // children of that row.
                for (final Shop.ShoplistBean.ShopsBean shopBean : bean.getData().cartlist) {

                    UserTemp user = new UserTemp();
                    user.setUserId(shopBean.getStore_id());
                    user.setName(shopBean.getStore());
                    user.setChecked(shopBean.getIs_selected() == 1 ? true : false);
                    user.setHeadPicUrl(shopBean.getAvator());
                    userList.add(user);
                    int offCount = 0;
                    for(final Shop.ShoplistBean.CartBean cartBean: shopBean.getCartShops()) {
                        GoodsTemp goodsTemp = new GoodsTemp();

                        goodsTemp.setProductId(cartBean.getShop_id());
                        // The cart id is stored as the subject as well. onChange later passes the
                        // subject to setCartQuantity.
                        goodsTemp.setSubject(cartBean.getCartId());
                        goodsTemp.setDescription(cartBean.getTitle());

                        goodsTemp.setHeadPicUrl(shopBean.getAvator());
                        goodsTemp.setName(cartBean.getTitle());
                        goodsTemp.setPrice(cartBean.getPrice());
                        // The line quantity is kept in the commentNum field, and every later total
                        // reads it from there.
                        goodsTemp.setCommentNum(cartBean.getQuantity());
                        goodsTemp.setOnSale(cartBean.getOnSale());
                        // offCount counts items whose getOnSale() is false.
                        if (!cartBean.getOnSale()) offCount++;
                        goodsTemp.setCart_id(cartBean.getCartId());
                        goodsTemp.setUserId("" + shopBean.getStoreId());
                        goodsTemp.setThumbnailUrl(cartBean.getPic_single().getImg());
                        goodsTemp.setChecked(cartBean.getIs_selected() == 1 ? true : false);
                        goodsTemp.setTotal(cartBean.getTotal());
                        user.addGoodsTemp(goodsTemp);
                        // Only selected lines count. For example, selected lines with quantity 2
                        // and total 50 and with quantity 1 and total 30 give totalCount 3 and
                        // totalPrice 80.
                        if(cartBean.getIs_selected() == 1){
                            totalCount += cartBean.getQuantity();
                            totalPrice += cartBean.getTotal();
                        }
                        // Each cart line is written in its own Realm transaction.
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm transactionRealm) {
                                Cart cart = new Cart();
                                cart.setCartId(cartBean.getCartId());
                                cart.setExUserId(shopBean.getStore_id());
                                if(cartBean.getOnSale()) cart.setCount(0);
                                else
                                cart.setCount(cartBean.getQuantity());
                                cart.setUrl(cartBean.getPic_single().getImg());
                                cart.setName(cartBean.getTitle());
                                cart.setProductId(cartBean.getShop_id());
                                cart.setPrice(cartBean.getPrice());
                                cart.setUserId(userId);
                                realm.copyToRealm(cart);
                            }
                        });
                    }
                    // The store row is marked off sale only when the off-sale count equals its
                    // line count. Three lines with three off sale gives false; two of three gives
                    // true. A store with no lines also gives false (0 equals 0).
                    if(offCount == user.getGoodsTemp().size())
                        user.setOnSale(false);
                    else
                        user.setOnSale(true);
                }

                // Select-all is re-enabled here and follows the server's all-selected flag.
                cb_all.setEnabled(true);
                // If the box is already checked, setChecked(true) fires no change. Otherwise all()
                // runs as for a tap and sends select-all. The else branch sets the tag to false
                // first, so all() ignores the uncheck instead of sending unselect-all.
                if(bean.getData().all_is_selected == 1){
                    cb_all.setChecked(true);
                } else if(cb_all.isChecked()){
                    cb_all.setTag(false);
                    cb_all.setChecked(false);
                }
                // Tells the app's main receiver that the cart changed for this user id.
                Intent localIntent = new Intent("com.open.vmilan.MainReceiver");
                localIntent.putExtra("com.open.vmilan.intentservice.extra.type", UserService.TYPE_CART);
                localIntent.putExtra("com.open.vmilan.intentservice.extra.Id", userId);
                getHostActivity().getApplicationContext().sendBroadcast(localIntent);


                // The bottom button shows the favourites action in edit mode and the checkout
                // count otherwise. For example, totalCount 3 shows a count of 3.
                if(editMode) btn_sure.setText("移入收藏夹");
                else
                    btn_sure.setText("结算(" + totalCount + ")");
                car_submit.setText("合计:￥"+ totalPrice);
                // Cells are built only after the loop, so each one receives the final checked and
                // on-sale flags.
                adapter.addAll(buildCartCells(userList));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code) {
                loadRecommended();
            }
        });
    }

    /**
     * Resets the bar to zero and disables select-all before the request, so no stale cart totals
     * stay on screen while the grid loads.
     */
    private void loadRecommended(){
        if(!editMode) btn_sure.setText("结算(" + 0 + ")");
        car_submit.setText("合计:￥0.00");
        cb_all.setChecked(false);
        cb_all.setEnabled(false);
        car_controll.setVisibility(View.GONE);
        int userId = UserSessionManager.getInstance().getInt("userId", 0);

        // Requests page 1 with an empty keyword as the source of recommended goods.
        ApiClient.getInstance().requestKeywordPage(1, userId, "", new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                adapter.clear();
                // A header cell goes first, with a listener that does nothing; the goods cells
                // follow it.
                adapter.add(new CarTopCell(null, new CarTopCell.OnEmptyListener() {
                    @Override
                    public void onClick() {
                    }
                }));
                List<Shop.ShoplistBean.ShopsBean> shops = bean.getData().shoplist.getShops();
                goodsList = new ArrayList<>();
                for (Shop.ShoplistBean.ShopsBean shopBean : shops) {

                    Goods good = new Goods();
                    good.setProductId(shopBean.getShopId());
                    good.setDescription(shopBean.getTitle());
                    good.setHeadPicUrl(shopBean.getAvator());
                    good.setName(shopBean.getTitle());
                    good.setPrice(shopBean.getPrice());
                    good.setThumbnailUrl(shopBean.getPic().getImg());
                    good.setUserId("" + shopBean.getStoreId());
                    good.setWidth(shopBean.getPic().getWidth());
                    good.setHeight(shopBean.getPic().getHeight());
                    good.setUserName(shopBean.getStore());
                    goodsList.add(good);
                }
                // Sends the same cart broadcast as loadCart, with the stored user id, or with 1
                // when no user is stored.
                int userId = UserSessionManager.getInstance().getInt("userId", 0);
                if ( userId != 0) {
                    Intent localIntent = new Intent("com.open.vmilan.MainReceiver");
                    localIntent.putExtra("com.open.vmilan.intentservice.extra.type", UserService.TYPE_CART);
                    localIntent.putExtra("com.open.vmilan.intentservice.extra.Id", userId);
                    getHostActivity().getApplicationContext().sendBroadcast(localIntent);
                } else {
                    Intent localIntent = new Intent("com.open.vmilan.MainReceiver");
                    localIntent.putExtra("com.open.vmilan.intentservice.extra.type", UserService.TYPE_CART);
                    localIntent.putExtra("com.open.vmilan.intentservice.extra.Id", 1);
                    getHostActivity().getApplicationContext().sendBroadcast(localIntent);
                }
                adapter.addAll(buildGoodsCells(goodsList));

            }

            @Override
            public void onFail(int code) {
                // The error view replaces the list only when the network is unavailable. A tap on
                // reload retries, through loadCart, only once the network is back.
                if (!NetworkUtils.isAvailable(getContext())) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.discover_error, null);
                    view.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isAvailable(getContext())) {
                                loadCart();
                            }
                        }
                    });
                    adapter.showError(view);
                }
            }

        });

    }
    /**
     * Flips editMode. Entering changes only the bar. Leaving also reloads the cart, so server-side
     * selection replaces any checks made locally in edit mode. Then every CarCell gets the new
     * flag and the list is redrawn.
     */
    void toggleEditMode(){
        if(!editMode){
            this.editMode = true;
            remove_shop.setVisibility(View.VISIBLE);
            remove_shop.setText("移出购物车");
            btn_sure.setText("移入收藏夹");
            car_notice.setVisibility(View.GONE);
            car_submit.setVisibility(View.GONE);
        } else{
            this.editMode = false;
            loadCart();
            remove_shop.setVisibility(View.GONE);
            // totalCount still holds the pre-reload value here; the loadCart callback rewrites
            // this label when the response arrives.
            btn_sure.setText("结算(" + totalCount + ")");
            car_notice.setVisibility(View.VISIBLE);
            car_submit.setVisibility(View.VISIBLE);
        }
        // Only CarCell items take the edit flag; the header and goods cells are skipped.
        for(int i = 0; i < adapter.getSize(); i ++){
            if(adapter.get(i) instanceof CarCell){
                ((CarCell)adapter.get(i)).setEdit(editMode);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps each recommended goods item in a GoodsCell that shares the fragment's video helper and
     * adapter. A tap opens the detail screen with request code 1001, using the id stored in the
     * tapped view's tag.
     */
    protected List<CellDelegate> buildGoodsCells(List<Goods> mData) {
        List<CellDelegate> cells = new ArrayList<>();
        Iterator<Goods> it1 = mData.iterator();
        while (it1.hasNext()) {
            Goods goods = it1.next();
            cells.add(new GoodsCell(goods, new GoodsCell.OnItemClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                    intent.putExtra("id", (Integer) v.getTag());
                    getHostActivity().startActivityForResult(intent, 1001);
                }
            }, videoHelper, videoHelperBuilder, adapter));
        }
        return cells;
    }
    /**
     * Builds one CarCell per store row. Each cell gets its own listener object, but all listeners
     * change the fragment's shared totals, labels and select-all box.
     */
    protected List<CellDelegate> buildCartCells(List<UserTemp> mData) {
        List<CellDelegate> cells = new ArrayList<>();
        Iterator<UserTemp> it1 = mData.iterator();
        while (it1.hasNext()) {
            UserTemp type = it1.next();
            CarCell carCell = new CarCell(type, new CarCell.OnClickListener() {
                // Last amount and cart id seen by this cell's listener, kept so duplicate change
                // reports are dropped.
                private int lastAmount;
                private int lastCartId;

                @Override
                public void onChange(int cartId, int amount) {
                    // lastAmount and lastCartId are per cell listener and start at 0. Repeated
                    // reports of the same amount for the same cart line are ignored.
                    if(lastAmount != amount || lastCartId != cartId){
                        lastAmount = amount;
                        lastCartId = cartId;
                        MilanLog.logInfo("cartId:" + cartId + ",amount:" + amount);
                        for(UserTemp type:userList){
                            for(GoodsTemp good :type.getGoodsTemp()){
                                // Only the line with this cart id is updated: one goods in two
                                // sizes or colours has two lines.
                                if(good.getCart_id() == cartId){
                                    // Totals move by the change in quantity. For example, an old
                                    // count of 2, a new amount of 5 and a price of 30 add 3 to
                                    // totalCount and 90 to totalPrice. For an off-sale or
                                    // unchecked line, only the stored quantity changes: totals and
                                    // server stay untouched.
                                    int lastCount = good.getCommentNum();
                                    good.setCommentNum(amount);
                                    if(good.isOnSale()  && good.isChecked()){
                                        totalCount += (good.getCommentNum() - lastCount);
                                        totalPrice += (good.getCommentNum() - lastCount) * good.getPrice();
                                        // The subject holds the cart id (it was set from getCartId
                                        // in loadCart), so the server updates that cart line.
                                        ApiClient.getInstance().setCartQuantity(good.getSubject(), amount);
                                        if(!editMode) btn_sure.setText("结算(" + totalCount + ")");
                                        else
                                            btn_sure.setText("移入收藏夹");
                                        car_submit.setText("合计:￥"+ totalPrice);
                                    }
                                }
                            }
                        }
                    }

                }

                @Override
                public void onUserClick(int countDelta, int priceDelta, int productId) {
                    totalCount += countDelta;
                    totalPrice += priceDelta;
                    if(!editMode) btn_sure.setText("结算(" + totalCount + ")");
                    else
                        btn_sure.setText("移入收藏夹");
                    car_submit.setText("合计:￥"+ totalPrice);
                    // Select-all stays true unless some on-sale store is unchecked. An unchecked
                    // off-sale store does not clear it.
                    boolean chkAll = true;
                    for(UserTemp type:userList){

                        if(type.isOnSale() && !type.isChecked()) chkAll = false;

                    }
                    // The tag is set to false so all() skips this programmatic change instead of
                    // sending select-all or unselect-all and reloading.
                    if(cb_all.isChecked() != chkAll){
                        cb_all.setTag(false);
                        cb_all.setChecked(chkAll);
                    }
                    int userId = UserSessionManager.getInstance().checkLogin(getContext());
                    MilanLog.logDebug("user change :" + countDelta + ",id :" + userId);
                    // The sign of the count delta picks the server call, and a zero delta sends
                    // nothing. The null callback means no reload follows.
                    if(countDelta < 0) {
                        ApiClient.getInstance().unselectStore(userId, productId, null);
                    }else if(countDelta > 0) {
                        ApiClient.getInstance().selectStore(userId, productId, null);
                    }
                }

                @Override
                public void onSingleClick(int countDelta, int priceDelta, int productId) {
                    totalCount += countDelta;
                    totalPrice += priceDelta;
                    if(!editMode) btn_sure.setText("结算(" + totalCount + ")");
                    else
                        btn_sure.setText("移入收藏夹");
                    car_submit.setText("合计:￥"+ totalPrice);
                    boolean chkAll = true;
                    for(UserTemp type:userList){

                        for(GoodsTemp good :type.getGoodsTemp()) {
                            if(!good.isChecked() && good.isOnSale()) chkAll = false;
                        }

                    }
                    if(cb_all.isChecked() != chkAll){
                        cb_all.setTag(false);
                        cb_all.setChecked(chkAll);
                    }
                    UserSessionManager.getInstance().checkLogin(getContext());
                    MilanLog.logDebug("single change :" + countDelta + ",id :" + productId);
                    // A negative delta unselects the item on the server and a positive one selects
                    // it. Neither call passes a callback.
                    if(countDelta < 0) {
                        ApiClient.getInstance().unselectCartItem(productId, 0, null);
                    }else if(countDelta > 0) {
                        ApiClient.getInstance().selectCartItem(productId, null);
                    }
                }

                @Override
                public void onImageClick(int id) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("id", id);
                    getHostActivity().startActivityForResult(intent, 1001);

                }
            });
            // Cells built while edit mode is on start in edit mode; later switches go through
            // toggleEditMode.
            carCell.setEdit(editMode);

            cells.add(carCell);
        }
        return cells;
    }

    public void onEmptyHook() {

    }

    /**
     * Public entry point that refetches the whole cart from the server.
     */
    public void reload() {
        loadCart();
    }

    /**
     * Adds 5 dp spacing and a scroll listener that tracks the visible range. The video helper is
     * built before loadCart so any goods cells it builds have a helper to use.
     */
    public void initRecyclerView() {
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(DensityUtils.dp2px(getContext(), 5.0F)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Arrays sized for the two spans. The range runs from span 0's first visible item
                // to span 1's last visible item.
                int[] firstPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(new int[2]);
                int[] lastPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(new int[2]);
                firstVisiblePos = firstPositions[0];
                lastVisiblePos = lastPositions[1];
            }
        });
        initVideoHelper();
        loadCart();

    }

    /**
     * Handles the select-all box for both taps and programmatic changes. A tag of false marks a
     * programmatic change, which is consumed here by resetting the tag to true. A null tag is
     * treated like a tap.
     */
    @OnCheckedChanged(R.id.all)
    void all(final CompoundButton button, boolean checked) {
        final int userId = UserSessionManager.getInstance().checkLogin(getContext());
        if(button.getTag() != null && !(Boolean)button.getTag()){
            button.setTag(true);
            return;
        }
        // In edit mode only the local flags change and nothing is sent. Outside edit mode,
        // select-all or unselect-all goes to the server, and a reply triggers loadCart to rebuild.
        if(editMode){
            for(UserTemp type:userList){
                type.setChecked(checked);
                for(GoodsTemp good :type.getGoodsTemp()){
                    good.setChecked(checked);
                }

            }
        }else{
            if(checked){
                ApiClient.getInstance().selectAllCart(userId, new NetBeanCallback() {
                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        loadCart();
                    }

                    @Override
                    public void onFail(int code) {
                        loadCart();
                    }
                });
            }else {
                ApiClient.getInstance().unselectAllCart(userId, new NetBeanCallback() {
                    @Override
                    public void onSuccess(int code, BaseBean bean) {
                        loadCart();
                    }
                    @Override
                    public void onFail(int code) {

                    }
                });
            }
        }
        // Totals are worked out locally right away, so the labels update before any reload. Only
        // on-sale lines count. For example, checked lines with quantity 2 at price 30 and quantity
        // 1 at price 20 give a count of 3 and 80; unchecking gives 0 and 0.
        totalCount = 0;
        totalPrice = 0;
        // A store's own flag changes only if the store is on sale, and its off-sale lines keep
        // their flags.
        for(UserTemp type:userList){
            if(type.isOnSale())
            type.setChecked(checked);
            for(GoodsTemp good :type.getGoodsTemp()){
                if(good.isOnSale()) {
                    good.setChecked(checked);
                    if (checked) {
                        totalCount += good.getCommentNum();
                        totalPrice += (good.getCommentNum() * good.getPrice());
                    }
                }
            }

        }
        if(!editMode) btn_sure.setText("结算(" + totalCount + ")");
        else
            btn_sure.setText("移入收藏夹");
        car_submit.setText("合计:￥"+ totalPrice);
        adapter.notifyDataSetChanged();
    }
    /**
     * Opts in to the options menu so the edit and cancel items appear.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Starts outside edit mode, so only the edit item is visible.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit, menu);
        editItem = menu.findItem(R.id.action_edit);
        cancelItem = menu.findItem(R.id.action_cancel);
        editItem.setVisible(true);
        cancelItem.setVisible(false);
    }

    /**
     * Binds the views and opens the Realm instance that loadCart writes to. The instance is closed
     * in onDestroyView, so it lives as long as the view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_car, container, false);
        ButterKnife.bind(this, rootView);
        realm = Realm.getDefaultInstance();
        return rootView;
    }

    /**
     * On show it records the start time. On hide it sends a page hit with the time spent on the
     * page and resets and releases the player when the helper exists and its play position is
     * above zero.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            pageStartTime = System.currentTimeMillis();
        } else {
            MANPageHitBuilder pageHit = new MANPageHitBuilder("购物车");
            pageHit.setReferPage("");
            pageHit.setDurationOnPage(System.currentTimeMillis() - pageStartTime);
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHit.build());
            if (videoHelper != null && videoHelper.getPlayPosition() > 0){
                videoHelper.getGsyVideoPlayer().onVideoReset();
                videoHelper.releaseVideoPlayer();
            }
        }
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Edit and cancel both call toggleEditMode and then swap which item is visible, so the visible
     * item always offers the opposite mode. Home finishes the host activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                getHostActivity().finish();
                break;
            case R.id.action_edit:
                toggleEditMode();
                cancelItem.setVisible(true);
                editItem.setVisible(false);
                break;
            case R.id.action_cancel:
                toggleEditMode();
                cancelItem.setVisible(false);
                editItem.setVisible(true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Turns off pull-to-refresh and creates the adapter before initRecyclerView, because the video
     * helper callbacks and loadCart use it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(createGridLayoutManager());
        refresh_layout.setEnabled(false);
        adapter = new RVSimpleAdapter();

        recyclerView.setAdapter(adapter);
        initRecyclerView();
    }
    /**
     * Collects the product ids of all checked lines across stores and asks the server to remove
     * them. With no loaded cart or nothing checked, a toast is shown and nothing is sent; on
     * success the cart reloads.
     */
    @OnClick(R.id.remove_shop)
    void remove(){
        List<Integer> productIds = new ArrayList<>();

        int userId = UserSessionManager.getInstance().checkLogin(getContext());
        if(userList == null) {
            Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        for(UserTemp type:userList){
            for(GoodsTemp good :type.getGoodsTemp()){
                if(good.isChecked()){
                    productIds.add(good.getProductId());
                }
            }
        }
        if(productIds.size() == 0) {
            Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getInstance().removeCartItems(userId, productIds.toArray(new Integer[productIds.size()]), new NetBeanCallback() {

            @Override
            public void onSuccess(int code, BaseBean bean) {
                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                loadCart();
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * Outside edit mode, it gathers checked lines into one order per store, skips stores with
     * none, and opens the pay screen with request code 1001 if at least one order exists. In edit
     * mode, it sends the checked lines' product ids to move-to-favourites and reloads on success.
     */
    @OnClick(R.id.btn_sure)
    void sure(){
        if(!editMode) {
            List<OrderTemp> orders = new ArrayList<>();

            if(userList == null) {
                Toast.makeText(getContext(), "请添加.选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            for(UserTemp type:userList){
                OrderTemp order = new OrderTemp();
                order.setUserPic(type.getHeadPicUrl());
                order.setUserName(type.getName());
                order.setUserId(type.getUserId());
                for(GoodsTemp good :type.getGoodsTemp()){
                    if(good.isChecked()){
                        OrderGoodTemp orderGood = new OrderGoodTemp();
                        orderGood.setProductId(good.getProductId());
                        // The price is rounded to a whole number for the order line.
                        orderGood.setPrice(Math.round(good.getPrice()));
                        orderGood.setPic(good.getThumbnailUrl());
                        orderGood.setDescription(good.getDescription());
                        orderGood.setCount(good.getCommentNum());
                        orderGood.setCart_id(good.getCart_id());
                        order.addGoods(orderGood);
                    }
                }
                // A store with no checked lines adds no order, so sure() shows a toast when no
                // store has any checked line.
                if(order.getGoods() == null || order.getGoods().size() == 0);
                else
                    orders.add(order);
            }
            if(orders.size() == 0) {
                Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(getContext(), OrderPayActivity.class);
            getHostActivity().startActivityForResult(intent, 1001);
        } else{
            List<Integer>cartIds = new ArrayList<>();
            List<Integer> productIds = new ArrayList<>();

            int userId = UserSessionManager.getInstance().checkLogin(getContext());
            if(userList == null) {
                Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            for(UserTemp type:userList){
                for(GoodsTemp good :type.getGoodsTemp()){
                    // Cart ids are collected only for the empty check; the favourites request
                    // sends product ids.
                    if(good.isChecked()){
                        cartIds.add(good.getCart_id());
                        productIds.add(good.getProductId());
                    }
                }
            }
            if(cartIds.size() == 0) {
                Toast.makeText(getContext(), "请选择商品", Toast.LENGTH_SHORT).show();
                return;
            }
            ApiClient.getInstance().moveCartToFavorites(userId, productIds.toArray(new Integer[productIds.size()]), new NetBeanCallback() {
                @Override
                public void onSuccess(int code, BaseBean bean) {
                    Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    loadCart();
                }

                @Override
                public void onFail(int code) {

                }
            });
        }
    }


}
