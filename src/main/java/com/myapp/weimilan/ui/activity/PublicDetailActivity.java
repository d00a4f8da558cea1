package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.ui.fragment.WebViewFragment;
import com.myapp.weimilan.util.FragmentUtils;
import com.myapp.weimilan.util.MilanLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * One public notice: its page ("url" extra) when it has one, otherwise the text of its detail.
 * The detail request ("id" extra) also gives the title and marks the notice read.
 */
public class PublicDetailActivity extends BaseActivity {

    @BindView(R.id.web_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tool_top)
    View tool_top;
    @BindView(R.id.bottom_share)
    View bottom_share;
    private String url;
    private String title = "";
    private String content = "";

    @OnClick(R.id.bottom_share)
    void share() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享");
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener).open(config);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            MilanLog.logError("notice share start :" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MilanLog.logError("notice share onResult :" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MilanLog.logError("notice share onError :" + share_media + "message :" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MilanLog.logError("notice share onCancel :" + share_media);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_detail);
        ButterKnife.bind(this);
        setUpToolbar(null);

        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url) && getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), WebViewFragment.newInstance(url, 0), R.id.frame);
        }
        loadNotice(getIntent().getIntExtra("id", 0));
    }

    private void loadNotice(int noticeId) {
        int uid = UserSessionManager.getInstance().getInt("userId", 0);
        // getNoticeDetail puts its first argument into the notice path and its second into
        // member_id.
        ApiClient.getInstance().getNoticeDetail(noticeId, uid, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                MilanLog.logError("notice detail failed :" + code);
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                title = bean.getData().title == null ? "" : bean.getData().title;
                content = bean.getData().content == null ? "" : bean.getData().content;
                mTitle.setText(title);
                if (TextUtils.isEmpty(url)) {
                    ((TextView) rootLayout.findViewById(R.id.notice_content)).setText(content);
                }
            }
        });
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
