/*
 * Pays the order named by the "id" extra. loadPayment fills a radio group from the server's wallet
 * data: the balance choice always comes first, followed by each pay way the server lists, with one
 * choice per instalment count for Huabei. pay reads the checked button's {paidId, hbNum} tag. It
 * then sends a balance request, or it gets a pay sign and hands it to Alipay on a worker thread or
 * to WeChat through its SDK. Every route ends in checkPaid, which reads the order status again.
 * The paying flag blocks a second submit until the current route finishes or fails. The
 * wechatPending flag moves the check to onResume.
 */
package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.myapp.weimilan.AppContext;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.util.MilanLog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

/**
 * Pays the order of the "id" extra: from the account balance (yuepay) or through Alipay/WeChat
 * with the server's pay sign. Whatever the pay app reports, the order counts as paid only when
 * the shop server's payment record says so; only then is RESULT_OK answered.
 */
public class BalanceActivity extends BaseActivity {

    /**
     * Pay way of the balance radio; the others carry the server's paidId (1 Alipay, 2 WeChat,
     * 4 Huabei).
     */
    private static final int PAY_BALANCE = 0;

    /**
     * Read from the "id" extra; 0 when the extra is missing.
     */
    private int orderId;
    private TextView amountView;
    private TextView balanceView;
    private RadioGroup payWays;
    /**
     * Set when a request starts and cleared at the end of each route, so repeated taps send only
     * one payment.
     */
    private boolean paying;
    /**
     * Set once a WeChat request went out; its answer would come to another activity, so the
     * server is asked again when this screen resumes.
     */
    private boolean wechatPending;
    /**
     * Created with the activity on the main thread, so the Alipay thread can post its result back
     * to the UI through it.
     */
    private Handler handler = new Handler();

    /**
     * The same wallet request that checkPaid uses; here it supplies order_total, balance and
     * paylist.
     */
    private void loadPayment() {
        ApiClient.getInstance().requestWallet(orderId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                amountView.setText("￥" + bean.getData().order_total);
                balanceView.setText("账户余额: ￥" + bean.getData().balance);
                // The group is emptied first, so a second load cannot leave duplicate choices.
                payWays.removeAllViews();
                addPayWay("余额支付", PAY_BALANCE, 0);
                if (bean.getData().paylist != null) {
                    for (ExOrder.PayBean payBean : bean.getData().paylist) {
                        // Huabei offers one choice per number of instalments.
                        if (payBean.getHb() != null && payBean.getHb().size() > 0) {
                            for (ExOrder.HBBean hb : payBean.getHb()) {
                                // For example, a Huabei entry with 3 and 6 instalments adds two
                                // buttons, tagged {paidId, 3} and {paidId, 6}.
                                addPayWay(payBean.getPaidName() + " " + hb.getHb_num() + "期 每期￥" + hb.getPerPrice(),
                                        payBean.getPaidId(), hb.getHb_num());
                            }
                        } else {
                            // Other pay ways are tagged with an instalment count of 0.
                            addPayWay(payBean.getPaidName(), payBean.getPaidId(), 0);
                        }
                    }
                }
                ((RadioButton) payWays.getChildAt(0)).setChecked(true);
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "订单信息获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void addPayWay(String name, int paidId, int hbNum) {
        RadioButton button = new RadioButton(this);
        // Each button gets a unique id because RadioGroup tracks the checked button by id, and pay
        // looks it up by that id.
        button.setId(View.generateViewId());
        button.setText(name);
        button.setPadding(0, 16, 0, 16);
        // The tag carries {paidId, instalment count} for pay to read back.
        button.setTag(new int[]{paidId, hbNum});
        payWays.addView(button);
    }

    private void pay() {
        if (paying) return;
        // getCheckedRadioButtonId returns -1 when no button is checked, and the lookup then gives
        // null.
        View checked = payWays.findViewById(payWays.getCheckedRadioButtonId());
        if (checked == null) {
            Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        int[] way = (int[]) checked.getTag();
        paying = true;
        if (way[0] == PAY_BALANCE) {
            ApiClient.getInstance().requestBalance(orderId, new NetBeanCallback() {
                @Override
                public void onSuccess(int code, BaseBean bean) {
                    paying = false;
                    // A successful balance request is not taken as proof of payment; the order
                    // status is checked again.
                    checkPaid();
                }

                @Override
                public void onFail(int code) {
                    paying = false;
                    // 10040: the balance does not cover the order.
                    Toast.makeText(context, code == 10040 ? "余额不足" : "支付失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // way[1] is the instalment count, 0 for any pay way that is not Huabei, and it is sent
            // with the pay way id.
            final int paidId = way[0];
            ApiClient.getInstance().requestTriple(orderId, paidId, way[1], new NetBeanCallback() {
                @Override
                public void onSuccess(int code, BaseBean bean) {
                    // paidId 2 goes to WeChat. Every other id, including Alipay and Huabei, goes
                    // through Alipay with the order string from noncestr.
                    if (paidId == 2) {
                        payByWechat(bean.getData().paycode);
                    } else {
                        payByAlipay(bean.getData().paycode.getNoncestr());
                    }
                }

                @Override
                public void onFail(int code) {
                    paying = false;
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * payV2 blocks until the pay app answers, so it runs on its own thread; the order info string
     * comes in the noncestr field, as for top-ups.
     */
    private void payByAlipay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BalanceActivity.this);
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MilanLog.logInfo("alipay result: " + result);
                        // The result map is only logged, not checked. paying is cleared and the
                        // server decides whether the order is paid.
                        paying = false;
                        checkPaid();
                    }
                });
            }
        }).start();
    }

    private void payByWechat(ExOrder.PayInfoBean paycode) {
        PayReq req = new PayReq();
        req.appId = paycode.getAppid();
        req.partnerId = paycode.getPartnerid();
        req.prepayId = paycode.getPrepayid();
        req.nonceStr = paycode.getNoncestr();
        req.timeStamp = paycode.getTimestamp();
        // A fixed package value; the other fields come from the server's paycode.
        req.packageValue = "Sign=WXPay";
        req.sign = paycode.getSign();
        // paying is cleared at once because WeChat's answer does not come back to this screen.
        paying = false;
        // If sendReq returns false, no request reached WeChat, so nothing is marked pending and
        // onResume will not check.
        if (AppContext.getWxApi().sendReq(req)) {
            wechatPending = true;
        } else {
            Toast.makeText(context, "微信支付启动失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the shop server for the order; 3, 4 and 5 (待发货, 待收货, 已完成) mean it is paid.
     */
    private void checkPaid() {
        ApiClient.getInstance().requestWallet(orderId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                // Any status other than 3, 4 or 5 keeps the screen open and only refreshes the
                // balance shown.
                int status = bean.getData().order_status;
                if (status == 3 || status == 4 || status == 5) {
                    int userId = UserSessionManager.getInstance().checkLogin(context);
                    // The balance shown elsewhere is the stored user record.
                    UserService.startUserAction(context, userId, UserService.TYPE_USER_INFO);
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // RESULT_OK is only set here, after the server reports a paid status.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(context, "订单未支付", Toast.LENGTH_SHORT).show();
                    balanceView.setText("账户余额: ￥" + bean.getData().balance);
                }
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "支付结果获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_pay);
        orderId = getIntent().getIntExtra("id", 0);

        setUpToolbar("支付订单");

        amountView = (TextView) findViewById(R.id.pay_amount);
        balanceView = (TextView) findViewById(R.id.pay_balance);
        payWays = (RadioGroup) findViewById(R.id.pay_way_group);
        findViewById(R.id.pay_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Payment choices are only available after this request answers; until then the group is
        // empty and pay shows the choose-a-way toast.
        loadPayment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the check, so only the first resume after leaving for WeChat
        // asks the server; later resumes do not.
        if (wechatPending) {
            wechatPending = false;
            checkPaid();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen without a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
