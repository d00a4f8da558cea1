package com.myapp.weimilan.ui.charge.view;

import android.content.Context;

import com.myapp.weimilan.beanex.netbean.ExOrder;

import java.util.List;
import java.util.Map;

/**
 * View of the top-up history for ChargePresenter. The records arrive grouped by day, keyed by the
 * first ten characters of c_time.
 */
public interface ChargeHistoryView {

    Context getContext();

    void showHistory(Map<String, List<ExOrder.PayHistoryBean>> historyByDate);

    void showError(String text);
}
