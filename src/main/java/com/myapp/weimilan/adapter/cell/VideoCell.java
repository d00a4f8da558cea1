/*
 * Binds one Goods item as a near full-screen video card: a cover image registered with a shared
 * GSYVideoHelper, a horizontal strip of related sub-goods, the seller's avatar and follow state, a
 * like button and a share button. onCreateViewHolder inflates the layout and, on the first
 * pre-draw, sets the item height to the display height minus the status bar. onBindViewHolder
 * wires every control and posts a delayed click that swaps the message panel for the shop-link
 * panel. Liking goes through ApiClient and updates the Goods object and the views in place, while
 * sharing is handed to VideoCellListener with the bound position.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.LeftSpacingDecoration;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public class VideoCell extends DataDelegate<Goods> {

    /**
     * Passed to the video helper together with a position to tag the players registered by this
     * cell type.
     */
    public static final String TAG = "VideoCell";
    public static final int TYPE = 15;
    /**
     * The helper is shared with the host; the builder receives the video URL just before startPlay
     * is called.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Adapter that holds this cell; the play button refreshes it around starting playback.
     */
    private RVSimpleAdapter adapter;
    /**
     * Receives share taps; it stays null with the four-argument constructor, and shareVideo then
     * does nothing.
     */
    private VideoCellListener listener;
    /**
     * These view fields are overwritten on every bind, so they always refer to the views of the
     * most recent bind.
     */
    private ImageView listItemBtn, imageView;
    private FrameLayout gsyVideoPlayer;
    private RVSimpleAdapter subAdapter;
    private RecyclerView.Adapter mAdapter;
    private boolean isPlay;
    private int height;

    public VideoCell(Goods data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter) {
        super(data);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
    }

    public VideoCell(Goods goods, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter, VideoCellListener listener) {
        super(goods);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    private void openUserPage(CellViewHolder holder, View v) {
        Intent intent = new Intent(holder.getItemView().getContext(), UserOtherActivity.class);
        intent.putExtra("id", Integer.valueOf(mData.getUserId()));
        holder.getItemView().getContext().startActivity(intent);
    }

    private void favourVideo(CellViewHolder holder, ImageView img_video_favour, View v) {
        // The user id from checkLogin is sent to upvoteShopVideo together with this item's product
        // id.
        int userId = UserSessionManager.getInstance().checkLogin(holder.getItemView().getContext());
        ApiClient.getInstance().upvoteShopVideo(mData.getProductId(), userId, new NetBeanCallback() {

            @Override
            public void onFail(int errorCode) {
                // On failure only a toast is shown; the icon, count and listener stay as they
                // were, so the user can tap again.
                Toast.makeText(holder.getItemView().getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int errorCode, BaseBean result) {
                // On success the icon, the local focus count and the isFocus flag change without a
                // rebind, and the like listener is removed, so further taps send no new upvote.
                Glide.with(holder.getItemView().getContext()).load(R.mipmap.video_favoured).into(img_video_favour);
                mData.setFocusCount(mData.getFocusCount() + 1);
                mData.setIsFocus(1);
                holder.getTextView(R.id.focus_count).setText(mData.getFocusCount() + "");
                holder.getView(R.id.ll_up_video).setOnClickListener(null);
            }
        });
    }

    private void shareVideo(int position, View v) {
        if (listener != null) {
            // Forwards the adapter position captured at bind time; the listener does the actual
            // sharing.
            listener.onShare(position);
        }
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        gsyVideoPlayer = (FrameLayout) holder.getView(R.id.video_item_player);
        // A new cover ImageView is built on each bind and handed to the video helper as the cover
        // for this position.
        imageView = new ImageView(holder.getItemView().getContext());

        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeAllViews();
        }
        RelativeLayout layout_link_shop = (RelativeLayout) holder.getView(R.id.rl_link_shop);
        RecyclerView sub_goods = (RecyclerView) holder.getView(R.id.recycler);
        // The sub-goods strip scrolls horizontally, and the count check stops a rebind from
        // stacking another 2 dp left-spacing decoration.
        sub_goods.setLayoutManager(new LinearLayoutManager(holder.getItemView().getContext(), RecyclerView.HORIZONTAL, false));
        if (sub_goods.getItemDecorationCount() == 0) {
            sub_goods.addItemDecoration(new LeftSpacingDecoration(DensityUtils.dp2px(holder.getItemView().getContext(), 2.f)));
        }
        // A fresh adapter is built for each bind, with one SubGoodsCell for each SubjectItem of
        // the current Goods.
        subAdapter = new RVSimpleAdapter();
        for (SubjectItem subjectItem : mData.getSubjectItem()) {
            subAdapter.add(new SubGoodsCell(subjectItem));
        }

        sub_goods.setAdapter(subAdapter);

        LinearLayout layout_message = (LinearLayout) holder.getView(R.id.ll_message);
        // Each bind resets to the message panel; the shop-link panel appears only through
        // layout_video_to_shop, which the delayed click below also triggers.
        layout_link_shop.setVisibility(View.GONE);
        layout_message.setVisibility(View.VISIBLE);

        ImageView img_video_favour = holder.getImageView(R.id.img_video_favour);
        listItemBtn = holder.getImageView(R.id.list_item_btn);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl())
                .apply(new RequestOptions().skipMemoryCache(true))
                .into(imageView);

        holder.getView(R.id.layout_video_to_shop).setOnClickListener(v -> {
            layout_message.setVisibility(View.GONE);
            layout_link_shop.setVisibility(View.VISIBLE);
        });
        holder.getView(R.id.close_shop).setOnClickListener(v -> {
            layout_message.setVisibility(View.VISIBLE);
            layout_link_shop.setVisibility(View.GONE);
        });

        SimpleDraweeView storeImg = (SimpleDraweeView) holder.getView(R.id.store_img);
        storeImg.setImageURI(mData.getHeadPicUrl());
        CheckBox cbStore = (CheckBox) holder.getView(R.id.cb_store);
        // When getIs_focus is 1, the follow box is checked and tapping the store area does
        // nothing; otherwise the tap opens UserOtherActivity with the seller's user id.
        if (mData.getIs_focus() == 1) {
            cbStore.setChecked(true);
            holder.getView(R.id.rl_store).setOnClickListener(null);
        } else {
            cbStore.setChecked(false);
            //商家的头像跳到其他用户的个人信息
            holder.getView(R.id.rl_store).setOnClickListener(v -> {
                openUserPage(holder, v);
            });
        }
        // Counts are shown from the Goods object; favourVideo changes the focus count in place, so
        // a later rebind shows the increased value.
        holder.getTextView(R.id.focus_count).setText(mData.getFocusCount() + "");
        holder.getTextView(R.id.share_count).setText(mData.getShareCount() + "");

        // The favour icon and its listener depend on getIsFocus, while the follow box uses
        // getIs_focus; favourVideo sets the former.
        if (mData.getIsFocus() == 1) {
            //点赞过
            Glide.with(holder.getItemView().getContext()).load(R.mipmap.video_favoured).into(img_video_favour);
            // Already liked, so there is no listener and no second upvote request.
            holder.getView(R.id.ll_up_video).setOnClickListener(null);
        } else {
            Glide.with(holder.getItemView().getContext()).load(R.mipmap.video_favours_uncheck).into(img_video_favour);
            holder.getView(R.id.ll_up_video).setOnClickListener(v -> {
                favourVideo(holder, img_video_favour, v);

            });
        }

        holder.getView(R.id.ll_share_video).setOnClickListener(v -> {
            shareVideo(position, v);
        });

        // After 3000 ms the shop-link button is clicked in code, which switches the card from the
        // message panel to the shop-link panel.
        new Handler().postDelayed(() -> {
            holder.getView(R.id.layout_video_to_shop).performClick();
        }, 3000);

        // The cover, player container and play button found in this bind are registered under this
        // position and TAG.
        smallVideoHelper.addVideoPlayer(position, imageView, TAG, gsyVideoPlayer, listItemBtn);
        listItemBtn.setVisibility(View.GONE);

        holder.getTextView(R.id.video_shop_title).setText("@" + mData.getUserName());
        holder.getTextView(R.id.video_goods_desc).setText(mData.getDescription());

        listItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The helper is given position 0 with TAG, and the builder gets this item's video
                // URL, before startPlay begins playback.
                smallVideoHelper.setPlayPositionAndTag(0, TAG);
                String url = mData.getVideoUrl();
                gsySmallVideoHelperBuilder
                        .setUrl(url);

                smallVideoHelper.startPlay();

                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView.LayoutParams cast in resizeHeight relies
        // on the params assigned when the item is attached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_ex, null);
        FrameLayout videoPlayer = view.findViewById(R.id.video_item_player);
        //获取statusBar的高度
        int statusBarHeight = 0;
        // Looks up the platform dimension status_bar_height; if it is absent the id is 0 and the
        // status bar height stays 0.
        int resourceId = parent.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = parent.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);

        //获取当前屏幕的高度
        int height = wm.getDefaultDisplay().getHeight();
        // Example: a display 1920 pixels tall with a 72-pixel status bar gives a maximum height of
        // 1848 pixels.
        int maxHeight = height - statusBarHeight;

        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed before resizing, so the height is set once per created view.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                resizeHeight(view, maxHeight);
                return true;
            }
        });
        return new CellViewHolder(view);
    }

    private void resizeHeight(View v, int height) {
        // The cast requires the view to be an item of a RecyclerView; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }


    @Override
    public void releaseResource(CellViewHolder holder) {
        // Only calls the base class, with no extra release step for the video views.
        super.releaseResource(holder);
    }

    /**
     * Implemented by the host to handle share taps, given the position of the card.
     */
    public interface VideoCellListener {

        void onShare(int position);
    }
}
