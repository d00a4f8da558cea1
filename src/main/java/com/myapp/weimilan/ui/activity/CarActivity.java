package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.CarFragment;
import com.myapp.weimilan.util.FragmentUtils;

/**
 * Shopping cart screen: hosts the cart page under a toolbar. The page owns the edit menu and the
 * Up arrow.
 */
public class CarActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_frame);

        setUpToolbar("购物车");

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
