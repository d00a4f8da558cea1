package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.SpecialCell;
import com.myapp.weimilan.adapter.cell.SpecialTopCell;
import com.myapp.weimilan.adapter.cell.SubGoodsCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.DataContainer;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.ui.view.RoundProgressBarWidthNumber;
import com.myapp.weimilan.util.MilanLog;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One topic: its picture or video with its description on top, then its goods. The topic comes
 * from the "id" extra; a "list" of SubjectItem handed in is shown in place of the topic's goods.
 */
public class SpecialDetailActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.frame_mask)
    View frame_mask;
    @BindView(R.id.progress_bar_1)
    RoundProgressBarWidthNumber progress_bar;
    @BindView(R.id.video_full_container)
    FrameLayout videoFullContainer;

    private RVSimpleAdapter adapter;
    private GSYVideoHelper videoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder;
    private int themeId;
    private String title = "";
    private String shareUrl;
    private String img;

    @OnClick(R.id.special_share)
    void share() {
        String url = TextUtils.isEmpty(shareUrl) ? img : shareUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(title);
        web.setThumb(new UMImage(this, img));
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享");
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open(config);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            MilanLog.logError("special share start :" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MilanLog.logError("special share onResult :" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MilanLog.logError("special share onError :" + share_media + "message :" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MilanLog.logError("special share onCancel :" + share_media);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);
        ButterKnife.bind(this);
        setUpToolbar(null);

        videoHelper = new GSYVideoHelper(this);
        videoHelper.setFullViewContainer(videoFullContainer);
        videoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        videoHelperBuilder.setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setRotateViewAuto(false)
                .setLockLand(false);
        videoHelper.setGsyVideoOptionBuilder(videoHelperBuilder);

        adapter = new RVSimpleAdapter();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        themeId = getIntent().getIntExtra("id", 0);
        loadTheme();
    }

    private void loadTheme() {
        ApiClient.getInstance().getTheme(themeId, 0, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                adapter.showError();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                DataContainer data = bean.getData();
                title = data.describ == null ? "" : data.describ;
                shareUrl = data.shareUrl;
                img = data.img;
                ((TextView) toolbar.findViewById(R.id.title)).setText(data.title);

                Map<String, String> top = new HashMap<>();
                top.put("width", "" + data.width);
                top.put("height", "" + data.height);
                top.put("videoUrl", data.playUrl);
                top.put("url", data.img);
                top.put("desc", data.describ);
                adapter.add(new SpecialTopCell(top, videoHelper, videoHelperBuilder, adapter));

                // A list handed in by the caller takes the place of the topic's own goods.
                ArrayList<SubjectItem> subjectItems = getIntent().getParcelableArrayListExtra("list");
                if (subjectItems != null && subjectItems.size() > 0) {
                    for (SubjectItem item : subjectItems) {
                        adapter.add(new SubGoodsCell(item));
                    }
                    return;
                }
                if (data.shoplist == null || data.shoplist.getShops() == null) {
                    return;
                }
                for (Shop.ShoplistBean.ShopsBean shop : data.shoplist.getShops()) {
                    Goods goods = new Goods();
                    goods.setProductId(shop.getShopId());
                    goods.setDescription(shop.getTitle());
                    goods.setPrice(shop.getPrice());
                    goods.setThumbnailUrl(shop.getPic() == null ? "" : shop.getPic().getImg());
                    goods.setIsCollect(shop.getIs_favorite() == 0 ? 0 : 1);
                    adapter.add(new SpecialCell(goods, cellListener(goods)));
                }
            }
        });
    }

    private SpecialCell.OnItemClickListener cellListener(final Goods goods) {
        return new SpecialCell.OnItemClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", (int) view.getTag());
                startActivityForResult(intent, 1001);
            }

            @Override
            public void onCollect(int collectId, int position) {
                int userId = UserSessionManager.getInstance().checkLogin(context);
                if (userId == 0) {
                    return;
                }
                ApiClient.getInstance().addFavorite(userId, collectId, new NetBeanCallback() {
                    @Override
                    public void onSuccess(int code, BaseBean response) {
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                        goods.setIsCollect(1);
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFail(int code) {
                        Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                        adapter.notifyItemChanged(position);
                    }
                });
            }

            // The size and colour are chosen on the detail screen, so the cart button opens it.
            @Override
            public void onCart(int cartId, int position) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", cartId);
                startActivityForResult(intent, 1001);
            }
        };
    }

    @Override
    public void onBackPressed() {
        if (videoHelper.backFromFull()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoHelper.getPlayPosition() >= 0) {
            videoHelper.getGsyVideoPlayer().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        videoHelper.releaseVideoPlayer();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
