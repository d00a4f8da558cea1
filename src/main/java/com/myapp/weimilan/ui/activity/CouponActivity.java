/*
 * Shows the user's coupons in a two-tab pager, one TYPE_USABLE list and one TYPE_USED list, under
 * a transparent status bar, and reports page visibility to the MAN analytics service. onCreate
 * reads a type and three optional id maps from the launching intent, clears every stored Coupon
 * from the default Realm, then builds the tab fragments. Only type 2 passes the maps on as
 * filters. The Realm opened in onCreate is the one closed in onDestroy, and tab sizing runs after
 * layout through a posted task.
 */
package com.myapp.weimilan.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.ViewPagerAdapter;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.bean.Coupon;
import com.myapp.weimilan.ui.fragment.CouponListFragment;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.StatusBarUtils;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseActivity {

  @BindView(R.id.tool_top)
  View tool_top;
  @BindView(R.id.vp_content)
  ViewPager viewPager;
  @BindView(R.id.tab)
  TabLayout tabLayout;
  @BindView(R.id.shop_title)
  TextView shop_title;
  @BindView(R.id.shop_search)
  ImageView shop_search;
  @BindView(R.id.shop_message)
  View shop_message;
  private List<Fragment> fragments;
  private List<Coupon> coupons;

  private int type;
  private HashMap<Integer,Integer> userIds;
  private HashMap<Integer,Integer> goodIds;
  private HashMap<Integer,Integer> typeIds;

  private Realm realm;

  /**
   * The top-left shop_search icon doubles as a back button: onCreate swaps its image to a back
   * arrow, and this handler closes the screen.
   */
  @OnClick(R.id.shop_search)
  void back() {
    this.finish();
  }
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.frag_coupon );
    ButterKnife.bind(this);
    // type defaults to 0 when the extra is absent. The map extras come back null when not
    // supplied, and they are forwarded only when type is 2.
    type = getIntent().getIntExtra("type",0);
    userIds = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("userIds");
    goodIds = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("goodIds");
    typeIds = (HashMap<Integer, Integer>) getIntent().getSerializableExtra("typeIds");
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
    StatusBarUtils.setStatusBarMode(true, this);
    shop_message.setVisibility(View.GONE);
    shop_search.setImageDrawable(getResources().getDrawable(R.mipmap.detail_back));
    shop_title.setText("优惠券");

    // Opened here and closed in onDestroy. The delete below has to run inside executeTransaction
    // because Realm rejects writes made outside a transaction.
    realm = Realm.getDefaultInstance();
    realm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        // Uses the activity's Realm field rather than the transaction parameter, but both are the
        // same instance, so every Coupon row is removed before the list fragments load.
        CouponActivity.this.realm.delete(Coupon.class);
      }
    });
    loadFragments();
  }

  private void loadFragments(){
    fragments = new ArrayList<>();
    List<String> names = new ArrayList<>();
    // Only type 2 builds the usable-coupon tab with the three id maps; any other type passes just
    // the sub-type.
    if(type == 2){
      fragments.add(CouponListFragment.newInstanceWithFilters( CouponListFragment.TYPE_USABLE,type,userIds,goodIds,typeIds));
    }else{
      fragments.add(CouponListFragment.newInstanceWithSubType(CouponListFragment.TYPE_USABLE,type));
    }
    // Each title is added right after its fragment, which keeps both lists the same length and in
    // the same order when they are handed to the adapter.
    names.add("未使用");
    fragments.add(CouponListFragment.newInstance(CouponListFragment.TYPE_USED));
    names.add("已过期");

    viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments,names));
    tabLayout.setupWithViewPager(viewPager);
    // Must follow setupWithViewPager, because that call creates the tab views that
    // adjustTabPadding resizes.
    adjustTabPadding(tabLayout);
  }

  @Override
  protected void onDestroy() {
    // Closes the Realm opened in onCreate before the superclass teardown runs.
    realm.close();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with pageAppear in onResume, so the analytics page counts as shown only while the
    // activity is in the foreground.
    MANService analyticsService = MANServiceProvider.getService();
    analyticsService.getMANPageHitHelper().pageDisAppear(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    MANService analyticsService = MANServiceProvider.getService();

    Map<String, String> properties = new HashMap<String, String>();
    properties.put("page_type", "优惠券");
    // Properties are set before pageAppear so that this visit is recorded with page_type attached.
    analyticsService.getMANPageHitHelper().updatePageProperties(properties);

    analyticsService.getMANPageHitHelper().pageAppear(this);
  }

  public void adjustTabPadding(final TabLayout tabs) {

    // Posted so it runs after the pending layout pass, when the tabs' text widths are normally
    // known.
    tabs.post(new Runnable() {
      @Override
      public void run() {
        try {
          LinearLayout mTabStrip = (LinearLayout) tabs.getChildAt(0);
          int dp10 = DensityUtils.dpToPx(tabs.getContext(),10);
          int dp15 = DensityUtils.dpToPx(tabs.getContext(),15);
          for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);

            //拿到tabView的mTextView属性
            Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
            mTextViewField.setAccessible(true);

            TextView mTextView = (TextView) mTextViewField.get(tabView);

            tabView.setPadding(0, 0, 0, 0);

            //tab的宽度取文字的宽度
            int couponWidth = mTextView.getWidth();

            // 如果couponWidth为0的话,再测量他的宽
            if (couponWidth == 0) {
              // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural width when
              // it has not been laid out yet.
              mTextView.measure(0, 0);
              couponWidth = mTextView.getMeasuredWidth();
            }

            //设置tab左右间距为10dp
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // The tab width is set to the text width, so the margins alone space the tabs. For
            // example, if dp10 came out as 30 px, each tab gets 30 px on the left and right, 15 px
            // below (dp10 / 2) and dp15 above.
            params.width = couponWidth;
            params.leftMargin = dp10;
            params.rightMargin = dp10;
            params.topMargin = dp15;
            params.bottomMargin = dp10 / 2;
            tabView.setLayoutParams(params);

            tabView.invalidate();
          }
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    });
  }

}
