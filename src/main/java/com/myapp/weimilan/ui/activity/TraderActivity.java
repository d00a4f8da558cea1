package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.OrderListFragment2;
import com.myapp.weimilan.util.FragmentUtils;

/**
 * Shipment list: hosts the order list for the status label in the "type" extra (the message tab
 * passes "待收货").
 */
public class TraderActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_frame);

        setUpToolbar("物流信息");

        String type = getIntent().getStringExtra("type");

        // After recreation the fragment manager already holds the list.
        if (getSupportFragmentManager().findFragmentById(R.id.host_frame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), OrderListFragment2.newInstance(type), R.id.host_frame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
