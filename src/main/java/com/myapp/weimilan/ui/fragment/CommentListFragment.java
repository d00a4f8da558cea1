/*
 * Shows a paged feed of comment posts from ApiClient.getShows in the RecyclerView that
 * AbsBaseFragment provides. Each post becomes a CommentCell, and all cells share one
 * GSYVideoHelper for inline video. initView must run first: it creates videoHelper and its option
 * builder, which buildCells hands to every cell and which the video, visibility and scroll
 * handlers call into, and then it requests the first page. refresh resets paging and clears the
 * list, while loadMore appends the next page; both go through loadComments. The comments list and
 * the adapter receive the same pages in the same order, so a like toggle can find a post by its
 * adapter index.
 */
package com.myapp.weimilan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.cell.CommentCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.BackPressHandler;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.TopSpacingDecoration;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.myapp.weimilan.ui.activity.ChooseOrderShopActivity;
import com.myapp.weimilan.ui.activity.CommentDetailActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.util.DensityUtils;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends AbsBaseFragment<Comment> implements BackPressHandler {

    /**
     * Next page to request, starting at 1. loadComments sends the current value and then advances
     * it, so after page 1 is requested this holds 2.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful response; hasMore compares it with pageIndex.
     */
    private int totalPages = 1;
    /**
     * Every Comment loaded since the last refresh, in the same order as the adapter's cells, so
     * onUp can look one up by cell index.
     */
    List<Comment> comments = new ArrayList<>();
    private GSYVideoHelper videoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder videoOptionBuilder;
    private Context context;
    private List<OrderListTemp> orderList;
    private Realm realm;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private PopupWindow popupWindow;
    private String type;
    /**
     * Set by refresh and read by the load callback to decide whether to stop the refresh spinner
     * or finish a load-more.
     */
    public boolean refreshing;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean pendingFlag;
    public boolean loaded;
    boolean userVisible;
    private boolean paused;
    private boolean autoRefresh;

    public CommentListFragment() {
    }

    /**
     * Stores type in the arguments bundle so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static CommentListFragment newInstance(String type) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle extras = new Bundle();
        extras.putString("type", type);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Starts the picker through the host activity with request code 2007, so that result goes to
     * the activity's onActivityResult, not this fragment's.
     */
    private void openChooseShop(View v) {
        Intent intent = new Intent(context, ChooseOrderShopActivity.class);
        getActivity().startActivityForResult(intent, 2007);
    }

    private void loadComments() {
        // A session with no stored userId sends 0.
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        // pageIndex++ sends the current page and advances the counter at once, before the response
        // arrives.
        ApiClient.getInstance().getShows(userId, pageIndex++, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                // Undoes the advance made at request time, so the next load asks for the same page
                // again.
                pageIndex--;
                // Only one of the two loading indicators is stopped, depending on whether this
                // load was a refresh or a load-more.
                if (refreshing) {
                    refreshing = false;
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                if (refreshing) {
                    refreshing = false;
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
                // Total items divided by items per page, rounded up: 45 items at 10 per page gives
                // ceil(4.5) = 5 pages.
                totalPages = (int) Math.ceil((double) bean.getData().more.getTotal() / bean.getData().more.getNum());
                List<Comment> shows = bean.getData().shows;
                // Appends to both comments and the adapter, so an index in one still points at the
                // same post in the other.
                comments.addAll(shows);
                adapter.addAll(buildCells(shows));
            }
        });
    }

    public boolean isCommentVideoPlaying() {
        // True only when a player slot is active (position >= 0) and its tag is the one comment
        // cells use.
        return videoHelper.getPlayPosition() >= 0 && videoHelper.getPlayTAG().equals("CommentCell");
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    public void setAutoRefresh(boolean b) {
        this.autoRefresh = b;
    }

    @Override
    public void releaseVideo() {
        // Resets the current player before the helper releases it.
        videoHelper.getGsyVideoPlayer().onVideoReset();
        videoHelper.releaseVideoPlayer();
    }

    @Override
    public void backFromFullScreen() {
        // Acts only when the active video belongs to a comment cell.
        if (videoHelper.getPlayPosition() >= 0 && videoHelper.getPlayTAG().equals("CommentCell")) {
            videoHelper.backFromFull();
        }
    }

    @Override
    public boolean canPlayVideo() {
        // Unlike isCommentVideoPlaying, any non-empty tag counts here, not just the comment cell
        // tag.
        return videoHelper.getPlayPosition() >= 0 && !TextUtils.isEmpty(videoHelper.getPlayTAG());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4001 with RESULT_OK makes the host reload, and the cast requires the host
        // to be an OrderActivity.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            ((OrderActivity) getActivity()).reloadFragment(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        context = getContext();
        // The Realm opened here stays open for the fragment's lifetime and is closed once in
        // onDestroy.
        realm = Realm.getDefaultInstance();

        if (extras != null) {
            type = extras.getString("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // With autoRefresh on, each time the page becomes visible the feed reloads from page 1.
        if (isVisible && autoRefresh) {
            refresh();
        }
        // When the page is hidden with a video active, a small-window player is reset, released
        // and its cell rebound; a player in any other mode only leaves full screen.
        if (!isVisible && videoHelper.getPlayPosition() >= 0) {
            int playPosition = videoHelper.getPlayPosition();
            if (videoHelper.isSmall()) {
                videoHelper.getGsyVideoPlayer().onVideoReset();
                videoHelper.releaseVideoPlayer();
                adapter.notifyItemChanged(playPosition);
            } else {
                videoHelper.backFromFull();
            }


        }
    }

    @Override
    public View createToolbar() {
        // The toolbar gets a fixed title, and its edit button opens the shop picker.
        View toolbar = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_message, null);
        ((TextView) toolbar.findViewById(R.id.title)).setText("买家秀");
        toolbar.findViewById(R.id.edit).setOnClickListener(v -> openChooseShop(v));
        return toolbar;
    }

    @Override
    protected boolean hasMore() {
        // pageIndex already points past the last requested page: after page 5 of 5 is requested,
        // pageIndex is 6 and this returns false.
        return totalPages >= pageIndex;
    }

    @Override
    protected List<CellDelegate> buildCells(List<Comment> dataEx) {
        List<CellDelegate> cells = new ArrayList<>();
        for (Comment m :
                dataEx) {

            // All cells get the same video helper, option builder and adapter, plus a listener
            // that opens details or toggles a like.
            cells.add(new CommentCell(m, videoHelper, videoOptionBuilder, adapter, new CommentCell.OnItemListener() {
                @Override
                public void onDetail(int position) {
                    Intent intent = new Intent(context, CommentDetailActivity.class);
                    intent.putExtra("id", position);
                    startActivity(intent);
                }

                @Override
                public void onUp(int id, int index) {
                    // userId comes from the session's login check before the like is sent.
                    int userId = UserSessionManager.getInstance().checkLogin(context);
                    // Local toggle: isUp flips between 0 and 1 and upCount moves by one in the
                    // same direction, so isUp 0 with 7 ups becomes isUp 1 with 8.
                    comments.get(index).setIsUp(comments.get(index).getIsUp() == 1 ? 0 : 1);
                    comments.get(index).setUpCount(comments.get(index).getIsUp() == 0 ? comments.get(index).getUpCount() - 1 : comments.get(index).getUpCount() + 1);
                    // The cell is redrawn before the request is sent, and the request gets no
                    // callback.
                    adapter.notifyItemChanged(index);
                    ApiClient.getInstance().likeShow(id, userId, null);
                }
            }));
        }
        return cells;
    }

    @Override
    public void loadMore() {
        loadComments();
    }

    @Override
    public void refresh() {
        // Paging resets to page 1 and both the list and the adapter are emptied; adapter can still
        // be null before the view is set up.
        pageIndex = 1;
        comments.clear();
        if (adapter != null)
            adapter.clear();
        loadComments();
        // Marks this load as a refresh so its callback stops the refresh spinner.
        refreshing = true;
    }

    @Override
    public void initView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                              @Override
                                              public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                  super.onScrollStateChanged(recyclerView, newState);
                                              }

                                              @Override
                                              public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                  // Records the visible range, which onQuitSmallWidget
                                                  // also uses to tell whether the playing cell is off
                                                  // screen.
                                                  int fvp = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                                          .findFirstVisibleItemPosition();
                                                  int lvp = ((LinearLayoutManager) recyclerView.getLayoutManager())
                                                          .findLastVisibleItemPosition();
                                                  firstVisiblePosition = fvp;
                                                  lastVisiblePosition = lvp;
                                                  if (videoHelper.getPlayPosition() >= 0 && videoHelper.getPlayTAG().equals("CommentCell")) {
                                                      int playPosition = videoHelper.getPlayPosition();
                                                      // A comment video that scrolls out of view while not
                                                      // in the small window is released and its cell
                                                      // rebound; a small-window player keeps playing.
                                                      if ((playPosition < firstVisiblePosition || playPosition > lastVisiblePosition) && !videoHelper.isSmall()) {
                                                          videoHelper.releaseVideoPlayer();
                                                          adapter.notifyItemChanged(playPosition);
                                                      }
                                                  }
                                              }
                                          }


        );
        mRecyclerView.addItemDecoration(new TopSpacingDecoration(DensityUtils.dpToPx(context, 10.0F)));
        setRefreshColor(R.color.colorAccent);
        // videoHelper is created here; buildCells and every handler that uses it depend on this
        // having run.
        videoHelper = new GSYVideoHelper(context);
        // Makes the mask and top bar views from the base layout visible for this screen.
        rootView.findViewById(R.id.frame_mask).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tool_top).setVisibility(View.VISIBLE);
        mRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.discover_background));
        // Full-screen playback hides the status bar, allows locking, caches while playing, and has
        // no entry animation or automatic rotation.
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
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        Debuger.printfLog("Duration " + videoHelper.getGsyVideoPlayer().getDuration()
                                + " CurrentPosition " + videoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                        // Once a video is prepared and not yet full screen, the full-screen button
                        // logic runs to switch it over.
                        if (!videoHelper.isFull()) {
                            videoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // When playback completes in full screen, the same button logic switches
                        // it back.
                        if (videoHelper.isFull()) {
                            videoHelper.doFullBtnLogic();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen ends playback: the position is read first, then the
                        // player is reset and released and that cell is rebound.
                        int playPosition = videoHelper.getPlayPosition();
                        videoHelper.getGsyVideoPlayer().onVideoReset();
                        videoHelper.releaseVideoPlayer();
                        adapter.notifyItemChanged(playPosition);

                    }

                    @Override
                    public void onQuitSmallWidget(String s, Object... objects) {
                        super.onQuitSmallWidget(s, objects);

                        if (videoHelper.getPlayPosition() >= 0 && videoHelper.getPlayTAG().equals("CommentCell")) {
                            int playPosition = videoHelper.getPlayPosition();
                            // After the small window closes, the player is released only if the
                            // playing cell is outside the last recorded visible range.
                            if ((playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)) {
                                videoHelper.releaseVideoPlayer();
                                adapter.notifyItemChanged(playPosition);
                            }
                        }
                    }
                });
        // Options are applied before the first page load, whose cells use this helper.
        videoHelper.setGsyVideoOptionBuilder(videoOptionBuilder);
        loadComments();
    }
}
