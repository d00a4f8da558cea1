package com.myapp.weimilan.ui.charge.view;

import android.content.Context;
import android.os.Message;

import com.myapp.weimilan.beanex.netbean.ExOrder;

import java.util.List;

/**
 * View of the top-up screen for ChargePresenter. getContext must return the Activity, since the
 * presenter casts it to start the Alipay task. Pay results come back through sendPayMessage.
 */
public interface ChargeView {

    Context getContext();

    /**
     * Returns the server's paid id of the selected pay way, or a negative value when none is
     * selected.
     */
    int getSelectedPayWay();

    void sendPayMessage(Message message);

    void showPayWays(List<ExOrder.PayBean> payList);

    void showToast(String text);

    void showError(String text);
}
