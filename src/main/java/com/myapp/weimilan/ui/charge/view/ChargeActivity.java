package com.myapp.weimilan.ui.charge.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.charge.presenter.ChargePresenter;
import com.myapp.weimilan.util.MilanLog;

import java.util.List;
import java.util.Map;

/**
 * Top-up: the amount and a pay way from the server's list, paid through the presenter's Alipay or
 * WeChat path. Answers RESULT_OK when Alipay reports the payment done, so the balance screen
 * reads the balance again.
 */
public class ChargeActivity extends BaseActivity implements ChargeView {

    /**
     * Message code of an Alipay result; its obj is the result map of payV2.
     */
    private static final int MSG_ALIPAY = 1;

    private ChargePresenter presenter;
    private EditText amountEdit;
    private RadioGroup payWays;
    private boolean submitting;

    /**
     * The presenter posts from its pay threads, so results are handled on the main thread.
     */
    private Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            submitting = false;
            if (msg.what == MSG_ALIPAY) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result == null ? null : result.get("resultStatus");
                MilanLog.logInfo("alipay top-up result: " + result);
                // 9000 is Alipay's code for a completed payment, 6001 for one cancelled by the
                // user.
                if ("9000".equals(resultStatus)) {
                    int userId = UserSessionManager.getInstance().checkLogin(context);
                    UserService.startUserAction(context, userId, UserService.TYPE_USER_INFO);
                    Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else if ("6001".equals(resultStatus)) {
                    Toast.makeText(context, "已取消支付", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
            // ChargePresenter.PAY_TYPE_WECHAT comes after a rejected submit and after each WeChat
            // request; the WeChat outcome itself is not reported here.
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getSelectedPayWay() {
        View checked = payWays.findViewById(payWays.getCheckedRadioButtonId());
        if (checked == null) return -1;
        return (int) checked.getTag();
    }

    @Override
    public void sendPayMessage(Message message) {
        payHandler.sendMessage(message);
    }

    @Override
    public void showPayWays(List<ExOrder.PayBean> payList) {
        payWays.removeAllViews();
        if (payList == null) return;
        for (ExOrder.PayBean payBean : payList) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(payBean.getPaidName());
            button.setPadding(0, 16, 0, 16);
            button.setTag(payBean.getPaidId());
            payWays.addView(button);
        }
        if (payWays.getChildCount() > 0) {
            ((RadioButton) payWays.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String text) {
        submitting = false;
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_pay);

        setUpToolbar("充值");

        amountEdit = (EditText) findViewById(R.id.charge_amount);
        payWays = (RadioGroup) findViewById(R.id.charge_way_group);
        findViewById(R.id.charge_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One submit at a time; every path of the presenter ends in a message or an error.
                if (submitting) return;
                submitting = true;
                presenter.submitCharge(amountEdit.getText().toString().trim());
            }
        });

        presenter = new ChargePresenter(this);
        presenter.loadPayList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
