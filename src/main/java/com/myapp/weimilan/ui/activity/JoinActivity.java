/*
 * Hosts the join screen: it sets up a toolbar with an up button, places a JoinFragment in the
 * frame container, and hands that fragment a JoinPresenter built around it.
 */
package com.myapp.weimilan.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.join.JoinPresenter;
import com.myapp.weimilan.ui.fragment.JoinFragment;
import com.myapp.weimilan.util.FragmentUtils;

/*
    加盟窗口
 */
public class JoinActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frame_with_bar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // After the activity is recreated the fragment manager has already restored the fragment,
        // so it is looked up first to avoid adding a second copy.
        JoinFragment fragment =
                (JoinFragment) getSupportFragmentManager().findFragmentById
                        (R.id.frame);

        if (fragment == null) {
            fragment = JoinFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    fragment, R.id.frame);
        }
        // A fresh presenter is created and passed on every onCreate, for both a new and a restored
        // fragment.
        fragment.onResult(new JoinPresenter(fragment));
    }

}
