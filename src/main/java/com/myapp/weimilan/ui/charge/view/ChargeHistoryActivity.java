/*
 * Loads the top-up history once and lists it. onCreate turns off the refresh layout's pull gesture
 * and asks a new ChargePresenter for the history. The presenter answers through showHistory with
 * the records grouped by day, or through showError. showHistory rebuilds the adapter each time: it
 * adds a centered placeholder text when there are no days, and otherwise adds one title row per
 * day, latest day first, followed by one row per record of that day.
 */
package com.myapp.weimilan.ui.charge.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.SubTitleCell;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.ui.charge.presenter.ChargePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Top-up history, one title row per day (newest day first) followed by that day's records.
 */
public class ChargeHistoryActivity extends BaseActivity implements ChargeHistoryView {

    private RVSimpleAdapter adapter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showHistory(Map<String, List<ExOrder.PayHistoryBean>> historyByDate) {
        // Clearing first means a second call replaces the list instead of appending to it.
        adapter.clear();
        if (historyByDate.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无充值记录");
            empty.setGravity(Gravity.CENTER);
            adapter.showEmpty(empty);
            return;
        }
        // The days come in a HashMap; "yyyy-MM-dd" keys sort by date as text.
        List<String> days = new ArrayList<>(historyByDate.keySet());
        // Reverse order puts the later day key above the earlier one, so the newest day comes
        // first.
        Collections.sort(days, Collections.reverseOrder());
        for (String day : days) {
            adapter.add(new SubTitleCell(day));
            for (ExOrder.PayHistoryBean record : historyByDate.get(day)) {
                // Each record row shows the total, the pay way's name and the record's c_time,
                // separated by runs of spaces.
                adapter.add(new SubTitleCell("充值 ￥" + record.getTotal() + "    " + payWayName(record.getPaid_id())
                        + "    " + record.getC_time()));
            }
        }
    }

    /**
     * Only paid ids "1", "2" and "4" have names. Any other id, null included, gives an empty
     * string, and the row then shows just the spacing. Calling equals on the constant keeps a null
     * id from throwing.
     */
    private String payWayName(String paidId) {
        if ("1".equals(paidId)) return "支付宝";
        if ("2".equals(paidId)) return "微信支付";
        if ("4".equals(paidId)) return "花呗";
        return "";
    }

    @Override
    public void showError(String text) {
        // The error is only shown as a toast, so the list keeps whatever it showed before.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_base_fragment_layout);

        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        setUpDetailToolbar("充值记录");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.base_fragment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RVSimpleAdapter();
        recyclerView.setAdapter(adapter);

        // The presenter is not kept in a field; it reaches this screen only through the
        // ChargeHistoryView callbacks.
        new ChargePresenter(this).loadHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
