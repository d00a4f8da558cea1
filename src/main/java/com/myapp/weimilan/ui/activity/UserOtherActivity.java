/*
 * Shows another user's profile: a header with avatar, name, counts and a follow button above a
 * two-column staggered grid of that user's goods, loaded one page at a time. onCreate styles the
 * status bar and toolbar, builds the adapter and layout manager, calls setupScrollListener (which
 * also creates the video helper), adds a top image cell and requests the first page. Each
 * loadUserInfo response rewrites the header and appends goods as cells. The scroll listener
 * requests further pages through loadMore and canLoadMore, sharing pageIndex, pageCount and
 * isLoadingPage with the request callbacks, and collapses the header as scrollY grows over the
 * first 171dp.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.GoodsCell;
import com.myapp.weimilan.adapter.cell.ImageTopCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.StaggeredSpacingDecoration;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.netbean.DiscoverNet;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>个人主页</p>
 */
public class UserOtherActivity extends BaseActivity {

    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_head)
    SimpleDraweeView user_head;
    @BindView(R.id.user_upload_count)
    TextView user_upload_count;
    @BindView(R.id.user_order_count)
    TextView user_order_count;
    @BindView(R.id.user_fans_count)
    TextView user_fans_count;
    @BindView(R.id.user_share_count)
    TextView user_share_count;
    @BindView(R.id.user_focus)
    Button user_focus;

    /**
     * Id of the profile owner, read from the "id" intent extra; 0 means the extra was absent and
     * makes loadUserInfo close the screen.
     */
    private int userId;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.user_other_top)
    View user_other_top;
    @BindView(R.id.count_container)
    View count_container;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.score_container)
    LinearLayout score_container;
    @BindView(R.id.join_time)
    TextView join_time;
    @BindView(R.id.store_charge)
    TextView store_charge;
    @BindView(R.id.sell_for)
    LinearLayout sell_for;

    private RVSimpleAdapter mAdapter;
    /**
     * Every goods item received so far, in arrival order; loadUserInfo uses its size before
     * appending to find which entries still need cells.
     */
    private List<Goods> goodsList;

    /**
     * Set in onScrolled from span 0's first visible item and span 1's last visible item;
     * onQuitSmallWidget treats positions outside this pair as off screen.
     */
    private int firstVisiblePosition;
    private int lastVisiblePositionStaggered;
    /**
     * Largest last-visible position across both spans, compared with the item count to decide when
     * to fetch the next page.
     */
    private int lastVisiblePosition;

    private GSYVideoHelper videoHelper; //帮助类
    private GSYVideoHelper.GSYVideoHelperBuilder videoOptionBuilder; //详情配置

    private GSYVideoHelper spareVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder spareVideoOptionBuilder;

    /**
     * pageIndex is the next page to request, starting at 1, and pageCount the number of pages the
     * last response reported; once pageIndex exceeds pageCount, canLoadMore refuses further
     * requests.
     */
    private int pageCount = 1;
    private int pageIndex = 1;
    /**
     * True while a member-page request is in flight, so scroll events that fire repeatedly cannot
     * start a second request for the same page.
     */
    private boolean isLoadingPage;

    private int scrollY; //Y方向滑动距离

    /**
     * Display width in pixels, read in onCreate and used by applyCardAnim to turn a 42dp widening
     * into a scale factor.
     */
    private int screenWidth;

    /**
     * Returns the largest element by a linear scan; index 0 seeds the result, so the array must
     * not be empty, e.g. {7, 12} gives 12.
     */
    private int maxValue(int[] array) {
        int maxVal = array[0];
        for (int i = 0; i < array.length; i++) {
            if (array[i] > maxVal) {
                maxVal = array[i];
            }
        }
        return maxVal;
    }

    /**
     * Wraps each goods item in a GoodsCell whose click opens DetailActivity with the clicked
     * view's int tag as "id" and request code 1001. The cells receive videoHelper,
     * videoOptionBuilder and mAdapter as they are at call time, so initVideoPlayer must already
     * have run.
     */
    private List<CellDelegate> buildGoodsCells(List<Goods> items) {
        List<CellDelegate> cells = new ArrayList<>();
        for (Goods item : items) {
            cells.add(new GoodsCell(
                    item,
                    new GoodsCell.OnItemClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(context, DetailActivity.class);
                            it.putExtra("id", (int) v.getTag());
                            startActivityForResult(it, 1001);
                        }
                    },
                    videoHelper,
                    videoOptionBuilder,
                    mAdapter));
        }
        return cells;
    }

    /**
     * Fetches one page of the member's profile: the header views are rewritten from every
     * response, and that page's goods are appended to goodsList and to the adapter.
     */
    private void loadUserInfo() {
        // Without an owner id there is nothing to request, so the screen reports the problem and
        // closes.
        if (userId == 0) {
            Toast.makeText(context, "用户Id异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (isLoadingPage) {
            return;
        }
        isLoadingPage = true;
        // The signed-in user's id, 0 if none is stored, is sent with the request next to the
        // profile owner's id.
        int currentUserId = UserSessionManager.getInstance().getInt("userId", 0);
        // pageIndex++ sends the current page and then advances it; a failed request steps it
        // back.
        ApiClient.getInstance().requestMemberPage(userId, pageIndex++, currentUserId, new NetBeanCallback() {
            @Override
            public void onFail(int errCode) {
                isLoadingPage = false;
                pageIndex--;
                mAdapter.hideLoadMore();
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean beanSuc) {
                isLoadingPage = false;
                final int shopCount = beanSuc.getData().shopCount;
                final int fansCount = beanSuc.getData().fansCount;
                final int viewCount = beanSuc.getData().viewCount; //total view count
                final int orderCount = beanSuc.getData().orderCount;

                // Only a value of 1 switches the button to its followed state; nothing here ever
                // re-enables it.
                if (beanSuc.getData().is_focus == 1) {
                    user_focus.setEnabled(false);
                    user_focus.setText("已关注");
                }
                user_upload_count.setText("" + shopCount);
                user_order_count.setText("" + orderCount);
                user_share_count.setText("" + viewCount);
                user_fans_count.setText("" + fansCount);

                user_head.setImageURI(beanSuc.getData().avator);
                user_name.setText(beanSuc.getData().title);
                join_time.setText("入驻时间： " + beanSuc.getData().inTime);
                store_charge.setText(beanSuc.getData().sellFor);

                List<Shop.ShoplistBean.ShopsBean> packages = beanSuc.getData().shoplist.getShops();
                // Pages are the total divided by the page size, rounded up: a total of 25 with 10
                // per page gives ceil(2.5) = 3.
                pageCount = (int) Math.ceil((double) beanSuc.getData().shoplist.getMore().getTotal() / beanSuc.getData().shoplist.getMore().getNum());
                // Recorded before appending so only this response's items become cells: with 10
                // goods already held and 10 more arriving, cells are built from subList(10, 20).
                int firstNew = goodsList.size();

                mAdapter.hideLoadMore();
                for (Shop.ShoplistBean.ShopsBean _package : packages) {
                    Goods item = new Goods();
                    item.setProductId(_package.getShopId());
                    item.setPrice(_package.getPrice());
                    item.setDescription(_package.getTitle());
                    item.setThumbnailUrl(_package.getPic().getImg());
                    item.setVideoUrl(_package.getPic().getPlayUrl());
                    item.setWidth(_package.getPic().getWidth());
                    item.setName(_package.getTitle());
                    item.setHeight(_package.getPic().getHeight());
                    goodsList.add(item);
                }
                //cells
                mAdapter.addAll(buildGoodsCells(goodsList.subList(firstNew, goodsList.size())));
            }
        });
    }

    /**
     * Registers the listener that pages in more goods and animates the header while the list
     * scrolls, then sets up the video player that goods cells use.
     */
    private void setupScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // With no child laid out there is no position to test, so nothing happens.
                View topView = recyclerView.getChildAt(0);
                if (topView == null) {
                    return;
                }
                // True only when the first child starts above the top padding, that is, the list
                // has left its very top.
                boolean enableRefresh = topView.getTop() < recyclerView.getPaddingTop();

                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Fallback paging: when scrolling stops with the last item visible, a load-more
                // cell is shown before the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition == (itemCount - 1)) && enableRefresh
                        && canLoadMore()) {
                    //加载更多
                    showLoadMore();
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast and the two-element arrays rely on onCreate installing a two-span
                // StaggeredGridLayoutManager.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(new int[2]);
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[2]);

                firstVisiblePosition = firstPositions[0];
                lastVisiblePositionStaggered = lastPositions[1];

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only the staggered branch matches the manager set in onCreate; the other
                // branches serve other layout managers.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager manager = ((StaggeredGridLayoutManager) layoutManager);
                    int[] pos = new int[manager.getSpanCount()];

                    manager.findLastVisibleItemPositions(pos);
                    // Spans end at different positions, so the highest one across spans is the
                    // real last visible item.
                    lastVisiblePosition = maxValue(pos);
                    // Prefetches while scrolling down once within six items of the end: with 20
                    // items, a last visible position of 15 is greater than 14 and starts the next
                    // page.
                    if (lastVisiblePosition > manager.getItemCount() - 6) {
                        if (canLoadMore() && dy > 0) {
                            loadMore();
                        }
                    }
                }

                // scrollY is a running sum of dy, so it stays right only because every scroll
                // event passes through here; it is reset to 0 once it reaches or drops below the
                // top.
                scrollY += dy;
                MilanLog.logInfo("scrolled y:" + scrollY);
                // 171dp is the scroll range over which the header collapses; past it the header
                // keeps its collapsed state.
                int distance = DensityUtils.dp2px(context, 171);
                if (scrollY <= distance) {
                    user_focus.setVisibility(View.GONE);
                    sell_for.setVisibility(View.GONE);
                    if (scrollY > 0) {
                        // scale is collapse progress from 0 to 1 and scale2 its complement; the
                        // head scale runs from about 1.0 at the top down to 0.677686 at the full
                        // distance. Halfway gives 0.5 * 0.32231405 + 0.677686 ≈ 0.839 and a
                        // toolbar alpha of 255 * 0.5 = 127.
                        float scale = (float) scrollY / distance;
                        final float scale2 = (float) (distance - scrollY) / distance;
                        applyCardAnim(scale);
                        applyHeadTranslation(scale);
                        applyHeadScale(scale2 * 0.32231405f + 0.677686f);
                        //alpha
                        toolbar.setBackgroundColor(Color.argb((int) (255 * scale), 218, 37, 30));
                    } else {
                        //初始化状态
                        toolbar.setBackgroundColor(Color.argb(0, 218, 37, 30));
                        applyHeadScale(1.0f);
                        applyCardAnim(0);
                        applyHeadTranslation(0);
                        // A zero or negative sum is clamped to 0 so collapse progress starts again
                        // from the top on the next downward scroll.
                        scrollY = 0;
                        user_focus.setVisibility(View.VISIBLE);
                        sell_for.setVisibility(View.VISIBLE);
                    }
                } else {
                    //不动状态
                    toolbar.setBackgroundResource(R.color.new_red);
                    // The same end values the interpolation reaches at progress 1, reapplied on
                    // every event beyond the range.
                    applyHeadScale(0.677686f);
                    applyCardAnim(1);
                    applyHeadTranslation(1);
                }
            }
        });
        initVideoPlayer();
    }

    /**
     * Creates the helper and option builder that goods cells use for inline video; the callbacks
     * handle fullscreen changes and clean up the playing row.
     */
    private void initVideoPlayer() {
        videoHelper = new GSYVideoHelper(context);
        videoOptionBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        videoOptionBuilder
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback ends in fullscreen, the full-screen toggle runs again to
                        // leave fullscreen.
                        if (videoHelper.isFull()) {
                            videoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // The play position is read before the player is released, then that row
                        // is rebound so its cell redraws without the player.
                        int _playPosition = videoHelper.getPlayPosition();
                        videoHelper.getGsyVideoPlayer().onVideoReset();
                        videoHelper.releaseVideoPlayer();
                        mAdapter.notifyItemChanged(_playPosition);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + videoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + videoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                        // A video that becomes ready while not in fullscreen is switched to
                        // fullscreen.
                        if (!videoHelper.isFull()) {
                            videoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        // Only rows tagged "CommentCell" with a non-negative play position are
                        // checked; if that row lies outside the visible pair of positions, the
                        // player is released and the row rebound.
                        if (videoHelper.getPlayPosition() >= 0) {
                            //对应的播放列表TAG
                            if (videoHelper.getPlayTAG().equals("CommentCell")) {
                                int position = videoHelper.getPlayPosition();
                                if ((position < firstVisiblePosition) || (position > lastVisiblePositionStaggered)) {
                                    //移除非全屏的视频view
                                    videoHelper.releaseVideoPlayer();
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }
                });
        videoHelper.setGsyVideoOptionBuilder(videoOptionBuilder);
    }

    /**
     * 动画切换
     */
    private void applyCardAnim(float scale) {
        // scale is collapse progress from 0 to 1; only the fully collapsed value of exactly 1
        // swaps the drawable background for plain white.
        if (scale == 1.0f) {
            user_other_top.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            user_other_top.setBackgroundResource(R.drawable.bg_my);
        }
        // fixScale is 42dp as a fraction of the screen width: on a 1080px-wide screen where 42dp
        // is 126px, scaleX reaches 1 + 126/1080 ≈ 1.117 at full progress.
        final float fixScale = 1.0f * DensityUtils.dp2px(context, 42.0f) / screenWidth; //scanX
        MilanLog.logDebug("onCardAnim scale :" + scale);
        // The vertical shrink grows linearly to 0.32231405, so scaleY falls to about 0.678 at full
        // progress; the counts, name, score row and join date get the same factor horizontally.
        final float fixScale2 = 0.32231405f * scale; //scanY
        MilanLog.logDebug("onCardAnim scale2 :" + fixScale2);

        user_other_top.setScaleX(1.0f + fixScale * scale);
        user_other_top.setScaleY(1 - fixScale2);

        count_container.setScaleX(1 - fixScale2);
        user_name.setScaleX(1 - fixScale2);
        score_container.setScaleX(1 - fixScale2);
        join_time.setScaleX(1 - fixScale2);
    }

    /**
     * The same factor on both axes keeps the avatar's aspect ratio.
     */
    private void applyHeadScale(float scale) {
        MilanLog.logDebug("onHeadAnim scale :" + scale);
        user_head.setScaleX(scale);
        user_head.setScaleY(scale);
    }

    /**
     * Moves header views toward their collapsed spots by progress scale2 from 0 to 1. Offsets come
     * from getTop and getLeft, which ignore translation, so repeated calls with the same progress
     * give the same result instead of adding up; the toolbar height already includes the status
     * bar height added in onCreate.
     */
    private void applyHeadTranslation(float scale2) {
        // The top image slides up by as much as its full measured height.
        img_top.setTranslationY(-scale2 * img_top.getMeasuredHeight());

        final float tran = (user_other_top.getTop() - toolbar.getLayoutParams().height + DensityUtils.dp2px(context, 39) / 2);
        user_other_top.setTranslationY(-scale2 * tran);

        final float headTran = (user_head.getTop() - toolbar.getLayoutParams().height + DensityUtils.dp2px(context, 45) / 4);

        user_head.setTranslationY(-scale2 * headTran);
        // Shifting left by its own left edge brings the avatar to x = 0 at full progress;
        // user_name moves by the same amount.
        user_head.setTranslationX(-scale2 * (user_head.getLeft()));

        final float countContainerTran = (user_head.getLeft() - DensityUtils.dp2px(context, 50) / 4);
        count_container.setTranslationX(scale2 * countContainerTran);

        user_name.setTranslationX(-(scale2) * (user_head.getLeft()));
    }

    private void showLoadMore() {
        mAdapter.showLoadMore();
    }

    /**
     * Follows the profile owner as the signed-in user; the local userId comes from checkLogin and
     * hides the field, which holds the profile owner. On success the button is locked in its
     * followed state and UserService is started for the signed-in user's info.
     */
    @OnClick(R.id.user_focus)
    void focus() {
        int userId = UserSessionManager.getInstance().checkLogin(context);
        ApiClient.getInstance().focusStore(userId, this.userId, new NetBeanCallback() {
            @Override
            public void onFail(int errCode) {
                Toast.makeText(context, "关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                user_focus.setText("已关注");
                UserService.startUserAction(context, userId, UserService.TYPE_USER_INFO);
                user_focus.setEnabled(false);
            }
        });
    }

    /**
     * Opens the search screen.
     */
    @OnClick(R.id.top_search)
    void topMessage() {
        Intent search = new Intent(context, SearchActivity.class);
        startActivity(search);
    }

    /**
     * Returns false when an adapter state cell is showing, or once pageIndex is larger than
     * pageCount, meaning every page has been requested.
     */
    protected boolean canLoadMore() {
        // For example, after all three pages of a three-page profile have been requested,
        // pageIndex is 4 and 3 < 4 stops paging.
        if ((mAdapter.isShowEmpty() || mAdapter.isShowLoadMore() || mAdapter.isShowError() || mAdapter.isShowLoading())
                || (pageCount < pageIndex)) {
            MilanLog.logInfo("can not show loadMore");
            return false;
        }
        return true;
    }

    /**
     * Order matters: views are bound before use, goodsList and mAdapter exist before the scroll
     * listener and the first request, and setupScrollListener creates the video helper before
     * loadUserInfo builds cells that take it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_other);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // On Lollipop and later the layout extends under a transparent status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The toolbar grows by the status bar height and is padded at the top by the same amount
        // so its contents sit below the status bar; applyHeadTranslation reads this enlarged
        // height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height += StatusBarUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        StatusBarUtils.setStatusBarMode(true, this);

        userId = getIntent().getIntExtra("id", 0);

        this.goodsList = new ArrayList<>();

        mAdapter = new RVSimpleAdapter();
        mRecyclerView.addItemDecoration(new StaggeredSpacingDecoration(DensityUtils.dp2px(this, 5f)));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.discover_background));
        mRecyclerView.setAdapter(mAdapter);
        // Two vertical spans, matching the two-element arrays in onScrolled; gap strategy 0 is
        // GAP_HANDLING_NONE.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(0);
        mRecyclerView.setLayoutManager(mLayoutManager);

        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        setupScrollListener();
        // The top cell goes in first, so it stays at position 0 with the goods cells after it.
        mAdapter.add(new ImageTopCell(null));
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // The helper is checked for null because it exists only after setupScrollListener; every
        // player is then released.
        if (videoHelper != null) {
            videoHelper.releaseVideoPlayer();
        }
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * cell 加载完成 所以不需要显示loadmore
     */
    public void hideLoadMore() {
        if (mAdapter != null) {
            mAdapter.hideLoadMore();
        }
    }

    /**
     * Paging goes through loadUserInfo, which both rewrites the header and appends the next page.
     */
    public void loadMore() {
        loadUserInfo();
    }

    /**
     * Requests goods through a separate API and goes ahead only when pageIndex is at least
     * pageCount. Each response's PAGES replaces pageCount before its packages are appended to
     * goodsList as goods carrying a creation date.
     */
    public void loadPackages() {
        if (pageIndex < pageCount) {
            return;
        }
        int currentUserId = UserSessionManager.getInstance().getInt("userId", 0);
        String userIdFilter = currentUserId != 0 ? (currentUserId + "") : "";

        ApiRequests.getInstance().requestUserPackages(userIdFilter, userId, pageIndex++, new BeanCallback() {
            @Override
            public void onFail(int code) {
                mAdapter.hideLoadMore();
            }

            @Override
            public void onSuccess(int code, com.myapp.weimilan.bean.netbean.BaseBean bean) {
                DiscoverNet discoverNet = (DiscoverNet) bean;
                pageCount = discoverNet.PAGE_INFO.PAGES;
                mAdapter.hideLoadMore();
                for (DiscoverNet.Package_rsp _package : discoverNet.PACKAGE_RSP.PACKAGE) {
                    Goods item = new Goods();
                    item.setProductId(_package.ID);
                    item.setPrice(_package.PRICE);
                    item.setDescription(_package.DESCRIPTION);
                    item.setThumbnailUrl(_package.THUMBNAIL_URL);
                    item.setWidth(_package.WIDTH);
                    item.setName(_package.NAME);
                    item.setHeight(_package.HEIGHT);
                    item.setCreate_date(_package.CREATE_DATE);
                    goodsList.add(item);
                }
                //cells
                mAdapter.addAll(buildGoodsCells(goodsList));
            }
        });
    }
}
