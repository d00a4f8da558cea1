/*
 * Builds the sign-in and lucky-draw header: one bind inflates a grid of prize radio buttons from
 * the "name" and "pic" entries of mData, fills four digit views from the logged-in user's Realm
 * Score, and wires the sign and draw buttons. A draw click starts the runnable, which checks one
 * of the first eight children every 200 ms, and at the same time sends mData as JSON to
 * requestLuckyDraw. The server's LOT.ID is matched against "prizeid" to set prizeIndex, and the
 * spin halts on that child and calls listener.onFinish. The handler, runnable, index and
 * prizeIndex are shared between bind, the callbacks and releaseResource, which cancels a pending
 * step.
 */
package com.myapp.weimilan.adapter.cell;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Score;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.UserInfoNet;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.ui.view.FlexRadioGroup;

import io.realm.Realm;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * 签到页顶部的header（签到与抽奖）
 */

public class SignTopCell extends DataDelegate<List<Map<String ,String >>> {
    /**
     * Spin step; a new one is created at the end of every bind, and the draw click only starts a
     * spin when this is non-null.
     */
    private Runnable runnable;
    /**
     * Created with no Looper argument, so posted steps run on the thread that built the cell.
     */
    private Handler handler = new Handler();
    /**
     * Position in mData of the prize the server returned, or -1 before any match; it is kept
     * across rebinds so the won prize stays checked.
     */
    private int prizeIndex = -1;
    private SignTopCell.OnItemClickListener listener;
    private Realm mRealm;
    /**
     * Spin step counter; the child checked on each step is index % 8, and it resets to 0 only when
     * the spin stops on a prize.
     */
    private int index;
    /**
     * Set by the group's checked callback and cleared by a button click, so a click on an already
     * checked button can clear it and check it again.
     */
    private boolean mProtectFromCheckedChange;

    public SignTopCell(List<Map<String ,String >> data, SignTopCell.OnItemClickListener listener) {
        super(data);
        this.listener = listener;
        // The default Realm instance is held for the life of the cell and is read for the user's
        // Score on bind and after a sign-in.
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout_* attributes are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_top, null);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        final FlexRadioGroup radioGroup = (FlexRadioGroup) holder.getView(R.id.radio_group);
        // Holders are reused, so buttons from an earlier bind are removed first; otherwise each
        // bind would append another full set.
        if(radioGroup.getChildCount()>0){
            radioGroup.removeAllViews();
        }

        float mWindowsWidth =DensityUtils.getScreenWidth(holder.getItemView().getContext());

        // 50dp of the screen width is held back before the rest is split into four columns.
        float whthSum = DensityUtils.dp2px(holder.getItemView().getContext(), 50);


        for (Map<String ,String > item : mData) {
            final RadioButton rb = (RadioButton) LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_prize, null);
            rb.setText(item.get("name"));
            rb.setClickable(false);
            // Disabled, so taps do not select a prize; checked state is set only by the spin and
            // the prizeIndex restore.
            rb.setEnabled(false);

            // The cast applies before the division, so the result is integer division; e.g. 1080px
            // wide at density 3 gives (1080 - 150) / 4 = 232px square buttons.
            int with = (int) (mWindowsWidth - whthSum) / 4;//一行四个
            ViewGroup.MarginLayoutParams params = new FlexboxLayout.LayoutParams(with, with);
            params.setMargins(0, DensityUtils.dp2px(holder.getItemView().getContext(), 10), DensityUtils.dp2px(holder.getItemView().getContext(), 10),0 );

            // Glide loads the picture with no view target, so the drawable is scaled to 1.3 times
            // its intrinsic size and set by hand as the top compound drawable above the name.
            Glide.with(holder.getItemView()).load(item.get("pic")).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    resource.setBounds(0, 0, (int) (resource.getIntrinsicWidth()*1.3), (int) (resource.getIntrinsicHeight()*1.3));
                    rb.setCompoundDrawablePadding(8);
                    rb.setCompoundDrawables(null, resource, null, null);
                }
            });

            rb.setLayoutParams(params);
            radioGroup.addView(rb);

            // Set again on every loop pass; the last assignment stands, and each one does the same
            // thing.
            radioGroup.setOnCheckedChangeListener(new FlexRadioGroup.CheckedCallback() {
                @Override
                public void onCheckedChanged(@IdRes int id) {
                    mProtectFromCheckedChange = true;
                }
            });

            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no checked change has happened since the last click and this button is
                    // already checked, the group is cleared so that setChecked below registers as
                    // a change.
                    if (!mProtectFromCheckedChange && ((RadioButton)v).isChecked()) {
                        radioGroup.clearCheck();
                    } else {
                        mProtectFromCheckedChange = false;
                    }

                    ((RadioButton)v).setChecked(true);
                }
            });

        }



        // Restores the won prize after a rebind; prizeIndex must be below the child count, that
        // is, within mData.
        if (prizeIndex != -1) {
            ((RadioButton)radioGroup.getChildAt(prizeIndex)).setChecked(true);
        }

        final Button btn_prize = holder.getButton( R.id.btn_sign_prize);
        holder.getButton(R.id.btn_sign).setText("签到");
        final int userId = UserSessionManager.getInstance().checkLogin(holder.getItemView().getContext());
        final Score score = mRealm.where(Score.class).equalTo("userId", userId).findFirst();
        // Without a valid Score row, the sign label stays "签到" and the digit views keep whatever
        // they held before.
        if (score != null && score.isValid()) {
            // An isSignIn value of 0 is shown as already signed.
            if(score.getIsSignIn()==0){
                holder.getButton(R.id.btn_sign).setText("已签");
            }
            // The draw button is only enabled here, while the user has draws left.
            if(score.getLotting()>0){
                btn_prize.setEnabled(true);
            }
            // Splits the value across the four digit views from thousands to units, e.g. 1234
            // gives 1, 2, 3, 4, while 57 sets tv_sign_3 to 5 and tv_sign_4 to 7 and leaves the
            // higher views as they were.
            int signInLastScore = score.getSignInLastScore() ;
            if (score.getSignInLastScore() > 999) {
                int d1 = signInLastScore / 1000;
                int d2 = signInLastScore % 1000 / 100;
                int d3 = signInLastScore % 100 / 10;
                int d4 = signInLastScore % 10;
                holder.getTextView(R.id.tv_sign_1).setText(d1+"");
                holder.getTextView(R.id.tv_sign_2).setText(d2+"");
                holder.getTextView(R.id.tv_sign_3).setText(d3+"");
                holder.getTextView(R.id.tv_sign_4).setText(d4+"");
            }else if (score.getSignInLastScore() > 99) {
                int d2 = signInLastScore / 100;
                int d3 = signInLastScore%100 / 10;
                int d4 = signInLastScore % 10;
                holder.getTextView(R.id.tv_sign_2).setText(d2+"");
                holder.getTextView(R.id.tv_sign_3).setText(d3+"");
                holder.getTextView(R.id.tv_sign_4).setText(d4+"");
            } else if (score.getSignInLastScore() > 9) {
                int d3 = signInLastScore / 10;
                int d4 = signInLastScore % 10;
                holder.getTextView(R.id.tv_sign_3).setText(d3+"");
                holder.getTextView(R.id.tv_sign_4).setText(d4+"");
            } else {
                int d4 = signInLastScore % 10;
                holder.getTextView(R.id.tv_sign_4).setText(d4+"");
            }

        }

        holder.getButton(R.id.btn_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button btnSign= (Button) v;
                // Acts only while the label reads "签到". The label becomes "已签" before the request
                // is sent, so repeated taps send one request, and the label stays "已签" if the
                // request fails.
                if(btnSign.getText().equals("签到")) {
                    btnSign.setText("已签");
                    final int userId = UserSessionManager.getInstance().checkLogin(holder.getItemView().getContext());
                    ApiRequests.getInstance().requestSignIn(userId, new BeanCallback() {
                        @Override
                        public void onFail(int message) {
                            Toast.makeText(holder.getItemView().getContext(), "签到失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int id, BaseBean bean) {

                            final Score score = mRealm.where(Score.class).equalTo("userId", userId).findFirst();
                            if (score != null && score.isValid()) {
                                // Shows the stored value plus one without writing it back to
                                // Realm, using the same digit split as on bind.
                                int signInLastScore = score.getSignInLastScore() + 1;
                                if (signInLastScore > 999) {
                                    int d1 = signInLastScore / 1000;
                                    int d2 = signInLastScore % 1000 / 100;
                                    int d3 = signInLastScore % 100 / 10;
                                    int d4 = signInLastScore % 10;
                                    holder.getTextView(R.id.tv_sign_1).setText(d1+"");
                                    holder.getTextView(R.id.tv_sign_2).setText(d2+"");
                                    holder.getTextView(R.id.tv_sign_3).setText(d3+"");
                                    holder.getTextView(R.id.tv_sign_4).setText(d4+"");
                                }else if (signInLastScore > 99) {
                                    int d2 = signInLastScore / 100;
                                    int d3 = signInLastScore%100 / 10;
                                    int d4 = signInLastScore % 10;
                                    holder.getTextView(R.id.tv_sign_2).setText(d2+"");
                                    holder.getTextView(R.id.tv_sign_3).setText(d3+"");
                                    holder.getTextView(R.id.tv_sign_4).setText(d4+"");
                                } else if (signInLastScore > 9) {
                                    int d3 = signInLastScore / 10;
                                    int d4 = signInLastScore % 10;
                                    holder.getTextView(R.id.tv_sign_3).setText(d3+"");
                                    holder.getTextView(R.id.tv_sign_4).setText(d4+"");
                                } else {
                                    int d4 = signInLastScore % 10;
                                    holder.getTextView(R.id.tv_sign_4).setText(d4+"");
                                }
                            }

                            Toast.makeText(holder.getItemView().getContext(), "签到成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });


        btn_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (handler != null && runnable != null) {
                    // The first spin step runs 200 ms later, and the button is disabled until the
                    // request fails, so repeated taps cannot start a second draw.
                    handler.postDelayed(runnable, 200);
                     int userId = UserSessionManager.getInstance().checkLogin(holder.getItemView().getContext());
                     Gson gson = new Gson();
                     btn_prize.setEnabled(false);
                     ApiRequests.getInstance().requestLuckyDraw(userId, gson.toJson(mData),new BeanCallback() {
                         @Override
                         public void onFail(int message) {
                             // On failure the button is enabled again, the spin is cancelled and
                             // the highlight is cleared.
                             btn_prize.setEnabled(true);
                             if (runnable != null) handler.removeCallbacks(runnable);
                             radioGroup.clearCheck();
                             Toast.makeText(holder.getItemView().getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                         }

                         @Override
                         public void onSuccess(int id, BaseBean bean) {
                             UserInfoNet net = (UserInfoNet) bean;
                             // Either the prizeid of one of the mData entries or -1.
                             int key = net.USER_INFO_RSP.LOT.ID;

                             // 找出抽中的奖品
                             for(Map<String,String> prize : mData) {
                                 // Integer.valueOf throws on a missing or non-numeric prizeid; if
                                 // two entries share an id, the later one wins.
                                 int prizeId = Integer.valueOf(prize.get("prizeid"));
                                 if (key == prizeId) {
                                     prizeIndex = mData.indexOf(prize);
                                 }
                             }

                             /**
                              * key 为-1的时候是抽奖机会已经用完了  其他时候按奖品id匹配
                              */

                             if (key == -1) {
                                 // With key -1 no prize matches, so the spin is stopped here,
                                 // because it would otherwise never end.
                                 Toast.makeText(holder.getItemView().getContext(), "你的抽奖机会已经用完了", Toast.LENGTH_SHORT).show();
                                 if (runnable != null) handler.removeCallbacks(runnable);
                                 radioGroup.clearCheck();
                             }

                         }
                     });
                }
            }
        });


        // Each bind replaces this reference; steps already posted keep running the instance they
        // were posted with.
        runnable = new Runnable() {
            @Override
            public void run() {
                //每次记住当前position的位置
                RadioButton prizeView = (RadioButton) radioGroup.getChildAt(index++ % 8);
                prizeView.setChecked(true);

                // After a step, index is one past the checked child, so (index - 1) % 8 is the
                // child just checked. For example, with prizeIndex 5 the spin goes three rounds
                // through 0 to 7, then stops on step 30, because index 30 gives 29 % 8 = 5. With a
                // null listener it stops without resetting index.
                if (index > 24 && (index-1)%8 == prizeIndex && prizeIndex != -1) {
                    //转满三圈后停在抽中的奖品上
                    if (listener != null) {
                        index = 0;  //下次从头开始
                        listener.onFinish(prizeIndex);
                    }
                }else {
                    // Keeps stepping every 200 ms while no prize is known; only removeCallbacks on
                    // failure, on key -1 or on release ends such a spin.
                    handler.postDelayed(this, 200);
                }
            }
        };




    }

    @Override
    public void releaseResource(CellViewHolder holder) {
        super.releaseResource(holder);
        // Cancels a pending spin step when the holder is released, so it does not keep posting to
        // a view that is gone.
        if (runnable != null) handler.removeCallbacks(runnable);

    }

    public interface OnItemClickListener {
        void onSignClick();
        void onPrizeClick();
        /**
         * Only onFinish is called from this cell; it receives the index of the prize the spin
         * stopped on.
         */
        void onFinish(int prizeIndex);
    }


}
