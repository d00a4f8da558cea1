package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.CarFragment;
import com.myapp.weimilan.util.FragmentUtils;
import com.myapp.weimilan.util.StatusBarUtils;

/**
 * Shopping cart screen: hosts the cart page under a toolbar. The page owns the edit menu and the
 * Up arrow.
 */
public class CarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_frame);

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
        ((TextView) findViewById(R.id.title)).setText("购物车");

        // After recreation the fragment manager already holds the page.
        if (getSupportFragmentManager().findFragmentById(R.id.host_frame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), new CarFragment(), R.id.host_frame);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cart page starts detail and checkout with 1001 through this activity; 1002 means the
        // cart changed there (an order was placed or goods were added).
        if (requestCode == 1001 && resultCode == 1002) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CarFragment) {
                    ((CarFragment) fragment).reload();
                }
            }
        }
    }
}
