package com.myapp.weimilan.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.NoticeListFragment;
import com.myapp.weimilan.util.FragmentUtils;
import com.myapp.weimilan.util.StatusBarUtils;

/**
 * Public notices: hosts the notice list, whose items open PublicDetailActivity.
 */
public class PublicActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_frame);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        View tool_top = findViewById(R.id.tool_top);
        ViewGroup.LayoutParams params = tool_top.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(this);
        tool_top.setLayoutParams(params);
        StatusBarUtils.setStatusBarMode(true, this);
        ((TextView) findViewById(R.id.title)).setText("公告");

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
