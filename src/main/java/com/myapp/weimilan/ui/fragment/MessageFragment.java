package com.myapp.weimilan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.ui.activity.PublicActivity;
import com.myapp.weimilan.ui.activity.TraderActivity;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * Message tab. It shows badge counts for notices, pending deliveries and unread customer-service
 * messages, and each card opens its own screen.
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.notice_count)
    TextView notice_count;

    @BindView(R.id.ship_count)
    TextView ship_count;
    @BindView(R.id.message_count)
    TextView message_count;

    @BindView(R.id.frame_mask)
    View frame_mask;
    @BindView(R.id.notice_error)
    LinearLayout notice_error;
    /**
     * This is true from the start of a count query until either callback runs. While it is true,
     * refreshCounts returns at once and all card taps are ignored.
     */
    private boolean requesting;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view recreation, so the layout is inflated only once. Binding runs on
        // every call so the fields point at rootView's views.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.frag_main_message, container, false);
        ButterKnife.bind(this, rootView);
        if (isMaskShown()) {
            notice_error.setVisibility(View.VISIBLE);
            frame_mask.setVisibility(View.GONE);
        }
        // Counts reload each time the view is created.
        refreshCounts();
        return rootView;
    }

    private boolean isMaskShown() {
        return false;
    }

    @OnClick({R.id.card_public, R.id.card_ship, R.id.card_message})
    void onItemClick(View view) {
        // Taps are dropped until the pending count query finishes.
        if (requesting) {
            return;
        }
        switch (view.getId()) {
            case R.id.card_public:
                startActivity(new Intent(getContext(), PublicActivity.class));
                break;
            case R.id.card_ship:
                Intent intent = new Intent(getContext(), TraderActivity.class);
                intent.putExtra("type", "待收货");
                startActivity(intent);
                break;
            case R.id.card_message:
                // A result of 0 ends the tap. refreshCounts passes a nonzero result as the query
                // id.
                if (UserSessionManager.getInstance().checkLogin(getContext()) == 0) {
                    return;
                }
                // Customer service needs a bound phone number
                if (TextUtils.isEmpty(UserSessionManager.getInstance().getUserPhone())) {
                    // The toast goes to the top activity, not this fragment's context.
                    Toast.makeText(UserSessionManager.getTopActivity(), "请绑定手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                ConsultSource source = new ConsultSource("http://ping.shop.example/app", "商城-android", "");
                Unicorn.openServiceActivity(getContext(), "在线客服", source);
                break;
        }
    }

    /**
     * Does nothing while a query is pending or when checkLogin gives 0. Otherwise the unread
     * service count is set right away, and notice and ship counts come later from getNoticeFace.
     * Message badge: 1..98 show the number and 99 or more show "...". Notice and ship badges:
     * 1..99 show the number and 100 or more show "...". A count of 0 or less hides its badge.
     */
    public void refreshCounts() {
        if (requesting) {
            return;
        }
        int id = UserSessionManager.getInstance().checkLogin(getContext());
        if (id == 0) {
            return;
        }
        // The flag is set only after the login check. A logged-out call therefore never leaves it
        // stuck at true.
        requesting = true;
        int message = Unicorn.getUnreadCount();
        if (message > 0) {
            message_count.setVisibility(View.VISIBLE);
            if (message < 99) {
                message_count.setText(Unicorn.getUnreadCount() + "");
            } else {
                message_count.setText("...");
            }
        } else {
            message_count.setVisibility(View.GONE);
        }
        ApiClient.getInstance().getNoticeFace(id, new NetBeanCallback() {
            @Override
            public void onFail(int code) {
                // It must also be cleared on failure, or every later refresh and every card tap
                // would stay blocked. The badges keep their earlier values.
                requesting = false;
            }

            @Override
            public void onSuccess(int code, BaseBean bean) {
                requesting = false;
                // Assumes bean and getData() are non-null.
                if (bean.getData().noticeCount > 0) {
                    if (bean.getData().noticeCount > 99) {
                        notice_count.setText("...");
                    } else {
                        notice_count.setText(bean.getData().noticeCount + "");
                    }
                    notice_count.setVisibility(View.VISIBLE);
                } else {
                    notice_count.setVisibility(View.GONE);
                }

                if (bean.getData().shipCount > 0) {
                    if (bean.getData().shipCount > 99) {
                        ship_count.setText("...");
                    } else {
                        ship_count.setText(bean.getData().shipCount + "");
                    }
                    ship_count.setVisibility(View.VISIBLE);
                } else {
                    ship_count.setVisibility(View.GONE);
                }
                tv_desc.setText(bean.getData().noticeTitle);
            }
        });
    }
}
