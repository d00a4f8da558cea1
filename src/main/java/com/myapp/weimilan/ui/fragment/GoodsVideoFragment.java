/*
 * Shows goods as a vertically paged feed of full-page videos and plays the video of the page in
 * view. initView sets up the pager and scroll listeners, creates one shared GSYVideoHelper and
 * option builder, then calls loadShops. loadShops requests one page of goods, maps each shop and
 * its linked shops to a Goods, appends it to goodsList and adds VideoCells for just that page.
 * Page selection, visibility changes and finished playback all go through playVideo, pauseVideo or
 * resumeVideo, which drive the one shared player using currentPosition and goodsList. Sharing and
 * adding to cart read the Goods at a list position.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.cell.VideoCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.BackPressHandler;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.PageLayoutManager;
import com.myapp.weimilan.base.recycler.PageListener;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.MilanLog;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * @descrpition: 商品视频
 */

public class GoodsVideoFragment extends AbsBaseFragment implements BackPressHandler {

    /**
     * Every goods item loaded so far, in adapter order. Pager positions, share callbacks and
     * currentPosition all index into it, and only a successful refresh response clears it.
     */
    private List<Goods> goodsList;
    private PageLayoutManager layoutManager;
    private Context context;
    /**
     * Stays true until the fragment is first shown and position 0 is started. playVideo sets it
     * back to true when the list is still empty and the fragment is not resumed and visible, so
     * the next show tries position 0 again.
     */
    private boolean firstVisible = true;
    private int currentPosition, lastVisiblePosition;
    /**
     * One player shared by every VideoCell. initVideoHelper creates it, and playVideo points it at
     * one cell's URL at a time.
     */
    private GSYVideoHelper videoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder;
    /**
     * Page number for the next request. loadShops sends the current value and increments it, and a
     * failed request steps it back.
     */
    private int page = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are set here so the list and context exist before any load or playback callback
        // uses them.
        context = getContext();
        goodsList = new ArrayList<>();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Hiding pauses playback. The first show starts position 0, because onPageSelected skips
        // position 0 while firstVisible is set. Later shows resume the paused player instead of
        // restarting it.
        if (!isVisible) {
            pauseVideo();
        } else {
            if (firstVisible) {
                firstVisible = false;
                playVideo(0);
            } else {
                resumeVideo();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected List<CellDelegate> buildCells(List goods) {
        // Raw lists are used, so every item passed in must be a Goods or the cast throws. Each
        // cell gets the shared helper, builder and adapter, and its share callback reports a
        // position that shareGoods looks up in goodsList.
        List cells = new ArrayList();
        for (int i = 0; i < goods.size(); i++) {
            cells.add(new VideoCell(((Goods) goods.get(i)), videoHelper,
                    videoHelperBuilder, mAdapter, (position) -> {
                onShareClick(position);
            }));
        }
        return cells;
    }

    private void onShareClick(int position) {
        shareGoods(position);
    }

    @Override
    public void loadMore() {
        loadShops();
    }

    @Override
    public void refresh() {
        // Restart paging for a refresh. Because loadShops posts page++, this request goes out with
        // page 1 and the field becomes 2.
        page = 1;
        setRefreshing(true);
        // Stops an active player before reloading, so the old video does not keep playing while a
        // successful response replaces the list.
        if (videoHelper != null && videoHelper.getGsyVideoPlayer().isActivated()) {
            videoHelper.getGsyVideoPlayer().onVideoReset();
            videoHelper.releaseVideoPlayer();
        }
        loadShops();

    }

    @Override
    public void initView() {

        // Page-snapping vertical layout. onPageSelected records the settled page and starts its
        // video.
        layoutManager = new PageLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOnViewPagerListener(new PageListener() {
            @Override
            public void onPageScrolled(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                currentPosition = position;
                // While firstVisible is set, position 0 is left for onFragmentVisibleChange to
                // start, so the first page is not started from two places.
                if (position == 0 && firstVisible) {
                    return;
                }
                playVideo(position);

            }

            @Override
            public void onPageAttached() {

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View topView = recyclerView.getChildAt(0);
                // With no child views there is nothing on screen, so no load is started.
                if (topView == null) {
                    return;
                }
                int dy = topView.getTop();
                int topPosition = recyclerView.getPaddingTop();
                int count = recyclerView.getLayoutManager().getItemCount();

                //向下滚动 到底部了 加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && currentPosition > goodsList.size() -2
                        && hasMore()) {
                    // Runs when scrolling stops on the last loaded page: currentPosition > size -
                    // 2 means currentPosition >= size - 1. For example, with 10 goods only
                    // position 9 qualifies.
                    startLoadMore();
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Stores the last visible position minus three, e.g. 7 when item 10 is the
                    // last one visible.
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition() - 3;
                }
            }
        });

        // The helper and builder must exist before loadShops, because buildCells hands them to
        // every VideoCell.
        initVideoHelper();
        loadShops();
    }

    private void startFirstVideo() {
        playVideo(0);
    }

    private void loadShops() {
        // A stored id of 0, the default when none is saved, is sent as an empty string instead of
        // "0".
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        String userIdStr = "";
        if (userId != 0) {
            userIdStr = "" + userId;
        }
        // page++ sends the current page and advances the field before the reply arrives, so the
        // next call asks for the following page.
        ApiClient.getInstance().requestGoodsList(1, page++, userIdStr, new NetBeanCallback() {
            @Override
            public void onFail(int msg) {
                // Undoes the advance so that a retry asks for the same page again.
                page--;
                // The refresh indicator tells a refresh from a load-more, and only the matching
                // progress state is ended.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, BaseBean data) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    setRefreshing(false);
                    // A refresh replaces the feed: adapter cells and goodsList are emptied before
                    // the new page is added.
                    mAdapter.clear();
                    goodsList.clear();
                } else {
                    finishLoadMore();
                }
                // Only this response's goods go into goodsList2, so buildCells builds cells just
                // for the new page. Passing goodsList here would re-add cells for items already
                // shown.
                List<Shop.ShoplistBean.ShopsBean> shopList = data.getData().shoplist.getShops();
                List<Goods> goodsList2 = new ArrayList<>();
                for (Shop.ShoplistBean.ShopsBean shopsBean : shopList) {
                    Goods goods = new Goods();
                    goods.setProductId(shopsBean.getShopId());
                    goods.setDescription(shopsBean.getTitle());
                    goods.setName(shopsBean.getTitle());
                    goods.setUserName(shopsBean.getStore());
                    goods.setUserId("" + shopsBean.getStoreId());
                    goods.setIs_focus(shopsBean.getIs_focus());
                    goods.setIsFocus(shopsBean.getIsFocus());
                    goods.setShareCount(shopsBean.getShareCount());
                    goods.setFocusCount(shopsBean.getFocusCount());
                    goods.setShareUrl(shopsBean.getShareUrl());
                    goods.setHeadPicUrl(shopsBean.getStoreAvator());
                    goods.setPrice(shopsBean.getPrice());
                    // A shop without a pic gets empty thumbnail and video URLs and a width and
                    // height of 0, rather than reading through a null pic.
                    goods.setThumbnailUrl(shopsBean.getPic() == null ? "" : shopsBean.getPic().getImg());
                    goods.setVideoUrl(shopsBean.getPic() == null ? "" : shopsBean.getPic().getPlayUrl());
                    goods.setUserId("" + shopsBean.getStoreId());
                    goods.setWidth(shopsBean.getPic() == null ? 0 : shopsBean.getPic().getWidth());
                    goods.setHeight(shopsBean.getPic() == null ? 0 : shopsBean.getPic().getHeight());
                    goods.setUserName(shopsBean.getStore());
                    goods.setType(Goods.TYPE_DISCOVER);

                    // Linked shops become the SubjectItems that addToCart later sends as one batch
                    // of product ids.
                    List<SubjectItem> subjectItems = new ArrayList<>();
                    List<Shop.ShoplistBean.ShopsBean> linkShops = shopsBean.getLinkShops();
                    for (Shop.ShoplistBean.ShopsBean shopsBean1 : linkShops) {
                        SubjectItem subjectItem = new SubjectItem();
                        subjectItem.setProductId(shopsBean1.getShopId());
                        subjectItem.setDescription(shopsBean1.getDescrib());
                        subjectItem.setThumbnailUrl(shopsBean1.getPic() == null ? "" : shopsBean1.getPic().getImg());
                        subjectItem.setPrice(shopsBean1.getPrice());
                        subjectItems.add(subjectItem);
                    }
                    goods.setSubjectItem(subjectItems);
                    goodsList.add(goods);
                    goodsList2.add(goods);
                }
                mAdapter.addAll(buildCells(goodsList2));
            }
        });
    }

    /**
     * Opens the share board for the goods at position, sharing a web link built from its share
     * URL, description and thumbnail. The board lists five platforms plus a copy-link button.
     * Picking a platform runs a second ShareAction for that platform with the same media and
     * listener. The copy button comes back with a null SHARE_MEDIA and puts the share URL on the
     * clipboard instead.
     */
    private void shareGoods(int position) {
        final Goods goods = goodsList.get(position);
        UMImage umImage = new UMImage(getHostActivity(), goods.getThumbnailUrl());

        UMWeb web = new UMWeb(goods.getShareUrl());
        web.setTitle(goods.getDescription());
        web.setThumb(umImage);
        // The product id is sent as the link's description text.
        web.setDescription("" + goods.getProductId());
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享");

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                MilanLog.logError("detail share onCancel :" + platform);

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                MilanLog.logError("detail share onError :" + platform + "message :" + t.getMessage());
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                MilanLog.logError("detail share onResult :" + platform);
                int userId = UserSessionManager.getInstance().getInt("userId", 0);
                // After a completed share, the platform is mapped to a channel code and reported
                // with the product and user: WEIXIN 1, WEIXIN_CIRCLE 2, SINA 3, QQ 4, QZONE 5. Any
                // other platform leaves type at 0 and nothing is sent.
                int type = 0;
                if (platform == SHARE_MEDIA.SINA) {
                    type = 3;
                } else if (platform == SHARE_MEDIA.QQ) {
                    type = 4;
                } else if (platform == SHARE_MEDIA.QZONE) {
                    type = 5;
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    type = 1;
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    type = 2;
                }
                if (type != 0) {
                    ApiClient.getInstance().submitChannelType(goods.getProductId(), type, userId, 1);
                }
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                MilanLog.logError("detail share start :" + platform);
            }
        };
        new ShareAction(getHostActivity())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("umeng_socialize_text_copy_key", "umeng_socialize_text_copy_key", "copy_link", "copy_link")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Custom buttons such as copy-link arrive with a null platform and are
                        // matched by their keyword.
                        if (share_media == null) {
                            if (snsPlatform.mKeyword.equals("umeng_socialize_text_copy_key")) {
                                ClipboardManager cm = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("Label", goods.getShareUrl()));
                                Toast.makeText(context, "链接已复制到剪贴板", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Real platforms share through a new ShareAction that uses the same
                            // listener, so onResult still reports the channel.
                            new ShareAction(getHostActivity()).setPlatform(share_media).withMedia(web).setCallback(umShareListener).share();
                        }
                    }
                }).setCallback(umShareListener).open(config);

    }


    /**
     * Starts the video at position in the shared player. It returns at once if that position is
     * already playing or lies past the loaded list. While the list is empty it checks again after
     * 100 ms: if the fragment is resumed and visible it calls startFirstVideo, which comes back
     * here for position 0, so the check repeats every 100 ms until goods arrive. Otherwise it sets
     * firstVisible so the next show retries.
     */
    private void playVideo(int position) {
        if (videoHelper == null) {
            initVideoHelper();
        }
        if (videoHelper.getPlayPosition() == position) {
            return;
        }
        if (goodsList.size() == 0) {
            new Handler().postDelayed(() -> {
                if (isResumed() && getUserVisibleHint()) {
                    startFirstVideo();
                } else {
                    firstVisible = true;
                }
            }, 100);
            return;
        }
        if (position >= goodsList.size()) {
            return;
        }

        String url = goodsList.get(position).getVideoUrl();
        // Releases what the player held before the builder's URL is swapped for the new one.
        videoHelper.getGsyVideoPlayer().release();

        videoHelperBuilder.setUrl(url);

        // The "VideoCell" tag is what y() and backFromFullScreen compare against; canPlayVideo only
        // checks that a tag is set.
        videoHelper.setPlayPositionAndTag(position, "VideoCell");
        // build applies the builder's URL and options to the player, so a missing builder stops
        // playback here with an explicit exception.
        if (videoHelper.getGsyVideoOptionBuilder() == null) {
            throw new NullPointerException("mVideoOptionBuilder can't be null");
        }
        videoHelper.getGsyVideoOptionBuilder().build(videoHelper.getGsyVideoPlayer());
        // Hides the player's back button in this feed.
        videoHelper.getGsyVideoPlayer().findViewById(R.id.back).setVisibility(View.GONE);


        videoHelper.startPlay();
        // Rebinds that cell so its VideoCell sees the new play position.
        mAdapter.notifyItemChanged(position);

    }

    /**
     * Adds every linked item of the current page's goods to the cart in one request and shows a
     * toast for the result. The value checkLogin returns is used as the user id. currentPosition
     * must index into goodsList, so an empty list throws before any request is made.
     */
    public void addToCart() {
        UserSessionManager manager = UserSessionManager.getInstance();
        int userId = 0;
        userId = manager.checkLogin(context);
        final List<SubjectItem> subjectItems = goodsList.get(currentPosition).getSubjectItem();
        int length = subjectItems.size();
        int[] productIds = new int[length];
        for (int i = 0; i < length; i++) {
            productIds[i] = subjectItems.get(i).getProductId();
        }

        ApiClient.getInstance().bulkUpdateCart(userId, productIds, 0, 0, new NetBeanCallback() {
            @Override
            public void onFail(int msg) {
                Toast.makeText(context, "加入购物车失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean data) {
                Toast.makeText(context, "加入购物车成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates the shared helper and its option builder and registers the builder on the helper.
     * playVideo then only sets a URL per video and rebuilds. Its completion callback advances the
     * feed on its own.
     */
    public void initVideoHelper() {
        videoHelper = new GSYVideoHelper(context);
        videoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        videoHelperBuilder.setHideStatusBar(true)
                .setNeedLockFull(true) //视频旋转时是否锁定屏幕成全屏
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setLooping(false)

                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //播放结束
                        if (currentPosition < goodsList.size()) {
                            // When a video ends, the feed moves to the next page. Once the new
                            // position is within the last two items, the next page is requested.
                            // For example, with 10 goods, finishing position 7 makes
                            // currentPosition 8, and 10 - 2 <= 8 triggers loadShops. The list
                            // scrolls and plays only if that position is already loaded.
                            currentPosition++;
                            if (goodsList.size() - 2 <= currentPosition) {
                                loadShops();
                            }
                            if (goodsList.size() > currentPosition) {
                                mRecyclerView.scrollToPosition(currentPosition);
                                playVideo(currentPosition);
                            }
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Logs the prepared video's duration and start position for debugging.
                        Debuger.printfLog("Duration " + videoHelper.getGsyVideoPlayer().getDuration() + " CurrentPosition " + videoHelper.getGsyVideoPlayer().getCurrentPositionWhenPlaying());
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        if (videoHelper.getPlayPosition() < 0) {
                            return;
                        }
                        if (!videoHelper.getPlayTAG().equals("VideoCell")) {
                            return;
                        }
                    }
                });
        // Registers the builder so that getGsyVideoOptionBuilder in playVideo returns it.
        videoHelper.setGsyVideoOptionBuilder(videoHelperBuilder);

    }

    @Override
    public void releaseVideo() {
        // A negative play position means nothing is set to play, so there is nothing to reset or
        // release.
        if (videoHelper.getPlayPosition() >= 0) {
            videoHelper.getGsyVideoPlayer().onVideoReset();
            videoHelper.releaseVideoPlayer();
        }
    }

    public void pauseVideo() {
        // Needs initVideoHelper to have run, since videoHelper is used without a null check. The
        // current cell is rebound so it can reflect the paused state.
        videoHelper.getGsyVideoPlayer().onVideoPause();
        mAdapter.notifyItemChanged(currentPosition);
    }

    public void resumeVideo() {
        // startPlayLogic restarts the shared player for the current URL, and the cell is rebound
        // as in pauseVideo.
        videoHelper.getGsyVideoPlayer().startPlayLogic();
        mAdapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void backFromFullScreen() {
        if (videoHelper.getPlayPosition() < 0) {
            return;
        }
        boolean isVideoPlay = videoHelper.getPlayTAG().equals("VideoCell");

    }

    @Override
    public boolean canPlayVideo() {
        // True only when a position is set (non-negative) and the play tag is not empty.
        return videoHelper.getPlayPosition() < 0 || TextUtils.isEmpty(videoHelper.getPlayTAG()) ? false : true;

    }
}
