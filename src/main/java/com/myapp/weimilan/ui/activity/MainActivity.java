/*
 * Runs the app's main screen: a pager of six fragments driven by a five-tab bottom bar, and a side
 * drawer whose radio-button groups collect shop filters (type, brand, price, sex, label) and pass
 * them to ShopFragment. onCreate binds the views, opens Realm, registers MsgReceiver, asks for
 * missing permissions and starts loadBrands. The loadBrands answer rewrites the stored ShopType
 * rows, fills the brand list and rebuilds the drawer buttons through initFilterViews. Bottom icons
 * are bundled drawables until BitmapCache reports full, then cached bitmaps 0 to 9 picked per
 * page. The notification prompt and the advert popup share the popupWindow field. Activity
 * results, permission results and broadcasts are passed on to whichever fragments the fragment
 * manager holds.
 */
package com.myapp.weimilan.ui.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.ViewPagerAdapter;
import com.myapp.weimilan.adapter.cell.BrandCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BackPressHandler;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.base.BaseFragment;
import com.myapp.weimilan.base.ExMainViewPager;
import com.myapp.weimilan.base.UpdateManager;
import com.myapp.weimilan.bean.Brand;
import com.myapp.weimilan.bean.Cart;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.ShopType;
import com.myapp.weimilan.beanex.netbean.AdvertNet;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.service.OrderService;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.fragment.CarFragment;
import com.myapp.weimilan.ui.fragment.CommentListFragment;
import com.myapp.weimilan.ui.fragment.DiscoverFragment;
import com.myapp.weimilan.ui.fragment.GoodsVideoFragment;
import com.myapp.weimilan.ui.fragment.MessageFragment;
import com.myapp.weimilan.ui.fragment.MyFragment;
import com.myapp.weimilan.ui.fragment.ShopFragment;
import com.myapp.weimilan.ui.view.FlexRadioGroup;
import com.myapp.weimilan.util.BitmapCache;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.StatusBarUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.socialize.UMShareAPI;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the pager callbacks so the bottom bar is restyled on every page change, and
 * BitmapCache.FullListener so the icons switch to cached bitmaps as soon as the cache reports
 * full.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BitmapCache.FullListener {

    /**
     * Action MsgReceiver is registered for in onCreate; senders put the type and id into the
     * extras that onReceive reads.
     */
    public static final String ACTION_MAIN_RECEIVER = "com.open.vmilan.MainReceiver";
    @BindView(R.id.img_bottom_discover)
    ImageView img_bottom_discover;
    @BindView(R.id.img_bottom_shop)
    ImageView img_bottom_shop;
    @BindView(R.id.img_bottom_video)
    ImageView img_bottom_video;
    @BindView(R.id.img_bottom_message)
    ImageView img_bottom_message;
    @BindView(R.id.img_bottom_my)
    ImageView img_bottom_my;
    @BindView(R.id.message_count)
    TextView message_count;
    @BindView(R.id.frame_main)
    ExMainViewPager frame_main;
    @BindView(R.id.bottom_discover)
    LinearLayout bottom_discover;
    @BindView(R.id.bottom_shopping)
    LinearLayout bottom_shopping;
    @BindView(R.id.bottom_video)
    RelativeLayout bottom_video;
    @BindView(R.id.bottom_message)
    RelativeLayout bottom_message;
    @BindView(R.id.bottom_my)
    LinearLayout bottom_my;
    @BindView(R.id.tv_bottom_discover)
    TextView tv_bottom_discover;
    @BindView(R.id.tv_bottom_shopping)
    TextView tv_bottom_shopping;
    @BindView(R.id.tv_bottom_car)
    TextView tv_bottom_car;
    @BindView(R.id.tv_bottom_message)
    TextView tv_bottom_message;
    @BindView(R.id.tv_bottom_my)
    TextView tv_bottom_my;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.nav)
    LinearLayout nav;
    @BindView(R.id.nav1)
    View nav1;
    @BindView(R.id.nav_back)
    ImageView nav_back;
    @BindView(R.id.filter_title)
    TextView filter_title;
    @BindView(R.id.type_list)
    RecyclerView type_list;
    @BindView(R.id.filter_main)
    ScrollView filter_main;
    @BindView(R.id.radio_group)
    FlexRadioGroup radio_group;
    @BindView(R.id.radio_group2)
    FlexRadioGroup radio_group2;
    @BindView(R.id.tv_main_car)
    TextView tv_main_car;
    @BindView(R.id.ed_min_price)
    EditText ed_min_price;
    @BindView(R.id.ed_max_price)
    EditText ed_max_price;
    @BindView(R.id.rb_all)
    RadioButton rb_all;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.radio_group3)
    RadioGroup radio_group3;
    /**
     * Holds one BrandCell per brand from loadBrands; it is shown in type_list after typeOpen swaps
     * the drawer to the brand list.
     */
    private RVSimpleAdapter typeAdapter;

    /**
     * Refers to whichever popup was created last, the notification prompt or the advert; each
     * dismiss listener sets it back to null.
     */
    private PopupWindow popupWindow;

    /**
     * Opened in onCreate before initFilterViews and loadBrands read and write ShopType rows
     * through it, and closed in onDestroy.
     */
    private Realm realm;
    /**
     * Order matters: a brand button's child index in radio_group2 equals its index here, so
     * loadBrands checks child 1 for tag 6, child 2 for tag 1, child 3 for tag 20 and child 4 for
     * tag 15. An extra brand button, when present, sits at index brandNames.length, that is 9.
     */
    String[] brandNames = {"所有", "LV", "GUCCI", "CHANEL", "DIOR", "Hermes", "Burberry", "Fendi", "MCM"};
    /**
     * Filled by loadBrands from the server's brand list; initFilterViews reads it to tag buttons
     * without a fixed id, and brand taps read it to find the tapped brand's name.
     */
    private List<Brand> brandList = new ArrayList<>();

    /**
     * Each flag is raised by its group's checked callback and read and lowered by the buttons'
     * click handlers. This lets a handler tell a click that changed the selection from a click on
     * the button that was already checked.
     */
    private boolean radioGroupChanged, radioGroup2Changed;

    /**
     * Last of pages 0, 1 and 2 to be selected. onPageSelected returns here when page 4 is refused
     * for lack of login; pages 3 and 4 do not update it.
     */
    private int currentPage;
    /**
     * Notice and shipment counts from the last getNoticeFace answer, kept so the unread listener
     * can add the customer-service count to them.
     */
    private int noticeCount, shipCount;

    /**
     * Brand id for the filter, where 0 means all brands; sure() recomputes it from the checked
     * brand button before applying.
     */
    private int selectedBrandId;

    /**
     * Becomes true once BitmapCache is full; onPageSelected then sets cached bitmaps instead of
     * bundled drawables.
     */
    private boolean useCustomIcons;

    /**
     * Each non-null entry is recycled in onDestroy and the list is then dropped.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    @BindView(R.id.radio_group4)
    FlexRadioGroup radio_group4;
    /**
     * Same click-toggle flag as radioGroupChanged, for the label buttons that loadBrands builds.
     */
    private boolean radioGroup4Changed;

    /**
     * Set in onResume; onPause sends the time elapsed since then as the duration on the page.
     */
    private long pageStartTime;

    /**
     * Checked one by one in onCreate; those not yet granted are requested together under request
     * code 2.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE};

    /**
     * Request code for the unknown-app-sources settings screen that opens when the install
     * permission is denied; onActivityResult resumes the install when it returns RESULT_OK.
     */
    public static final int REQUEST_UNKNOWN_APP_SOURCES = 9022;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private MsgReceiver msgReceiver;

    // shows notices, shipments and unread customer service messages together
    private UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            if (message_count != null) {
                // Writes the sum as it is, without the 99 cap or the visibility change that
                // refreshMessageCount applies, and skips the write while the view is null.
                message_count.setText("" + (noticeCount + shipCount + count));
            }
        }
    };

    /**
     * Sizes the drawer to two thirds of the screen width and builds the type and brand buttons.
     * Each button is a third of what is left after a third of the screen and 40 dp. Example: on a
     * 1080 px screen where dp2px(40) gives 120, the drawer is 720 px, reservedWidth is 360 + 120 =
     * 480 and each button is (1080 - 480) / 3 = 200 px wide. loadBrands clears radio_group and
     * radio_group2 before calling this again, because the method only adds buttons.
     */
    private void initFilterViews() {
        float screenWidth = DensityUtils.getScreenWidth(this);
        float reservedWidth = screenWidth / 3.0F + DensityUtils.dp2px(this, 40.0F);

        ViewGroup.LayoutParams layoutParams = nav.getLayoutParams();
        layoutParams.width = (int) (2.0F * screenWidth / 3.0F);
        nav.setLayoutParams(layoutParams);

        // Reads every stored ShopType. Before loadBrands answers, this is whatever an earlier run
        // stored, possibly nothing.
        RealmResults<ShopType> arrayList = realm.where(ShopType.class).findAll();

        for (ShopType shopType : arrayList) {
            // Only types without a link get a filter button, meaning an empty url or "#"; types
            // with a real url are skipped.
            if (TextUtils.isEmpty(shopType.getUrl()) || shopType.getUrl().equals("#")) {
                RadioButton radio = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                radio.setText(shopType.getName());
                ViewGroup.MarginLayoutParams layoutParams1 = new FlexboxLayout.LayoutParams((int) (screenWidth - reservedWidth) / 3, DensityUtils.dp2px(this, 34.0F));
                layoutParams1.setMargins(0, DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F), 0);
                radio.setLayoutParams(layoutParams1);
                // The tag is the row's index in the whole query result, skipped rows included, and
                // openDrawer, drawerReset and sure() use it as ShopFragment's page index. Example:
                // rows A (empty url), B (real url), C ("#") give two buttons, tagged 0 and 2.
                radio.setTag(R.id.my_id, arrayList.indexOf(shopType));
                radio_group.addView(radio);

                // Each callback set here does the same thing: it raises radioGroupChanged.
                radio_group.setOnCheckedChangeListener(new FlexRadioGroup.CheckedCallback() {
                    @Override
                    public void onCheckedChanged(@IdRes int checkId) {
                        radioGroupChanged = true;
                    }
                });

                radio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click on the button that is already checked finds the flag down, so
                        // the group is cleared before that button is checked again. Any other
                        // click lowers the flag for the next one.
                        if (!radioGroupChanged && ((RadioButton) view).isChecked()) {
                            radio_group.clearCheck();
                        } else {
                            radioGroupChanged = false;
                        }

                        ((RadioButton) view).setChecked(true);
                    }
                });
            }
        }

        // Brand buttons are added in brandNames order, so each child index follows that array.
        for (String brandName : brandNames) {
            RadioButton radio = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
            radio.setText(brandName);
            ViewGroup.MarginLayoutParams layoutParams1 = new FlexboxLayout.LayoutParams((int) (screenWidth - reservedWidth) / 3, DensityUtils.dp2px(this, 34.0F));
            layoutParams1.setMargins(0, DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F), 0);
            radio.setLayoutParams(layoutParams1);

            // The first five names carry fixed ids. "所有" gets 0, which sure() turns into an empty
            // brand filter.
            if (brandName.equals("LV")) {
                radio.setTag(6);
            } else if (brandName.equals("GUCCI")) {
                radio.setTag(1);
            } else if (brandName.equals("CHANEL")) {
                radio.setTag(20);
            } else if (brandName.equals("所有")) {
                radio.setTag(0);
            } else if (brandName.equals("DIOR")) {
                radio.setTag(15);
            } else {
                // The other brands take the id that loadBrands' brand list gives their name.
                for (Brand brand : brandList) {
                    // Names must match exactly. While brandList is still empty, as on the call
                    // from onCreate, these buttons get no tag until loadBrands rebuilds them.
                    if (brand.getName().equals(brandName)) {
                        radio.setTag(Integer.valueOf(brand.getBrandId()));
                    }
                }
            }

            radio_group2.addView(radio);

            radio_group2.setOnCheckedChangeListener(new FlexRadioGroup.CheckedCallback() {
                @Override
                public void onCheckedChanged(@IdRes int checkId) {
                    radioGroup2Changed = true;
                }
            });

            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!radioGroup2Changed && ((RadioButton) view).isChecked()) {
                        radio_group2.clearCheck();
                        // Stores the tag of the button clicked again; sure() still recomputes
                        // selectedBrandId from whichever button ends up checked.
                        selectedBrandId = (int) view.getTag();
                    } else {
                        radioGroup2Changed = false;
                    }
                    ((RadioButton) view).setChecked(true);
                }
            });
        }
    }

    /**
     * Fetches notice and shipment counts for the logged-in user and shows their sum, together with
     * the customer-service unread count, on the message badge. It returns at once when the stored
     * user id is 0, and a failed request leaves the badge as it was. Called from every onResume.
     */
    private void refreshMessageCount() {
        int userId = UserSessionManager.getInstance().getInt("userId", 0);
        if (userId == 0) {
            return;
        }

        ApiClient.getInstance().getNoticeFace(userId, new NetBeanCallback() {

            @Override
            public void onSuccess(int i, BaseBean baseBean) {
                // The counts are kept in fields so that unreadCountListener can add later
                // customer-service changes to them.
                noticeCount = baseBean.getData().noticeCount;
                shipCount = baseBean.getData().shipCount;

                // Example: 3 notices, 2 shipments and 1 unread message give the badge "6". A total
                // of 99 or more shows "...", and 0 hides the badge.
                int count = baseBean.getData().noticeCount + baseBean.getData().shipCount + Unicorn.getUnreadCount();
                if (count > 0) {
                    message_count.setVisibility(View.VISIBLE);
                    if (count < 99) {
                        message_count.setText("" + count);
                    } else {
                        message_count.setText("...");
                    }
                } else {
                    message_count.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(int i) {

            }
        });
    }

    /**
     * Asks AppOpsManager through reflection whether the post-notification op is allowed for this
     * app's uid and package. Any lookup or invoke failure is caught and gives false, and onCreate
     * then schedules the notification prompt instead of loading the advert.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode gives false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Used by onCreate when the check finds notifications off; it only shows the prompt.
     */
    private void showNotifyPopupAfterCheck() {
        showNotifyPopup();
    }

    /**
     * Used by onCreate below SDK 19, where no check is made; it only shows the prompt.
     */
    private void showNotifyPopupFallback() {
        showNotifyPopup();
    }

    /**
     * Requests the banner list for id 9 and may show the first banner as a popup. A count stored
     * under the advert's key limits how often the advert appears. "notice_main" holds the time of
     * the last showing, so it appears at most once per 24 hours. A failed request does nothing.
     */
    private void loadAdvert() {

        if (!TextUtils.isEmpty(UserSessionManager.getInstance().getString("frequency_title", ""))) {
            UserSessionManager.getInstance().getInt("frequency", 0);
        }

        ApiClient.getInstance().getBanners(new int[]{9}, new NetBeanCallback() {

            @Override
            public void onSuccess(int i, BaseBean baseBean) {
                // Only the first banner is used. A useful value of 0 returns before any stored
                // state changes.
                AdvertNet advertNet = baseBean.getData().bannerlist.get(0);
                if (advertNet.getUseful() == 0) {
                    return;
                }

                String url = advertNet.getParam().getUrl();
                String shop = advertNet.getParam().getShop();
                String img = advertNet.getImg();
                // Height and width arrive as strings and are parsed here before being passed to
                // showAdvertPopup.
                int height = Integer.parseInt(advertNet.getHeight());
                int width = Integer.parseInt(advertNet.getWidth());
                int frequency = advertNet.getParam().getFrequency();
                advertNet.getUseful();

                // the advert's target is the key under which its display count is stored
                String frequencyKey;
                // A url of "#" counts as no link, so the shop id becomes the key; with neither,
                // the key is the empty string.
                if (!TextUtils.isEmpty(url) && !"#".equals(url)) {
                    frequencyKey = url;
                } else if (!TextUtils.isEmpty(shop)) {
                    frequencyKey = shop;
                } else {
                    frequencyKey = "";
                }

                // When the stored title belongs to a different advert, the count stored under the
                // new key is removed, so it starts again at zero. With no stored title the default
                // is the new key itself, and nothing is removed.
                if (!UserSessionManager.getInstance().getString("frequency_title", frequencyKey).equals(frequencyKey)) {
                    UserSessionManager.getInstance().removeKey(frequencyKey);
                }

                UserSessionManager.getInstance().putString("frequency_title", frequencyKey);
                UserSessionManager.getInstance().putInt("frequency", frequency);

                // Shows only when frequency is non-zero, the count so far does not exceed it, and
                // more than 86,400,000 ms (24 hours) have passed since the last showing. Example:
                // frequency 2 passes with stored counts 0, 1 and 2, so the advert can appear three
                // times, each at least a day apart.
                if (frequency >= UserSessionManager.getInstance().getInt(frequencyKey, 0) && frequency != 0
                        && UserSessionManager.getInstance().getLong("notice_main", 0L) + 24 * 60 * 60 * 1000L < System.currentTimeMillis()) {

                    int firstFrequency = UserSessionManager.getInstance().getInt(frequencyKey, 0);
                    UserSessionManager.getInstance().putLong("notice_main", System.currentTimeMillis());
                    // The time and the raised count are stored before the popup is built, so this
                    // showing is counted even if the popup never opens.
                    UserSessionManager.getInstance().putInt(frequencyKey, ++firstFrequency);

                    // Type 1 opens a goods detail by shop id and type 2 opens url in a web view. A
                    // url of "#" has no link and gives type 1.
                    int type = 1;
                    if (!TextUtils.isEmpty(url) && !"#".equals(url)) {
                        type = 2;
                    }
                    showAdvertPopup(type, url, img, shop, height, width);
                }
            }

            @Override
            public void onFail(int i) {

            }
        });
    }

    /**
     * Sets all five bottom icons from BitmapCache, but only once it is full. Indices 0 to 4 are
     * the plain discover, shop, video, message and my icons, and 5 to 9 their selected forms, so
     * the tab for the current page gets its plain index plus 5. Example: on page 2 (shop) the shop
     * icon gets bitmap 1 + 5 = 6. Page 5 matches no case and keeps its icons, apart from the
     * message icon set first.
     */
    private void updateBottomIcons() {
        if (BitmapCache.isFull()) {
            // Setting the flag makes later onPageSelected calls use bitmaps as well.
            useCustomIcons = true;

            int currentItem = frame_main.getCurrentItem();

            img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));

            switch (currentItem) {
                case 0:
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(5));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    break;
                case 1:
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(7));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    break;
                case 2:
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(6));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    break;
                case 3:
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(8));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    break;
                case 4:
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(9));

                    break;
            }
        }
    }

    @Override
    public void onFull() {
        updateBottomIcons();
    }

    /**
     * Shows the notification prompt in the centre of the dimmed activity window. Alpha 0.7 with
     * FLAG_DIM_BEHIND does the dimming, and the dismiss listener restores alpha 1, clears the flag
     * and nulls popupWindow. Both the cancel icon and an outside tap lead into that listener.
     */
    void showNotifyPopup() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = 0.7f;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(this).inflate(R.layout.popu_notify, null);
        ImageView imgView = view.findViewById(R.id.popu_img);
        ImageView cancelView = view.findViewById(R.id.popu_cancel);
        TextView changeNotifyView = view.findViewById(R.id.change_notify);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                popupWindow = null;
            }
        });

        // Either branch opens the system settings screen.
        changeNotifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int apiVersion = Build.VERSION.SDK_INT;
                if (apiVersion >= 1) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } else if (apiVersion >= 21) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the advert image as a square as wide as the screen, dimmed in the same way as
     * showNotifyPopup. A tap on the image acts by type: 1 opens DetailActivity with shop parsed as
     * an int id, 2 opens url in WebViewActivity, and 3 opens CouponActivity. Any other type leaves
     * the image without a tap action. Every tap action also dismisses the popup.
     */
    void showAdvertPopup(int type, String url, String img, String shop, int height, int width) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = 0.7f; //0.0-1.0

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(this).inflate(R.layout.popu_main, null);

        ImageView imgView = view.findViewById(R.id.popu_img);

        ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
        // Height and width both take the screen width, which makes the image square.
        layoutParams.height = layoutParams.width = DensityUtils.getScreenWidth(context);
        // skipMemoryCache makes Glide load the image again each time rather than reuse a bitmap
        // from its memory cache.
        Glide.with(this)
                .load(img)
                .apply(new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.loading_wait))
                .into(imgView);
        ImageView cancelView = view.findViewById(R.id.popu_cancel);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        switch (type) {
            case 1:
                // The target is kept in the view's tag under R.id.key_word and read back on click.
                imgView.setTag(R.id.key_word, shop);
                imgView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String shopId = (String) v.getTag(R.id.key_word);
                        Intent intent = new Intent(context, DetailActivity.class);
                        // Integer.valueOf needs shop to be a decimal id. Request code 1001 lets
                        // onActivityResult react when the detail screen returns result 1002.
                        intent.putExtra("id", Integer.valueOf(shopId));
                        startActivityForResult(intent, 1001);

                        popupWindow.dismiss();
                    }
                });
                break;

            case 2:
                imgView.setTag(R.id.key_word, url);
                imgView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String shopUrl = (String) v.getTag(R.id.key_word);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", shopUrl);
                        startActivity(intent);

                        popupWindow.dismiss();
                    }
                });
                break;

            case 3:
                imgView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CouponActivity.class);
                        startActivity(intent);

                        popupWindow.dismiss();
                    }
                });
                break;
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                popupWindow = null;
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Back arrow in the drawer header: on the brand list it returns to the filter panel, and on
     * the filter panel it closes the drawer.
     */
    @OnClick(R.id.nav_back)
    void navBack() {
        if (filter_main.getVisibility() == View.GONE) {
            showFilterPanel();
        } else {
            closeDrawer();
        }
    }

    /**
     * Swaps the filter panel for the brand list and changes the header title and back icon;
     * showFilterPanel reverses this.
     */
    @OnClick(R.id.type_open)
    void typeOpen() {
        filter_main.setVisibility(View.GONE);
        type_list.setVisibility(View.VISIBLE);

        filter_title.setText("品牌筛选");

        nav_back.setImageDrawable(getResources().getDrawable(R.mipmap.login_back2));
    }

    /**
     * Resets the filters to the shop page's current type, all brands, no extra brand button and
     * empty prices. It acts on the first ShopFragment found, and a page index of -1 stops the
     * whole reset.
     */
    @OnClick(R.id.reset)
    void drawerReset() {
        for (Fragment fragment2 : getSupportFragmentManager().getFragments()) {
            if (fragment2 instanceof ShopFragment) {
                int pageIndex = ((ShopFragment) fragment2).getCurrentPageIndex();
                if (pageIndex == -1) {
                    return;
                }

                for (int i = 0; i < radio_group.getChildCount(); i++) {
                    if ((int) radio_group.getChildAt(i).getTag(R.id.my_id) == pageIndex) {
                        ((RadioButton) radio_group.getChildAt(i)).setChecked(true);
                    }
                }
                ((RadioButton) radio_group2.getChildAt(0)).setChecked(true);

                // A child count of brandNames.length + 1, that is 10, means loadBrands added the
                // extra brand button at index 9, which is removed here.
                if (radio_group2.getChildCount() == brandNames.length + 1) {
                    radio_group2.removeViewAt(brandNames.length);
                }
                radio_group3.check(0);
                ed_min_price.setText("");
                ed_max_price.setText("");
            }
        }
    }

    /**
     * Closes the drawer and applies the chosen price bounds, brand id, label id and sex to
     * ShopFragment, with the checked type button choosing the page. Nothing is applied when no
     * type button is checked.
     */
    @OnClick(R.id.sure)
    void sure() {
        closeDrawer();

        // Defaults stay in force unless both price fields parse as ints. If either is empty or not
        // a number, the exception is swallowed and the bounds stay "0" and "99999".
        String min = "0";
        String max = "99999";
        String sex = "";

        // Sex is "0" for man, "1" for woman, and "" for the all button or when neither is checked.
        if (rb_man.isChecked()) {
            sex = "0";
        } else if (rb_woman.isChecked()) {
            sex = "1";
        }
        try {
            int minPrice = Integer.valueOf(ed_min_price.getText().toString());
            int maxPrice = Integer.valueOf(ed_max_price.getText().toString());
            // Swaps the two through their sum, with no temporary variable. Example: min 500, max
            // 200 gives temp 700, max 500, min 200. If the sum overflows it wraps, but the two
            // subtractions undo the wrap, so the swap holds for any int values.
            if (minPrice > maxPrice) {
                int temp = minPrice + maxPrice;
                maxPrice = temp - maxPrice;
                minPrice = temp - maxPrice;
            }
            min = minPrice + "";
            max = maxPrice + "";
        } catch (Exception e) {
        }

        // Only the first checked brand button counts; its tag is the brand id, and 0 means all.
        selectedBrandId = 0;
        for (int i = 0; i < radio_group2.getChildCount(); i++) {
            if (((RadioButton) radio_group2.getChildAt(i)).isChecked()) {
                int brandId = (int) radio_group2.getChildAt(i).getTag();
                selectedBrandId = brandId;
                break;
            }
        }
        // Label ids come from the my_id tag set in loadBrands; 0 means no label.
        int lableId = 0;
        for (int i = 0; i < radio_group4.getChildCount(); i++) {
            if (((RadioButton) radio_group4.getChildAt(i)).isChecked()) {
                int tempId = (int) radio_group4.getChildAt(i).getTag(R.id.my_id);
                lableId = tempId;
                break;
            }
        }
        // The first checked type gives the page index. The matching page is selected first, then
        // applyFilter receives the same index and the text values, with ids of 0 passed as empty
        // strings.
        for (int i = 0; i < radio_group.getChildCount(); i++) {
            if (((RadioButton) radio_group.getChildAt(i)).isChecked()) {
                for (Fragment fragment2 : getSupportFragmentManager().getFragments()) {
                    if (fragment2 instanceof ShopFragment) {
                        ((ShopFragment) fragment2).selectPage((int) radio_group.getChildAt(i).getTag(R.id.my_id));

                        ((ShopFragment) fragment2).applyFilter((int) radio_group.getChildAt(i).getTag(R.id.my_id),
                                min, max, selectedBrandId == 0 ? "" : (selectedBrandId + ""),
                                lableId == 0 ? "" : (lableId + ""), sex);
                    }
                }
                break;
            }
        }
    }

    /**
     * Fetches types, brands and labels in one call. On success it replaces every stored ShopType
     * row, adds one BrandCell per brand, rebuilds the type and brand buttons through
     * initFilterViews, and adds one button per label. A failure changes nothing.
     */
    void loadBrands() {
        ApiClient.getInstance().getShopTypes(new NetBeanCallback() {

            @Override
            public void onSuccess(int i, BaseBean baseBean) {
                List<Map<String, String>> resultListBrand = baseBean.getData().brandlist;
                List<Shop.LabelBean> lableList = baseBean.getData().lablelist;

                // The same answer's types become the ShopType rows that the shop tabs and the
                // drawer's type buttons are built from.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Deleting first makes the stored types match this answer exactly;
                        // executeTransaction commits the delete and the inserts together.
                        realm.delete(ShopType.class);
                        for (Shop.TypeListBean typeBean : baseBean.getData().typelist) {
                            ShopType shopType = new ShopType();
                            shopType.setProductId(typeBean.typeId);
                            shopType.setName(typeBean.name);
                            shopType.setUrl(typeBean.url);
                            shopType.setImg(typeBean.img);
                            realm.copyToRealm(shopType);
                        }
                    }
                });

                // Each brand becomes a row in the brand list and is appended to brandList, which
                // the rebuild below reads.
                for (Map<String, String> brandJson : resultListBrand) {
                    final Brand brand = new Brand();

                    brand.setBrandId(brandJson.get("brandId"));
                    brand.setName(brandJson.get("brand"));

                    typeAdapter.add(new BrandCell(brand, new BrandCell.OnItemClickListener() {
                        @Override
                        public void onClick(int brandId) {

                            // A tapped brand becomes the selection, and the drawer returns to the
                            // filter panel. The four fixed ids check their own buttons: 1 at child
                            // 2, 6 at child 1, 20 at child 3 and 15 at child 4, matching the tags
                            // initFilterViews gave them.
                            selectedBrandId = brandId;
                            showFilterPanel();
                            switch (selectedBrandId) {
                                case 1:
                                    ((RadioButton) radio_group2.getChildAt(2)).setChecked(true);

                                    break;
                                case 6:
                                    ((RadioButton) radio_group2.getChildAt(1)).setChecked(true);

                                    break;
                                case 20:
                                    ((RadioButton) radio_group2.getChildAt(3)).setChecked(true);

                                    break;
                                case 15:
                                    ((RadioButton) radio_group2.getChildAt(4)).setChecked(true);

                                    break;
                            }

                            // The name is found by comparing the id, as text, with each stored
                            // brandId string; with no match it stays empty.
                            String brandName = "";
                            for (Brand brand : brandList) {
                                if (("" + selectedBrandId).equals(brand.getBrandId())) {
                                    brandName = brand.getName();
                                }
                            }

                            // All other brands share one extra button at index brandNames.length.
                            // The first such tap adds it, and later taps rename and retag it.
                            // Example: tapping brand 7 and then brand 9 leaves one extra button
                            // showing the second brand's name, tagged 9.
                            if (selectedBrandId != 6 && selectedBrandId != 1 && selectedBrandId != 20 && selectedBrandId != 15) {
                                float screenWidth = DensityUtils.getScreenWidth(MainActivity.this);
                                float reservedWidth = screenWidth / 3.0F + DensityUtils.dp2px(MainActivity.this, 40.0F);

                                if (radio_group2.getChildCount() == brandNames.length + 1) {
                                    RadioButton rb = (RadioButton) radio_group2.getChildAt(brandNames.length);
                                    rb.setChecked(true);
                                    rb.setText(brandName);
                                    rb.setTag(brandId);
                                } else {
                                    RadioButton radio = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                                    radio.setText(brandName);
                                    ViewGroup.MarginLayoutParams layoutParams1 = new FlexboxLayout.LayoutParams((int) (screenWidth - reservedWidth) / 3, DensityUtils.dp2px(MainActivity.this, 34.0F));
                                    layoutParams1.setMargins(0, DensityUtils.dp2px(MainActivity.this, 10.0F), DensityUtils.dp2px(MainActivity.this, 10.0F), 0);
                                    radio.setLayoutParams(layoutParams1);
                                    radio_group2.addView(radio);

                                    radio.setTag(brandId);

                                    radio.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (!radioGroup2Changed && ((RadioButton) view).isChecked()) {
                                                radio_group2.clearCheck();

                                                // Same toggle test as the fixed brand buttons. It
                                                // stores this button's tag when the button is
                                                // clicked while already checked.
                                                selectedBrandId = (int) view.getTag();
                                            } else {
                                                radioGroup2Changed = false;
                                            }
                                        }
                                    });

                                    radio.setChecked(true);
                                }
                            }
                        }
                    }));
                    brandList.add(brand);
                }

                // The drawer's buttons are built again from the types just stored and the brands
                // just listed.
                radio_group.removeAllViews();
                radio_group2.removeAllViews();
                // Rebuilding after brandList is filled lets names without a fixed id take their
                // tag from a brand of exactly that name.
                initFilterViews();

                float screenWidth = DensityUtils.getScreenWidth(context);
                float reservedWidth = screenWidth / 3.0F + DensityUtils.dp2px(context, 40.0F);

                // Label buttons are added only here, and radio_group4 is not cleared first. Each
                // button keeps its lableId under my_id for sure().
                for (Shop.LabelBean label : lableList) {
                    RadioButton radio = (RadioButton) getLayoutInflater().inflate(R.layout.item_label, null);
                    radio.setText(label.lable);
                    ViewGroup.MarginLayoutParams layoutParams1 = new FlexboxLayout.LayoutParams((int) (screenWidth - reservedWidth) / 3, DensityUtils.dp2px(context, 34.0F));
                    layoutParams1.setMargins(0, DensityUtils.dp2px(context, 10.0F), DensityUtils.dp2px(context, 10.0F), 0);
                    radio.setLayoutParams(layoutParams1);
                    radio.setTag(R.id.my_id, label.lableId);
                    radio_group4.addView(radio);

                    radio_group4.setOnCheckedChangeListener(new FlexRadioGroup.CheckedCallback() {
                        @Override
                        public void onCheckedChanged(@IdRes int checkId) {
                            radioGroup4Changed = true;
                        }
                    });

                    radio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same toggle scheme as the type and brand groups, using
                            // radioGroup4Changed.
                            if (!radioGroup4Changed && ((RadioButton) view).isChecked()) {
                                radio_group4.clearCheck();
                            } else {
                                radioGroup4Changed = false;
                            }

                            ((RadioButton) view).setChecked(true);
                        }
                    });
                }
            }

            @Override
            public void onFail(int i) {

            }
        });
    }

    /**
     * Shows the filter panel in place of the brand list and restores the header title and back
     * icon. navBack, a brand tap and closing the drawer on the brand list all call this.
     */
    void showFilterPanel() {
        filter_main.setVisibility(View.VISIBLE);
        type_list.setVisibility(View.GONE);

        filter_title.setText("筛选");

        nav_back.setImageDrawable(getResources().getDrawable(R.mipmap.login_back));
    }

    public void closeDrawer() {
        drawer.closeDrawer(nav);
    }

    /**
     * Reads the lock mode rather than the drawer's open state. The listener set in onCreate
     * unlocks the drawer when it opens and locks it closed when it closes, so UNLOCKED stands for
     * open.
     */
    public boolean isDrawerOpen() {
        return drawer.getDrawerLockMode(nav) == DrawerLayout.LOCK_MODE_UNLOCKED;
    }

    /**
     * Handles the bottom bar and the cart button. Page indexes follow the fragment list built in
     * onCreate: 0 discover, 1 video, 2 shop, 3 message, 4 my. The my tab goes through checkLogin
     * first, and a result of 0 leaves the page unchanged.
     */
    @OnClick({R.id.bottom_discover, R.id.bottom_shopping, R.id.bottom_video, R.id.bottom_message, R.id.bottom_my, R.id.video_car})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_discover:
                if (frame_main.getCurrentItem() != 0) {
                    frame_main.setCurrentItem(0, true);
                }
                break;

            case R.id.bottom_shopping:
                if (frame_main.getCurrentItem() != 2) {
                    frame_main.setCurrentItem(2, true);
                }
                break;
            case R.id.bottom_video:
                if (frame_main.getCurrentItem() != 1) {
                    frame_main.setCurrentItem(1, true);
                }

                break;
            case R.id.bottom_message:
                if (frame_main.getCurrentItem() != 3) {
                    frame_main.setCurrentItem(3, true);
                }

                break;
            case R.id.bottom_my:
                int userId = UserSessionManager.getInstance().checkLogin(context);
                if (userId == 0) {
                    return;
                }
                if (frame_main.getCurrentItem() != 4) {
                    frame_main.setCurrentItem(4, true);
                }

                break;

            // Outside the video page the cart button opens CarActivity. On the video page it calls
            // addToCart on every GoodsVideoFragment the fragment manager holds.
            case R.id.video_car:
                if (frame_main.getCurrentItem() != 1) {
                    startActivity(new Intent(context, CarActivity.class));
                } else {
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof GoodsVideoFragment) {
                            ((GoodsVideoFragment) fragment).addToCart();
                        }
                    }
                }

                break;
        }
    }

    /**
     * recreate runs onDestroy and onCreate again, so the receiver, Realm and the filter buttons
     * are all set up afresh.
     */
    public void reloadActivity() {
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read once and used for the status-bar setup and the notification check.
        int androidVersion = android.os.Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);

        MilanLog.logError("Main onCreate star :" + System.currentTimeMillis());
        // From SDK 21 the layout extends under a transparent status bar; nav1 is later sized to
        // the status-bar height so the drawer content starts below it.
        if (androidVersion >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_main);
        // Views must be bound before BitmapCache.setListener, because onFull sets the bottom
        // icons.
        ButterKnife.bind(this);

        BitmapCache.setListener(this);
        // The "type" extra chooses the start target in the switch at the end of onCreate, and "id"
        // is passed on to the detail screens.
        int type = getIntent().getIntExtra("type", 1);
        int id = getIntent().getIntExtra("id", 0);
        int userId = UserSessionManager.getInstance().getInt("userId", 0);

        // Opened before initFilterViews and loadBrands, which both use it.
        realm = Realm.getDefaultInstance();

        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_MAIN_RECEIVER);
        registerReceiver(msgReceiver, intentFilter);


        // Shows the in-app card message registered for the home page; the close callback only
        // logs.
        InAppMessageManager.getInstance(this).showCardMessage(this, "首页",
                new IUmengInAppMsgCloseCallback() {

                    @Override
                    public void onColse() {
                        // code to execute when in-app message pop-up box or banner is closed
                        MilanLog.logInfo("card message close");
                    }
                });

        // With a stored user id, user data and orders are refreshed at start.
        if (userId != 0) {

            UserService.startUserAction(context, userId, UserService.TYPE_REFRESH);
            OrderService.launch(MainActivity.this, 0, OrderService.TYPE_REFRESH);
        }

        // Six fragments in all. The bottom bar reaches indexes 0 to 4, and index 5,
        // CommentListFragment, is reached through the type 5 extra.
        List<Fragment> fragmentList = new ArrayList<>();
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        fragmentList.add(new DiscoverFragment());
        fragmentList.add(new GoodsVideoFragment());
        fragmentList.add(new ShopFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MyFragment());
        fragmentList.add(new CommentListFragment());

        frame_main.setAdapter(new ViewPagerAdapter(supportFragmentManager, fragmentList));
        frame_main.setOnPageChangeListener(this);

        // onPageSelected does not run for the initial page 0, so its tab colour is set here
        // directly.
        tv_bottom_discover.setTextColor(getResources().getColor(R.color.colorPrimary));

        if (BitmapCache.isFull()) {
            useCustomIcons = true;
        } else {
            useCustomIcons = false;
        }

        if (useCustomIcons) {
            img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(5));
            img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
            img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
            img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
            img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));
        }

        ViewGroup.LayoutParams layoutParams = nav1.getLayoutParams();
        // The nav1 spacer is made as tall as the status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
        nav1.setLayoutParams(layoutParams);

        // For each permission, a missing grant goes into the request list. A granted storage
        // permission starts the update check, and a granted contacts permission starts the
        // contacts action. onRequestPermissionsResult runs the same two actions when these are
        // granted later.
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }

            // == works here because permissions holds these very Manifest constants.
            if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED &&
                    permissions[i] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                UpdateManager.getInstance().checkUpdate(context, false, this);
            }

            if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED &&
                    permissions[i] == Manifest.permission.READ_CONTACTS) {
                UserService.startUserAction(context, 0, UserService.TYPE_CONTACTS);
            }
        }

        if (!mPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 2);
        }

        // Locked closed, so swipes cannot open the drawer. openDrawer opens it in code, and the
        // listener below unlocks it while it is open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                if (type_list.getVisibility() == View.VISIBLE) {
                    showFilterPanel();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // While the drawer is unlocked, meaning open, touches on nav are consumed so they do not
        // pass through to the content behind it.
        nav.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return drawer.getDrawerLockMode(nav) == DrawerLayout.LOCK_MODE_UNLOCKED;
            }
        });

        // First build from the ShopType rows already stored; loadBrands rebuilds the buttons when
        // its answer arrives.
        initFilterViews();

        type_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadBrands, whose callback adds BrandCells to it.
        typeAdapter = new RVSimpleAdapter();
        type_list.setAdapter(typeAdapter);

        loadBrands();

        // With notifications allowed the advert flow runs at once. Otherwise, and always below SDK
        // 19, the notification prompt appears after 3000 ms.
        if (androidVersion >= 19) {
            if (isNotificationEnabled(this)) {
                loadAdvert();
            } else {
                new Handler().postDelayed(() -> {
                    showNotifyPopupAfterCheck();
                }, 3000);
            }
        } else {
            new Handler().postDelayed(() -> {
                showNotifyPopupFallback();
            }, 3000);
        }

        // Sets the page properties on the analytics page-hit helper; onPause sends the hit itself.
        Map<String, String> pageProperties = new HashMap<>();
        pageProperties.put("page_type", "首页");
        MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(pageProperties);

        MilanLog.logError("Main onCreate finish :" + System.currentTimeMillis());

        // Swiping between pages is disabled, so pages change only through the bottom bar and
        // selectPage; onPageSelected disables it again on page 2.
        frame_main.disableSwipe();

        StatusBarUtils.setStatusBarMode(true, this);

        OrderService.launch(context, 1, OrderService.TYPE_ORDER_NUM);

        // When the cache is already full, the icons follow the current page right away, without
        // waiting for onFull.
        if (BitmapCache.isFull()) {
            updateBottomIcons();
        }

        MilanLog.logError("H5 open{ type: " + type + " , id: " + id);

        // The "type" extra picks a start target: 1 (default) stays on page 0, 2 opens goods
        // detail, 3 opens special detail, 4 selects the my page, where onPageSelected still
        // enforces login, and 5 selects the buyer shows.
        switch (type) {
            case 1:

                break;
            case 2:
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);

                break;
            case 3:

                Intent intent2 = new Intent(context, SpecialDetailActivity.class);
                intent2.putExtra("id", id);
                startActivity(intent2);

                break;
            case 4:
                frame_main.setCurrentItem(4);
                break;
            case 5:
                frame_main.setCurrentItem(5);
                break;
        }

        // The cart button is shown only while page 1 is selected; onPageSelected shows and hides
        // it.
        tv_main_car.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops UserService, unregisters the receiver, recycles the kept bitmaps and closes Realm,
        // all before the base class runs. Realm objects from this instance cannot be used after
        // this.
        stopService(new Intent(this, UserService.class));

        unregisterReceiver(msgReceiver);

        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        bitmaps = null;

        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the drawer when the shop page is current and the drawer is open. It
        // then goes to the first fragment that can go back, whether or not that fragment is
        // visible.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The drawer check applies only on the shop page, index 2; isDrawerOpen reads the lock
            // mode.
            if (frame_main.getCurrentItem() == 2 && isDrawerOpen()) {
                closeDrawer();
                return true;
            }

            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).canGoBack()) {
                    ((BackPressHandler) fragment).goBack();
                    return true;
                }
            }
        }
        // Other keys, and a back press with nothing to close or go back from, get the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Restyles the bottom bar for the selected page. The selected tab gets its selected icon and
     * new_red text, and the others get plain icons and color_3 text. Pages 0, 1 and 2 record
     * currentPage, and page 4 checks login first. Page 5 has no case and leaves the bar as it was.
     */
    @Override
    public void onPageSelected(int i) {
        int userId;

        switch (i) {
            case 0:
                tv_main_car.setVisibility(View.INVISIBLE);

                currentPage = 0;

                if (!useCustomIcons) {
                    img_bottom_discover.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_discover_select));
                    img_bottom_shop.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_shop));
                    img_bottom_video.setImageDrawable(getResources().getDrawable(R.mipmap.img_bottom_video));
                    img_bottom_message.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_message));
                    img_bottom_my.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_my));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                } else {
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(5));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                }

                break;

            case 1:
                // The cart button is visible only on the video page.
                tv_main_car.setVisibility(View.VISIBLE);

                currentPage = 1;

                if (!useCustomIcons) {
                    img_bottom_discover.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_discover));
                    img_bottom_shop.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_shop));
                    img_bottom_video.setImageDrawable(getResources().getDrawable(R.mipmap.img_bottom_video_select));
                    img_bottom_message.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_message));
                    img_bottom_my.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_my));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                } else {
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(7));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                }

                break;

            case 2:
                tv_main_car.setVisibility(View.INVISIBLE);

                currentPage = 2;

                // Swiping stays disabled whenever the shop page is shown.
                frame_main.disableSwipe();

                if (!useCustomIcons) {
                    img_bottom_discover.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_discover));
                    img_bottom_shop.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_shop_select));
                    img_bottom_video.setImageDrawable(getResources().getDrawable(R.mipmap.img_bottom_video));
                    img_bottom_message.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_message));
                    img_bottom_my.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_my));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                } else {
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(6));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                }

                break;
            case 3:
                tv_main_car.setVisibility(View.INVISIBLE);

                if (!useCustomIcons) {
                    img_bottom_discover.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_discover));
                    img_bottom_shop.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_shop));
                    img_bottom_video.setImageDrawable(getResources().getDrawable(R.mipmap.img_bottom_video));
                    img_bottom_message.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_message_select));
                    img_bottom_my.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_my));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                } else {
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(8));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(4));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.new_red));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.color_3));
                }

                break;
            case 4:
                tv_main_car.setVisibility(View.INVISIBLE);

                // Without a login, checkLogin returns 0 and the pager goes back to currentPage
                // before any styling is done.
                userId = UserSessionManager.getInstance().checkLogin(context);
                if (userId == 0) {
                    selectPage(currentPage);

                    return;
                }

                if (!useCustomIcons) {
                    img_bottom_discover.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_discover));
                    img_bottom_shop.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_shop));
                    img_bottom_video.setImageDrawable(getResources().getDrawable(R.mipmap.img_bottom_video));
                    img_bottom_message.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_message));
                    img_bottom_my.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_my_select));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.new_red));
                } else {
                    img_bottom_discover.setImageBitmap(BitmapCache.getBitmap(0));
                    img_bottom_shop.setImageBitmap(BitmapCache.getBitmap(1));
                    img_bottom_video.setImageBitmap(BitmapCache.getBitmap(2));
                    img_bottom_message.setImageBitmap(BitmapCache.getBitmap(3));
                    img_bottom_my.setImageBitmap(BitmapCache.getBitmap(9));

                    tv_bottom_discover.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_message.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_shopping.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_car.setTextColor(getResources().getColor(R.color.color_3));
                    tv_bottom_my.setTextColor(getResources().getColor(R.color.new_red));
                }

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * setCurrentItem without smooth scrolling; onPageSelected then restyles the bar if the page
     * changed.
     */
    public void selectPage(int page) {
        frame_main.setCurrentItem(page);
    }

    /**
     * Passes the list to every DiscoverFragment the fragment manager holds; if none exists yet,
     * nothing happens.
     */
    public void sendGoodsToDiscover(List<Goods> goodsList) {
        for (Fragment fragment2 : getSupportFragmentManager().getFragments()) {
            if (fragment2 instanceof DiscoverFragment) {
                ((DiscoverFragment) fragment2).setSpecialList(goodsList);
            }
        }
    }

    /**
     * Same lookup as sendGoodsToDiscover, but for setStarList.
     */
    public void sendSaleGoodsToDiscover(List<Goods> goodsList) {
        for (Fragment fragment2 : getSupportFragmentManager().getFragments()) {
            if (fragment2 instanceof DiscoverFragment) {
                ((DiscoverFragment) fragment2).setStarList(goodsList);
            }
        }
    }

    /**
     * Opens the drawer for ShopFragment and checks the type button tagged with its current page
     * index. It checks "all brands" when no brand is checked yet.
     */
    public void openDrawer() {
        for (Fragment fragment2 : getSupportFragmentManager().getFragments()) {
            if (fragment2 instanceof ShopFragment) {
                MilanLog.logDebug("openDrawer current :" + ((ShopFragment) fragment2).getCurrentPageIndex());

                if (((ShopFragment) fragment2).getCurrentPageIndex() != -1) {
                    for (int i = 0; i < radio_group.getChildCount(); i++) {
                        if ((int) radio_group.getChildAt(i).getTag(R.id.my_id) == ((ShopFragment) fragment2).getCurrentPageIndex()) {
                            ((RadioButton) radio_group.getChildAt(i)).setChecked(true);
                        }
                    }
                }

                if (!drawer.isDrawerOpen(nav)) {
                    drawer.openDrawer(nav);
                }

                // An existing brand choice is kept. Only when no brand button is checked is child
                // 0, the all-brands button, checked.
                for (int i = 0; i < radio_group2.getChildCount(); i++) {
                    if (((RadioButton) radio_group2.getChildAt(i)).isChecked()) {
                        return;
                    }
                }

                ((RadioButton) radio_group2.getChildAt(0)).setChecked(true);

                return;
            }
        }
    }

    @Override
    protected void onResume() {
        // Tells the fragment at the current page index of getFragments() that it is visible,
        // starts the page timer and refreshes the message badge.
        super.onResume();

        MilanLog.logError("Main onResume finish :" + System.currentTimeMillis());

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0 && fragments.get(frame_main.getCurrentItem()) instanceof BaseFragment) {
            ((BaseFragment) fragments.get(frame_main.getCurrentItem())).onFragmentVisibleChange(true);
        }

        pageStartTime = System.currentTimeMillis();

        refreshMessageCount();
    }

    @Override
    protected void onPause() {
        // Sends a page hit with the time since onResume, then tells the same fragment that it is
        // hidden.
        super.onPause();

        MANPageHitBuilder builder = new MANPageHitBuilder("首页多页容器");
        builder.setReferPage("");
        builder.setDurationOnPage(System.currentTimeMillis() - pageStartTime);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(builder.build());

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() > 0 && fragments.get(frame_main.getCurrentItem()) instanceof BaseFragment) {
            ((BaseFragment) fragments.get(frame_main.getCurrentItem())).onFragmentVisibleChange(false);
        }
    }

    /**
     * Code 2 answers the request made in onCreate, and code 9021 answers a request for the install
     * permission. A denied install permission opens the unknown-app-sources settings for this
     * package under REQUEST_UNKNOWN_APP_SOURCES.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MilanLog.logDebug("onRequestPermissionsResult requestCode :" + requestCode + ", size :" + permissions.length);

        if (requestCode == 2) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    UpdateManager.getInstance().checkUpdate(context, false, this);
                }

                if (permissions[i].equals(Manifest.permission.READ_CONTACTS) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    UserService.startUserAction(context, 0, UserService.TYPE_CONTACTS);
                }
            }

            for (int i = 0; i < grantResults.length; i++) {
                MilanLog.logDebug("onRequestPermissionsResult permissions[i] :" + permissions[i] + ", grantResults[i] :" + grantResults[i]);

                // The toast shows only for a denial that may still be asked again; a denial marked
                // as "don't ask again" stays silent.
                if ((grantResults[i] != PackageManager.PERMISSION_GRANTED) && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    Toast.makeText(context, "权限未申请,有可能会导致应用使用不了", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == 9021) {
            for (int i = 0; i < grantResults.length; i++) {
                MilanLog.logDebug("onRequestPermissionsResult permissions[i] :" + permissions[i] + ", grantResults[i] :" + grantResults[i]);
            }

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UpdateManager.getInstance().installApk();
            } else {
                // 安装应用的权限申请
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, REQUEST_UNKNOWN_APP_SOURCES);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the fragments: 1001 with 1002 reloads the cart and refreshes the my page
        // for the logged-in user. Result 2031, from any request, reloads the cart, resets the my
        // page with user 0 and returns to page 0. 2007 with RESULT_OK refreshes comments, and the
        // unknown-sources screen resumes the install. Every result also goes to the share
        // library's handler.
        super.onActivityResult(requestCode, resultCode, data);

        // 查看详情页面
        if (requestCode == 1001 && resultCode == 1002) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CarFragment) {
                    ((CarFragment) fragment).reload();
                }
                if (fragment instanceof MyFragment) {
                    int userId = UserSessionManager.getInstance().checkLogin(context);
                    ((MyFragment) fragment).refreshUserView(userId, UserService.TYPE_LOGIN_INFO);
                    ((MyFragment) fragment).updateScoreView(userId);
                }
            }
        }

        if (resultCode == 2031) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CarFragment) {
                    ((CarFragment) fragment).reload();
                }
                if (fragment instanceof MyFragment) {
                    ((MyFragment) fragment).refreshUserView(0, 0);
                    ((MyFragment) fragment).updateScoreView(0);
                }
            }
        }

        if (requestCode == 2007 && resultCode == RESULT_OK) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CommentListFragment) {
                    ((CommentListFragment) fragment).refresh();
                }
            }
        }

        if (resultCode == 2031) {
            selectPage(0);
        }

        // 安装应用的回调
        if (requestCode == REQUEST_UNKNOWN_APP_SOURCES && resultCode == RESULT_OK) {
            MilanLog.logError("onRequestPermissionsResult GET_UNKNOWN_APP_SOURCES");

            UpdateManager.getInstance().installAfterPermission();
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refreshes fragments according to the type extra of each ACTION_MAIN_RECEIVER broadcast. An
     * id of 0 drops the broadcast whatever its type, so senders must set a non-zero id even for
     * count or icon updates.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("com.open.vmilan.intentservice.extra.type", 0);
            int id = intent.getIntExtra("com.open.vmilan.intentservice.extra.Id", 0);

            if (id == 0) {
                return;
            }

            switch (type) {
                // Login info and user info both reload the cart and refresh the my page with the
                // broadcast's id and type.
                case UserService.TYPE_LOGIN_INFO:
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CarFragment) {
                            ((CarFragment) fragment).reload();
                        }
                        if (fragment instanceof MyFragment) {
                            ((MyFragment) fragment).refreshUserView(id, type);
                        }
                    }

                    break;
                case UserService.TYPE_USER_INFO:
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof CarFragment) {
                            ((CarFragment) fragment).reload();
                        }
                        if (fragment instanceof MyFragment) {
                            ((MyFragment) fragment).refreshUserView(id, type);
                        }
                    }

                    break;
                case UserService.TYPE_CART:
                    realm.where(Cart.class).equalTo("userId", id).findAll();

                    UserSessionManager.getInstance().getInt("userId", 0);

                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        boolean isMyFragment = fragment instanceof MyFragment;
                    }

                    break;
                // Score updates reach only the my page.
                case UserService.TYPE_SCORE:
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof MyFragment) {
                            ((MyFragment) fragment).updateScoreView(id);
                        }
                    }
                    break;
                // Order counts update both the my page and the message page.
                case OrderService.TYPE_ORDER_NUM:
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof MyFragment) {
                            ((MyFragment) fragment).updateCartCount();
                        }

                        if (fragment instanceof MessageFragment) {
                            ((MessageFragment) fragment).refreshCounts();
                        }
                    }
                    break;
                // This type re-applies the bottom icons through updateBottomIcons, which does
                // nothing while BitmapCache is not full.
                case 10086:
                    updateBottomIcons();

                    break;
            }
        }
    }
}
