/*
 * Shows a user's midou score and phone-binding state from the local Realm store, and lets the user
 * bind a phone number through a dialog. onCreate binds the views, opens the Realm instance and
 * fills every text from the logged-in user's UserInfo and Score rows; the receiver and
 * updateMidouCount later refresh the total from the same Realm. The bind dialog asks the server
 * for an SMS code, runs a resend countdown on the shared handler, and sends the code for checking
 * on confirm. onResume and onPause time each visit for the analytics tracker, and onDestroy stops
 * pending ticks and closes Realm.
 */
package com.myapp.weimilan.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Score;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.view.BindPhoneDialog;

import io.realm.Realm;

public class ScoreActivity extends BaseActivity{

    @BindView(R.id.bind_phone)
    TextView bind_phone;

    @BindView(R.id.bind_phone_desc)
    TextView bind_phone_desc;

    @BindView(R.id.sign_count)
    TextView sign_count;

    @BindView(R.id.last_sign_count)
    TextView last_sign_count;

    @BindView(R.id.last_sign_day)
    TextView last_sign_day;

    @BindView(R.id.midou_count)
    TextView midou_count;

    @BindView(R.id.img_bind)
    ImageView img_bind;

    @BindView(R.id.midou_back)
    ImageView midou_back;

    private BindPhoneDialog bindPhoneDialog;

    /**
     * Opened in onCreate and closed in onDestroy; the initial fill and updateMidouCount both query
     * through it, so they must run between those two calls.
     */
    private Realm realm;

    /**
     * Seconds elapsed in the current resend countdown, from 0 to 60; it is reset to 0 when the
     * countdown ends.
     */
    private int codeCountdown;

    /**
     * Created on the thread that builds the activity, so countdown ticks run on the UI thread and
     * may touch the code button.
     */
    private Handler handler = new Handler();

    /**
     * Set in onResume and subtracted in onPause to get the time spent on the page.
     */
    private long resumeTime;

    /**
     * A userId of 0 shows 0 without querying Realm; any other id shows the total score of the
     * first Score row with that id.
     */
    private void updateMidouCount(int userId){
        if(userId == 0) {
            midou_count.setText("0");
            return;
        }
        Score score = realm.where(Score.class).equalTo("userId", userId).findFirst();
        midou_count.setText(""+score.getTotalScore());
    }

    public class MsgReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            // Both extras default to 0 when absent, and an id of 0 ends the call, so a broadcast
            // without a user id changes nothing; of the types, only TYPE_SCORE is acted on.
            int type = intent.getIntExtra("com.open.vmilan.intentservice.extra.type",0);
            int userId = intent.getIntExtra("com.open.vmilan.intentservice.extra.Id",0);
            if(userId == 0) return;
            switch (type){
                case UserService.TYPE_SCORE:
                    updateMidouCount(userId);
                    break;
            }
        }
    }

    @OnClick(R.id.midou_back)
    void back(){
        finish();
    }

    @OnClick(R.id.img_bind)
    void bindPhone(){

        UserSessionManager.getInstance().checkLogin(context);
        bindPhoneDialog = new BindPhoneDialog(context).init()
                .setCancelOutside(false).setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone and code are read as tags stored on the tapped view under the
                        // ids of the dialog's input fields.
                        final String phone = (String)v.getTag(R.id.ed_bind_phone);
                        String code = (String)v.getTag(R.id.ed_code);

                        int userId = UserSessionManager.getInstance().checkLogin(context);
                        // Disabled while the check is in flight so it cannot be sent twice; a
                        // failure re-enables it, while a success leaves it disabled.
                        v.setEnabled(false);
                        ApiRequests.getInstance().requestVerifyPhoneCode(code, phone, userId, new BeanCallback() {
                            @Override
                            public void onFail(int errnum) {
                                Toast.makeText(context,"验证码错误！~",Toast.LENGTH_SHORT).show();
                                v.setEnabled(true);
                            }

                            @Override
                            public void onSuccess(int Num, BaseBean bean) {
                                UserSessionManager.getInstance().checkLogin(context);
                            }
                        });
                    }
                })
                .setGetCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = (String)v.getTag(R.id.ed_bind_phone);
                final TextView codeButton = (TextView)v;
                ApiRequests.getInstance().requestBindPhoneCode(phone, new BeanCallback() {
                    @Override
                    public void onFail(int errNum) {
                        MilanLog.logInfo("fail error : " + errNum);
                        Toast.makeText(context,"获取验证码失败！~",Toast.LENGTH_SHORT).show();
                        codeButton.setEnabled(true);
                    }
                    @Override
                    public void onSuccess(int Num, BaseBean bean) {

                        // Only a result number of 0 counts as a sent SMS; any other number shows
                        // nothing and starts no countdown.
                        if(Num == 0){
                            Toast.makeText(context,"短信发送成功！~ID",Toast.LENGTH_SHORT).show();
                            // 60-second resend countdown, ticking once per second
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Traced: the first tick after 1 s raises the count to 1 and
                                    // shows 59, and the tick that raises it to 60 shows 0. The
                                    // next tick, about 61 s after success, re-enables the button
                                    // and restores its label. The counter is an activity field, so
                                    // every pending runnable advances the same value.
                                    if (codeCountdown>= 60) {
                                        codeButton.setEnabled(true);
                                        codeCountdown = 0;
                                        codeButton.setText("获取验证码");
                                    } else {
                                        codeCountdown += 1;
                                        codeButton.setText("重新发送(" + (60 - codeCountdown) + ")");
                                        handler.postDelayed(this,1000);
                                    }
                                }
                            },1000);
                        }
                    }
                });
            }
        });
        bindPhoneDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle instance) {
        super.onCreate(instance);

        setContentView(R.layout.activity_score);
        butterknife.ButterKnife.bind(this);

        int userId = UserSessionManager.getInstance().checkLogin(context);
        realm = Realm.getDefaultInstance();
        UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId",userId).findFirst();

        // An empty or null phone shows the bind image; otherwise the bound image is shown along
        // with the stored number.
        if(TextUtils.isEmpty(userInfo.getPhone())){
            img_bind.setImageDrawable(getResources().getDrawable(R.mipmap.midou_bind_phone));
        }else{
            img_bind.setImageDrawable(getResources().getDrawable(R.mipmap.midou_binded_phone));
            bind_phone.setText(userInfo.getPhone());
        }

        Score score = realm.where(Score.class).equalTo("userId", userId).findFirst();
        midou_count.setText(""+score.getTotalScore());
        bind_phone_desc.setText("绑定手机获得"+score.getBindPhoneScore()+"米豆");
        sign_count.setText(""+score.getSignInPerScore());
        last_sign_count.setText("可获得积分"+score.getSignInPerScore());
        last_sign_day.setText("你已连续签到"+score.getSignInLastScore()+"天");

    }

    @Override
    protected void onPause() {
        super.onPause();

        MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder("米豆");
        pageHitBuilder.setReferPage("");
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis()-resumeTime);
        com.alibaba.sdk.android.man.MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Removing every queued callback stops a running countdown from touching views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
