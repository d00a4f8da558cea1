package com.myapp.weimilan.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.WebViewFragment;
import com.myapp.weimilan.util.FragmentUtils;

/**
 * Sign-in and lottery rules: the page of the "url" extra under a titled toolbar.
 */
public class SignRuleActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tool_top)
    View tool_top;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_rule);
        ButterKnife.bind(this);
        setUpToolbar("规则说明");

        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    WebViewFragment.newInstance(getIntent().getStringExtra("url"), 0), R.id.frame);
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
