/*
 * Shows one buyer show fetched by the id extra and lets a logged-in user like or unlike it.
 * onCreate binds the views and calls loadShow, whose success callback stores the result in comment
 * and calls showComment to fill the screen. Until then comment is null, so the like and goods
 * handlers do nothing. The binding flag is shared by showComment and changeUp so that setting the
 * like box from code sends no request. The video view is paused in onPause and released in
 * onDestroy.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.ui.view.DetailBanner;
import com.myapp.weimilan.ui.view.LandLayoutVideo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One buyer show (the "id" extra): its pictures or video, the buyer, the text, the likes and the
 * goods it was written for.
 */
public class CommentDetailActivity extends BaseActivity {

    @BindView(R.id.tool_top)
    View tool_top;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.vp_content)
    DetailBanner vp_content;
    @BindView(R.id.vp_container)
    View vp_container;
    @BindView(R.id.tv_pic_index)
    TextView tv_pic_index;
    @BindView(R.id.user_head)
    SimpleDraweeView user_head;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.grid)
    RecyclerView recyclerView;
    @BindView(R.id.video)
    LandLayoutVideo video;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_remark)
    TextView user_remark;
    @BindView(R.id.up_count_small)
    TextView up_count_small;
    @BindView(R.id.view_count)
    TextView view_count;
    @BindView(R.id.up_count)
    CheckBox up_count;
    @BindView(R.id.user_head1)
    SimpleDraweeView user_head1;
    @BindView(R.id.user_head_container)
    View user_head_container;
    @BindView(R.id.user_more)
    View user_more;
    @BindView(R.id.user_head2)
    SimpleDraweeView user_head2;
    @BindView(R.id.user_head3)
    SimpleDraweeView user_head3;
    @BindView(R.id.user_head4)
    SimpleDraweeView user_head4;
    @BindView(R.id.user_head5)
    SimpleDraweeView user_head5;
    @BindView(R.id.user_head6)
    SimpleDraweeView user_head6;
    @BindView(R.id.user_head7)
    SimpleDraweeView user_head7;

    /**
     * Set only by the getShowDetail success callback; it is null before that, which the click
     * handlers check.
     */
    private Comment comment;
    /**
     * True while the like box is set from the loaded show, so changeUp sends nothing then.
     */
    private boolean binding;

    @OnCheckedChanged(R.id.up_count)
    void changeUp(CompoundButton buttonView, boolean isChecked) {
        // Ignores changes made from code while binding is set, and taps that come before the show
        // has loaded.
        if (binding || comment == null) {
            return;
        }
        // checkLogin returns 0 when no user is logged in. The box is then flipped back with
        // binding set, so the revert does not re-enter this method and send a request.
        int userId = UserSessionManager.getInstance().checkLogin(context);
        if (userId == 0) {
            binding = true;
            buttonView.setChecked(!isChecked);
            binding = false;
            return;
        }
        // The count changes on screen before the request is sent: with 5 likes, checking shows 6
        // and unchecking again shows 5. The request has no callback, so its reply is not read.
        comment.setIsUp(isChecked ? 1 : 0);
        comment.setUpCount(isChecked ? comment.getUpCount() + 1 : comment.getUpCount() - 1);
        up_count_small.setText("" + comment.getUpCount());
        ApiClient.getInstance().likeShow(comment.getShowId(), userId, null);
    }

    @OnClick(R.id.show_shop)
    void toShop() {
        if (comment == null) {
            return;
        }
        // Opens the goods the show was written for, passing the show's shop id under the "id"
        // extra.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", comment.getShopId());
        startActivity(intent);
    }

    @OnClick(R.id.up_count_container)
    void upShow() {
        // Toggling the box fires changeUp through the checked-change binding, so login and count
        // handling stay in one place.
        up_count.setChecked(!up_count.isChecked());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
        setUpToolbar(null);

        // A missing extra gives show id 0, which is still sent to the server.
        loadShow(getIntent().getIntExtra("id", 0));
    }

    private void loadShow(int showId) {
        // Reads the stored user without asking for login, so a guest sends 0 as member_id.
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        // getShowDetail passes its second argument as the show and its first as member_id.
        ApiClient.getInstance().getShowDetail(userId, showId, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                comment = bean.getData().show;
                showComment();
            }
        });
    }

    private void showComment() {
        List<Advert> adverts = new ArrayList<>();
        String playUrl = null;
        // Resources with a play URL are videos and the rest are pictures. If several have a play
        // URL the last one wins, because the loop overwrites playUrl.
        if (comment.getViewResource() != null) {
            for (Shop.ShoplistBean.ShopsBean.PicBean pic : comment.getViewResource()) {
                if (!TextUtils.isEmpty(pic.getPlayUrl())) {
                    playUrl = pic.getPlayUrl();
                    continue;
                }
                Advert advert = new Advert();
                advert.setPic_url(pic.getImageUrl());
                adverts.add(advert);
            }
        }
        // The video view is made visible only here, so a show without video keeps its layout
        // default.
        if (!TextUtils.isEmpty(playUrl)) {
            video.setVisibility(View.VISIBLE);
            video.setUp(playUrl, true, "");
        }
        // Example: three pictures give an index of 1/3, which becomes 2/3 when the second page is
        // selected. With no pictures the whole banner area is hidden.
        if (adverts.isEmpty()) {
            vp_container.setVisibility(View.GONE);
        } else {
            final int total = adverts.size();
            vp_content.setAdapter(new DetailBannerAdapter(context, adverts));
            tv_pic_index.setText("1/" + total);
            vp_content.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    tv_pic_index.setText((position + 1) + "/" + total);
                }
            });
        }

        user_head.setImageURI(comment.getAvator());
        user_name.setText(comment.getName());
        // Formatted with the pattern year-month-day hour:minute in the device's default time zone.
        // With no time, the remark keeps its layout text.
        if (comment.getC_time() != null) {
            user_remark.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(comment.getC_time()));
        }
        desc.setText(comment.getDescrib());
        up_count_small.setText("" + comment.getUpCount());
        view_count.setText("浏览 " + comment.getViewCount());
        // binding is raised around setChecked so the resulting changeUp call returns early and no
        // like request goes out.
        binding = true;
        up_count.setChecked(comment.getIsUp() == 1);
        binding = false;

        // Seven avatar slots are filled in order from the like list. With 3 likers, slots 1 to 3
        // show and 4 to 7 are hidden; with 9, all seven show and user_more appears for the extra
        // two. With no likers the whole row is hidden and the method returns.
        SimpleDraweeView[] heads = {user_head1, user_head2, user_head3, user_head4, user_head5, user_head6, user_head7};
        List<Map<String, String>> members = comment.getUpMemberList();
        if (members == null || members.isEmpty()) {
            user_head_container.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < heads.length; i++) {
            if (i < members.size()) {
                heads[i].setVisibility(View.VISIBLE);
                heads[i].setImageURI(members.get(i).get("avator"));
            } else {
                heads[i].setVisibility(View.GONE);
            }
        }
        user_more.setVisibility(members.size() > heads.length ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        video.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        video.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
