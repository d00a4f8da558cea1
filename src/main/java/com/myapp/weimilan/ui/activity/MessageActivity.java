package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.MessageFragment;
import com.myapp.weimilan.util.FragmentUtils;

/**
 * Message centre: hosts the message tab's page (notice, delivery and service cards) under a toolbar.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_frame);

        setUpToolbar("消息中心");

        // After recreation the fragment manager already holds the page.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), new MessageFragment(), R.id.frame);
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
