/*
 * Shows the courier tracking of one order as a list. onCreate reads the order id and the tracking
 * number. When there is a number, it puts a header cell with it at the top. It then calls
 * loadTracks, which fetches the order's express steps and adds them below as a single cell.
 * Pulling to refresh is off, so the steps load once per screen.
 */
package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.MailDetailCell;
import com.myapp.weimilan.adapter.cell.MailDetailTopCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Track;
import com.myapp.weimilan.beanex.netbean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Logistics of the order in the "id" extra: the tracking number of the "shipNo" extra and the
 * courier's steps.
 */
public class TraderDetailActivity extends BaseActivity {

    private RVSimpleAdapter adapter;
    /**
     * Taken from the "id" extra; 0 when the extra is missing.
     */
    private int orderId;

    private void loadTracks() {
        ApiClient.getInstance().getOrderExpress(orderId, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, BaseBean bean) {
                // Each map in shipMsg becomes one Track, kept in the server's order.
                List<Track> tracks = new ArrayList<>();
                List<Map<String, String>> trackInfos = bean.getData().shipMsg;
                if (trackInfos != null) {
                    for (Map<String, String> trackInfo : trackInfos) {
                        tracks.add(Track.fromMap(trackInfo));
                    }
                }
                // The step cell is added even when shipMsg is null, and then it holds an empty
                // list.
                adapter.add(new MailDetailCell(tracks, null, null));
            }

            @Override
            public void onFail(int code) {
                // 10045: nothing shipped or tracked yet.
                Toast.makeText(context, code == 10045 ? "暂无物流信息" : "物流信息获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_base_fragment_layout);
        orderId = getIntent().getIntExtra("id", 0);
        String shipNo = getIntent().getStringExtra("shipNo");

        ((SwipeRefreshLayout) findViewById(R.id.base_refresh_layout)).setEnabled(false);
        setUpDetailToolbar("物流详情");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.base_fragment_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.discover_background));
        adapter = new RVSimpleAdapter();
        recyclerView.setAdapter(adapter);
        // The header is added at once, before the request goes out, so it is always the first row
        // above the steps.
        if (!TextUtils.isEmpty(shipNo)) {
            adapter.add(new MailDetailTopCell(shipNo));
        }
        loadTracks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item counts as handled; the home arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
