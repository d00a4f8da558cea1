/*
 * Builds and runs the discover feed. The feed is a two-column staggered list: a banner row, an
 * area row, theme image rows, a horizontal star-goods row, a subtitle row and paged goods rows. A
 * toolbar above it fades from translucent to white as the list scrolls. On view creation the feed
 * is filled from adverts and goods cached in Realm. A refresh fetches banners, then themes and
 * star goods, writes each back to Realm and rebuilds the adapter. Reaching the end of the list
 * fetches further goods pages. Two GSYVideoHelper instances play inline video: goodsVideoHelper
 * for ImageCell and TopicCell rows, commentVideoHelper for GoodsCell rows. Busy flags and page
 * counters keep requests from overlapping.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.AreaCell;
import com.myapp.weimilan.adapter.cell.GoodsCell;
import com.myapp.weimilan.adapter.cell.ImageCell;
import com.myapp.weimilan.adapter.cell.ImageCellEx;
import com.myapp.weimilan.adapter.cell.SubTitleCell;
import com.myapp.weimilan.adapter.cell.TopicCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.api.RawResponseCallback;
import com.myapp.weimilan.base.BackPressHandler;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.StaggeredSpacingDecoration;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.beanex.netbean.AdvertNet;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.SearchActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.ui.view.PullToRefreshView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmResults;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Views are bound by ButterKnife in onCreateView. The adapter, video helpers and Realm are created
 * in onViewCreated through initRecyclerView, so most methods below assume that has already run.
 */
public class DiscoverFragment extends BaseFragment implements BackPressHandler {
    @BindView(R.id.base_fragment_rv)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.base_refresh_layout)
    protected PullToRefreshView mSwipeRefreshLayout;
    @BindView(R.id.toolbar_container)
    protected FrameLayout mToolbarContainer;

    /**
     * True from onRefresh until a theme or goods page request ends, or until onRefresh finds no
     * network. A second pull while it is set only shows a toast and stops the spinner.
     */
    private boolean refreshing;

    /**
     * Largest adapter position visible in any span, updated by onScrolled. It starts at -1, so the
     * load-more check cannot pass before the list has scrolled at least once.
     */
    private int lastVisibleItem = -1;
    /**
     * Sum of vertical scroll deltas, counted only while adapter position 0 is on screen. It drives
     * the toolbar fade and is clamped back to 0 whenever it drops to or below zero.
     */
    private int scrollOffset;
    /**
     * Whether the star row and subtitle are already in the current feed. buildCells and addGoods
     * place them only while this is false, and setSpecialList clears it before each rebuild.
     */
    private boolean subTitleAdded;
    /**
     * Next goods page to request. loadSpecialPage sends the current value and then increments it,
     * and a failed request decrements it again so the same page is retried.
     */
    private int pageNo = 1;

    /**
     * Next star page to request, handled the same way as pageNo by loadStarList. A value of 2
     * after a success means page 1 has just arrived.
     */
    private int starPage = 1;
    /**
     * Guards loadStarList so that only one star page request runs at a time. It is cleared in both
     * callbacks.
     */
    private boolean loadingStar;

    /**
     * Theme goods followed by every goods page loaded so far. setSpecialList swaps in a new list
     * object, and loadSpecialPage compares list identity against it.
     */
    private List<Goods> specialList = new ArrayList<Goods>();
    /**
     * Goods shown in the horizontal star row. It is refilled from Realm in loadLocalData and
     * rebuilt from scratch when star page 1 arrives.
     */
    private List<Goods> starList;
    protected RVSimpleAdapter adapter;
    private StaggeredGridLayoutManager staggeredLayoutManager;

    private Toolbar toolbar;
    private ViewGroup searchContainer;
    private View searchView;
    private View messagePoint;
    private View toolTopView;

    /**
     * Stays 0 until the first star page answers, so the page-limit test in loadStarList is skipped
     * until the total is known.
     */
    private int starTotalPages = 0;
    /**
     * Set while a banner request runs. While it is set, loadHomeData skips the banner request and
     * only reloads themes and stars. It is cleared by a failed banner request and by
     * loadAdvertImages.
     */
    private boolean loadingAdvert;

    /**
     * Time of the last show, used to compute the page duration sent to analytics on hide.
     */
    private long pageStartTime;

    /**
     * Helper given to GoodsCell rows. Its prepared callback switches the player to full screen at
     * once.
     */
    private GSYVideoHelper commentVideoHelper;
    /**
     * Helper given to ImageCell and TopicCell rows. Its player loops, and the scroll listener
     * releases it once its row leaves the visible range.
     */
    private GSYVideoHelper goodsVideoHelper;
    /**
     * Last visible position of span 1, written by the scroll listener. Together with
     * firstVisiblePosition it forms the on-screen range used by the video callbacks.
     */
    private int lastVisiblePosition;
    /**
     * First visible position of span 0, written by the scroll listener.
     */
    private int firstVisiblePosition;
    /**
     * Realm used on the main thread by every load method. It is opened in initRecyclerView and
     * closed in onDestroy.
     */
    private Realm realm;

    /**
     * Inflates the toolbar against rootView without attaching it; onViewCreated adds it to
     * mToolbarContainer. The views looked up here (toolTopView, searchView, toolbar,
     * searchContainer, messagePoint) are the ones the scroll fade and unread listener later
     * update.
     */
    public View createToolbarView() {
        View toolbarView = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_discover, (ViewGroup) rootView, false);
        toolTopView = toolbarView.findViewById(R.id.tool_top);
        searchView = toolbarView.findViewById(R.id.search_top);
        // Half opacity matches the fade's starting state at scrollOffset 0.
        searchView.setAlpha(0.5f);
        // The search box only acts as a trigger. Gaining focus opens SearchActivity, and clearing
        // focus straight away lets the next tap fire the listener again.
        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    getContext().startActivity(intent);
                    view.clearFocus();
                }
            }
        });

        // Sizes the top strip to the status bar height, so the rest of the toolbar sits below the
        // status bar.
        ViewGroup.LayoutParams params = toolTopView.getLayoutParams();
        params.height = getStatusBarHeight();
        toolTopView.setLayoutParams(params);
        toolTopView.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar = toolbarView.findViewById(R.id.tool_bar);
        searchContainer = toolbarView.findViewById(R.id.search_container);
        // The same search_top view, looked up again as an EditText so its hint can be set.
        EditText searchView = toolbarView.findViewById(R.id.search_top);
        toolbarView.findViewById(R.id.discover_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A login state of 0 ends the click here, so the service chat opens only for any
                // other state.
                int loginState = UserSessionManager.getInstance().checkLogin(context);
                if (loginState == 0) {
                    return;
                }
                ConsultSource consultSource = new ConsultSource("http://ping.shop.example/app", "商城-android", "");
                Unicorn.openServiceActivity(context, "在线客服", consultSource);
            }
        });
        // Dot toggled by unreadListener and by onFragmentVisibleChange from the unread count.
        messagePoint = toolbarView.findViewById(R.id.message_point);
        // The hint comes from the stored "extra_message" string, with the literal as fallback when
        // nothing is stored.
        searchView.setHint(UserSessionManager.getInstance().getString("extra_message", "输入你想查找的商品关键词"));
        return toolbarView;
    }

    /**
     * Returns the largest element by scanning from nums[0], so nums must hold at least one entry.
     * With the two spans' last positions {11, 12} it returns 12.
     */
    protected int maxValue(int[] nums) {
        int result = nums[0];
        for (int num : nums) {
            result = (num > result) ? num : result;
        }
        return result;
    }

    /**
     * True only when no star page is loading and the adapter shows none of its empty, load-more,
     * error or loading rows. Otherwise it logs a warning and returns false.
     */
    protected boolean canLoadMore() {
        if (!loadingList && !adapter.isShowEmpty()
                && !adapter.isShowLoadMore() && !adapter.isShowError() && !adapter.isShowLoading()) {
            return true;
        }
        MilanLog.logWarn("can not show loadMore");
        return false;
    }

    private void showLoadMore() {
        adapter.showLoadMore();
    }

    /**
     * Resets and releases each helper whose play position is 0 or more, meaning it currently holds
     * a row.
     */
    @Override
    public void releaseVideo() {
        if (commentVideoHelper.getPlayPosition() >= 0) {
            commentVideoHelper.getGsyVideoPlayer().onVideoReset();
            commentVideoHelper.releaseVideoPlayer();
        }

        if (goodsVideoHelper.getPlayPosition() >= 0) {
            goodsVideoHelper.getGsyVideoPlayer().onVideoReset();
            goodsVideoHelper.releaseVideoPlayer();
        }
    }

    /**
     * True when either helper holds a row (position 0 or more) and has a non-empty play tag.
     */
    @Override
    public boolean canPlayVideo() {
        return (commentVideoHelper.getPlayPosition() >= 0 && !TextUtils.isEmpty(commentVideoHelper.getPlayTAG()))
                || (goodsVideoHelper.getPlayPosition() >= 0 && !TextUtils.isEmpty(goodsVideoHelper.getPlayTAG()));
    }

    /**
     * The comment helper only leaves full screen when it plays under the "CommentCell" tag. The
     * goods player under "GoodsCell" is reset and released, and its row is rebound so it redraws
     * without the player.
     */
    @Override
    public void backFromFullScreen() {
        if (commentVideoHelper.getPlayPosition() >= 0 && commentVideoHelper.getPlayTAG().equals("CommentCell")) {
            commentVideoHelper.backFromFull();
        }

        int position = goodsVideoHelper.getPlayPosition();
        if (position >= 0 && goodsVideoHelper.getPlayTAG().equals("GoodsCell")) {
            goodsVideoHelper.getGsyVideoPlayer().onVideoReset();
            goodsVideoHelper.releaseVideoPlayer();
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * While registered, any non-zero unread count shows the message dot and zero hides it. The
     * null check covers counts arriving before the toolbar exists.
     */
    private UnreadCountChangeListener unreadListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            if (messagePoint != null) {
                if (i != 0)
                    messagePoint.setVisibility(View.VISIBLE);
                else messagePoint.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Null-safe, because page callbacks may call it before onViewCreated has created the adapter.
     */
    public void hideLoadMore() {
        if (adapter != null)
            adapter.hideLoadMore();
    }

    /**
     * Two columns with orientation 1, which is VERTICAL. GAP_HANDLING_NONE stops the manager
     * moving items between spans by itself; the listener in initRecyclerView calls
     * invalidateSpanAssignments on scroll-state changes instead.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, 1);
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return staggeredLayoutManager;
    }

    /**
     * Turns goods into rows in feed order. First comes an ImageCell for each subject-1 goods, then
     * the star row and subtitle once per feed, then a GoodsCell for each subject-0 goods. Rows are
     * returned for the caller to add. The exception is subject-1 goods arriving after the
     * subtitle, which go straight into the adapter instead.
     */
    protected List<CellDelegate> buildCells(List<Goods> models) {
        List<CellDelegate> cellDelegates = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {
            Goods goods = models.get(i);

            // 如果subject == 1 置于专题里
            if (goods.getSubject() == 1) {
                if (!subTitleAdded) {
                    // Goods 186794, the id loadLocalData also gives its built-in goods, is put at
                    // the head of the returned rows. Other theme goods keep their order.
                    if (goods.getProductId() == 186794) {
                        cellDelegates.add(0, new ImageCell(goods, goodsVideoHelper, goodsVideoBuilder, adapter));
                    } else cellDelegates.add(new ImageCell(goods, goodsVideoHelper, goodsVideoBuilder, adapter));
                }
                else {
                    // After the subtitle, a theme row goes in front of the first row of type 4 or
                    // 15 that follows a type 2 row. With no such junction it is dropped. For
                    // example, types [2, 2, 15, 4] give an insertion at index 2, because x=2 is
                    // the first 15 after a 2.
                    List list = adapter.getData();
                    int lastType = 0;
                    for (int x = 0; x < list.size(); x++) {
                        // 标题-图片 连接处的位置
                        int type = adapter.getItemViewType(x);
                        if ((type == 4 || type == 15) && lastType == 2) {
                            adapter.add(x, new ImageCell(goods, goodsVideoHelper, goodsVideoBuilder, adapter));
                            break;
                        }
                        lastType = type;
                    }
                }
            }
        }

        if (!subTitleAdded) {
            // 精选上新前穿插热拽
            if (starList != null && starList.size() > 0) {
                // The star row is added only when star goods are loaded. Child clicks open
                // DetailActivity for that id, and the row's scroll-load callback requests the next
                // star page.
                cellDelegates.add(new ImageCellEx(starList, new ImageCellEx.ImageCellExListener() {
                    @Override
                    public void onChildClick(int id) {
                        Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                        intent.putExtra("id", id);
                        getHostActivity().startActivity(intent);
                    }

                    @Override
                    public void onScrollLoad() {
                        loadStarList();
                    }
                }));
            }

            // The subtitle always follows the star row, and setting the flag keeps later pages
            // from adding them again.
            cellDelegates.add(new SubTitleCell("精选上新"));
            subTitleAdded = true;
        }

        for (int i = 0; i < models.size(); i++) {
            Goods goods = models.get(i);

            if (goods.getSubject() == 0) {

                // The clicked view's tag must hold the goods id as an Integer. DetailActivity is
                // started for result with request code 1001.
                cellDelegates.add(new GoodsCell(goods, new GoodsCell.OnItemClickListener() {
                    @Override
                    public void onClick(View view) {
                        Integer id = (Integer) view.getTag();
                        Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                        intent.putExtra("id", id);
                        getHostActivity().startActivityForResult(intent, 1001);
                    }
                }, commentVideoHelper, commentVideoBuilder, adapter));
            }
        }

        return cellDelegates;
    }

    /**
     * Looks up the system dimen named status_bar_height by identifier and returns its pixel size.
     * It returns 0 when the identifier is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Captured in onCreate and used by later click handlers, toasts and network checks.
     */
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

    }

    /**
     * Overlay shown once the header has scrolled past the fade distance and hidden below it. Its
     * top margin is pushed down by the status bar height.
     */
    @BindView(R.id.frame_mask)
    protected View frame_mask;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the layout is inflated only once. The status
        // bar margin is added only on that first inflate; adding it every time would move the mask
        // down further on each onCreateView.
        boolean inflated = rootView == null;
        if (inflated) {
            rootView = inflater.inflate(R.layout.rv_ex_fragment_layout, container, false);
        }
        ButterKnife.bind(this, rootView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frame_mask.getLayoutParams();
        if (inflated)
            layoutParams.topMargin += getStatusBarHeight();
        // Starts each new view with an empty star list, before any cache or network load refills
        // it.
        starList = new ArrayList<>();
        frame_mask.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in initRecyclerView before the base class tears down.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        // isVisible is passed as the register flag, so the listener is added on show and removed
        // on hide.
        Unicorn.addUnreadCountChangeListener(unreadListener, isVisible);
        if (isVisible) {
            if (messagePoint != null) {
                if (Unicorn.getUnreadCount() > 0)
                    messagePoint.setVisibility(View.VISIBLE);
                else messagePoint.setVisibility(View.GONE);
            }
            // Starts timing the visit that is reported when the fragment is hidden.
            pageStartTime = System.currentTimeMillis();
            if (goodsVideoHelper != null) {
                MilanLog.logError("onFragmentVisibleChange :" + isVisible + ", smallVideoHelper :" + lastVideoPosition);

                int playPosition = goodsVideoHelper.getPlayPosition();
                // If nothing is playing but a goods video was saved when the fragment was hidden,
                // that position is restored from the adapter's row and resumed.
                if (playPosition == -1 && lastVideoPosition != -1) {
                    Goods goods = ((ImageCell) adapter.get(lastVideoPosition)).mData;
                    goodsVideoHelper.setPlayPositionAndTag(lastVideoPosition, "GoodsCell");
                    goodsVideoBuilder.setUrl(goods.getVideoUrl());
                    goodsVideoHelper.getGsyVideoPlayer().onVideoResume(false);
                }
                // A goods player that was only paused resumes in place.
                if (playPosition != -1)
                    goodsVideoHelper.getGsyVideoPlayer().onVideoResume();
            }
        } else {
            // Sends the time since the last show as the page's duration through the analytics
            // tracker.
            MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder("首页");
            pageHitBuilder.setReferPage("");
            pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - pageStartTime);
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());

            // A comment video in the small window is reset and its row rebound. Any other state is
            // taken out of full screen instead.
            int commentPosition = commentVideoHelper.getPlayPosition();
            if (commentVideoHelper.isSmall()) {
                commentVideoHelper.getGsyVideoPlayer().onVideoReset();
                commentVideoHelper.releaseVideoPlayer();
                adapter.notifyItemChanged(commentPosition);
            } else commentVideoHelper.backFromFull();

            int goodsPosition = goodsVideoHelper.getPlayPosition();
            MilanLog.logError("onFragmentVisibleChange :" + isVisible + ", smallVideoHelper :" + commentVideoHelper.getPlayPosition());
            // The goods position is kept in lastVideoPosition so the next show can resume it. The
            // player is paused, released and its row rebound.
            if (goodsPosition >= 0) {
                lastVideoPosition = goodsPosition;
                goodsVideoHelper.getGsyVideoPlayer().onVideoPause();
                goodsVideoHelper.releaseVideoPlayer();
                adapter.notifyItemChanged(goodsPosition);
            }
        }
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set before the adapter so the staggered two-column layout applies
        // from the first bind.
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.new_discover_background));
        adapter = new RVSimpleAdapter();
        mRecyclerView.setAdapter(adapter);
        // listener
        mSwipeRefreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DiscoverFragment.this.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Nothing is on screen yet, so there is nothing to measure.
                View firstView = recyclerView.getChildAt(0);
                if (firstView == null) return;
                int firstItemTop = firstView.getTop();
                // True when the first child's top lies above the list's top padding, meaning the
                // list is not resting at its very start.
                boolean nearTop = firstItemTop < recyclerView.getPaddingTop();

                int itemCount = recyclerView.getLayoutManager().getItemCount();

                // More goods load only once scrolling stops with the final adapter position
                // visible. For example, with 40 items and lastVisibleItem 39 the check passes; the
                // load-more row is shown before the request starts.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == itemCount - 1 &&
                        nearTop && canLoadMore()) {
                    showLoadMore();
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager m = (LinearLayoutManager) layoutManager;
                    lastVisibleItem = m.findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager m = (GridLayoutManager) layoutManager;
                    lastVisibleItem = m.findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager m = (StaggeredGridLayoutManager) layoutManager;
                    // One slot per span; maxValue then takes the furthest position among them.
                    int[] lastPositions = new int[m.getSpanCount()];
                    m.findLastVisibleItemPositions(lastPositions);
                    lastVisibleItem = maxValue(lastPositions);
                }
            }
        });
        // The toolbar is built after the list is set up and attached only when both the view and
        // its container exist.
        View toolbarView = createToolbarView();
        if (toolbarView != null && mToolbarContainer != null) {
            mToolbarContainer.addView(toolbarView);
        }

        initRecyclerView();
    }

    private Handler uiHandler = new Handler();

    public void initRecyclerView() {
        // 5dp gaps between staggered cells.
        mRecyclerView.addItemDecoration(new StaggeredSpacingDecoration(DensityUtils.dpToPx(getContext(), 5)));
        mRecyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.new_discover_background));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Rebalances the two columns when the scroll state changes, because
                // GAP_HANDLING_NONE leaves that to the code.
                staggeredLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                StaggeredGridLayoutManager mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // With null the manager allocates the array, one entry per span. It is used below
                // to find whether position 0 is visible.
                int[] firstPosition = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(null);

                int[] firstItems = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPositions(new int[2]);
                int[] lastItems = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(new int[2]);
                // The visible range is taken from span 0's first and span 1's last position.
                firstVisiblePosition = firstItems[0];
                lastVisiblePosition = lastItems[1];

                //判断当前屏幕是显示的否是小视频
                if (goodsVideoHelper != null
                        && goodsVideoHelper.getPlayPosition() > 0
                        && (firstVisiblePosition > goodsVideoHelper.getPlayPosition()
                        || lastVisiblePosition < goodsVideoHelper.getPlayPosition())
                        && goodsVideoHelper.getPlayPosition() > 0) {
                    // The goods player is released when its position lies outside the visible
                    // range. For example, a video playing at 6 with range 10 to 17 is reset and
                    // its row rebound. A video at position 0 is never released here, because the
                    // checks require a position above 0.
                    int position = goodsVideoHelper.getPlayPosition();
                    goodsVideoHelper.getGsyVideoPlayer().onVideoReset();
                    goodsVideoHelper.releaseVideoPlayer();
                    adapter.notifyItemChanged(position);
                }

                // isTop is true when any span shows adapter position 0. The fade only tracks
                // offset in that state.
                boolean isTop = false;
                for (int arr : firstPosition) {
                    if (arr == 0) {
                        isTop = true;
                        break;
                    }
                }
                if (!isTop) {
                    return;
                } else {
                    scrollOffset += dy;
                    // The fade runs over 217dp, converted to pixels.
                    final int showMaskHeight = DensityUtils.dpToPx(getContext(), 217);

                    // Within the fade distance the mask stays hidden, and toolbar opacity follows
                    // the offset.
                    if (scrollOffset <= showMaskHeight) {
                        frame_mask.setVisibility(View.GONE);
                        if (scrollOffset > 0) {
                            // rate is the fraction of the fade covered. At half the distance rate
                            // is 0.5, so the search alpha becomes 0.5 + 0.25 = 0.75 and the
                            // backgrounds get alpha (int)(0.5 * 255) = 127.
                            float rate = (float) scrollOffset / (float) showMaskHeight;//头部渐变
                            searchView.setAlpha(0.5f + rate * (0.5f));
                            toolbar.setBackgroundColor(Color.argb((int) (rate * 255), 255, 255, 255));
                            toolTopView.setBackgroundColor(Color.argb((int) (rate * 255), 255, 255, 255));
                            searchContainer.setBackgroundColor(Color.argb((int) (rate * 255), 255, 255, 255));
                        } else {
                            toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            toolTopView.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            searchContainer.setBackgroundColor(Color.argb((int) (0.5 * 255), 255, 255, 255));
                            scrollOffset = 0;
                            searchView.setAlpha(0.5f);
                        }
                    } else {
                        // Past the fade distance, everything is solid white and the mask overlay
                        // is shown.
                        toolbar.setBackgroundResource(R.color.white);
                        toolTopView.setBackgroundResource(R.color.white);
                        searchContainer.setBackgroundResource(R.color.white);
                        frame_mask.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The helpers and builders must exist before any cell below is built, because each cell is
        // given them.
        initVideoHelpers();

        // Reuses the Realm if it is still open, otherwise opens the default instance.
        if (realm == null || realm.isClosed())
            realm = Realm.getDefaultInstance();
        List<Advert> list = new ArrayList<>();
        // Stored adverts of type 1 feed the banner row and type 6 the area row; both are copied
        // into plain lists.
        list.addAll(realm.where(Advert.class).equalTo("type", 1).findAll());
        List<Advert> areaList = new ArrayList<>();
        areaList.addAll(realm.where(Advert.class).equalTo("type", 6).findAll());

        // Cached content is shown only when the network is available and at least one banner is
        // cached. TopicCell sizes itself from the first banner's width and height.
        if (list.size() > 0 && NetworkUtils.isAvailable(context)) {
            adapter.add(new TopicCell(list, list.get(0).getWidth(), list.get(0).getHeight(), goodsVideoHelper, goodsVideoBuilder, adapter));
            adapter.add(new AreaCell(areaList));
            loadLocalData();
        } else {
            // The error screen starts from empty lists. Its reload button calls loadHomeData only
            // when the network is back.
            starList = new ArrayList<>();
            specialList = new ArrayList<>();
            View errorView = LayoutInflater.from(context).inflate(R.layout.discover_error, null);
            errorView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isAvailable(context)) {
                        loadHomeData();
                    }
                }
            });
            adapter.showError(errorView);
        }
    }

    /**
     * Counts successful image writes in loadAdvertImages. At 2 the host activity is recreated.
     */
    private Integer advertLoadCount = 0;

    /**
     * Downloads the picture of each stored advert with id 27 or 29 and writes it to a file named
     * after the id plus ".png". The second successful write recreates the host activity and clears
     * loadingAdvert; a failed download clears loadingAdvert at once.
     */
    private void loadAdvertImages() {
        List<Advert> adverts = new ArrayList<>();
        adverts.addAll(realm.where(Advert.class).equalTo("advertId", 27).or().equalTo("advertId", 29).findAll());
        for (Advert advert : adverts) {
            ApiRequests.getInstance().requestStringByKey(advert.getPic_url(), advert.getAdvertId() + ".png", new RawResponseCallback() {
                @Override
                public void onSuccess(int statusCode, ResponseBody response) {
                    DensityUtils.writeToFile(response, advert.getAdvertId() + ".png");
                    synchronized (advertLoadCount) {
                        advertLoadCount++;
                        if (advertLoadCount == 2) {
                            getHostActivity().recreate();
                            loadingAdvert = false;
                        }
                    }
                }

                @Override
                public void onFail(int statusCode) {
                    loadingAdvert = false;
                }
            });
        }
    }

    /**
     * Option builders passed to cells together with their helper, so each cell can set a url
     * before playing.
     */
    private GSYVideoHelper.GSYVideoHelperBuilder commentVideoBuilder;
    private GSYVideoHelper.GSYVideoHelperBuilder goodsVideoBuilder;

    /**
     * Goods video position saved on hide, or -1 for none. onFragmentVisibleChange restores it on
     * the next show.
     */
    private int lastVideoPosition = -1;

    /**
     * Creates both helpers and their builders. The callbacks below read firstVisiblePosition and
     * lastVisiblePosition as set by the scroll listener.
     */
    private void initVideoHelpers() {
        commentVideoHelper = new GSYVideoHelper(context);
        goodsVideoHelper = new GSYVideoHelper(context);

        commentVideoBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        goodsVideoBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();

        // Comment videos play cached, without rotation or full-screen animation.
        commentVideoBuilder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + commentVideoHelper.getGsyVideoPlayer().getDuration() +
                                " CurrentPosition " + commentVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                        // A comment video goes full screen as soon as it is prepared.
                        if (!commentVideoHelper.isFull()) {
                            commentVideoHelper.doFullBtnLogic();
                        }
                        //判断当前屏幕是否可见评论视频
                        if (firstVisiblePosition >= goodsVideoHelper.getPlayPosition() || lastVisiblePosition <= goodsVideoHelper.getPlayPosition()) {
                            // Stops the goods player when its position is at or beyond either edge
                            // of the visible range. For example, with range 10 to 17 a goods video
                            // at 10 is stopped too, because the test uses >= and <=.
                            goodsVideoHelper.getGsyVideoPlayer().onVideoReset();
                            goodsVideoHelper.releaseVideoPlayer();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // At the end of a comment video, full screen is left.
                        if (commentVideoHelper.isFull()) {
                            commentVideoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen ends the comment video entirely and rebinds its row.
                        int position = commentVideoHelper.getPlayPosition();
                        commentVideoHelper.getGsyVideoPlayer().onVideoReset();
                        commentVideoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //判断当前屏幕不可见时关闭评论视频
                        if (commentVideoHelper.getPlayPosition() >= 0
                                && commentVideoHelper.getPlayTAG().equals("CommentCell")) {
                            // The comment video is released only if its row is outside the visible
                            // range; a visible row keeps it.
                            int position = commentVideoHelper.getPlayPosition();
                            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                                commentVideoHelper.releaseVideoPlayer();
                                adapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
        commentVideoHelper.setGsyVideoOptionBuilder(commentVideoBuilder);

        // Same options as the comment builder, except that goods videos loop.
        goodsVideoBuilder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(true)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + goodsVideoHelper.getGsyVideoPlayer().getDuration() +
                                " CurrentPosition " + goodsVideoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // A completed goods video leaves full screen if it is there. Otherwise it
                        // is reset and its row rebound.
                        if (goodsVideoHelper.isFull()) {
                            goodsVideoHelper.doFullBtnLogic();
                        } else {
                            int position = goodsVideoHelper.getPlayPosition();
                            goodsVideoHelper.getGsyVideoPlayer().onVideoReset();
                            goodsVideoHelper.releaseVideoPlayer();
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        // A play error while in full screen returns to the list.
                        if (goodsVideoHelper.isFull()) {
                            goodsVideoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        int position = goodsVideoHelper.getPlayPosition();
                        goodsVideoHelper.getGsyVideoPlayer().onVideoReset();
                        goodsVideoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        super.onClickStop(url, objects);
                        // Rebinds the row when the user stops playback so it redraws.
                        int position = goodsVideoHelper.getPlayPosition();
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //判断当前屏幕不可见时关闭商品视频
                        if (goodsVideoHelper.getPlayPosition() >= 0
                                && goodsVideoHelper.getPlayTAG().equals("GoodsCell")) {
                            // The goods video leaves its small window for good only when its row
                            // is off screen.
                            int position = goodsVideoHelper.getPlayPosition();
                            if (position < firstVisiblePosition || position > lastVisiblePosition) {
                                goodsVideoHelper.releaseVideoPlayer();
                                adapter.notifyItemChanged(position);
                            }

                        }
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        // Maps the tapped video back to a theme. Among specialList goods that have
                        // subject items, the last one whose video url equals url supplies the id
                        // and page url.
                        super.onClickBlank(url, objects);

                        // 跳转url
                        int id = 0;
                        String subUrl = "";

                        for (Goods goods : specialList) {
                            if (goods.getSubjectItem() == null || goods.getSubjectItem().size() == 0) {
                                continue;
                            }
                            if (url != null && url.equals(goods.getVideoUrl())) {
                                id = goods.getProductId();
                                subUrl = goods.getSubjectUrl();
                            }
                        }

                        // An empty page url opens SpecialDetailActivity for the id, unless no
                        // theme matched (id 0). "#" opens nothing. Any other url first records a
                        // theme view, then opens the url in WebViewActivity.
                        if (TextUtils.isEmpty(subUrl)) {
                            Intent intent = new Intent(context, SpecialDetailActivity.class);
                            intent.putExtra("id", id);

                            if (id == 0) return;

                            context.startActivity(intent);

                        } else if (!subUrl.equals("#")) {
                            ApiClient.getInstance().getThemeView(id);
                            // 跳转h5
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("url", subUrl);
                            context.startActivity(intent);
                        }
                    }
                });
        goodsVideoHelper.setGsyVideoOptionBuilder(goodsVideoBuilder);
    }

    /**
     * Goods pages are the only thing end-of-list scrolling loads.
     */
    public void loadMore() {
        loadSpecialPage();
    }

    /**
     * pageNo is reset before the busy check, so even a rejected pull restarts paging at 1.
     */
    public void onRefresh() {
        pageNo = 1;
        if (refreshing) {
            Toast.makeText(context, "正在刷新中...", Toast.LENGTH_SHORT).show();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        } else refreshing = true;
        //刷新需要重置播放信息
        int position = goodsVideoHelper.getPlayPosition();
        // Refreshing clears the feed, so a playing goods video is stopped and its row rebound
        // first.
        if (goodsVideoHelper.getPlayPosition() >= 0) {
            goodsVideoHelper.getGsyVideoPlayer().onVideoReset();
            goodsVideoHelper.releaseVideoPlayer();
            adapter.notifyItemChanged(position);
        }
        // Offline, the refresh ends at once, with the flag and spinner both cleared.
        if (NetworkUtils.isAvailable(context)) {
            loadHomeData();
        } else {
            refreshing = false;
            setRefreshing(false);
        }
    }

    /**
     * Refresh entry point. It clears the feed, fetches banner positions 1, 3, 5, 6 and 7, replaces
     * every stored Advert with the answer, then goes on to themes and stars.
     */
    private void loadHomeData() {
        // Star paging restarts only when there was a feed to clear.
        if (!adapter.isEmpty()) {
            adapter.clear();
            starList = new ArrayList<>();
            starPage = 1;
        }
        MilanLog.logError("test Ex :Main reload advert,star :" + starList.size() + ", special :" + specialList.size() + "; reload: " + loadingAdvert);
        // While a banner load is still marked as running, only themes and stars are reloaded.
        if (loadingAdvert) {
            loadThemeList();
            loadStarList();
            return;
        } else loadingAdvert = true;
        int[] types = new int[]{1, 3, 5, 6, 7};
        ApiClient.getInstance().getBanners(types, new NetBeanCallback() {
            @Override
            public void onFail(int statusCode) {
                loadingAdvert = false;
            }

            @Override
            public void onSuccess(int statusCode, BaseBean baseBean) {
                // A synchronous transaction, so the stored adverts are final before themes load
                // and before loadAdvertImages reads them.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Every stored advert is dropped first, so the answer replaces the whole
                        // set.
                        realm.delete(Advert.class);
                        for (AdvertNet bean : baseBean.getData().bannerlist) {
                            Advert advert = new Advert();
                            switch (bean.getPositionId()) {
                                // Position 1 becomes type 1, the banner row. Its product id and
                                // url come from param, or "" when param is missing.
                                case 1:
                                    advert.setAdvertId(bean.getAdId());
                                    advert.setUrl(bean.getParam() == null ? "" : bean.getParam().getUrl());
                                    advert.setProductId(bean.getParam() == null ? "" : bean.getParam().getId());
                                    // Width and height arrive as strings; an empty string gives 0
                                    // and any other value is parsed as an integer.
                                    advert.setWidth(TextUtils.isEmpty(bean.getWidth()) ? 0 : Integer.valueOf(bean.getWidth()));
                                    advert.setHeight(TextUtils.isEmpty(bean.getHeight()) ? 0 : Integer.valueOf(bean.getHeight()));
                                    advert.setPic_url(bean.getImg());
                                    advert.setType(1);
                                    realm.copyToRealm(advert);
                                    break;

                                // Position 3 is stored only when param carries a non-empty id,
                                // which becomes the advert id; the shop becomes the product id.
                                case 3:
                                    if (bean.getParam() != null && !TextUtils.isEmpty(bean.getParam().getId())) {
                                        advert.setAdvertId(Integer.parseInt(bean.getParam().getId()));
                                        advert.setProductId(bean.getParam().getShop());
                                        advert.setUrl(bean.getParam() == null ? "" : bean.getParam().getUrl());
                                        advert.setWidth(TextUtils.isEmpty(bean.getWidth()) ? 0 : Integer.valueOf(bean.getWidth()));
                                        advert.setHeight(TextUtils.isEmpty(bean.getHeight()) ? 0 : Integer.valueOf(bean.getHeight()));
                                        advert.setPic_url(bean.getImg());
                                        advert.setType(bean.getPositionId());
                                        realm.copyToRealm(advert);
                                    }
                                    break;

                                // Position 7 is stored as type 5, with id 27 when the server's ad
                                // id is 31 and 29 otherwise; these are the two ids
                                // loadAdvertImages reads. Its picture is also downloaded straight
                                // away, and download failures are ignored.
                                case 7:
                                    advert.setAdvertId(bean.getAdId() == 31 ? 27 : 29);
                                    advert.setUrl(bean.getParam() == null ? "" : bean.getParam().getUrl());
                                    advert.setProductId(bean.getParam() == null ? "" : bean.getParam().getId());
                                    advert.setWidth(TextUtils.isEmpty(bean.getWidth()) ? 0 : Integer.valueOf(bean.getWidth()));
                                    advert.setHeight(TextUtils.isEmpty(bean.getHeight()) ? 0 : Integer.valueOf(bean.getHeight()));
                                    advert.setPic_url(bean.getImg());
                                    advert.setType(5);
                                    realm.copyToRealm(advert);
                                    ApiRequests.getInstance().requestStringByKey(bean.getImg(), advert.getAdvertId() + ".png", new RawResponseCallback() {
                                        @Override
                                        public void onSuccess(int statusCode, ResponseBody response) {
                                            DensityUtils.writeToFile(response, advert.getAdvertId() + ".png");
                                            MilanLog.logError("welcome star finish advert :" + System.currentTimeMillis());
                                        }

                                        @Override
                                        public void onFail(int statusCode) {

                                        }
                                    });
                                    break;

                                // Other positions keep their ad id and use the position as their
                                // type. For example, position 6 becomes type 6, the area row.
                                default:
                                    advert.setAdvertId(bean.getAdId());
                                    advert.setUrl(bean.getParam() == null ? "" : bean.getParam().getUrl());
                                    advert.setProductId(bean.getParam() == null ? "" : bean.getParam().getId());
                                    advert.setWidth(TextUtils.isEmpty(bean.getWidth()) ? 0 : Integer.valueOf(bean.getWidth()));
                                    advert.setHeight(TextUtils.isEmpty(bean.getHeight()) ? 0 : Integer.valueOf(bean.getHeight()));
                                    advert.setPic_url(bean.getImg());
                                    advert.setType(bean.getPositionId());
                                    realm.copyToRealm(advert);
                                    break;
                            }
                        }

                    }
                });

                // Only the error screen triggers the advert picture downloads that end in
                // recreating the activity.
                if (adapter.isShowError())
                    loadAdvertImages();
                loadThemeList();
                loadStarList();

            }
        });
    }

    /**
     * Builds the first feed from Realm. Each stored special goods gets its SubjectItem rows
     * through relateProductId, and star goods come from TYPE_STAR rows. The cells are then added
     * and goods page 1 is requested.
     */
    private void loadLocalData() {
        List<Goods> defaultData = realm.where(Goods.class).equalTo("type", Goods.TYPE_SPECIAL).findAll();
        List<Goods> goodsList = new ArrayList<>();
        MilanLog.logError("loadLocalData goods: " + defaultData.size());
        // Copies each theme's items into a plain list on the goods before it is added to the feed
        // list.
        for (Goods shop : defaultData) {
            List<SubjectItem> list = realm.where(SubjectItem.class).equalTo("relateProductId", shop.getProductId()).findAll();
            MilanLog.logError("loadLocalData sub: " + list.size());
            ArrayList<SubjectItem> sub = new ArrayList<>();
            sub.addAll(list);
            shop.setSubjectItem(sub);
            goodsList.add(shop);
        }
        starList = new ArrayList<>();
        // Refills starList from stored star goods, so buildCells can place the star row.
        starList.addAll(realm.where(Goods.class).equalTo("type", Goods.TYPE_STAR).findAll());
        MilanLog.logError("startList sub: " + starList.size());

        // With no stored star goods, the first star page is requested.
        if (starList == null || starList.size() == 0) {
            loadStarList();
        }
        // With no cached themes, loadThemeList fetches them, and its finishLoad later rebuilds the
        // feed.
        if (goodsList.size() == 0) {
            List<Goods> mDefaultData = new ArrayList<Goods>();
            Goods motion = new Goods();
            motion.setSubject(1);
            motion.setHeight(399);
            motion.setWidth(640);
            motion.setName("186794");
            motion.setDescription("新客专享");
            motion.setCreate_date(new Date());
            motion.setPrice((float) 1);
            motion.setUserName("空港");
            motion.setShareUrl("http://ping.shop.example/2218/2247/186794.html");
            motion.setSubjectUrl("http://www.shop.example/zt/xinren.html");
            motion.setThumbnailUrl("http://img.shop.example/20180111/201806191840380245.jpg?x-oss-process=image/watermark,image_c2QxLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxwXzUwL2JyaWdodCwwL2NvbnRyYXN0LDA,t_100,g_nw,y_10,x_10,tex1t_MDExMQ==/resize,w_640");
            motion.setProductId(186794);

            List<SubjectItem> allItem = new ArrayList<SubjectItem>();
            SubjectItem hade = new SubjectItem();
            hade.setThumbnailUrl("http://img.shop.example/20180507/201805071602120666.jpg?x-oss-process=image/watermark,image_c2QxLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxwXzUwL2JyaWdodCwwL2NvbnRyYXN0LDA,t_100,g_nw,y_10,x_10,tex1t_MDUwNw==/resize,w_192");
            hade.setName("200005");
            hade.setProductId(200005);
            hade.setWidth(192);
            hade.setHeight(150);
            hade.setDescription("LV路易威登2018时尚新款女士TWIST DENIM单肩斜挎包，外型小巧，容量可观。，别致的弧形底座增加了手袋容量，型号：M50280，尺寸：23x18x8cm");
            hade.setPrice((double)3200);
            allItem.add(hade);
            SubjectItem hadeTwo = new SubjectItem();
            hadeTwo.setThumbnailUrl("http://img.shop.example/20180225/201802251003560053.PNG?x-oss-process=image/watermark,image_c2QxLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxwXzUwL2JyaWdodCwwL2NvbnRyYXN0LDA,t_100,g_nw,y_10,x_10,tex1t_MDIyNQ==/resize,w_192");
            hadeTwo.setName("189752");
            hadeTwo.setProductId(189752);
            hadeTwo.setWidth(192);
            hadeTwo.setHeight(149);
            hadeTwo.setDescription("Chane香奈儿2018早春新款希腊系列帆布沙滩包/手提购物袋，采用帆布拼接皮革，丝线刺绣logo，四色，尺寸：39*20*30cm");
            hadeTwo.setPrice((double) 2800);
            allItem.add(hadeTwo);

            SubjectItem hadeThree = new SubjectItem();
            hadeThree.setThumbnailUrl("http://img.shop.example/20180518/201805181131500599.PNG?x-oss-process=image/watermark,image_c2QxLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxwXzUwL2JyaWdodCwwL2NvbnRyYXN0LDA,t_100,g_nw,y_10,x_10,tex1t_MDUxOA==/resize,w_192");
            hadeThree.setName("202046");
            hadeThree.setProductId(202046);
            hadeThree.setWidth(192);
            hadeThree.setHeight(192);
            hadeThree.setDescription("LV路易威登2018时尚新款男士MATCHPOINT单肩斜挎包/邮差包，将网眼布、锦纶等高性能运动设计元素与Damier Coastline涂层帆布相结合，打造新潮而动感的夏日造型，型号：N40010，尺寸：29.5x20x10.5cm");
            hadeThree.setPrice((double) 3700);
            allItem.add(hadeThree);

            SubjectItem hadeFour = new SubjectItem();
            hadeFour.setThumbnailUrl("http://img.shop.example/20180523/201805232034410566.jpg?x-oss-process=image/watermark,image_c2QxLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxwXzUwL2JyaWdodCwwL2NvbnRyYXN0LDA,t_100,g_nw,y_10,x_10,tex1t_MDUyMw==/resize,w_192");
            hadeFour.setName("202999");
            hadeFour.setProductId(202999);
            hadeFour.setWidth(192);
            hadeFour.setHeight(196);
            hadeFour.setDescription("越看越喜欢的Gucci古驰经典款穆勒鞋/拖鞋，很柔和 配金色复古扣很美 不仅好看主要是舒服 穿什么衣服都想穿它！码数35-40，230");
            hadeFour.setPrice((double)1050);
            allItem.add(hadeFour);
            motion.setSubjectItem(allItem);

            Goods motionTas = new Goods();
            motionTas.setSubject(1);
            motionTas.setHeight(360);
            motionTas.setWidth(640);
            motionTas.setThumbnailUrl("http://1.com");
            motionTas.setProductId(1);
            List<SubjectItem> allItemTas = new ArrayList<SubjectItem>();
            for (int i = 0; i < 4; i++) {
                SubjectItem hadeTas = new SubjectItem();
                hadeTas.setThumbnailUrl("http://1.com");
                allItemTas.add(hadeTas);
            }
            motionTas.setSubjectItem(allItem);
            mDefaultData.add(motion);
            mDefaultData.add(motionTas);
            loadThemeList();
        }
        // Rows for the cached themes go in first; the goods page requested next appends to them
        // through addGoods.
        adapter.addAll(buildCells(goodsList));
        loadSpecialPage();
    }

    /**
     * Fetches the themes and stores each one as a TYPE_SPECIAL goods, with its shops as
     * SubjectItem rows, in an async Realm transaction. On success, finishLoad rebuilds the feed
     * and requests goods page 1. On failure, the refresh state is cleared.
     */
    private void loadThemeList() {
        List<Goods> allList = new ArrayList<>();
        ApiClient.getInstance().getThemes(new NetBeanCallback() {
            // Handle of the async transaction, cancelled in finishLoad once its success callback
            // has run.
            public RealmAsyncTask subscription;

            @Override
            public void onSuccess(int statusCode, BaseBean baseBean) {
                // 专题
                MilanLog.logError("test Ex :Main reload advert,star :" + allList.size() + ", special :" + specialList.size() + "; reload: " + loadingAdvert);
                subscription = realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Runs on Realm's background thread, with its own Realm instance passed
                        // in.
                        List<Shop.ThemeListBean> themelist = baseBean.getData().themelist;
                        for (Shop.ThemeListBean bean : themelist) {
                            Goods theme = new Goods();// 精选
                            theme.setProductId(bean.getThemeId());
                            theme.setDescription(bean.getDescrib());
                            theme.setThumbnailUrl(bean.getImg());
                            theme.setHeight(bean.getHeight());
                            theme.setType(Goods.TYPE_SPECIAL);
                            theme.setWidth(bean.getWidth());
                            // sort is the theme's 1-based position in the answer, so the third
                            // theme gets 3. A stored theme with the same sort is replaced below.
                            theme.setSort(themelist.indexOf(bean) + 1);
                            theme.setVideoUrl(bean.getPlayUrl());
                            theme.setSubjectUrl(bean.getParam() == null ? "" : bean.getParam().getUrl());
                            theme.setSubject(1);
                            ArrayList<SubjectItem> allItem = new ArrayList<SubjectItem>();
                            for (Shop.ShoplistBean.ShopsBean item : bean.getShoplist().getShops()) {
                                SubjectItem themeItem = new SubjectItem();//一个专题多个商品
                                themeItem.setProductId(item.getShopId());
                                themeItem.setPrice(item.getPrice());
                                themeItem.setThumbnailUrl(item.getPic() == null ? "" : item.getPic().getImg());
                                themeItem.setDescription(item.getTitle());
                                themeItem.setHeight(item.getPic() == null ? 0 : item.getPic().getHeight());
                                themeItem.setWidth(item.getPic() == null ? 0 : item.getPic().getWidth());

                                // Stored items with the same product id are deleted before the new
                                // item is copied in, so a shop appears only once among stored
                                // items.
                                List<SubjectItem> item2 = realm.where(SubjectItem.class).equalTo("productId", item.getShopId()).findAll();
                                if (item2 != null && item2.size() > 0) {
                                    for (SubjectItem sub : item2) {
                                        if (sub.isValid()) {
                                            sub.deleteFromRealm();
                                        }
                                    }
                                }

                                // The link back to the theme is what loadLocalData queries on the
                                // next start.
                                themeItem.setRelateProductId(theme.getProductId());
                                allItem.add(themeItem);

                                realm.copyToRealm(themeItem);
                            }
                            theme.setSubjectItem(allItem);
                            // The stored theme at the same sort, and its items, are deleted before
                            // the new theme is copied in.
                            List<Goods> object = realm.where(Goods.class).equalTo("type", Goods.TYPE_SPECIAL).equalTo("sort", themelist.indexOf(bean) + 1).findAll();
                            if (object != null && object.size() > 0) {
                                for (Goods mgoods : object) {
                                    if (mgoods.getSubjectItem() != null)
                                        for (SubjectItem subjectItem : mgoods.getSubjectItem()) {
                                            if (subjectItem.isValid()) {
                                                subjectItem.deleteFromRealm();
                                            }
                                        }
                                    if (mgoods.isValid()) {
                                        mgoods.deleteFromRealm();
                                    }
                                }
                            }
                            realm.copyToRealm(theme);
                            // allList is filled on the background thread and read by finishLoad
                            // only after the transaction has committed.
                            allList.add(theme);
                        }

                    }
                }, () -> finishLoad(allList));
            }

            // Empties specialList, rebuilds the feed from the new themes, and restarts goods
            // paging at page 1.
            private void finishLoad(List<Goods> allList) {
                specialList.clear();
                setSpecialList(allList);
                pageNo = 1;
                loadSpecialPage();
                subscription.cancel();
            }

            @Override
            public void onFail(int statusCode) {
                // A failed theme request ends the refresh state, leaving the current feed in
                // place.
                refreshing = false;
                setRefreshing(false);
            }
        });
    }


    /**
     * Set by loadStarList while a star page loads, and cleared by both page loaders. canLoadMore
     * refuses while it is set.
     */
    private boolean loadingList;

    /**
     * Requests goods page pageNo and then increments it. Each returned shop becomes a
     * TYPE_DISCOVER goods, appended to specialList and to the adapter through addGoods.
     */
    private void loadSpecialPage() {
        MilanLog.logError("test Ex :Main reload advert,star :" + refreshing + ", special :" + specialList.size() + "; reload: " + loadingAdvert);

        // The list object at request time, compared in onSuccess against the current specialList.
        final List<Goods> pageList = specialList;
        ApiClient.getInstance().requestPageDefault(pageNo++, new NetBeanCallback() {
            @Override
            public void onFail(int statusCode) {
                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                // A refresh or star load stops the spinner; otherwise the load-more row is
                // removed. The flags are then cleared for the next request.
                if (refreshing || loadingList)
                    setRefreshing(false);
                else hideLoadMore();
                refreshing = false;
                loadingList = false;
                // Undoes the increment from the request, so the same page is asked for again.
                pageNo--;
            }

            @Override
            public void onSuccess(int statusCode, BaseBean baseBean) {
                // Clears the busy state before the identity check, so even a dropped page ends the
                // loading indicators.
                loadingList = false;
                if (refreshing)
                    setRefreshing(false);
                else hideLoadMore();
                refreshing = false;
                MilanLog.logError("test Ex :Main reload advert,star :" + refreshing + ", special :" + specialList.size() + "; reload: " + loadingAdvert);
                // A page asked for before finishLoad rebuilt the feed is dropped, as the rebuilt
                // feed asks for its page 1 again.
                if (pageList != specialList) return;

                for (Shop.ShoplistBean.ShopsBean shop : baseBean.getData().shoplist.getShops()) {

                    Goods goods = new Goods();
                    goods.setProductId(shop.getShopId());
                    goods.setDescription(shop.getTitle());
                    goods.setName(shop.getTitle());
                    goods.setPrice(shop.getPrice());
                    goods.setThumbnailUrl(shop.getPic() == null ? "" : shop.getPic().getImg());
                    // A missing pic gives an empty thumbnail and video url and a 0 by 0 size.
                    goods.setVideoUrl(shop.getPic() == null ? "" : shop.getPic().getPlayUrl());
                    goods.setUserId(shop.getStoreId() + "");
                    goods.setWidth(shop.getPic() == null ? 0 : shop.getPic().getWidth());
                    goods.setHeight(shop.getPic() == null ? 0 : shop.getPic().getHeight());
                    goods.setUserName(shop.getStore());
                    goods.setType(Goods.TYPE_DISCOVER);

                    specialList.add(goods);
                    addGoods(goods);
                }
            }
        });
    }

    /**
     * Adds one goods to the live adapter with the same placement rules as buildCells. Subject-1
     * goods go before the subtitle, the star row and subtitle are added once, and subject-0 goods
     * are appended as GoodsCell.
     */
    private void addGoods(Goods goods) {
        if (goods.getSubject() == 1) {
            if (!subTitleAdded) {
                // Here goods 186794 goes to adapter index 2 rather than index 0.
                if (goods.getProductId() == 186794) {
                    adapter.add(2, new ImageCell(goods, goodsVideoHelper, goodsVideoBuilder, adapter));
                } else adapter.add(new ImageCell(goods, goodsVideoHelper, goodsVideoBuilder, adapter));
            }
            else {
                // After the subtitle, only a type 15 row following a type 2 row marks the
                // insertion point; buildCells also accepts type 4.
                List list = adapter.getData();
                int lastType = 0;
                for (int x = 0; x < list.size(); x++) {
                    // 标题-图片 连接处的位置
                    int type = adapter.getItemViewType(x);
                    if (type == 15 && lastType == 2) {
                        adapter.add(x, new ImageCell(goods, goodsVideoHelper, goodsVideoBuilder, adapter));
                        break;
                    }
                    lastType = type;
                }
            }
        }

        // The star row and subtitle are placed here when the first goods of a feed arrives and
        // they are not there yet.
        if (!subTitleAdded) {
            // 精选上新前穿插热拽
            if (starList != null && starList.size() > 0) {
                adapter.add(new ImageCellEx(starList, new ImageCellEx.ImageCellExListener() {
                    @Override
                    public void onChildClick(int id) {
                        Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                        intent.putExtra("id", id);
                        getHostActivity().startActivity(intent);
                    }

                    @Override
                    public void onScrollLoad() {
                        loadStarList();
                    }
                }));
            }


            adapter.add(new SubTitleCell("精选上新"));
            subTitleAdded = true;
        }

        // Subject-0 goods are appended at the end. Clicks open DetailActivity for result with the
        // id from the view tag.
        if (goods.getSubject() == 0) {
            adapter.add(new GoodsCell(goods, new GoodsCell.OnItemClickListener() {
                @Override
                public void onClick(View view) {
                    Integer id = (Integer) view.getTag();
                    Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                    intent.putExtra("id", id);
                    getHostActivity().startActivityForResult(intent, 1001);
                }
            }, commentVideoHelper, commentVideoBuilder, adapter));
        }
    }

    /**
     * Requests the next star page unless one is already loading or every page is known to be
     * fetched. For example, a total of 45 at 20 per page gives 3 pages, so once starPage reaches 4
     * nothing is sent.
     */
    private void loadStarList() {
        MilanLog.logDebug("loading start list, startTotal :" + starTotalPages + ",starNum :" + starPage + ", loadStar :" + loadingStar);
        if ((starTotalPages > 0 && starPage > starTotalPages) || loadingStar) {
            return;
        }
        // loadingList keeps canLoadMore false while a star page is loading.
        loadingList = true;
        loadingStar = true;
        // Sends the current page and increments it; onFail decrements it again.
        ApiClient.getInstance().requestAreaList(starPage++, new NetBeanCallback() {
            @Override
            public void onFail(int statusCode) {
                loadingStar = false;
                loadingList = false;
                starPage--;
                MilanLog.logDebug("load start list error");
            }

            @Override
            public void onSuccess(int statusCode, BaseBean baseBean) {
                List<Shop.ShoplistBean.ShopsBean> shops = baseBean.getData().shoplist.getShops();
                loadingStar = false;
                loadingList = false;
                // starPage is 2 right after page 1 answers. So page 1 starts a fresh starList and
                // deletes every stored TYPE_STAR goods.
                if (starPage == 2) {
                    starList = new ArrayList<>();
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            RealmResults<Goods> results = realm.where(Goods.class).equalTo("type", Goods.TYPE_STAR).findAll();
                            results.deleteAllFromRealm();
                        }
                    });
                }
                // Total pages is total divided by page size, rounded up. For example, 41 items at
                // 20 per page gives ceil(2.05) = 3.
                starTotalPages = (int) Math.ceil((double) baseBean.getData().shoplist.getMore().getTotal() / baseBean.getData().shoplist.getMore().getNum());
                MilanLog.logError("star load finish :" + baseBean.getData().shoplist.getMore().getTotal());
                MilanLog.logError("star load finish :" + starPage);
                // An empty page leaves the list and stored rows unchanged.
                if (shops.size() == 0)
                    return;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (Shop.ShoplistBean.ShopsBean shop : shops) {
                            Goods goods = new Goods();
                            goods.setProductId(shop.getShopId());
                            goods.setDescription(shop.getTitle());
                            goods.setHeadPicUrl(shop.getAvator());
                            goods.setName(shop.getTitle());
                            goods.setPrice(shop.getPrice());
                            goods.setType(Goods.TYPE_STAR);
                            // sort is the 1-based position within this page only.
                            goods.setSort(shops.indexOf(shop) + 1);
                            goods.setThumbnailUrl(shop.getPic() == null ? "" : shop.getPic().getImg());
                            goods.setUserId(shop.getStoreId() + "");
                            goods.setWidth(shop.getPic() == null ? 0 : shop.getPic().getWidth());
                            goods.setHeight(shop.getPic() == null ? 0 : shop.getPic().getHeight());
                            goods.setUserName(shop.getStore());
                            // A stored star goods with the same product id, and its items, is
                            // deleted before the new one is copied in.
                            List<Goods> object = realm.where(Goods.class).equalTo("type", Goods.TYPE_STAR).equalTo("productId", shop.getShopId()).findAll();
                            if (object != null && object.size() > 0) {
                                for (Goods mgoods : object) {
                                    if (mgoods.getSubjectItem() != null)
                                        for (SubjectItem subjectItem : mgoods.getSubjectItem()) {
                                            if (subjectItem.isValid()) {
                                                subjectItem.deleteFromRealm();
                                            }
                                        }
                                    if (mgoods.isValid()) {
                                        MilanLog.logError("star delete :" + mgoods.getProductId());
                                        mgoods.deleteFromRealm();
                                    }

                                }
                            }
                            realm.copyToRealm(goods);
                            // The list built here is what the star row in the feed shows.
                            starList.add(goods);
                        }

                    }
                });
                // Pushes the grown list into the feed's star row, or creates that row.
                setStarList(starList);
            }
        });

    }

    /**
     * Rebuilds the whole feed. The adapter is cleared, and the method stops with it empty if any
     * goods already in specialList shares a product id with allList; from finishLoad, specialList
     * has just been emptied, so no match is found. Otherwise the feed is rebuilt from allList.
     */
    public void setSpecialList(List<Goods> allList) {
        MilanLog.logError("test Ex :Welcome,setSpecial :" + allList.size());
        adapter.clear();
        for (Goods s : specialList) {
            for (Goods g : allList) {
                MilanLog.logError("test Ex :Welcome,setSpecial sub :" + g.getSubjectItem().size());
                if (g.getProductId() == s.getProductId()) {
                    return;
                }
            }

        }

        // Goods already loaded are appended after the new themes.
        if (specialList != null && specialList.size() > 0) {
            allList.addAll(specialList);
        }
        // The new list object makes loadSpecialPage's identity check drop pages requested before
        // this point.
        specialList = allList;
        List topList = realm.where(Advert.class).equalTo("type", 1).findAll();
        RealmResults<Advert> areaList = realm.where(Advert.class).equalTo("type", 6).findAll();
        if (topList.size() > 0) {
            // The banner row is added only when type 1 adverts are stored, sized from the first
            // one.
            adapter.add(new TopicCell(topList, ((Advert) topList.get(0)).getWidth(), ((Advert) topList.get(0)).getHeight(),
                    goodsVideoHelper, goodsVideoBuilder, adapter));
        }
        adapter.add(new AreaCell(areaList));

        // Reset so that buildCells places the star row and subtitle again in the rebuilt feed.
        subTitleAdded = false;
        adapter.addAll(buildCells(specialList));
    }

    /**
     * Null-safe, because callbacks may arrive before the views are bound.
     */
    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout == null)
            return;
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Puts star goods into the feed. The first type 15 row, which is treated as ImageCellEx, gets
     * the new list. Failing that, a new star row goes in front of the first type 4 row that
     * follows a type 2 row. If neither is found, the stars are not shown.
     */
    public void setStarList(List<Goods> goodsList) {
        MilanLog.logError("test Ex :Main,setStar");
        List list = adapter.getData();
        MilanLog.logError("star load finish :" + goodsList.size());
        int lastType = 0;
        for (int x = 0; x < list.size(); x++) {
            // 标题-图片 连接处的位置
            int type = adapter.getItemViewType(x);

            // An existing star row only has its data replaced, so the row keeps its place.
            if (type == 15) {
                ((ImageCellEx) adapter.get(x)).setData(goodsList);
                break;
            }

            // The first type 4 row after a type 2 row is where a new star row is inserted; its
            // callbacks match those built in buildCells.
            if (type == 4 && lastType == 2) {
                adapter.add(x, new ImageCellEx(goodsList, new ImageCellEx.ImageCellExListener() {
                    @Override
                    public void onChildClick(int id) {
                        Intent intent = new Intent(getHostActivity(), DetailActivity.class);
                        intent.putExtra("id", id);
                        getHostActivity().startActivity(intent);
                    }

                    @Override
                    public void onScrollLoad() {
                        loadStarList();
                    }
                }));
                break;
            }
            lastType = type;
        }

    }


}
