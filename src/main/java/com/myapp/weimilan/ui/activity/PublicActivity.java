package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.NoticeListFragment;
import com.myapp.weimilan.util.FragmentUtils;

/**
 * Public notices: hosts the notice list, whose items open PublicDetailActivity.
 */
public class PublicActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_frame);

        setUpToolbar("公告");

        // After recreation the fragment manager already holds the page.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), new NoticeListFragment(), R.id.frame);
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
