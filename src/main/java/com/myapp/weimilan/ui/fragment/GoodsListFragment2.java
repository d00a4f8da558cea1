/*
 * Shows one shop's goods as a two-column staggered grid, paged from the API with optional filters,
 * with an optional advert cell from Realm placed first. Each load maps the response into goodsList
 * and appends cells built from it. Cells are added only while the fragment is visible, so when the
 * tab becomes visible again onFragmentVisibleChange appends whatever goodsList holds beyond the
 * current cells. Two video helpers drive playback: one shared by the goods cells and one used by
 * the advert cell. Both are created in initView before the first refresh, because refresh reads
 * the list helper's play position. Scrolling feeds an accumulated offset that tells the parent
 * ShopFragment when to hide or show its header, and visibility changes send page-hit analytics.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.AdImageCell;
import com.myapp.weimilan.adapter.cell.GoodsCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.BackPressHandler;
import com.myapp.weimilan.base.FragmentVisibilityListener;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.StaggeredSpacingDecoration;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * goodsList holds the loaded goods in response order, and mAdapter mirrors it with cells. When the
 * shop has a type-3 advert, an extra AdImageCell sits at adapter index 0, so the adapter can hold
 * one more cell than there are goods. The visibility handler and the load callback both depend on
 * that offset.
 */
public class GoodsListFragment2 extends AbsBaseFragment<Goods> implements FragmentVisibilityListener,BackPressHandler {
    /**
     * Passed to every GoodsCell built in buildCells. Its callbacks switch to full screen once a
     * video is prepared and reset the cell when full screen ends.
     */
    private GSYVideoHelper topVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder topVideoBuilder;
    /**
     * Passed only to the AdImageCell. Its builder loops playback, and a tap on blank space opens
     * the advert's product or URL.
     */
    private GSYVideoHelper listVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder listVideoBuilder;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * Refreshed in onScrolled: the first visible position comes from span 0 and the last from span
     * 1. The quit-small-widget callbacks compare play positions against this range.
     */
    private int firstVisiblePosition, lastVisiblePosition;
    private String category, brand, style, color, sortOrder;
    private ArrayList<Goods> goodsList;
    /**
     * Next page to request. loadGoods sends pageNum and then increments it, so onSuccess sees 2
     * after the first page was requested. onFail decrements it again so a retry asks for the same
     * page.
     */
    private int pageNum = 1;
    private int shopId;
    /**
     * Blocks a second non-refresh request while one is in flight. Both callbacks clear it.
     */
    private boolean loading;
    /**
     * Taken from the response's more/total value after each success, and compared with pageNum in
     * hasMore.
     */
    private int totalPage = 1;
    private Context context;
    private Realm realm;
    /**
     * Set to the advert's height, or 200 when there is no advert. It is the centre of the scroll
     * thresholds that show or hide the parent's header.
     */
    private int advertHeight;
    /**
     * True when the first visible item of either span is position 0 or 1, as computed in
     * onScrolled.
     */
    private boolean atTop;
    /**
     * Reset on resume and on becoming visible. Both analytics hits report the time elapsed since
     * then.
     */
    private long visibleStartTime;
    /**
     * Adapter position of the list video when the fragment was hidden, used to restore it on
     * becoming visible. -1 means nothing to restore.
     */
    private int lastPlayPosition = -1;
    /**
     * Set by both refresh paths so the next successful load clears the adapter and goodsList and
     * bypasses the loading guard.
     */
    private boolean refreshing;
    /**
     * index of this list.
     */
    private int itemIndex;
    /**
     * Gates cell insertion. The load callback stops adding cells as soon as this is false.
     */
    private boolean visible;
    /**
     * accumulated vertical scroll while the list is at its top.
     */
    int scrollY;


    /**
     * build params with fragment arguments.
     *
     * @param id    shop id.
     * @param index index of shop item.
     * @return new fragment.
     */
    public static GoodsListFragment2 newInstance(int id, int index) {
        // The arguments are read back in onCreate as shopId and itemIndex.
        GoodsListFragment2 f = new GoodsListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("index", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void releaseVideo() {
        // The reset comes before the release so the player leaves its playing state before it is
        // detached.
        topVideoHelper.getGsyVideoPlayer().onVideoReset();
        topVideoHelper.releaseVideoPlayer();
    }

    @Override
    public int getIndex() {
        return itemIndex;
    }

    @Override
    public void backFromFullScreen() {
        // Only leaves full screen when the top helper is playing with the "CommentCell" tag.
        if (topVideoHelper.getPlayPosition() >= 0 && topVideoHelper.getPlayTAG().equals("CommentCell")) {
            topVideoHelper.backFromFull();
        }
    }

    @Override
    public boolean canPlayVideo (){
        // Requires a position strictly above 0, so a video playing at position 0 reports false.
        return  topVideoHelper.getPlayPosition() > 0 && !TextUtils.isEmpty(topVideoHelper.getPlayTAG());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MilanLog.logInfo("onCreate");
        goodsList = new ArrayList<>();
        context = getContext();

        if (getArguments() != null) {
            shopId = getArguments().getInt("id");
            itemIndex = getArguments().getInt("index");
        }

        if (savedInstanceState != null) {
            // state saved. restore from state.
            MilanLog.logDebug("shopList item :" + itemIndex + " onCreate savedInstanceState");
            // goodsList is replaced only when the saved list is non-empty, while pageNum and
            // totalPage are restored in every case. The cells themselves are rebuilt later in
            // onViewCreated.
            ArrayList<Goods> savedData = savedInstanceState.getParcelableArrayList("data");
            pageNum = savedInstanceState.getInt("pageNum");
            totalPage = savedInstanceState.getInt("totalPage");
            if (savedData != null && savedData.size() > 0) {
                goodsList = savedData;
            }
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is set before the base class inflates the view and cleared again in
        // onDestroyView.
        viewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {

        // Closes the realm opened in initView.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * the visibility of the tab has changed
     *
     * @param reason visible or hidden
     */
    @Override
    public void onFragmentVisibleChange(boolean reason) {
        MilanLog.logInfo("item :" + itemIndex + ", onFragmentVisibleChange :" + pageNum + ", dataSize :" + goodsList.size());

        if (reason) {
            visible = true;
            // On becoming visible, any leftover load-more footer or refresh indicator is dismissed
            // before deciding what to load.
            if (mAdapter != null && (mAdapter.isShowLoading() || refreshing )) {
                mAdapter.hideLoading();
                setRefreshing(false);
                refreshing = false;
            }
            // scrolled to this position. check if there is anything to load
            if ( mAdapter != null && goodsList.size() == 0 && !loading) {
                refresh();
                // Returning here also skips the timing reset and video resume further down.
                return;
            }
            // An adapter size of at least goods + 1 is treated as complete, where the + 1 allows
            // for the advert cell. For example, 10 goods and 11 cells returns here. Without an
            // advert, 10 cells fall through, subcount becomes 10 and the sublist from 10 to 10 is
            // empty, so nothing is added.
            if( mAdapter!=null && mAdapter.getSize() >= goodsList.size() + 1) {
                //数据一致
                return;
            }

            if (mAdapter != null) {
                // try add missing items
                if (goodsList.size() == 0){
                    //数据还没准备好
                    return;
                }
                // The goods shown so far are the cells after the ad cell, which sits first when
                // the shop has one.
                int subcount = mAdapter.getSize();
                // Example: an advert plus 4 goods cells gives 5, so subcount is 4. With 10 goods,
                // cells are built for goodsList indices 4 through 9.
                if (subcount > 0 && mAdapter.get(0) instanceof AdImageCell)
                    subcount--;
                MilanLog.logDebug("shopList item:"+itemIndex+" subcount "+subcount);
                if (subcount >= 0) {
                    List<CellDelegate> diffList = buildCells(goodsList.subList(subcount, goodsList.size()));
                    for ( CellDelegate item : diffList){
                        // Visibility is checked for each cell, so a hide during the loop stops
                        // further insertion.
                        if (visible) {
                            mAdapter.add((DataDelegate) item);
                        }
                    }

                }
            }

        } else {
            visible = false;
        }
        if (reason) {
            // visible
            visibleStartTime = System.currentTimeMillis();
            if (listVideoHelper != null) {
                MilanLog.logError("onFragmentVisibleChange :"+reason+", smallVideoHelper :" + lastPlayPosition);
                // -1 means the list helper is not playing.
                int position = listVideoHelper.getPlayPosition();
                // The advert lookup decides whether adapter position 0 is the advert cell. When it
                // is, a saved adapter position maps to the goods index one lower; for example,
                // lastPlayPosition 3 with an advert reads goodsList[2].
                Advert playAd = realm
                        .where(Advert.class)
                        .equalTo("type", 3)
                        .equalTo("advertId", shopId)
                        .findFirst();
                int goodsIndex = playAd != null ? lastPlayPosition - 1 : lastPlayPosition;
                // Playback is restored only when the helper is idle, a position was saved on hide,
                // and that position maps to a real goods index.
                if (position == -1 && lastPlayPosition != -1 && goodsIndex >= 0) {
                    Goods goods = goodsList.get(goodsIndex);
                    listVideoHelper.setPlayPositionAndTag(lastPlayPosition, "GoodsCell");
                    listVideoBuilder.setUrl(goods.getVideoUrl());
                    listVideoHelper.getGsyVideoPlayer().onVideoResume(false);
                }
                // A helper that kept its position simply resumes.
                if (position != -1) {
                    listVideoHelper.getGsyVideoPlayer().onVideoResume();
                }
            }
        } else {
            // invisible
            MANPageHitBuilder hitBuilder = new MANPageHitBuilder("商品列表");
            hitBuilder.setReferPage("");
            hitBuilder.setProperty("index", "" + itemIndex);
            hitBuilder.setProperty("pageNum", "" + pageNum);
            hitBuilder.setDurationOnPage(System.currentTimeMillis() - visibleStartTime);
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
            // A top video in the small window is reset, released and its cell rebound. A
            // full-screen video only returns from full screen.
            if (topVideoHelper != null && topVideoHelper.getPlayPosition() >= 0) {// 全屏与小屏
                int position = topVideoHelper.getPlayPosition();
                if (topVideoHelper.isSmall()) {
                    topVideoHelper.getGsyVideoPlayer().onVideoReset();
                    topVideoHelper.releaseVideoPlayer();
                    mAdapter.notifyItemChanged(position);
                } else {
                    topVideoHelper.backFromFull();
                }
            }
            // The list video's position is saved for restoring on the next visible change, then
            // the video is paused and released and its cell rebound so it shows its cover again.
            int position = listVideoHelper.getPlayPosition();
            if (position >= 0) {

                lastPlayPosition = position;
                listVideoHelper.getGsyVideoPlayer().onVideoPause();
                listVideoHelper.releaseVideoPlayer();
                mAdapter.notifyItemChanged(position);

            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name and referrer are the package names of this fragment and its host activity.
        // The duration counts from the last resume or visible change.
        MANPageHitBuilder hitBuilder = new MANPageHitBuilder(this.getClass().getPackage().getName());
        hitBuilder.setReferPage(getHostActivity().getClass().getPackage().getName());
        hitBuilder.setDurationOnPage(System.currentTimeMillis() - visibleStartTime);
        hitBuilder.setProperty("id", "" + shopId);
        hitBuilder.setProperty("name", "商品列表");
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(hitBuilder.build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timing window measured by onPause and the hidden branch of
        // onFragmentVisibleChange.
        visibleStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MilanLog.logInfo("onSaveInstanceState");
        // The whole loaded list is saved so onCreate can restore it without a network request.
        outState.putParcelableArrayList("data", goodsList);
        outState.putInt("pageNum", pageNum);
        outState.putInt("totalPage", totalPage);
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // goodsList was already restored in onCreate. Here the cells are built from it once the
        // adapter exists, and only if the saved list was non-empty.
        if (savedInstanceState != null) {
            // state saved. restore from state.
            MilanLog.logDebug("shopList item:"+itemIndex+"onViewCreate savedInstanceState");
            ArrayList<Goods> savedData = savedInstanceState.getParcelableArrayList("data");

            if (savedData != null && savedData.size() > 0) {
                if ( mAdapter != null)
                    mAdapter.addAll(buildCells(goodsList));
            }
        }
    }

    @Override
    protected boolean hasMore() {
        // Because pageNum is incremented when a request is sent, after loading page 3 of 3 it is
        // 4, and 3 >= 4 is false, so loading stops.
        return super.hasMore() && totalPage >= pageNum;
    }

    public void showRefreshing(){

        mSwipeRefreshLayout.setRefreshing(true);
    }

    public boolean isAtTop(){
        return atTop;
    }
    @Override
    protected List<CellDelegate> buildCells(List<Goods> data) {
        // Only goods whose subject is 0 become cells, and all others are dropped. This means the
        // number of cells can be smaller than the number of goods.
        List<CellDelegate> cells = new ArrayList<>();
        for (Goods model : data) {
            if (model.getSubject() == 0) {
                cells.add(new GoodsCell(model, new GoodsCell.OnItemClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product id comes from the clicked view's tag, cast to Integer. The
                        // detail screen is started for result with request code 1001 from the host
                        // activity.
                        Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                        intent.putExtra("id", (Integer) view.getTag());
                        getHostActivity().startActivityForResult(intent, 1001);
                    }
                }, topVideoHelper, topVideoBuilder, mAdapter));
            }
        }
        return cells;
    }

    private void loadGoods() {
        // A refresh passes this guard even while another request is loading, so a refresh can
        // overlap a load-more.
        if (loading && !refreshing) {
            return;
        }
        loading = true;
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        if (userId != 0) {
            String fansId = "" + userId;
        }
        // Page pageNum is requested and then incremented, which the callbacks rely on to tell the
        // first page and to undo a failure.
        ApiClient.getInstance().requestGoodsFiltered(shopId, pageNum++, style, -1, category, sortOrder, brand, "", new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean data) {

                loading = false;

                // A refresh, or a response to page 1 (pageNum is now 2), starts over: both lists
                // are cleared, and the advert cell is re-added at index 0 when Realm has one for
                // this shop.
                if (refreshing || pageNum == 2) {
                    mAdapter.clear();
                    goodsList.clear();
                    Advert ad = realm
                            .where(Advert.class)
                            .equalTo("type", 3)
                            .equalTo("advertId", shopId)
                            .findFirst();

                    if (ad != null) {
                        mAdapter.add(new AdImageCell(ad, listVideoHelper, listVideoBuilder, mAdapter));

                        //TODO.use height contained in response.
                        advertHeight = ad.getHeight();
                    } else {
                        // Without an advert, 200 is used as the centre of the header show/hide
                        // thresholds in onScrolled.
                        advertHeight = 200;
                    }
                    setRefreshing(false);
                    refreshing = false;
                } else finishLoadMore();

                // Each shop bean becomes one Goods. A missing pic gives empty image and video URLs
                // and a size of 0 by 0.
                List<Shop.ShoplistBean.ShopsBean> shopBeans = data.getData().shoplist.getShops();
                // save resposnse data
                List<Goods> goods = new ArrayList<>();
                for ( Shop.ShoplistBean.ShopsBean bean : shopBeans){

                    Goods g = new Goods();

                    g.setProductId(bean.getShopId());
                    g.setDescription(bean.getTitle());
                    g.setPrice(bean.getPrice());
                    g.setThumbnailUrl(bean.getPic() == null ? "" : bean.getPic().getImg());
                    g.setVideoUrl(bean.getPic() == null ? "" : bean.getPic().getPlayUrl());
                    g.setUserId("" + bean.getStoreId());
                    g.setUserName(bean.getStore());
                    g.setWidth(bean.getPic() == null ? 0 : bean.getPic().getWidth());
                    g.setHeight(bean.getPic() == null ? 0 : bean.getPic().getHeight());
                    goods.add(g);
                    goodsList.add(g);
                }

                // totalPage is refreshed from every successful response, and hasMore reads it.
                totalPage = data.getData().shoplist.getMore().getTotal();

                // add to display
                for ( CellDelegate cell : buildCells(goods)) {
                    // Returning while hidden leaves the new goods in goodsList without cells.
                    // onFragmentVisibleChange appends them when the tab shows again.
                    if(!visible){
                        return;
                    }
                    MilanLog.logDebug("shopList add cell ?");
                    mAdapter.add((DataDelegate) cell);
                }
            }

            @Override
            public void onFail(int code) {

                // Clearing loading and undoing the increment lets the next loadMore retry the same
                // page.
                loading = false;
                pageNum--;

                // A failed refresh clears the adapter but leaves goodsList as it was.
                if (refreshing) {
                    mAdapter.clear();
                    setRefreshing(false);
                    refreshing = false;
                } else finishLoadMore();
            }
        });
    }

    public void refresh(String category, String brand, String style, String sortOrder, String color) {
        this.style = style;
        this.category = category;
        this.brand = brand;
        this.color = color;
        this.sortOrder = sortOrder;
        // The filters and page are set at once, but the request itself is posted 500 ms later. The
        // posted task forces visible to true so the results are added.
        pageNum = 1;
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                visible =true;
                loadGoods();
            }
        }, 500);
        // Set after posting but before the delayed run, so the request bypasses the loading guard
        // and clears the old list on success.
        refreshing = true;

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns in vertical orientation (1 is VERTICAL). Gap strategy 0 is
        // GAP_HANDLING_NONE.
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, 1);
        staggeredLayoutManager.setGapStrategy(0);
        return staggeredLayoutManager;
    }

    public void scrollToTop(){
        // Scrolls only when there is at least one cell.
        if(mAdapter.getSize() > 0)
            mRecyclerView.scrollToPosition(0);
    }
    @Override
    public void loadMore() {
        loadGoods();
    }

    @Override
    public void refresh() {
        // The plain refresh clears style, category, brand and color, while sortOrder keeps its
        // last value. When offline it only stops the refresh indicator.
        style = "";
        category = "";
        brand = "";
        color = "";
        if (NetworkUtils.isAvailable(context)) {
            pageNum = 1;
            refreshing = true;
            loadGoods();
        } else {
            setRefreshing(false);
        }
        // Any playing list video is reset and released, and its cell rebound, whether or not the
        // network was available.
        int position = listVideoHelper.getPlayPosition();
        if (listVideoHelper.getPlayPosition() >= 0) {

            listVideoHelper.getGsyVideoPlayer().onVideoReset();
            listVideoHelper.releaseVideoPlayer();
            mAdapter.notifyItemChanged(position);
        }

    }

    private void initVideoHelpers() {

        // Both helpers share the fragment's context. Each must have its builder attached at the
        // end of this method before cells use it.
        topVideoHelper = new GSYVideoHelper(context);
        listVideoHelper = new GSYVideoHelper(context);

        topVideoBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        listVideoBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();

        topVideoBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When a video finishes in full screen, the helper toggles back out of it.
                        // onQuitFullscreen then resets the cell.
                        if (topVideoHelper.isFull()) {
                            topVideoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // The position is read before release because releasing the player clears
                        // it. The cell is then rebound to its cover.
                        int position = topVideoHelper.getPlayPosition();
                        topVideoHelper.getGsyVideoPlayer().onVideoReset();
                        topVideoHelper.releaseVideoPlayer();
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + topVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + topVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                        // A goods video that becomes prepared in place is switched straight to
                        // full screen.
                        if (!topVideoHelper.isFull()) {
                            topVideoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onQuitSmallWidget(String s, Object... objects) {
                        super.onQuitSmallWidget(s, objects);
                        // For a "CommentCell" video leaving the small window, the player is
                        // released only if its position is outside the visible range set by
                        // onScrolled.
                        if (topVideoHelper.getPlayPosition() >= 0 && topVideoHelper.getPlayTAG().equals("CommentCell")) {
                          int  position = topVideoHelper.getPlayPosition();
                            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                                topVideoHelper.releaseVideoPlayer();
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                });

        topVideoHelper.setGsyVideoOptionBuilder(topVideoBuilder);

        listVideoBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);

                        if (listVideoHelper.isFull()) {
                            listVideoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onClickBlank(String s, Object... objects) {
                        super.onClickBlank(s, objects);

                        // The advert is looked up again on every tap. A productId that is
                        // non-empty and not 0 opens the product detail, and productId must parse
                        // as an integer here. Otherwise a URL other than "#" opens in the web
                        // view.
                        Advert ad = realm
                                .where(Advert.class)
                                .equalTo("type", 3)
                                .equalTo("advertId", shopId)
                                .findFirst();
                        // something is clicked
                        if (!TextUtils.isEmpty(ad.getProductId()) && Integer.valueOf(ad.getProductId()) != 0) {
                            // jump to product
                            Intent intent = new Intent(context, DetailActivity.class);
                            intent.putExtra("id", Integer.valueOf(ad.getProductId()));
                            startActivity(intent);
                        } else if (ad.getUrl() != null && !ad.getUrl().equals("#")) {
                            // jump to url
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", ad.getUrl());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (listVideoHelper.isFull()) {
                            listVideoHelper.doFullBtnLogic();
                        } else {
                            // Outside full screen, the finished video is reset, released and its
                            // cell rebound.
                            int position = listVideoHelper.getPlayPosition();
                            listVideoHelper.getGsyVideoPlayer().onVideoReset();
                            listVideoHelper.releaseVideoPlayer();
                            mAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onClickStop(String s, Object... objects) {
                        super.onClickStop(s, objects);
                        // Rebinds the cell at the play position after the user stops playback.
                        int position = listVideoHelper.getPlayPosition();
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        int position = listVideoHelper.getPlayPosition();
                        listVideoHelper.getGsyVideoPlayer().onVideoReset();
                        listVideoHelper.releaseVideoPlayer();
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + listVideoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + listVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String s, Object... objects) {
                        super.onQuitSmallWidget(s, objects);
                        // Same rule as the top helper, but for videos tagged "GoodsCell": only
                        // those scrolled out of view are released.
                        if (listVideoHelper.getPlayPosition() >= 0 && listVideoHelper.getPlayTAG().equals("GoodsCell")) {
                            int position = listVideoHelper.getPlayPosition();
                            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                                // the view is out of screen.
                                listVideoHelper.releaseVideoPlayer();
                                mAdapter.notifyItemChanged(position);
                            }

                        }
                    }
                });

        listVideoHelper.setGsyVideoOptionBuilder(listVideoBuilder);
    }

    @Override
    public void initView() {

        // Items are spaced 5 dp apart by the staggered decoration.
        mRecyclerView.addItemDecoration(new StaggeredSpacingDecoration(DensityUtils.dp2px(getContext(), 5.0F)));
        setRefreshColor(R.color.colorAccent);
        mRecyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.discover_background));
        // Keeps up to 50 recycled views of view type 3 in the pool.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(3,50);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            // Set after the parent is told to hide or show its header, so the next onScrolled call
            // is ignored.
            boolean skipNext = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are recomputed on every state change. Glide image loading is
                // paused while the list moves and resumed when it settles.
                staggeredLayoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getContext()).resumeRequests();
                } else {
                    Glide.with(getContext()).pauseRequests();
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                StaggeredGridLayoutManager  localStaggeredLayoutManager = (StaggeredGridLayoutManager)  recyclerView.getLayoutManager();

                if (skipNext) {
                    skipNext = false;
                    return;
                }
                int sp[];
                // The first visible position of each span, used below to decide atTop.
                sp = localStaggeredLayoutManager.findFirstVisibleItemPositions(null);

                int[] firstPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(new int[2]);
                int[] lastPositions = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(new int[2]);
                firstVisiblePosition = firstPositions[0];
                lastVisiblePosition = lastPositions[1];
                // A list video at a positive position that scrolls out of the visible range is
                // reset, released and its cell rebound.
                if (listVideoHelper != null && listVideoHelper.getPlayPosition() > 0 && (firstVisiblePosition > listVideoHelper.getPlayPosition() || lastVisiblePosition < listVideoHelper.getPlayPosition())) {
                    if (listVideoHelper.getPlayPosition() > 0) {
                      final  int position2 = listVideoHelper.getPlayPosition();
                        listVideoHelper.getGsyVideoPlayer().onVideoReset();
                        listVideoHelper.releaseVideoPlayer();
                        mAdapter.notifyItemChanged(position2);

                    }
                }
                View  localView = recyclerView.getChildAt(0);
                atTop = false;
                // Either column showing item 0 or 1 counts as being at the top.
                for (int s : sp ) {
                    if(s == 0 || s == 1)
                        atTop = true;
                }
                // dy is summed only while at the top and then clamped at 0. For example, scrolling
                // down 120 and then up 150 yields 0, not -30.
                if(atTop){
                    scrollY = scrollY + dy;
                }
                if(scrollY < 0){ scrollY = 0; }
                MilanLog.logInfo("new Dy: "+scrollY);

                  // The band of advertHeight ± 25 dp avoids flicker at the threshold. With
                  // advertHeight 200 and 25 dp equal to 50 px, a scrollY below 150 calls
                  // onShopHidden, above 250 calls onShopVisible, and in between calls nothing. The
                  // parent must be a ShopFragment for these casts.
                  if (advertHeight - DensityUtils.dp2px(getContext(), 25.0F) > scrollY) {
                        ((ShopFragment) getParentFragment()).onShopHidden();
                        skipNext = true;
                    } else if(advertHeight + DensityUtils.dp2px(getContext(), 25.0F) < scrollY){
                        ((ShopFragment) getParentFragment()).onShopVisible();
                        skipNext = true;
                    }
            }
        });

        // The helpers must exist before refresh, because refresh reads listVideoHelper's
        // play position.
        initVideoHelpers();
        // Skipped when goodsList was restored from saved state, since onViewCreated rebuilds those
        // cells.
        if (goodsList == null || goodsList.size() <= 0) {
            refresh();
        }

        // The Realm opened here is closed in onDestroy. The load callback and visibility handler
        // query it after this point.
        realm = Realm.getDefaultInstance();
        Advert ad = realm
                .where(Advert.class)
                .equalTo("type", 3)
                .equalTo("advertId", shopId)
                .findFirst();
        if (ad == null) {
            return;
        }
        // Places the advert cell first and sets advertHeight for the scroll thresholds.
        mAdapter.add(new AdImageCell(ad, listVideoHelper, listVideoBuilder, mAdapter));
        advertHeight = ad.getHeight();

    }
}
