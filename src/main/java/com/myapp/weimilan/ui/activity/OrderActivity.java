/*
 * Shows the user's orders filtered by status, with one OrderListFragment at a time placed in
 * frame_main. The "type" intent extra picks the starting status. Checking one of five radio
 * buttons runs switchFragment, which sets orderType, updates the title and replaces frame_main's
 * content with the fragment tagged by that type. orderType is the key shared by every method here:
 * change, onActivityResult, onBackPressed and reloadFragment all fetch the current list through
 * findFragmentByTag(orderType). Tapping the title opens or closes the container holding the
 * buttons, and a tap on frame_main closes it.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.ViewPagerAdapter;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.fragment.OrderListFragment;
import com.myapp.weimilan.ui.view.ClickFrameLayout;
import com.myapp.weimilan.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tool_top)
    View tool_top;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.vp_content)
    ViewPager viewPager;
    @BindView(R.id.frame_main)
    ClickFrameLayout frame_main;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.cb_unsign)
    RadioButton cb_unsign;
    @BindView(R.id.cb_sign)
    RadioButton cb_sign;
    @BindView(R.id.cb_unsend)
    RadioButton cb_unsend;
    @BindView(R.id.cb_unpay)
    RadioButton cb_unpay;
    @BindView(R.id.cb_all)
    RadioButton cb_all;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.order_title)
    TextView order_title;
    private List<OrderListFragment> fragments;
    /**
     * Tag of the fragment placed in frame_main by switchFragment, and one of the five status
     * strings after that call; note that cb_sign stores "已完成" here while the title reads "已签收".
     */
    private String orderType;
    /**
     * Mirrors the container's visibility so change can flip it and the frame_main tap listener
     * knows whether to close it.
     */
    private boolean containerVisible;
    /**
     * Set in onResume and read in onPause to measure time spent on the page.
     */
    private long pageStartTime;
    private Fragment changedFragment;

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(OrderListFragment.newInstance("待付款"));
        fragments.add(OrderListFragment.newInstance("待发货"));
        fragments.add(OrderListFragment.newInstance("待收货"));
        fragments.add(OrderListFragment.newInstance("已完成"));

        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("待付款");
        tabs.add("待发货");
        tabs.add("待收货");
        tabs.add("已完成");
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * getIdentifier returns 0 when the platform has no "status_bar_height" dimen, so the result
     * then stays 0; onCreate uses it as the height of tool_top.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    // Marks the fragment shown for the current order type to reload its data
    public void reloadFragment(Fragment fragment) {
        ((OrderListFragment) getSupportFragmentManager().findFragmentByTag(orderType)).setPendingLoad(true);
    }

    /**
     * Remembers the list whose orders were changed; null clears the mark.
     */
    public void setChangedFragment(Fragment fragment) {
        changedFragment = fragment;
    }

    @OnClick(R.id.order_title)
    void change() {
        // A fragment tagged with orderType must already be attached, because frag is dereferenced
        // without a null check further down.
        OrderListFragment frag = (OrderListFragment) getSupportFragmentManager().findFragmentByTag(orderType);

        if (!containerVisible) {
            container.setVisibility(View.VISIBLE);
            containerVisible = true;
        } else {
            container.setVisibility(View.GONE);
            containerVisible = false;
        }
        // frame_main and the fragment are told the new state so both follow the container being
        // open or closed.
        frame_main.setShow(containerVisible);
        frag.setVisibleFlag(containerVisible);
        // Reapplies the title for the current type, mapping "全部" to "全部订单" and "已完成" to "已签收" as
        // switchFragment does; any other value leaves the title unchanged.
        switch (orderType) {
            case "全部":
                order_title.setText("全部订单");
                break;
            case "待发货":
                order_title.setText("待发货");
                break;
            case "待收货":
                order_title.setText("待收货");
                break;
            case "已完成":
                order_title.setText("已签收");
                break;
            case "待付款":
                order_title.setText("待付款");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1002 matter, and the list is reloaded only while its
        // fragment is not hidden.
        if (requestCode == 1002) {
            OrderListFragment frag = (OrderListFragment) getSupportFragmentManager().findFragmentByTag(orderType);
            if (!frag.isHidden()) {
                reloadFragment(frag);
            }
        }
    }

    @Override
    public void onBackPressed() {
        OrderListFragment frag = (OrderListFragment) getSupportFragmentManager().findFragmentByTag(orderType);
        // An open popup is dismissed first, but super still runs afterwards, so the same press
        // also performs the default back action.
        if (frag.isPopupShowing()) {
            frag.dismissPopup();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // tool_top is stretched to the status bar height before the toolbar is installed, so the
        // toolbar is laid out below that space.
        ViewGroup.LayoutParams params=tool_top.getLayoutParams();
        params.height=getStatusBarHeight();
        tool_top.setLayoutParams(params);
        setSupportActionBar(tool_bar);
        // If the extra is absent, orderType is null and the switch below throws a
        // NullPointerException, as a switch on a null String does.
        orderType = getIntent().getStringExtra("type");

        StatusBarUtils.setStatusBarMode(true, this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Each known type sets the title, checks the matching button and builds the list. Checking
        // a button already runs switchFragment through the listener attached in bind. That method
        // sets orderType and commits the only replace into frame_main.
        OrderListFragment frag = null;
        switch (orderType) {
            case "全部":
                order_title.setText("全部订单");
                frag = OrderListFragment.newInstance("全部");
                cb_all.setChecked(true);
                break;
            case "待发货":
                order_title.setText("待发货");
                cb_unsend.setChecked(true);
                frag = OrderListFragment.newInstance("待发货");
                break;
            case "已完成":
                order_title.setText("已签收");
                cb_sign.setChecked(true);
                frag = OrderListFragment.newInstance("已完成");
                break;
            case "待收货":
                order_title.setText("待收货");
                cb_unsign.setChecked(true);
                frag = OrderListFragment.newInstance("待收货");
                break;
            case "待付款":
                order_title.setText("待付款");
                cb_unpay.setChecked(true);
                frag = OrderListFragment.newInstance("待付款");
                break;
            // An unrecognised type falls back to the "全部" list; checking cb_all runs
            // switchFragment, which sets orderType to "全部", provided cb_all was not already
            // checked.
            default:
                frag = OrderListFragment.newInstance("全部");
                cb_all.setChecked(true);
                break;
        }

        // Closes the container on a tap anywhere in frame_main; unlike change, it calls neither
        // frame_main.setShow nor the fragment's visible flag.
        frame_main.setListener(new ClickFrameLayout.ClickListener() {
            @Override
            public void onTap() {
                if (containerVisible) {
                    container.setVisibility(View.GONE);
                    containerVisible = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scans the attached fragments, and if any OrderListFragment has needRefresh set, starts
        // the score and cart user actions for the logged-in user; the break makes this happen at
        // most once per destroy.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof OrderListFragment) {
                if (((OrderListFragment) f).needRefresh) {
                    int userId = UserSessionManager.getInstance().checkLogin(context);
                    UserService.startUserAction(context, userId, UserService.TYPE_SCORE);
                    UserService.startUserAction(context, userId, UserService.TYPE_CART);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the activity; every item returns true, so every selection is
        // reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends a page hit named "订单容器" with an empty refer page and the time since onResume as
        // its duration.
        MANPageHitBuilder builder = new MANPageHitBuilder("订单容器");
        builder.setReferPage("");
        long duration = System.currentTimeMillis() - pageStartTime;
        builder.setDurationOnPage(duration);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
    }

    @OnCheckedChanged({R.id.cb_all, R.id.cb_unsign, R.id.cb_unpay, R.id.cb_sign, R.id.cb_unsend})
    void switchFragment(CompoundButton button, boolean b) {
        int id = button.getId();
        Fragment fragment = null;
        // Calls for a button losing its check return here, so each switch is handled once, by the
        // newly checked button.
        if (!b) {
            return;
        }

        // Maps the checked button to a type and title; cb_sign is the one whose title ("已签收")
        // differs from the type it stores ("已完成").
        switch (id) {
            case R.id.cb_all:
                order_title.setText("全部订单");
                orderType = "全部";
                break;
            case R.id.cb_unsign:
                order_title.setText("待收货");
                orderType = "待收货";
                break;
            case R.id.cb_unpay:
                order_title.setText("待付款");
                orderType = "待付款";
                break;
            case R.id.cb_sign:
                order_title.setText("已签收");
                orderType = "已完成";
                break;
            case R.id.cb_unsend:
                order_title.setText("待发货");
                orderType = "待发货";
                break;
        }
        // Choosing a status always closes the chooser, whatever state change left it in.
        container.setVisibility(View.GONE);
        containerVisible = false;
        frame_main.setShow(false);
        // Reuses a fragment already registered under this tag, otherwise creates one; replace then
        // swaps frame_main's content and tags it with orderType so later lookups find it, although
        // commit only schedules the transaction, so a lookup before it executes can still return
        // null.
        fragment = getSupportFragmentManager().findFragmentByTag(orderType);
        if (fragment == null) {
            fragment = OrderListFragment.newInstance(orderType);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, fragment, orderType).commit();
    }
}
