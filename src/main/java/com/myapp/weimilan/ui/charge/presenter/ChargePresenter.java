/*
 * Runs charge submission, pay-way loading and history loading for two kinds of view. One
 * constructor sets a ChargeView, which submitCharge and loadPayList use; the other sets a
 * ChargeHistoryView, which loadHistory uses. The field for the other view stays null. submitCharge
 * validates the chosen pay way and amount, asks ApiClient for payment parameters, then starts
 * Alipay or WeChat payment on a new thread and reports back through Message objects sent via
 * sendPayMessage. loadHistory groups history entries by date text, and loadPayList passes the
 * available pay ways to the view.
 */
package com.myapp.weimilan.ui.charge.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.myapp.weimilan.AppContext;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.ui.charge.model.ChargeHistoryNetBean;
import com.myapp.weimilan.ui.charge.view.ChargeHistoryView;
import com.myapp.weimilan.ui.charge.view.ChargeView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargePresenter {

    String tag = ChargePresenter.class.getSimpleName();
    /**
     * what-code for messages carrying the Alipay result map in obj.
     */
    private static final int PAY_TYPE_ALIPAY = 1;
    /**
     * what-code for the message sent after a WeChat request, and also for every validation failure
     * in submitCharge, so the view receives the same code in both cases.
     */
    public static final int PAY_TYPE_WECHAT = 2;
    private ChargeView chargeView;
    private ChargeHistoryView historyView;
    /**
     * These three fields are written in the network callback and read on the payment threads. In
     * the Alipay branch, nonceStr carries the string passed to payV2.
     */
    private String nonceStr;
    private String prepayId;
    private String sign;
    List<ExOrder.PayBean> payList;
    List<ExOrder.PayHistoryBean> historyList;
    Map<String, List<ExOrder.PayHistoryBean>> historyByDate;

    public ChargePresenter(ChargeView chargeView) {
        this.chargeView = chargeView;
    }

    public void submitCharge(String value) {

        // A negative index means no pay way is selected.
        int payWay = chargeView.getSelectedPayWay();
        String payWayLog = "payWay index:" + payWay;
        // Each early return still sends a message with no obj, so the view gets a reply even when
        // no request is made.
        if (payWay < 0) {
            chargeView.showToast("请选择充值方式");
            Message message = Message.obtain();
            message.what = PAY_TYPE_WECHAT;
            chargeView.sendPayMessage(message);
            return;
        }
        if (TextUtils.isEmpty(value)) {
            chargeView.showToast("请输入金额");
            Message message = Message.obtain();
            message.what = PAY_TYPE_WECHAT;
            chargeView.sendPayMessage(message);
            return;
        }
        // Amounts like "10.5" or values above 2147483647 are rejected here. Only whole amounts
        // of 1 or more pass.
        int amount;
        try {
            amount = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            chargeView.showToast("请输入正确的金额");
            Message message = Message.obtain();
            message.what = PAY_TYPE_WECHAT;
            chargeView.sendPayMessage(message);
            return;
        }
        // Negative or zero input parses without error, for example "-5" becomes -5, so it is
        // rejected here.
        if (amount <= 0) {
            chargeView.showToast("充值金额必须大于0");
            Message message = Message.obtain();
            message.what = PAY_TYPE_WECHAT;
            chargeView.sendPayMessage(message);
            return;
        }
        // The server receives the original text, not the parsed number: "050" passes validation as
        // 50 but is sent as "050".
        String userId = String.valueOf(UserSessionManager.getInstance().checkLogin(chargeView.getContext()));
        ApiClient.getInstance().requestTriplet(String.valueOf(payWay), userId, value, new NetBeanCallback() {
            @Override
            public void onFail(int i) {
                chargeView.showError("网络连接失败，请稍后重试");
            }

            // Pay ways 1 and 4 go to Alipay and 2 goes to WeChat; any other index starts no
            // payment and sends no message.
            @Override
            public void onSuccess(int i, BaseBean rootBean) {
                //支付宝支付
                if(payWay == 1 || payWay == 4) {
                    nonceStr = rootBean.getData().paycode.getNoncestr();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The cast requires the view's context to be an Activity.
                            PayTask alipay = new PayTask((Activity) chargeView.getContext());
                            // payV2 waits for the payment to finish, so it runs on its own thread
                            // and its result map is sent to the view as the message obj.
                            Map<String, String> result = alipay.payV2(nonceStr, true);
                            result.toString();
                            String orderInfo = nonceStr;
                            Message message = Message.obtain();
                            message.what = PAY_TYPE_ALIPAY;
                            message.obj = result;
                            chargeView.sendPayMessage(message);
                        }
                    };
                    //启动线程
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else if(payWay == 2) {//微信支付
                    // Every WeChat request field comes from the paycode object in the response.
                    prepayId = rootBean.getData().paycode.getPrepayid();
                    final String appId = rootBean.getData().paycode.getAppid();
                    final String partnerid = rootBean.getData().paycode.getPartnerid();
                    nonceStr = rootBean.getData().paycode.getNoncestr();
                    sign = rootBean.getData().paycode.getSign();
                    final String timestamp = rootBean.getData().paycode.getTimestamp();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PayReq req = new PayReq();
                                Map<String ,String > params = new HashMap<String ,String >();
                                params.put("appid" , appId);
                                params.put("partnerid" , partnerid);
                                params.put("prepayid" , prepayId);
                                params.put("package", "Sign=WXPay");
                                params.put("noncestr" , nonceStr);
                                params.put("timestamp" , timestamp);
                                req.appId = appId;
                                req.partnerId = partnerid;
                                req.prepayId = prepayId;
                                req.nonceStr = nonceStr;
                                req.timeStamp = timestamp;
                                req.packageValue = "Sign=WXPay";
                                req.sign = sign;
                                AppContext.getWxApi().sendReq(req);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }finally {
                                Message message = Message.obtain();
                                message.what = PAY_TYPE_WECHAT;
                                chargeView.sendPayMessage(message);
                            }
                        }
                    }).start();
                }
            }

        });
    }

    public void loadHistory()
    {
        int userId = UserSessionManager.getInstance().checkLogin(historyView.getContext());
        ApiClient.getInstance().requestChargeHistory(userId, new ChargeHistoryCallback() {
            @Override
            public void onSuccess(int errCode, ChargeHistoryNetBean bean) {
                historyList = bean.getData();
                // A HashMap keeps no order of dates, so the view receives the groups in no set
                // order; within each group, entries keep the server's order.
                historyByDate = new HashMap<String, List<ExOrder.PayHistoryBean>>();
                for(ExOrder.PayHistoryBean historyBean : historyList)
                {
                    String c_time = historyBean.getC_time();
                    // The first 10 characters of c_time form the key, so a value like "yyyy-MM-dd
                    // HH:mm:ss" groups under "yyyy-MM-dd". A c_time shorter than 10 characters
                    // throws here.
                    String time = c_time.substring(0, 10);
                    String timeLog = "time:" + time;
                    List<ExOrder.PayHistoryBean> list = historyByDate.get(time);
                    if(list == null)
                    {
                        list = new ArrayList<>();
                        historyByDate.put(time, list);
                    }
                    list.add(historyBean);
                }
                String resultLog = "result:" + historyByDate.size();
                historyView.showHistory(historyByDate);
            }

            @Override
            public void onFail(int i) {
                String resultLog = "result:" + i;
                historyView.showError("网络连接失败，请稍后重试");
            }

        });
    }

    public void loadPayList()
    {
        ApiClient.getInstance().requestSummary(new NetBeanCallback() {
            @Override
            public void onFail(int i) {
                chargeView.showError("网络连接失败，请稍后重试");
            }

            @Override
            public void onSuccess(int i, BaseBean rootBean) {
                // Stored and shown; the index later read by submitCharge comes from the view's
                // selection among these entries.
                payList = rootBean.getData().paylist;
                chargeView.showPayWays(payList);
            }
        });
    }

    /**
     * Builds an instance for the history screen only; chargeView stays null.
     */
    public ChargePresenter(ChargeHistoryView historyView) {
        this.historyView = historyView;
    }

    /**
     * The callback type passed to requestChargeHistory, which receives either a code with the
     * parsed bean or a failure code.
     */
    public interface ChargeHistoryCallback{
        void onSuccess(int i,ChargeHistoryNetBean rootBean);
        void onFail(int i);
    }
}
