/*
 * Presents a discount product screen with a header image, a four-page pager of GoodsListFragment
 * lists, and a radio group kept in step with the pager. Choosing a radio button moves the pager,
 * and swiping the pager checks the matching button. The mapping is all 0, package 1, clothes 2,
 * other 3, matching the order in which the fragments are added. Resume and pause bracket a visit
 * whose duration is sent to the MAN analytics tracker, and a message icon opens the Unicorn
 * customer-service screen.
 */
package com.myapp.weimilan.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.ViewPagerAdapter;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.ui.fragment.GoodsListFragment;
import com.myapp.weimilan.util.StatusBarUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

  @BindView(R.id.tool_bar)
  Toolbar tool_bar;
  @BindView(R.id.tool_top)
  View tool_top;
  @BindView(R.id.img_top)
  SimpleDraweeView img_top;
  @BindView(R.id.radio_group)
  RadioGroup radio_group;
  @BindView(R.id.vp_content)
  ViewPager vp_content;
  @BindView(R.id.radio_all)
  RadioButton radio_all;
  @BindView(R.id.radio_package)
  RadioButton radio_package;
  @BindView(R.id.radio_clothes)
  RadioButton radio_clothes;
  @BindView(R.id.radio_other)
  RadioButton radio_other;
  private List<Fragment> fragments;
  /**
   * Set in onResume and read in onPause to measure time on the page; it stays 0 until the first
   * resume.
   */
  private long startTime;

  /**
   * Opens the customer-service activity titled 在线客服, with a ConsultSource that describes this page
   * as the entry point.
   */
  @OnClick(R.id.ivMsgIcon)
  void message(){
    ConsultSource source = new ConsultSource("http://ping.store.example/app/discount", "商城-android", "custom information string");
    Unicorn.openServiceActivity(context, "在线客服", source);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_discount);
    ButterKnife.bind(this);
    // Making the toolbar the action bar shows the home-as-up arrow and sends its tap to
    // onOptionsItemSelected as android.R.id.home.
    setSupportActionBar(tool_bar);
    ActionBar bar = getSupportActionBar();
    if (bar != null) {
      bar.setDisplayHomeAsUpEnabled(true);
      bar.setDisplayShowTitleEnabled(false);
    }
    img_top.setImageURI("http://www.store.example/zt/zhekou-top.jpg");

    //透明状态栏
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      //清除透明状态栏
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
//内容延伸到状态栏下方
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
//由窗口绘制系统栏背景,并设为透明
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    // tool_top is given the status bar's height, so the views below it start beneath the status
    // bar now that content is drawn under it.
    ViewGroup.LayoutParams params = tool_top.getLayoutParams();
    params.height = StatusBarUtils.getStatusBarHeight(this);
    tool_top.setLayoutParams(params);
    StatusBarUtils.setStatusBarMode(true, this);
    // Checked before the listener is attached, so this first check does not call setCurrentItem
    // before the adapter exists.
    radio_all.setChecked(true);
    radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // These page indexes must match the fragment order below and the cases in onPageSelected.
        // For example, checking radio_clothes selects page 2, the TYPE_SALE list.
        switch(checkedId) {
          case R.id.radio_all:
            vp_content.setCurrentItem(0);
            break;
          case R.id.radio_clothes:
            vp_content.setCurrentItem(2);
            break;
          case R.id.radio_other:
            vp_content.setCurrentItem(3);
            break;
          case R.id.radio_package:
            vp_content.setCurrentItem(1);
            break;
        }
      }
    });
    fragments = new ArrayList<>();
    fragments.add(GoodsListFragment.newInstance(GoodsListFragment.TYPE_ALL));
    fragments.add(GoodsListFragment.newInstance(GoodsListFragment.TYPE_FOCUS));
    fragments.add(GoodsListFragment.newInstance(GoodsListFragment.TYPE_SALE));
    fragments.add(GoodsListFragment.newInstance(GoodsListFragment.TYPE_EXCLUDE_SPECIAL));
    // Registered before the adapter is set. Each onPageSelected checks a radio button, whose
    // listener then sets the same page again, and the round trip stops because that page is
    // already current.
    vp_content.setOnPageChangeListener(this);
    vp_content.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id){
      case android.R.id.home:
        finish();
        break;
    }
    // Returns true for every item, so any menu item is reported as handled, not only home.
    return true;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Positions outside 0 to 3 leave the radio selection unchanged.
    switch (position){
      case 0:
        radio_all.setChecked(true);
        break;
      case 1:
        radio_package.setChecked(true);
        break;
      case 2:
        radio_clothes.setChecked(true);
        break;
      case 3:
        radio_other.setChecked(true);
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  protected void onPause() {
    super.onPause();
    MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder("折扣");
    pageHitBuilder.setReferPage("");
    // Elapsed time since the last onResume. For example, resuming at 10,000 ms and pausing at
    // 13,500 ms sends a duration of 3,500 ms.
    pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - startTime);
    MANServiceProvider.getService().getMANAnalytics()
        .getDefaultTracker().send(pageHitBuilder.build());
  }

  @Override
  protected void onResume() {
    super.onResume();
    startTime = System.currentTimeMillis();
  }
}
