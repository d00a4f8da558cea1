/*
 * Hosts the shop screen: one tab for each ShopType stored in Realm, shown in a ViewPager linked to
 * a scrollable TabLayout. A page is a WebViewFragment when its type has a usable URL and a
 * GoodsListFragment2 otherwise. ButterKnife binds the views in onCreateView and the tabs are built
 * in onViewCreated, so viewPager and tabLayout exist before initTabs uses them. Video, visibility
 * and filter calls go to the live child whose getIndex matches the current pager item, and every
 * child is cast to FragmentVisibilityListener. Visibility changes also time how long the page was
 * shown and send that to Alibaba mobile analytics.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.base.BackPressHandler;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.base.FragmentVisibilityListener;
import com.myapp.weimilan.bean.ShopType;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.SearchActivity;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends BaseFragment implements ViewPager.OnPageChangeListener, BackPressHandler {


    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.vp_content)
    ViewPager viewPager;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.tool_top)
    View tool_top;

    @BindView(R.id.shop_title)
    TextView shop_title;

    /**
     * One map per ShopType in Realm order, holding id, exId, index, name and url as strings; the
     * pager adapter and applyFilter look entries up by position.
     */
    private List<Map<String, String>> shopTypeMaps;

    /**
     * Set when the fragment becomes visible; the hidden event subtracts it to get the time on the
     * page.
     */
    private long pageStartTime;

    private void initTabs() {
        // The results are copied into plain maps before this Realm is closed, because the adapter
        // reads them long after.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ShopType> result = realm.where(ShopType.class).findAll();
        shopTypeMaps = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ShopType type : result) {
            Map<String, String> map = new HashMap<>();
            map.put("id", type.getProductId() + "");
            map.put("exId", type.getExId() + "");
            // index is the item's position in the results and is passed to each child's
            // newInstance.
            map.put("index", result.indexOf(type) + "");
            map.put("name", type.getName());
            map.put("url", type.getUrl());
            shopTypeMaps.add(map);
            titles.add(type.getName());
        }
        realm.close();

        // A state adapter can destroy off-screen pages, so
        // getChildFragmentManager().getFragments() holds only the pages currently alive.
        viewPager.setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A URL that is empty or exactly "#" means no web page: a type with url "#" and id
                // 12 becomes GoodsListFragment2.newInstance(12, index).
                if (!TextUtils.isEmpty(shopTypeMaps.get(position).get("url")) && !shopTypeMaps.get(position).get("url").equals("#"))
                    return WebViewFragment.newInstance(shopTypeMaps.get(position).get("url"),
                            Integer.valueOf(shopTypeMaps.get(position).get("index")));
                else
                    return GoodsListFragment2.newInstance(Integer.valueOf(shopTypeMaps.get(position).get("id")),
                            Integer.valueOf(shopTypeMaps.get(position).get("index")));
            }

            @Override
            public int getCount() {
                return shopTypeMaps.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // With no tabs loaded there is no title.
                return (shopTypeMaps != null && shopTypeMaps.size() != 0) ? shopTypeMaps.get(position).get("name") : null;
            }
        });
        // This fragment listens for page changes so a full-screen video can be brought back when
        // the tab changes.
        viewPager.setOnPageChangeListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        // Styling is posted to run after the tabs are laid out.
        styleTabs(tabLayout);
    }

    private void adjustToolbarPadding() {
        // On API 19 and up, the toolbar grows by the status bar height, provided the platform
        // dimension resource exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightResId > 0) {
                int statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightResId);
                params.height = params.height + statusBarHeight;
                toolbar.setLayoutParams(params);
            }
        }
    }

    @Override
    public void releaseVideo() {
        // Forwards to the child showing the current page, but only if that child implements
        // BackPressHandler.
        if (viewPager != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (((FragmentVisibilityListener) f).getIndex() == viewPager.getCurrentItem()) {
                    if (f instanceof BackPressHandler) {
                        ((BackPressHandler) f).releaseVideo();
                    }
                }
            }
        }
    }

    @Override
    public void backFromFullScreen() {
        // Same child lookup as releaseVideo, forwarding the full-screen exit.
        if (viewPager != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (((FragmentVisibilityListener) f).getIndex() == viewPager.getCurrentItem()) {
                    if (f instanceof BackPressHandler) {
                        ((BackPressHandler) f).backFromFullScreen();
                    }
                }
            }
        }
    }

    @Override
    public boolean canPlayVideo() {
        // The first child that matches decides the answer; if none matches, the result is false.
        if (viewPager != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (((FragmentVisibilityListener) f).getIndex() == viewPager.getCurrentItem()) {
                    if (f instanceof BackPressHandler) {
                        return ((BackPressHandler) f).canPlayVideo();
                    }
                }
            }
        }

        return false;
    }

    @OnClick(R.id.shop_message)
    void message() {
        ((MainActivity) getActivity()).openDrawer();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On a page switch, a video that can still play is taken out of full screen.
        if (canPlayVideo()) {
            backFromFullScreen();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getCurrentPageIndex() {
        // Returns the current item only when its live child is a goods list; a web page, or a
        // child that isn't alive, gives -1.
        if (viewPager != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (((FragmentVisibilityListener) f).getIndex() == viewPager.getCurrentItem()) {
                    if (f instanceof GoodsListFragment2) {
                        return viewPager.getCurrentItem();
                    }
                }
            }
        }

        return -1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is inflated once and reused when the view is recreated, but it is bound again
        // every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_shop, container, false);
        }
        ButterKnife.bind(this, rootView);
        // The tool_top spacer is sized to the status bar height and painted white.
        ViewGroup.LayoutParams layoutParams = tool_top.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        tool_top.setLayoutParams(layoutParams);
        tool_top.setBackgroundColor(getResources().getColor(R.color.white));
        // The title comes from the session value extra_message, or is empty when that value isn't
        // set.
        shop_title.setText(UserSessionManager.getInstance().getString("extra_message", ""));
        return rootView;
    }

    /**
     * 获取status_bar_height
     */
    public int getStatusBarHeight() {
        // Returns 0 when the platform status_bar_height dimension isn't found.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        // Visibility is passed down only to the current page, and only if that page is a goods
        // list.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (((FragmentVisibilityListener) f).getIndex() == viewPager.getCurrentItem()) {
                if (f instanceof GoodsListFragment2) {
                    ((BaseFragment) f).onFragmentVisibleChange(isVisible);
                }
            }
        }
        // 数据统计
        if (isVisible) {
            pageStartTime = System.currentTimeMillis();
        } else {

            String pageName = "商品列表多页布局";
            String pageUrl = "";
            // Milliseconds since the last visible event: shown at 10,000 ms and hidden at 25,000
            // ms sends 15,000.
            long durationOnPage = System.currentTimeMillis() - pageStartTime;
            MANPageHitBuilder builder = new MANPageHitBuilder(pageName);
            builder.setReferPage(pageUrl);
            //设置页面停留时间
            builder.setDurationOnPage(durationOnPage);
            //发送页面日志
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());
        }
        // The base class is notified only after the children and analytics have been handled.
        super.onFragmentVisibleChange(isVisible);
    }

    public void onShopVisible() {

    }

    public void onShopHidden() {
    }

    @OnClick(R.id.shop_search)
    void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * The child at the given index must be a GoodsListFragment2, or this cast fails. It scrolls to
     * the top and shows the refresh spinner before it reloads with the filter values.
     */
    public void applyFilter(int index, String minPrice, String maxPrice, String brandId, String label, String br) {
        // Only children still held by the child manager are checked, so a page that doesn't exist
        // yet ignores the filter.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment f : fragments) {
            int position = ((FragmentVisibilityListener) f).getIndex();
            // Each child's index is looked up in shopTypeMaps, so it must fall inside that list.
            String name = shopTypeMaps.get(position).get("name");
            if (position == index) {
                MilanLog.logDebug("shopList brandId : " + brandId);
                MilanLog.logDebug("shopList label : " + label);
                MilanLog.logDebug("shopList index : " + position);
                MilanLog.logDebug("shopList categroy : " + br);
                MilanLog.logDebug("shopList minPrice : " + minPrice);
                MilanLog.logDebug("shopList max_price : " + maxPrice);
                GoodsListFragment2 fragment = (GoodsListFragment2) f;
                fragment.scrollToTop();
                fragment.setRefreshing(true);
                fragment.refresh(minPrice, maxPrice, brandId, label, br);
            }
        }
    }

    public void styleTabs(final TabLayout tabLayout) {
        // Posted so the tab views exist and can be measured when this runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int dp10 = DensityUtils.dpToPx(tabLayout.getContext(), 10.0F);
                    int dp15 = DensityUtils.dpToPx(tabLayout.getContext(), 15.0F);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField;
                        // Each tab's private mTextView is read by reflection; if the field is
                        // missing, the exception below ends styling for the remaining tabs.
                        mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // Width 0 means the text isn't laid out yet, so it is measured with spec 0
                        // (UNSPECIFIED) to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab is exactly as wide as its text, with 10dp left, right and top
                        // margins and a 5dp bottom margin (dp10 / 2).
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        params.topMargin = dp10;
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

    public void selectPage(int index) {
        // Changing the item also fires onPageSelected through the page listener.
        viewPager.setCurrentItem(index);
    }
}
