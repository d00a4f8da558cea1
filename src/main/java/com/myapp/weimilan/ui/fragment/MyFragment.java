/*
 * Shows the user's account page: avatar, ID, name, four counter tiles, badges for coupons,
 * messages and cart, and a grid of entries that open other screens. Profile and score data are
 * read from the default Realm by the session's userId. When a UserInfo or Score row is missing,
 * initUserInfo starts UserService to fetch it. refreshUserView and updateScoreView are public
 * entry points that redraw the same views from those rows. The tiles change meaning with storeId,
 * and visibility changes drive the message-count request, badge refreshes, the customer-service
 * unread listener and a page-duration analytics hit.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Score;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.AddressActivity;
import com.myapp.weimilan.ui.activity.BackActivity;
import com.myapp.weimilan.ui.activity.CollectActivity;
import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.HistoryActivity;
import com.myapp.weimilan.ui.activity.JoinActivity;
import com.myapp.weimilan.ui.activity.MessageActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.ui.activity.SettingActivity;
import com.myapp.weimilan.ui.activity.SignActivity;
import com.myapp.weimilan.ui.activity.SignExActivity;
import com.myapp.weimilan.ui.activity.StoreActivity;
import com.myapp.weimilan.ui.activity.UploadShopActivity;
import com.myapp.weimilan.ui.activity.UserActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.ui.charge.ChargeDetailActivity;
import com.myapp.weimilan.ui.view.HeadZoomScrollView;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind the account tab. It keeps one Realm instance and one Handler for its lifetime.
 * Most click handlers first call UserSessionManager.checkLogin and stop when it returns 0.
 */
public class MyFragment extends BaseFragment {
    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     * It runs the delayed customer-service profile upload and the score count-up animation.
     */
    private Handler handler = new Handler();
    @BindView(R.id.cart_count) TextView cart_count;
    @BindView(R.id.my_head_img) SimpleDraweeView head_img;
    @BindView(R.id.my_head) ImageView my_head;
    @BindView(R.id.level_image) ImageView level_image;
    @BindView(R.id.my_id) TextView my_id;
    @BindView(R.id.my_name) TextView my_name;
    @BindView(R.id.scroll_view) HeadZoomScrollView scroll_view;
    @BindView(R.id.first_count) TextView first_count;
    @BindView(R.id.second_count) TextView second_count;
    @BindView(R.id.third_count) TextView third_count;
    @BindView(R.id.forth_count) TextView forth_count;
    @BindView(R.id.first_count_name) TextView first_count_name;
    @BindView(R.id.second_count_name) TextView second_count_name;
    @BindView(R.id.third_count_name) TextView third_count_name;
    @BindView(R.id.forth_count_name) TextView forth_count_name;
    @BindView(R.id.coupon_count) TextView coupon_count;
    @BindView(R.id.message_count) TextView message_count;
    @BindView(R.id.sign_entry) TextView sign_entry;
    /**
     * Shown only when the cached user has a non-zero storeId, and hidden otherwise.
     */
    @BindView(R.id.upload_shop_container) View upload_shop_container;
    @BindView(R.id.user_info_container) View user_info_container;
    @BindView(R.id.my_setting) View my_setting;
    /**
     * Sized to the status bar height in onCreateView and then hidden straight away.
     */
    @BindView(R.id.tool_top) View tool_top;

    /**
     * Wall-clock time in milliseconds of the last switch to visible. The hide branch of
     * onFragmentVisibleChange subtracts it to get the time spent on the page.
     */
    private long lastVisibleTime;
    /**
     * Last notice and shipping counts from getNoticeFace. They are cached so the unread listener
     * can add the SDK's own unread count to them without another request.
     */
    private int noticeCount, shipCount;
    /**
     * Opened in onCreateView and used by every query in this class. Nothing here closes it.
     */
    private Realm realm;
    /**
     * Captured in onCreate, so it is null before that point. getStatusBarHeight and all intent
     * construction depend on it.
     */
    private Context context;
    /**
     * Registered and unregistered with Unicorn in onFragmentVisibleChange. It sets the message
     * badge to the cached counts plus the SDK's count. Unlike loadMessageCount, it leaves the
     * badge's visibility as it is and does not cap the value.
     */
    private UnreadCountChangeListener unreadListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            if (message_count != null) {
                message_count.setText("" + (noticeCount + shipCount + i));
            }
        }
    };

    /**
     * Draws the page from session values and cached Realm rows when the view is created. The
     * coupon badge is always set. Everything else needs a non-zero session userId, and rows that
     * are missing are requested from UserService rather than waited for.
     */
    private void initUserInfo() {
        MilanLog.logError("my start init");
        // Lets the scroll view enlarge the header image when the page is pulled down.
        scroll_view.setZoomView(my_head);
        // A coupon count above 0 shows the badge with the count and a fixed suffix. A count of 0
        // or less hides it.
        int couponCount = UserSessionManager.getInstance().getInt("coupon", 0);
        if (couponCount > 0) {
            coupon_count.setVisibility(View.VISIBLE);
            coupon_count.setText(couponCount + "张可用");
        } else {
            coupon_count.setVisibility(View.GONE);
        }
        int userId = UserSessionManager.getInstance().getInt(
                "userId", 0);
        // A logged-out session returns here, before the profile, score, cart badge and header
        // advert are drawn.
        if (userId == 0) {
            return;
        }
        final UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId)
                .findFirst();
        // If no valid cached user exists, UserService is asked to fetch the profile. The views
        // keep their layout defaults until refreshUserView runs with the new row.
        if (userInfo == null || !userInfo.isValid()) {
            Intent service = new Intent(context, UserService.class);
            service.putExtra("com.open.vmilan.intentservice.extra.Id", userId);
            service.putExtra("com.open.vmilan.intentservice.extra.type", UserService.TYPE_USER_INFO);
            getHostActivity().startService(service);
        } else {
            MilanLog.logDebug("db userId :"+userInfo.getUserId());
            // The level badge is one third of the screen wide, and its height keeps the image's
            // aspect ratio, rounded up. For example, a 1080 px screen gives 360 px, and a 300x100
            // level image gives 360/300*100 = 120 px high.
            ViewGroup.LayoutParams params = level_image.getLayoutParams();
            params.width = (int) (DensityUtils.getScreenWidth(context) / 3f);
            params.height = (int) Math.ceil((DensityUtils.getScreenWidth(context) / 3f) / userInfo.getLevelWidth() * userInfo.getLevelHeight());
            level_image.setLayoutParams(params);
            // Tapping the badge opens its link in the web view only when the URL is non-empty and
            // not the "#" placeholder.
            level_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = userInfo.getLevelUrl();
                    if (!TextUtils.isEmpty(url) && !url.equals("#")) {
                        Intent intent = new Intent(context,
                                WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            });
            Glide.with(this).load(userInfo.getImgLevel()).into(level_image);
            head_img.setImageURI(userInfo.getHeadPicUrl());
            my_id.setText("ID:" + userInfo.getUserId());
            // Falls back to the phone number when the name is empty.
            my_name.setText(TextUtils.isEmpty(userInfo.getName()) ? userInfo
                    .getPhone() : userInfo.getName());
            // A storeId of 0 selects the shopper layout: follows, favorites, points and balance.
            // Any other value selects the store layout further down.
            if (userInfo.getStoreId() == 0) {
                String first_count_text = "" + userInfo.getFollowedTotal();
                // Counts of up to 4 characters keep the layout's text size. Longer ones are shrunk
                // to 18dip so that they fit the tile.
                if (first_count_text.length() <= 4) {
                    first_count.setText(first_count_text);

                } else {

                    first_count.setText(first_count_text);
                    first_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                first_count_name.setText("关注");
                String second_count_text = "" + userInfo.getFavoriteTotal();

                if (second_count_text.length() <= 4) {
                    second_count.setText(second_count_text);

                } else {
                    second_count.setText(second_count_text);
                    second_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }

                second_count_name.setText("收藏");
                String third_count_text = "" + userInfo.getIntegral();

                // Points use four tiers by string length: up to 4 characters keep the default; 5–6
                // give 18dip with 4dp top padding; 7–8 give 15dip with 7dp; more give 13dip with
                // 10dp. For example, 123456 has 6 characters and takes the 18dip tier, and
                // 12345678 takes the 15dip tier.
                if (third_count_text.length() <= 4) {
                    third_count.setText(third_count_text);
                } else if (third_count_text.length() <= 6) {

                    third_count.setText(third_count_text);
                    third_count.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0);
                    third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                } else if (third_count_text.length() <= 8) {

                    third_count.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0);
                    third_count.setText(third_count_text);
                    third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else {

                    third_count.setText(third_count_text);
                    third_count.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0);
                    third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                }
                // The points label comes from the user record rather than a fixed string.
                third_count_name.setText(userInfo.getIntegralName());

                String forth_count_text = "" + userInfo.getBalance();

                // Balance follows the same four length tiers as points. The length counts every
                // character of the string form, so any sign or decimal separator adds to it.
                if (forth_count_text.length() <= 4) {
                    forth_count.setText(forth_count_text);
                } else if (forth_count_text.length() <= 6) {

                    forth_count.setText(forth_count_text);
                    forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0);
                    forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                } else if (forth_count_text.length() <= 8) {

                    forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0);
                    forth_count.setText(forth_count_text);
                    forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else {

                    forth_count.setText(forth_count_text);
                    forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0);
                    forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                }
                forth_count_name.setText("余额");
                // Shoppers have no upload entry, so its container is hidden.
                upload_shop_container.setVisibility(View.GONE);
            } else {
                upload_shop_container.setVisibility(View.VISIBLE);
                String first_count_text = "" + userInfo.getShareTotal();
                if (first_count_text.length() <= 4) {
                    first_count.setText(first_count_text);
                } else {
                    first_count.setText(first_count_text);
                    first_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                first_count_name.setText("上传");
                String second_count_text = "" + userInfo.getFansTotal();

                if (second_count_text.length() <= 4) {
                    second_count.setText(second_count_text);
                } else {
                    second_count.setText(second_count_text);
                    second_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }

                second_count_name.setText("粉丝");

                // In the store layout the third tile shows the update count, with only the
                // two-tier sizing.
                String third_count_text = "" + userInfo.getUpdateCount();

                if (third_count_text.length() <= 4) {
                    third_count.setText(third_count_text);
                } else {
                    third_count.setText(third_count_text);
                    third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                third_count_name.setText(userInfo.getIntegralName());
                // The fourth tile shows the notice number, using the four-tier sizing.
                String forth_count_text = "" + userInfo.getNoticeNum();

                if (forth_count_text.length() <= 4) {
                    forth_count.setText(forth_count_text);
                } else if (forth_count_text.length() <= 6) {

                    forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0);
                    forth_count.setText(forth_count_text);
                    forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                } else if (forth_count_text.length() <= 8) {

                    forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0);
                    forth_count.setText(forth_count_text);
                    forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                } else {

                    forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0);
                    forth_count.setText(forth_count_text);
                    forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                }
                forth_count_name.setText("人气");

            }
        }

        // The score row is handled the same way as the profile: it is fetched through UserService
        // when missing, and drawn when present.
        Score score = realm.where(Score.class).equalTo("userId", userId).findFirst();
        if (score == null || !score.isValid()) {
            Intent service = new Intent(context, UserService.class);
            service.putExtra("com.open.vmilan.intentservice.extra.Id", userId);
            service.putExtra("com.open.vmilan.intentservice.extra.type", UserService.TYPE_SCORE);
            getHostActivity().startService(service);
        } else {
            score.getIsSignIn();
            // For a cached shopper, the third tile is overwritten with the total score from Score,
            // which replaces the integral value written above.
            if (userInfo.isValid() && userInfo.getStoreId() == 0) {
                String count_text = "" + score.getTotalScore();
                if (count_text.length() <= 4) {
                    third_count.setText(count_text);
                } else {
                    third_count.setText(count_text);
                    third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                third_count_name.setText(userInfo.getIntegralName());
            }
        }

        // Runs only for a logged-in session, because of the early return above.
        updateCartCount();
        // Loads the first cached Advert whose type equals 8 into the header image. With no such
        // row, the header keeps its layout image.
        Advert advert = realm.where(Advert.class).equalTo("type", 8).findFirst();
        if (advert != null) {
            Glide.with(this).load(advert.getPic_url()).into(my_head);
        }
        MilanLog.logError("my start init finish");
    }

    /**
     * Requests the notice and shipping counts for the logged-in user and shows their sum plus the
     * SDK unread count on the message badge. A logged-out session sends no request.
     */
    private void loadMessageCount() {
        int userId = UserSessionManager.getInstance().getInt(
                "userId", 0);
        if (userId == 0) {
            return;
        }
        ApiClient.getInstance().getNoticeFace(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int requestCode, BaseBean result) {
                // Cached for unreadListener, so later SDK changes can be added to the server
                // counts.
                noticeCount = result.getData().noticeCount;
                shipCount = result.getData().shipCount;
                int count = result.getData().noticeCount
                        + result.getData().shipCount
                        + Unicorn.getUnreadCount();

                // A total of 0 or less hides the badge. From 1 to 98 the number is shown. From 99
                // up an ellipsis is shown, so 98 displays "98" and 99 displays "...".
                if (count > 0) {
                    message_count.setVisibility(View.VISIBLE);
                    if (count < 99) {
                        message_count.setText("" + count);
                    } else {
                        message_count.setText("...");
                    }
                } else {
                    message_count.setVisibility(View.GONE);
                }
            }

            // On failure the badge keeps whatever it showed before.
            @Override
            public void onFail(int requestCode) {

            }
        });
    }

    /**
     * Opens a fixed shop-introduction page in the web view after the login check. It has no click
     * binding in this class.
     */
    void openShopIntro() {
        // checkLogin returning 0 means there is no logged-in user, and the action stops.
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "http://www.shop.example/sh.html");
        // Started through the host activity, so the result with code 1002 goes to the activity's
        // onActivityResult and not to this fragment.
        getHostActivity().startActivityForResult(intent, 1002);
    }

    /**
     * Bound to the feedback entry. After the login check it opens a fixed about page in the web
     * view with request code 1002.
     */
    @OnClick(R.id.feedback)
    void aboutUs() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "http://www.shop.example/gywm.html");
        getHostActivity().startActivityForResult(intent, 1002);
    }

    @OnClick(R.id.address)
    void address() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, AddressActivity.class);
        getHostActivity().startActivity(intent);
    }

    /**
     * Opens the feedback screen. Anonymous users can open it too; the userId and contact phone are
     * attached only when a session exists.
     */
    @OnClick(R.id.advice)
    void advice() {
        int userId = UserSessionManager.getInstance()
                .getInt("userId", 0);
        if (userId != 0) {
            UserInfo info = realm.where(UserInfo.class).equalTo("userId", userId)
                    .findFirst();

            // The userId is sent to the feedback service as custom extension data in a JSON
            // object.
            JSONObject extInfo = new JSONObject();
            try {
                extInfo.put("userId", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //设置自定义的用户信息
            FeedbackAPI.setAppExtInfo(extInfo);
            // The cached phone becomes the default contact only when a profile row is present.
            if (info != null) {
                FeedbackAPI.setDefaultUserContactInfo(info.getPhone());
            }
        }

        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * Stores the context early, because onCreateView and getStatusBarHeight use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    /**
     * Inflates the layout once and reuses it after the view is recreated. It then opens Realm,
     * binds views, pushes the top views below the status bar and draws the initial state.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation happens only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_my, container, false);
        }
        // Realm must be opened and the views bound before initUserInfo runs, because it queries
        // Realm and writes to the bound views.
        realm = Realm.getDefaultInstance();
        ButterKnife.bind(this, rootView);

        ViewGroup.LayoutParams param = tool_top.getLayoutParams();
        param.height = getStatusBarHeight();
        tool_top.setLayoutParams(param);
        tool_top.setVisibility(View.GONE);
        // The setting button and the user info block are moved down by the status bar height. Each
        // call adds to the current top margin.
        RelativeLayout.LayoutParams setting_param = (RelativeLayout.LayoutParams) my_setting.getLayoutParams();
        int height = getStatusBarHeight();
        setting_param.topMargin = setting_param.topMargin + height;
        my_setting.setLayoutParams(setting_param);
        RelativeLayout.LayoutParams user_param = (RelativeLayout.LayoutParams) user_info_container.getLayoutParams();
        user_param.topMargin += height;
        user_info_container.setLayoutParams(user_param);

        // Runs after the status bar adjustments, and only once per onCreateView.
        initUserInfo();
        return rootView;
    }

    /**
     * Runs on every visibility change of the tab. Showing the tab refreshes the badges and starts
     * timing; hiding it sends the page duration.
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        // The second argument adds the listener when the page is visible and removes it when
        // hidden, so unread updates are only drawn while the page is on screen.
        Unicorn.addUnreadCountChangeListener(unreadListener, isVisible);
        if (isVisible) {
            // Replays the sign-in entry animation every time the page is shown.
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.sign_animation);
            sign_entry.startAnimation(anim);
            loadMessageCount();
            updateCartCount();
            // Marks the start of the visible period that the hide branch measures.
            lastVisibleTime = System.currentTimeMillis();
            int couponCount = UserSessionManager.getInstance().getInt("coupon", 0);
            if (couponCount > 0) {
                coupon_count.setVisibility(View.VISIBLE);
                coupon_count.setText(couponCount + "张可用");
            } else {
                coupon_count.setVisibility(View.GONE);
            }
        } else {
            // Builds an analytics page hit for this page with an empty referring page.
            MANPageHitBuilder builder = new MANPageHitBuilder("我的");
            builder.setReferPage("");
            // The duration is the time since the last visible switch. For example, shown at 10000
            // ms and hidden at 25000 ms gives 15000 ms.
            long duration = System.currentTimeMillis() - lastVisibleTime;
            builder.setDurationOnPage(duration);
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker()
                    .send(builder.build()
                    );
        }
        // The base class is told last, after this page's own work.
        super.onFragmentVisibleChange(isVisible);
    }

    /**
     * Opens the back screen without any login check.
     */
    @OnClick(R.id.my_back)
    void myBack() {
        startActivity(new Intent(context, BackActivity.class));
    }

    /**
     * Opens the order list with the label for all orders in the "type" extra.
     */
    @OnClick(R.id.my_order)
    void myOrder() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("type", "全部");
        startActivity(intent);
    }

    /**
     * One handler for the four order-status shortcuts. It maps the tapped view to a status label
     * that OrderActivity receives as "type".
     */
    @OnClick({R.id.order_wait_pay, R.id.order_wait_send,
            R.id.order_wait_sign, R.id.order_signed})
    void myOrderType(View v) {
        int id = v.getId();
        // Stays empty only if the id matches none of the four cases; it is still passed along.
        String type = "";
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;

        }
        switch (id) {
            case R.id.order_wait_pay:
                type = "待付款";
                break;
            case R.id.order_wait_send:
                type = "待发货";
                break;
            case R.id.order_wait_sign:
                type = "待收货";
                break;
            case R.id.order_signed:
                type = "已完成";
                break;
        }
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * The login row, ID and name all open the profile screen once logged in. Request code 1001 is
     * delivered to the host activity.
     */
    @OnClick({R.id.login, R.id.my_id, R.id.my_name})
    void login() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, UserActivity.class);
        getHostActivity().startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.collect)
    void collect() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, CollectActivity.class);
        getHostActivity().startActivity(intent);
    }

    /**
     * Join, upload shop, VIP, history and coupon entries open their screens with no login check.
     */
    @OnClick(R.id.join_us)
    void joinUs() {
        Intent intent = new Intent(context, JoinActivity.class);
        getHostActivity().startActivity(intent);
    }

    @OnClick(R.id.upload_shop)
    void uploadShop() {
        Intent intent = new Intent(context, UploadShopActivity.class);
        getHostActivity().startActivity(intent);
    }

    @OnClick({R.id.vip_info, R.id.vip_title})
    void toVip() {
        Intent intent = new Intent(context, ChargeDetailActivity.class);
        getHostActivity().startActivity(intent);
    }

    @OnClick(R.id.my_history)
    void history() {
        Intent intent = new Intent(context, HistoryActivity.class);
        getHostActivity().startActivity(intent);
    }

    /**
     * Opens the store's own page for a store user, or the collection list for a shopper.
     */
    @OnClick(R.id.foucs)
    void foucs() {
        // The non-zero value returned by checkLogin is used as the userId for the cached profile
        // lookup.
        int userId = UserSessionManager.getInstance()
                .checkLogin(context);
        UserInfo info = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
        // A non-zero storeId is passed as the "id" extra to the other-user screen.
        if (info.getStoreId() != 0) {
            Intent i = new Intent(context, UserOtherActivity.class);
            i.putExtra("id", info.getStoreId());
            context.startActivity(i);
        } else {
            Intent i = new Intent(context, CollectActivity.class);
            context.startActivity(i);
        }
    }

    /**
     * The reverse of foucs: a shopper is sent to the store screen, and a store user to their own
     * page with the storeId.
     */
    @OnClick(R.id.upload)
    void upload() {
        int userId = UserSessionManager.getInstance()
                .checkLogin(context);
        UserInfo info = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
        if (info.getStoreId() == 0) {
            Intent i = new Intent(context, StoreActivity.class);
            context.startActivity(i);
        } else {
            Intent i = new Intent(context, UserOtherActivity.class);
            i.putExtra("id", info.getStoreId());
            context.startActivity(i);
        }
    }

    /**
     * After the login check, opens a fixed after-sales form in the web view with request code
     * 1002.
     */
    @OnClick(R.id.shouhou)
    void shouhou() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", "https://jinshuju.net/f/zPsnQO");
        getHostActivity().startActivityForResult(intent, 1002);
    }

    /**
     * Settings and the message center both need a login and use request code 1002 through the host
     * activity.
     */
    @OnClick(R.id.setting)
    void setting() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, SettingActivity.class);
        getHostActivity().startActivityForResult(intent, 1002);
    }

    @OnClick(R.id.message_center)
    void messageCenter() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        Intent intent = new Intent(context, MessageActivity.class);
        getHostActivity().startActivityForResult(intent, 1002);
    }

    /**
     * Opens the extended sign-in screen after the login check.
     */
    @OnClick(R.id.sign)
    void sign() {
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        startActivity(new Intent(context, SignExActivity.class));
    }

    @OnClick(R.id.my_coupon)
    void coupon() {
        Intent intent = new Intent(context, CouponActivity.class);
        getHostActivity().startActivity(intent);
    }

    /**
     * Opens the share board with a web link, a title, a description and the launcher icon as
     * thumbnail. The board offers five platforms plus a custom copy-link button.
     */
    @OnClick(R.id.my_share)
    void share() {
        UMImage image = new UMImage(getHostActivity(), R.mipmap.ic_launcher);
        UMWeb web = new UMWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.myapp.weimilan");
        web.setTitle("【送你2600元新人礼】 点击领取米兰APP新人福利吧");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("享大牌折扣，购全球尖货，超时髦的衣橱收割计划，就在米兰APP！");//描述
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享");
        // Handles taps on the board. The custom button arrives with a null SHARE_MEDIA and is
        // matched by its keyword.
        ShareBoardlistener listener = new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (share_media == null) {
                    if (snsPlatform.mKeyword.equals("umeng_socialize_text_copy_key")) {
                        // Copies the same download link that is shared, then confirms with a short
                        // toast.
                        ClipboardManager copy = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", "http://a.app.qq.com/o/simple.jsp?pkgname=com.myapp.weimilan");
                        copy.setPrimaryClip(clipData);
                        Toast.makeText(context, "链接已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A real platform tap starts a share of the same media to that platform,
                    // reported through umShareListener.
                    new ShareAction(getHostActivity())
                            .setPlatform(share_media).withMedia(web)
                            .setCallback(umShareListener).share();
                }
            }
        };
        // The custom button is registered with the keyword that the listener compares against, so
        // the two strings have to stay equal.
        new ShareAction(getHostActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("umeng_socialize_text_copy_key", "umeng_socialize_text_copy_key",
                        "copy_link", "copy_link")
                .setShareboardclickCallback(listener).setCallback(umShareListener).open(config);
    }

    /**
     * Receives the share lifecycle callbacks and writes each to the log with the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            MilanLog.logError("detail share start :" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MilanLog.logError("detail share onResult :" + share_media);
            UserSessionManager.getInstance().getInt("userId", 0);
            if (share_media != SHARE_MEDIA.SINA && share_media != SHARE_MEDIA.QQ
                    && share_media != SHARE_MEDIA.QZONE && share_media != SHARE_MEDIA.WEIXIN) {
                SHARE_MEDIA circle = SHARE_MEDIA.WEIXIN_CIRCLE;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MilanLog.logError("detail share onError :" + share_media + "message :" + throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MilanLog.logError("detail share onCancel :" + share_media);
        }
    };

    /**
     * Returns the system status_bar_height dimension in pixels. If the resource cannot be found,
     * it returns 0, and the layout adjustments then add no offset.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Redraws the header and tiles for a userId. 0 resets the page to the logged-out state. A
     * non-zero id draws from the cached profile and, for TYPE_LOGIN_INFO, also sends the profile
     * to the customer-service SDK.
     */
    public void refreshUserView(int userId, int type) {
        if (userId == 0) {
            // head_img being null means the views are not bound yet, and nothing is reset.
            if (head_img != null) {
                // Resets the avatar to a bundled resource by URI, and the tiles to zero with the
                // shopper labels.
                head_img.setImageURI("res://com.open.vmilan/2131624106");
                my_id.setText("暂未登录");
                my_name.setText("点击登录");
                first_count.setText("0");
                second_count.setText("0");
                third_count.setText("0");
                forth_count.setText("0");
                first_count_name.setText("关注");
                second_count_name.setText("收藏");
                third_count_name.setText("米豆");
                forth_count_name.setText("余额");
            }
        } else {
            // The coupon badge is refreshed even when the profile row turns out to be missing.
            int couponCount = UserSessionManager.getInstance().getInt("coupon", 0);
            if (couponCount > 0) {
                coupon_count.setVisibility(View.VISIBLE);
                coupon_count.setText(couponCount + "张可用");
            } else {
                coupon_count.setVisibility(View.GONE);
            }
            final UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId)
                    .findFirst();
            // Without a valid cached profile the method stops and the views are left as they are.
            if (userInfo == null || !userInfo.isValid()) {
                return;
            }
            if (head_img != null) {
                ViewGroup.LayoutParams params = level_image.getLayoutParams();
                params.width = (int) (DensityUtils.getScreenWidth(context) / 3f);
                // Same aspect-preserving size as in initUserInfo: one third of the screen wide,
                // with height scaled by the image's height to width ratio and rounded up.
                params.height = (int) Math.ceil((DensityUtils.getScreenWidth(context) / 3f) / userInfo.getLevelWidth() * userInfo.getLevelHeight());
                level_image.setLayoutParams(params);
                MilanLog.logDebug("param width :" + params.width + ", info width :" + userInfo.getLevelWidth());
                MilanLog.logDebug("param height :" + params.height + ", info width :" + userInfo.getLevelHeight());
                Glide.with(this).load(userInfo.getImgLevel()).into(level_image);
                level_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = userInfo.getLevelUrl();
                        if (!TextUtils.isEmpty(url) && !url.equals("#")) {
                            Intent intent = new Intent(context,
                                    WebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                });


                head_img.setImageURI(userInfo.getHeadPicUrl());

                my_id.setText("ID:" + userInfo.getUserId());
                my_name.setText(TextUtils.isEmpty(userInfo.getName()) ? userInfo
                        .getPhone() : userInfo.getName());
                // Same shopper and store tile logic and tiering as initUserInfo, redrawn from the
                // current row.
                if (userInfo.getStoreId() == 0) {
                    String first_count_text = "" + userInfo.getFollowedTotal();
                    if (first_count_text.length() <= 4) {
                        first_count.setText(first_count_text);

                    } else {

                        first_count.setText(first_count_text);
                        first_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }
                    first_count_name.setText("关注");
                    String second_count_text = "" + userInfo.getFavoriteTotal();

                    if (second_count_text.length() <= 4) {
                        second_count.setText(second_count_text);

                    } else {
                        second_count.setText(second_count_text);
                        second_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }

                    second_count_name.setText("收藏");
                    String third_count_text = "" + userInfo.getIntegral();

                    if (third_count_text.length() <= 4) {
                        third_count.setText(third_count_text);
                    } else if (third_count_text.length() <= 6) {

                        third_count.setText(third_count_text);
                        third_count.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0);
                        third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    } else if (third_count_text.length() <= 8) {

                        third_count.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0);
                        third_count.setText(third_count_text);
                        third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    } else {

                        third_count.setText(third_count_text);
                        third_count.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0);
                        third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                    third_count_name.setText(userInfo.getIntegralName());

                    String forth_count_text = "" + userInfo.getBalance();

                    if (forth_count_text.length() <= 4) {
                        forth_count.setText(forth_count_text);
                    } else if (forth_count_text.length() <= 6) {

                        forth_count.setText(forth_count_text);
                        forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0);
                        forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    } else if (forth_count_text.length() <= 8) {

                        forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0);
                        forth_count.setText(forth_count_text);
                        forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    } else {

                        forth_count.setText(forth_count_text);
                        forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0);
                        forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                    forth_count_name.setText("余额");
                    upload_shop_container.setVisibility(View.GONE);
                } else {
                    upload_shop_container.setVisibility(View.VISIBLE);
                    String first_count_text = "" + userInfo.getShareTotal();
                    if (first_count_text.length() <= 4) {
                        first_count.setText(first_count_text);
                    } else {
                        first_count.setText(first_count_text);
                        first_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }
                    first_count_name.setText("上传");
                    String second_count_text = "" + userInfo.getFansTotal();

                    if (second_count_text.length() <= 4) {
                        second_count.setText(second_count_text);
                    } else {
                        second_count.setText(second_count_text);
                        second_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }

                    second_count_name.setText("粉丝");

                    String third_count_text = "" + userInfo.getUpdateCount();

                    if (third_count_text.length() <= 4) {
                        third_count.setText(third_count_text);
                    } else {
                        third_count.setText(third_count_text);
                        third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }
                    third_count_name.setText(userInfo.getIntegralName());
                    String forth_count_text = "" + userInfo.getNoticeNum();

                    if (forth_count_text.length() <= 4) {
                        forth_count.setText(forth_count_text);
                    } else if (forth_count_text.length() <= 6) {

                        forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 4f), 0, 0);
                        forth_count.setText(forth_count_text);
                        forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    } else if (forth_count_text.length() <= 8) {

                        forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 7f), 0, 0);
                        forth_count.setText(forth_count_text);
                        forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    } else {

                        forth_count.setPadding(0, DensityUtils.dpToPx(getContext(), 10f), 0, 0);
                        forth_count.setText(forth_count_text);
                        forth_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                    forth_count_name.setText("人气");

                }

                // pass the user's profile to the customer service SDK
                if(type == UserService.TYPE_LOGIN_INFO){
                    // The profile is sent 1500 ms later on the handler, as the SDK's user id and a
                    // JSON array of key/value fields. The phone field is marked hidden, and the
                    // account field is pinned at index 0.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YSFUserInfo userInfo1 = new YSFUserInfo();
                            userInfo1.userId = ""+userInfo.getUserId();
                            // Built by string concatenation, so each value is inserted exactly as
                            // stored.
                            userInfo1.data = "[{\"key\":\"real_name\", \"value\":" + "\""
                                    + userInfo.getName() + "\"},"
                                    + "{\"key\":\"mobile_phone\",\"value\":\"" + userInfo.getPhone()
                                    + "\", \"hidden\":true},"
                                    + "{\"key\":\"email\", \"value\":\"\"},"
                                    + "{\"key\":\"avatar\", \"value\": \"" + userInfo.getHeadPicUrl()
                                    + "\"},"
                                    + "{\"index\":0, \"key\":\"account\", \"label\":\"账号\", "
                                    + "\"value\":\"" + userInfo.getUserId() + "\"}"
                                    + "]";
                            // Success and failure are ignored; only exceptions are printed.
                            Unicorn.setUserInfo(userInfo1, new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {

                                }

                                @Override
                                public void onFailed(int code) {

                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                            MilanLog.logDebug("UserInfo :"+userInfo1.data);
                        }
                    },1500);
                }
            }
        }
    }

    /**
     * Reads the stored order count. 0 hides the cart badge, 1 to 99 show the number, and 100 or
     * more show an ellipsis.
     */
    public void updateCartCount() {
        int count = UserSessionManager.getInstance().getInt("order_num", 0);
        if (count == 0) {

            cart_count.setVisibility(View.GONE);
        } else {
            cart_count.setVisibility(View.VISIBLE);
            if (count >= 100) {
                cart_count.setText("...");
            } else {
                cart_count.setText("" + count);
            }
        }
    }

    /**
     * Redraws the score tile for a userId. 0 shows "0". Otherwise the cached score is shown and
     * counted up, unless the user is a store, in which case only the upload entry is shown.
     */
    public void updateScoreView(int userId) {
        if (userId == 0) {
            if (third_count != null) {
                third_count.setText("0");
            }

        } else {
            final Score score = realm.where(Score.class).equalTo("userId", userId)
                    .findFirst();
            UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId)
                    .findFirst();
            // Without a valid Score row nothing changes, not even the store-dependent container.
            if (score == null || !score.isValid()) return;

            // With a score but no profile, the fixed points label is used and the count-up still
            // runs.
            if (userInfo == null || !userInfo.isValid()) {
                third_count.setText("" + score.getTotalScore());
                third_count_name.setText("米豆");
                // count the score up in steps of a hundredth
                handler.postDelayed(new Runnable() {
                    int progress;

                    @Override
                    public void run() {
                        // Each tick adds a hundredth of the total and shows the capped value every
                        // 20 ms. For a total of 250 the step is 2, so it shows 2, 4, … 250, then
                        // one more tick that still shows 250, and stops at 252. A total under 100
                        // gives a step of 0, so the full value is written once with no repost.
                        if (progress <= score.getTotalScore()) {
                            progress += score.getTotalScore() / 100;

                            if (progress > 0) {
                                third_count.setText("" + Math.min(progress, score.getTotalScore()));

                                handler.postDelayed(this, 20);
                            } else {
                                third_count.setText("" + score.getTotalScore());
                            }
                        }

                    }
                }, 20);
            } else {
                // Shoppers get the sized score text and the profile's points label, then the same
                // count-up animation.
                if (userInfo.getStoreId() == 0) {
                    if (third_count != null) {
                        upload_shop_container.setVisibility(View.GONE);
                        String count_text = "" + score.getTotalScore();
                        if (count_text.length() <= 4) {
                            third_count.setText(count_text);
                        } else {
                            third_count.setText(count_text);
                            third_count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        }
                        third_count_name.setText(userInfo.getIntegralName());
                        // Identical count-up to the one above; the full value set just before it
                        // is overwritten by the first tick when the step is non-zero.
                        handler.postDelayed(new Runnable() {
                            int progress;

                            @Override
                            public void run() {
                                if (progress <= score.getTotalScore()) {
                                    progress += score.getTotalScore() / 100;

                                    if (progress > 0) {
                                        third_count.setText("" + Math.min(progress, score.getTotalScore()));

                                        handler.postDelayed(this, 20);
                                    } else {
                                        third_count.setText("" + score.getTotalScore());
                                    }
                                }

                            }
                        }, 20);
                    }
                } else {
                    // Store users show the upload entry, and the third tile keeps its store value.
                    upload_shop_container.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Opens the plain sign-in screen after the login check. It has no click binding in this class.
     */
    void startSignActivity(){
        if (UserSessionManager.getInstance().checkLogin(context) == 0) {
            return;
        }
        startActivity(new Intent(context,SignActivity.class));
    }
}
