/*
 * Runs a daily sign-in screen built around a lottery wheel. onCreate sets up a transparent status
 * bar and the toolbar, fills the avatar and name from Realm or fetches them, and then calls
 * loadSignInfo to fetch the points total and the prize list. The prize list fills both the
 * LotteryView and the shared prizes list. Starting the wheel calls doSignIn, whose server answer
 * picks the stop slot by matching a prize id against prizes; when the wheel stops, showPrizePopup
 * reads prizes at prizeIndex. The dataLoaded flag keeps the up button and both link buttons inert
 * until some answer has arrived.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Score;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.UserInfoNet;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.StatusBarUtils;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.view.LotteryView;

import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignExActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tool_top)
    View tool_top;
    @BindView(R.id.user_head)
    SimpleDraweeView user_head;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_score1)
    TextView user_score1;
    @BindView(R.id.user_score2)
    TextView user_score2;
    @BindView(R.id.user_score3)
    TextView user_score3;
    @BindView(R.id.user_score4)
    TextView user_score4;
    @BindView(R.id.user_score5)
    TextView user_score5;
    @BindView(R.id.user_score6)
    TextView user_score6;
    @BindView(R.id.sign_lottery)
    LotteryView sign_lottery;

    /**
     * Position in prizes of the won prize. The server callbacks write it just before setResult,
     * and the wheel's onFinish reads it; if no id ever matches, it keeps its old value, 0 at
     * first.
     */
    private int prizeIndex;
    /**
     * False until a member-info answer, a wheel start, a failed sign-in or a shown popup sets it.
     * While false, the up button, midou and rule do nothing.
     */
    private boolean dataLoaded;

    private PopupWindow popupWindow;
    /**
     * Opened in onCreate and closed in onDestroy. It is shared by the header lookups,
     * syncUserInfo's transaction and the popup's Advert query.
     */
    private Realm realm;

    /**
     * Holds one map per wheel prize, with the keys prizeid, type, pic, name and value, in server
     * order and at most eight. An index into this list is the same index passed to
     * LotteryView.setResult and to showPrizePopup.
     */
    private List<Map<String, String>> prizes = new ArrayList<>();

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign1);
        ButterKnife.bind(this);
        // Sizes the tool_top spacer to the status bar height so the toolbar sits below the
        // transparent bar drawn over the content.
        ViewGroup.LayoutParams lp = tool_top.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(this);
        tool_top.setLayoutParams(lp);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clearing the translucent flag and asking for a stable full-screen layout makes the
            // window draw under a fully transparent status bar on API 21 and later.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        StatusBarUtils.setStatusBarMode(true, this);

        setSupportActionBar(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The signed-in user's id from checkLogin keys both Realm queries below.
        int userId = UserSessionManager.getInstance().checkLogin(this);
        realm = Realm.getDefaultInstance();
        Score score = realm.where(Score.class)
                .equalTo("userId", userId)
                .findFirst();
        UserInfo userInfo = realm.where(UserInfo.class)
                .equalTo("userId", userId).findFirst();
        // isValid rejects a Realm object that has been deleted. Without a usable local record,
        // syncUserInfo fetches the user and fills the header when its answer arrives.
        if (userInfo != null && userInfo.isValid()) {
            user_head.setImageURI(userInfo.getHeadPicUrl());
            user_name.setText(userInfo.getName());
        } else {
            syncUserInfo();
        }

        // Runs on every creation, whether the header came from Realm or is still being fetched.
        loadSignInfo();
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate; nothing may query the realm field after this.
        realm.close();
        super.onDestroy();
        sign_lottery.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow finishes the screen only after dataLoaded is set. Either way the
                // call falls through to super, whose result is returned.
                if (dataLoaded)
                    finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests a draw with prizes serialized by Gson. For the returned LOT.ID it sets prizeIndex
     * and stops the wheel at every matching slot, and an id of -1 shows a toast that no draw
     * chances are left. A failure enables the wheel again.
     */
    private void drawLottery() {
        int userId = UserSessionManager.getInstance().checkLogin(context);
        Gson gson = new Gson();
        ApiRequests.getInstance().requestLuckyDraw(userId, gson.toJson(prizes), new BeanCallback() {
            @Override
            public void onSuccess(int what, BaseBean data) {
                int prizeId = ((UserInfoNet) data).USER_INFO_RSP.LOT.ID;
                for (Map<String, String> prize : prizes) {
                    String prizeIdStr = prize.get("prizeid");
                    // Integer.valueOf parses the stored prizeid string, and the result is unboxed
                    // for the int comparison.
                    if (prizeId == Integer.valueOf(prizeIdStr)) {
                        prizeIndex = prizes.indexOf(prize);
                        sign_lottery.setResult(prizeIndex);
                    }
                }
                if (prizeId == -1) {
                    Toast.makeText(context, "你的抽奖机会已经用完了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int code) {
                sign_lottery.setEnabled(true);

            }
        });
    }

    /**
     * 加载签到信息
     */
    private void loadSignInfo() {
        // Takes userId from the session store, with 0 as the default when no id is stored.
        int userId = UserSessionManager.getInstance().getInt("userId", 0);

        ApiClient.getInstance().getMemberInfo(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int what, com.myapp.weimilan.beanex.netbean.BaseBean responseBean) {
                // Enables the wheel only when is_attendanced is 0; any other value leaves it in
                // its current state.
                if (responseBean.getData().is_attendanced == 0) {
                    sign_lottery.setEnable(true);
                }
                dataLoaded = true;
                // Each view shows one decimal digit of integral, with the ones in user_score1. For
                // integral 12345 the views read 5, 4, 3 and 2; because 12345 > 9999, user_score5
                // becomes visible with 1, while user_score6 is left as it was.
                user_score1.setText((responseBean.getData().integral % 10) + "");
                user_score2.setText(((responseBean.getData().integral / 10) % 10) + "");
                user_score3.setText(((responseBean.getData().integral / 100) % 10) + "");
                user_score4.setText(((responseBean.getData().integral / 1000) % 10) + "");
                if (responseBean.getData().integral > 9999) {
                    user_score5.setVisibility(View.VISIBLE);
                    user_score5.setText(((responseBean.getData().integral / 10000) % 10) + "");
                }
                if (responseBean.getData().integral > 99999) {
                    user_score6.setVisibility(View.VISIBLE);
                    user_score6.setText(((responseBean.getData().integral / 100000) % 10) + "");
                }

            }

            @Override
            public void onFail(int code) {
                // A failed lookup still sets dataLoaded, so the back and link buttons do not stay
                // blocked.
                dataLoaded = true;
            }
        });

        ApiClient.getInstance().requestActivity(new NetBeanCallback() {
            @Override
            public void onSuccess(int what, com.myapp.weimilan.beanex.netbean.BaseBean data) {
                // The wheel has eight picture slots and nine text slots. Text slot 4 is the centre
                // and is fixed to the sign-in label, so prizes 0–3 take text slots 0–3 and prizes
                // 4–7 take slots 5–8. For example, i = 5 fills pics[5] and texts[6].
                String[] pics = new String[8];
                String[] texts = new String[9];
                texts[4] = "签到";
                for (int i = 0; i < data.getData().luckylist.size(); i++) {
                    // Entries past the eighth are skipped and never reach prizes, so an index into
                    // prizes always matches a picture slot.
                    if (i >= 8)
                        continue;
                    pics[i] = data.getData().luckylist.get(i).getImg();

                    if (i >= 4) {
                        texts[i+1] = data.getData().luckylist.get(i).getLucky_name();
                    } else {
                        texts[i] = data.getData().luckylist.get(i).getLucky_name();
                    }
                    Map<String, String> map = new HashMap<>();
                    // Every value is stored as a string through concatenation, which is why the
                    // matching loops parse prizeid back with Integer.valueOf.
                    map.put("prizeid", data.getData().luckylist.get(i).getLuckyId() + "");
                    map.put("type", data.getData().luckylist.get(i).getLucky_type() + "");
                    map.put("pic", data.getData().luckylist.get(i).getImg() + "");
                    map.put("name", data.getData().luckylist.get(i).getLucky_name() + "");
                    map.put("value", data.getData().luckylist.get(i).getValue() + "");
                    prizes.add(map);
                }
                sign_lottery.setImage(pics);
                sign_lottery.setText(texts);
                sign_lottery.setOnExtraListener(new LotteryView.OnExtraListener() {
                    @Override
                    public void onFinish() {
                        //完成回调
                        showPrizePopup(prizeIndex);
                    }

                    // Starting the wheel sends the sign-in request; the stop slot is set later by
                    // setResult from doSignIn's answer. LotteryView receives 0 as the return
                    // value.
                    @Override
                    public int onStart() {

                        doSignIn();
                        dataLoaded = true;
                        return 0;
                    }
                });

            }

            @Override
            public void onFail(int code) {

            }
        });
    }

    /**
     * 同步用户信息
     */
    private void syncUserInfo() {
        int userId = UserSessionManager.getInstance().checkLogin(this);
        ApiClient.getInstance().getMemberInfo(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int what, com.myapp.weimilan.beanex.netbean.BaseBean response) {
                // executeTransaction runs the block synchronously and commits when it ends. The
                // header views are filled inside it from the values just written.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Score score = realm.where(Score.class)
                                .equalTo("userId", userId)
                                .findFirst();
                        // copyToRealm of a fresh object creates the record when none exists, so
                        // both branches leave a managed object to update.
                        if (score == null)
                            score = realm.copyToRealm(new Score());
                        score.setUserId(userId);
                        score.setTotalScore(response.getData().integral);

                        UserInfo userInfo = realm.where(UserInfo.class)
                                .equalTo("userId", userId).findFirst();
                        if (userInfo == null)
                            userInfo = realm.copyToRealm(new UserInfo());

                        // The stored userId comes from the response id, not from the session id
                        // used for the lookup.
                        userInfo.setUserId(response.getData().id);
                        userInfo.setFansTotal(response.getData().fansCount);
                        userInfo.setName(response.getData().name);
                        userInfo.setFollowedTotal(response.getData().favoriteCount);
                        userInfo.setPhone(response.getData().phone);
                        userInfo.setUserId(response.getData().id);
                        userInfo.setHeadPicUrl(response.getData().avator);
                        userInfo.setQq(response.getData().qq);
                        userInfo.setWechat(response.getData().wechat);

                        user_head.setImageURI(userInfo.getHeadPicUrl());
                        user_name.setText(userInfo.getName());
                    }
                });
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Disables the wheel while the sign-in request runs. On success it asks UserService to refresh
     * the user info, stops the wheel at the prize whose prizeid equals luckyId and asks for a
     * score refresh; -1 shows the toast that no chances are left. On failure it enables the wheel
     * again and sets dataLoaded.
     */
    private void doSignIn() {
        final int userId = UserSessionManager.getInstance().checkLogin(context);
        sign_lottery.setEnabled(false);
        ApiClient.getInstance().getActivityLucky(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int what, com.myapp.weimilan.beanex.netbean.BaseBean data) {
                Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();

                int prizeId = data.getData().luckyId;
                MilanLog.logDebug("prize id :" + prizeId);
                UserService.startUserAction(context, userId, UserService.TYPE_USER_INFO);

                sign_lottery.setEnabled(false);

                // Stops at the first match. With luckyId 7 and prize ids 3, 7 and 9, prizeIndex
                // becomes 1. When nothing matches, prizeIndex keeps its previous value and
                // setResult is never called.
                for (Map<String, String> prize : prizes) {
                    String prizeIdStr = prize.get("prizeid");
                    MilanLog.logDebug("per prize id :" + prizeIdStr);
                    if (prizeId == Integer.valueOf(prizeIdStr)) {
                        prizeIndex = prizes.indexOf(prize);
                        sign_lottery.setResult(prizeIndex);

                        MilanLog.logDebug("prize index :" + prizeIndex);
                        UserService.startUserAction(context, userId, UserService.TYPE_SCORE);
                        break;
                    }
                }
                if (prizeId == -1) {
                    Toast.makeText(context, "你的抽奖机会已经用完了", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
                sign_lottery.setEnabled(true);
                dataLoaded = true;
            }
        });
    }

    @OnClick(R.id.sign_midou)
    void midou() {
        // Ignored until dataLoaded is set.
        if (!dataLoaded)
            return;
        Intent intent2Web = new Intent(context, WebViewActivity.class);
        intent2Web.putExtra("url", "http://www.app.example/midou/midou.html");
        startActivity(intent2Web);
    }

    @OnClick(R.id.sign_rule)
    void rule() {
        if (!dataLoaded)
            return;
        // Opens SignRuleActivity and passes a page address in the url extra.
        Intent intent2Web = new Intent(context, SignRuleActivity.class);
        intent2Web.putExtra("url", "http://ping.app.example/png/newchoudetail.html");
        startActivity(intent2Web);
    }


    /**
     * Shows a full-screen popup with the won prize's picture and name. When a local Advert with
     * advertId 5 exists, its image appears too and acts as a link. The window stays dimmed while
     * the popup shows; dismissing it restores the window and asks UserService for a refresh.
     */
    void showPrizePopup(final int prizeIndex) {
        // Rejects an index outside prizes, which is empty when the prize list request failed, and
        // shows a load-failure toast instead.
        if (prizeIndex >= prizes.size() || prizeIndex < 0) {
            Toast.makeText(context, "奖品加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> prizeMap = prizes.get(prizeIndex);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets the window alpha to 0.7 with FLAG_DIM_BEHIND; onDismiss puts alpha back to 1 and
        // clears the flag.
        params.alpha = 0.7f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
        View popuView = LayoutInflater.from(this).inflate(R.layout.popu_prize, null);

        ImageView popuImg = (ImageView) popuView.findViewById(R.id.popu_img);
        TextView tvPrize = (TextView) popuView.findViewById(R.id.tv_prize);

        Advert popuWindowAd = realm.where(Advert.class)
                .equalTo("advertId", 5).findFirst();
        if (popuWindowAd != null) {
            Glide.with(this).load(popuWindowAd.getPic_url())
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.loading_wait))
                    .into(popuImg);
            // Stores the Advert as the view's tag so the click handler reads it back from the
            // clicked view.
            popuImg.setTag(R.id.key_word, popuWindowAd);
            popuImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Advert advert = (Advert) v.getTag(R.id.key_word);
                    // A non-empty url opens a web page; otherwise a non-empty product id opens
                    // DetailActivity. With neither, the click does nothing.
                    if (!TextUtils.isEmpty(advert.getUrl())) {
                        Intent intent2Web = new Intent(context, WebViewActivity.class);
                        intent2Web.putExtra("url", advert.getUrl());
                        startActivity(intent2Web);
                    } else if (!TextUtils.isEmpty(advert.getProductId())) {

                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("id", advert.getProductId());
                        startActivity(intent);
                    }
                }
            });
        }

        ImageView popuImgPrize = (ImageView) popuView.findViewById(R.id.popu_img_prize);

        // Loads the prize picture from the map's pic value at 80×80, skipping the memory cache.
        Glide.with(this).load(prizeMap.get("pic"))
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.loading_wait)
                        .override(80, 80))
                .into(popuImgPrize);

        tvPrize.setText(prizeMap.get("name"));

        Button btnPrize = (Button) popuView.findViewById(R.id.btn_prize);
        btnPrize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(popuView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes input while it shows. The ColorDrawable of 0 gives it a
        // fully transparent background.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);

                // Clearing the field keeps the button handler from dismissing a popup that is
                // already gone.
                popupWindow = null;
                int userId = UserSessionManager.getInstance().checkLogin(context);
                UserService.startUserAction(context, userId, UserService.TYPE_REFRESH);
            }
        });

        // Centres the popup over the decor view, then sets dataLoaded so back navigation works
        // again.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        dataLoaded = true;
    }
}
