/*
 * Builds the checkout screen for a cart order. It asks the server for the member's checkout data
 * and turns the reply into a list of cells: the delivery address, coupon and points, one block per
 * store, and a final totals cell. When the order button is tapped it submits the order. One shared
 * Total object feeds the last cell, and the coupon, points and address choices update it before
 * the matching rows are refreshed. The address and coupon pickers are separate activities whose
 * results come back through onActivityResult and are looked up in the local Realm database, which
 * is opened in onCreate and closed in onDestroy.
 */
package com.myapp.weimilan.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.OrderAddressCell;
import com.myapp.weimilan.adapter.cell.OrderCouponCell;
import com.myapp.weimilan.adapter.cell.OrderDetailCell;
import com.myapp.weimilan.adapter.cell.OrderPayCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.BaseActivity;
import com.myapp.weimilan.base.recycler.TopSpacingDecoration;
import com.myapp.weimilan.bean.Coupon;
import com.myapp.weimilan.bean.temp.DiscountTemp;
import com.myapp.weimilan.bean.temp.OrderGoodTemp;
import com.myapp.weimilan.bean.temp.OrderTemp;
import com.myapp.weimilan.bean.temp.Total;
import com.myapp.weimilan.beanex.netbean.Address;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.StatusBarUtils;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are positional: 0 is the address, 1 is coupon and points, then one detail cell per store,
 * and the last row is the totals cell. onActivityResult and the coupon listener refresh rows by
 * these indexes, so the order of adds in loadOrderData must stay as it is.
 */
public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tool_top)
    View tool_top;

    private RVSimpleAdapter adapter;
    private OrderAddressCell addressCell;
    private OrderPayCell payCell;
    private OrderCouponCell couponCell;
    /**
     * Shared totals model. Shop total, coupon amount, level discount and points are written here,
     * and the pay cell built from it shows the result whenever the last row is refreshed.
     */
    private Total total;
    /**
     * Starts as the list passed in the "bean" extra and is replaced by the server's cart in
     * onSuccess. Its goods carry the store and type ids that the coupon price maps are built from,
     * and order() reads their cart ids.
     */
    private List<OrderTemp> orderTemps;
    /**
     * Read from the "id" extra; it is 0 when the extra is absent.
     */
    private int orderId;
    private List<Integer> orderIds;
    /**
     * Time of the last onResume in milliseconds, used by onPause to report how long the page was
     * shown.
     */
    private long resumeTime;

    /**
     * Opened at the end of onCreate and closed in onDestroy; used to look up the address or coupon
     * a picker returned.
     */
    private Realm realm;

    /**
     * Returns true when the given day is on or before the coupon's expiry day, read from
     * getInEffectiveDate in yyyy-MM-dd form. Formatting the date and parsing it back drops the
     * time of day, so any moment on the expiry day itself still counts. An unparsable expiry
     * string yields false.
     */
    private boolean isCouponValid(Coupon coupon, Date date) {
        boolean result = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String nowDate = simpleDateFormat.format(date);
            Date date1 = simpleDateFormat.parse(nowDate);
            Date date2 = simpleDateFormat.parse(coupon.getInEffectiveDate());
            result = !date1.after(date2);

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * Sets up the list and a fresh adapter, then requests checkout data for the logged-in user.
     * Every cell is created in the success callback, so until it returns the adapter is empty and
     * payCell stays null, which order() checks. A failed request shows a toast and closes the
     * screen.
     */
    private void loadOrderData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new RVSimpleAdapter();
        mRecyclerView.setLayoutManager(manager);
        // Adds a 10dp gap above each row.
        mRecyclerView.addItemDecoration(new TopSpacingDecoration(DensityUtils.dp2px(this, 10.0F)));
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.discover_background));
        mRecyclerView.setAdapter(adapter);

        final int userId = UserSessionManager.getInstance().checkLogin(this);
        ApiClient.getInstance().checkMember(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int requestType, BaseBean bean) {
                // Both are recreated on every successful reply, dropping anything from the intent
                // extra or an earlier load.
                total = new Total();
                orderTemps = new ArrayList<>();
                UserSessionManager userSessionManager = UserSessionManager.getInstance();
                Integer integer = userSessionManager.getInt("userId", 0);
                Address address = bean.getData().address;

                // First pass builds orderTemps with store and type ids on every good; these goods
                // are used for coupon matching and supply the cart ids read in order().
                for (ExOrder exOrder : bean.getData().checklist) {
                    OrderTemp orderTemp = new OrderTemp();
                    List<OrderGoodTemp> goodList = new ArrayList<>();
                    orderTemp.setUserPic(exOrder.getAvatar());
                    orderTemp.setUserName(exOrder.getStore());
                    orderTemp.setUserId(exOrder.getStore_id());
                    for (Shop.ShoplistBean.CartBean cartBean : exOrder.getCartShops()) {
                        OrderGoodTemp orderGoodTemp = new OrderGoodTemp();
                        orderGoodTemp.setDescription(cartBean.getDescrib());
                        orderGoodTemp.setCount(cartBean.getQuantity());
                        orderGoodTemp.setPic(cartBean.getPic_single().getImg());
                        orderGoodTemp.setPrice(cartBean.getPrice());
                        orderGoodTemp.setProductId(cartBean.getShop_id());
                        orderGoodTemp.setCart_id(cartBean.getCartId());
                        orderGoodTemp.setTypeId(cartBean.getType_id());
                        orderGoodTemp.setStoreId(cartBean.getStore_id());
                        goodList.add(orderGoodTemp);
                    }
                    orderTemp.setGoods(goodList);
                    orderTemps.add(orderTemp);
                }
                MilanLog.logDebug("fuck "+(address == null ? null : address.getAddress()));
                // An address counts as present only when its text is non-empty. It is then copied
                // into the local Address model with the session's user id, so the cell and order()
                // work with one type.
                if (address != null && !TextUtils.isEmpty(address.getAddress())) {
                    MilanLog.logDebug("fuck2 "+address.getAddress());
                    com.myapp.weimilan.bean.Address address1 = new com.myapp.weimilan.bean.Address();
                    address1.setMark(address.getIs_def());
                    address1.setPhone(address.getPhone());
                    address1.setContact(address.getName());
                    address1.setAddress(address.getAddress());
                    address1.setAddressId(address.getAddressId());
                    address1.setUserId(integer);
                    addressCell = new OrderAddressCell(address1, new OrderAddressCell.OnItemClickListener() {
                        @Override
                        public void onItemClick() {
                            Intent intent = new Intent(context, AddressActivity.class);
                            // Type 2 opens the picker to choose among existing addresses; the else
                            // branch passes type 1 when the user has none. Both return under
                            // request code 3002.
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, 3002);
                        }
                    });
                } else {
                    MilanLog.logDebug("fuck11 "+(address == null ? null : address.getAddress()));
                    addressCell = new OrderAddressCell(null, new OrderAddressCell.OnItemClickListener() {
                        @Override
                        public void onItemClick() {
                            Intent intent = new Intent(context, AddressActivity.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 3002);
                        }
                    });
                }
                adapter.add(addressCell);

                // pick the coupon with the highest discount: fixed value (type 1) or percentage of the total (type 2)
                int couponTotal = 0;
                com.myapp.weimilan.beanex.netbean.Coupon benefitCoupon = null;
                List<com.myapp.weimilan.beanex.netbean.Coupon> coupons = bean.getData().coupouslist;
                if (coupons != null && coupons.size() > 0) {
                    for (com.myapp.weimilan.beanex.netbean.Coupon coupon:coupons) {
                        // A coupon replaces the current best only when strictly larger, so on a
                        // tie the earlier one is kept. With no coupons, couponTotal stays 0 and
                        // coupon id 0 is stored.
                        if (coupon.getValue_type() == 1 && coupon.getValue() > couponTotal) {
                            couponTotal = coupon.getValue();
                            benefitCoupon = coupon;
                        } else if (coupon.getValue_type() == 2 && coupon.getValue() * bean.getData().shop_total / 100 > couponTotal) {
                            couponTotal = coupon.getValue() * bean.getData().shop_total / 100;
                            benefitCoupon = coupon;
                        }
                    }
                }
                DiscountTemp discountTemp = new DiscountTemp();
                discountTemp.setCouponPrice(couponTotal);
                discountTemp.setCouponId(benefitCoupon == null ? 0:benefitCoupon.getCoupousId());
                // The points (midou) shown in the coupon cell come from the server's integral
                // message; both the points price and the price fields get the exchange value.
                discountTemp.setMidou(bean.getData().integral_msg.getUseintegral());
                discountTemp.setMidouPrice(bean.getData().integral_msg.getExchange());
                discountTemp.setPrice(bean.getData().integral_msg.getExchange());

                couponCell = new OrderCouponCell(discountTemp, new OrderCouponCell.OnCouponListener() {
                    @Override
                    public void onItemClick() {
                        // The picker receives three price maps: product id to that product's price
                        // (a repeated product keeps the last one), store id to the sum of its
                        // goods' prices, and type id to the sum of its goods' prices. The result
                        // comes back under 3003.
                        Intent intent = new Intent(context, CouponActivity.class);
                        HashMap<Integer, Integer> userMap = new HashMap<>();
                        HashMap<Integer, Integer> goodMap = new HashMap<>();

                        HashMap<Integer, Integer> typeMap = new HashMap<>();
                        for (OrderTemp orderTemp : orderTemps) {
                            for (OrderGoodTemp goodTemp : orderTemp.getGoods()) {
                                goodMap.put(goodTemp.getProductId(), goodTemp.getPrice());
                                userMap.put(goodTemp.getStoreId(), (userMap.get(goodTemp.getStoreId()) == null ? 0:userMap.get(goodTemp.getStoreId())) + goodTemp.getPrice());
                                typeMap.put(goodTemp.getTypeId(), (typeMap.get(goodTemp.getTypeId())==null ? 0:typeMap.get(goodTemp.getTypeId())) + goodTemp.getPrice());
                            }
                        }

                        intent.putExtra("type", 2);
                        intent.putExtra("userIds", userMap);
                        intent.putExtra("goodIds", goodMap);
                        intent.putExtra("typeIds", typeMap);
                        startActivityForResult(intent, 3003);
                    }

                    @Override
                    public void onChecked(boolean isCheck, int midou) {
                        if (isCheck) {
                            total.setMidou(midou);
                        } else {
                            total.setMidou(0);
                        }
                        MilanLog.logInfo("order detail isCheck" + isCheck + ",midou:" + midou);
                        // The refresh is posted to the current thread's message queue rather than
                        // run inline, so the adapter is not notified from inside the cell's own
                        // callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                            }
                        });
                    }

                    @Override
                    public void onTextChange(int midou) {
                        // Typed points go straight into the total with no check here; order()
                        // rejects a negative value read from the cell.
                        total.setMidou(midou);

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                            }
                        });
                    }
                });

                adapter.add(couponCell);

                List list = new ArrayList();
                // Second pass builds separate display copies, one OrderDetailCell per store. These
                // goods carry no store or type ids, and every store block gets the whole
                // shop_total as its actual price.
                for (ExOrder exOrder : bean.getData().checklist) {
                    OrderTemp orderTemp = new OrderTemp();
                    orderTemp.setUserPic(exOrder.getAvatar());
                    orderTemp.setUserName(exOrder.getStore());
                    orderTemp.setUserId(exOrder.getStore_id());
                    orderTemp.setActualPrice(bean.getData().shop_total);

                    List<OrderGoodTemp> goods = new ArrayList<>();
                    for (Shop.ShoplistBean.CartBean cartBean : exOrder.getCartShops()) {
                        OrderGoodTemp orderGoodTemp = new OrderGoodTemp();
                        orderGoodTemp.setCart_id(cartBean.getCartId());
                        orderGoodTemp.setCount(cartBean.getQuantity());
                        orderGoodTemp.setDescription(cartBean.getDescrib());
                        orderGoodTemp.setPic(cartBean.getPic_single().getImg());
                        orderGoodTemp.setPrice(cartBean.getPrice());
                        orderGoodTemp.setProductId(cartBean.getShop_id());
                        goods.add(orderGoodTemp);
                    }
                    orderTemp.setGoods(goods);
                    list.add(new OrderDetailCell(orderTemp, new OrderDetailCell.OnItemClickListener() {
                        // Detail cells report nothing back to this screen.
                        @Override
                        public void onBack(int couponId, int couponPrice, int midou) {
                        }
                    }));
                }

                adapter.addAll(list);

                // The totals cell is added last, so getItemCount() - 1 addresses it once loading
                // is done.
                total.setPrice(bean.getData().shop_total);
                total.setCoupon(couponTotal);
                total.setDiscount(bean.getData().level_msg.getLevelDiscount());
                payCell = new OrderPayCell(total);
                adapter.add(payCell);
            }

            @Override
            public void onFail(int code) {
                Toast.makeText(context, "商品信息异常", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            int id = data.getIntExtra("id", 0);
            if (id == 0) {
                com.myapp.weimilan.bean.Address address = realm.where(com.myapp.weimilan.bean.Address.class).equalTo("mark", 1).findFirst();
                if (address != null && address.isValid()) {
                    addressCell.setData(address);
                    adapter.notifyItemChanged(0);
                } else {
                    addressCell.setData(null);
                    adapter.notifyItemChanged(0);
                }
            } else {
                com.myapp.weimilan.bean.Address address = realm.where(com.myapp.weimilan.bean.Address.class).equalTo("addressId", id).findFirst();
                if (address != null && address.isValid()) {
                    addressCell.setData(address);
                    adapter.notifyItemChanged(0);
                } else {
                    addressCell.setData(null);
                    adapter.notifyItemChanged(0);
                }
            }
        } else if (requestCode == 3003 && resultCode == RESULT_OK) {
            // For 3003, an id of 0 means nothing was picked, and the coupon row is left as it was.
            int id = data.getIntExtra("id", 0);
            if (id == 0) {
                return;
            }
            UserSessionManager userSessionManager = UserSessionManager.getInstance();
            final int userId = userSessionManager.checkLogin(context);

            MilanLog.logDebug("coupon id :" + id);
            // The coupon is read from Realm, not from the intent, so it must be stored there under
            // couponId.
            Coupon coupon = realm.where(Coupon.class).equalTo("couponId", id).findFirst();
            if (coupon != null && coupon.isValid()) {
                HashMap<Integer, Integer> userMap = new HashMap<>();
                HashMap<Integer, Integer> goodMap = new HashMap<>();

                HashMap<Integer, Integer> typeMap = new HashMap<>();
                // These are the same three price maps that were sent to the picker, rebuilt from
                // orderTemps.
                for (OrderTemp orderTemp : orderTemps) {
                    for (OrderGoodTemp goodTemp : orderTemp.getGoods()) {
                        goodMap.put(goodTemp.getProductId(), goodTemp.getPrice());
                        userMap.put(goodTemp.getStoreId(), (userMap.get(goodTemp.getStoreId()) == null ? 0:userMap.get(goodTemp.getStoreId())) + goodTemp.getPrice());
                        typeMap.put(goodTemp.getTypeId(), (typeMap.get(goodTemp.getTypeId())==null ? 0:typeMap.get(goodTemp.getTypeId())) + goodTemp.getPrice());
                    }
                }
                // Type "1" is a fixed amount and is used as is.
                if (coupon.getType().equals("1")) {
                    couponCell.setData(coupon.getPrice());
                    couponCell.setCouponId(coupon.getCouponId());
                    total.setCoupon(coupon.getPrice());
                } else if (coupon.getType().equals("2")) {
                    // percentage coupon: applies to the related product, store and type
                    int total = 0;
                    // Type "2" is a percentage taken of the matching product price, store sum and
                    // type sum, and the three parts are added. Each += on this int narrows the
                    // float result, dropping the fraction at every step: price 10 with a product
                    // of 199, a store sum of 300 and no type match gives 19 + 30 + 0 = 49. The
                    // local total shadows the field, hence this.total below. Related ids go
                    // through Integer.valueOf, so a non-numeric id throws.
                    total += (goodMap.get(Integer.valueOf(coupon.getRelateProduct())) == null ? 0:goodMap.get(Integer.valueOf(coupon.getRelateProduct())))*coupon.getPrice()/100.0F;
                    total += (userMap.get(Integer.valueOf(coupon.getRelateUserId())) == null ? 0:userMap.get(Integer.valueOf(coupon.getRelateUserId())))*coupon.getPrice()/100.0F;
                    total += (typeMap.get(Integer.valueOf(coupon.getTypeID())) == null ? 0:typeMap.get(Integer.valueOf(coupon.getTypeID())))*coupon.getPrice()/100.0F;

                    couponCell.setData(total);
                    MilanLog.logDebug("coupon value :"+total);
                    couponCell.setCouponId(coupon.getCouponId());
                    this.total.setCoupon(total);
                }
                // Row 1 is the coupon cell and the last row is the totals cell.
                adapter.notifyItemChanged(1);
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            } else {

                MilanLog.logDebug("coupon id :" + id + " not exist");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);

        orderId = getIntent().getIntExtra("id", 0);
        orderIds = getIntent().getIntegerArrayListExtra("ids");
        orderTemps = getIntent().getParcelableArrayListExtra("bean");

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // From Lollipop on, content is drawn under a transparent status bar; tool_top is then
        // given the status bar's height so the toolbar sits below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decor = w.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
        }
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = tool_top.getLayoutParams();
        params.height = statusBarHeight;
        tool_top.setLayoutParams(params);
        StatusBarUtils.setStatusBarMode(true, this);
        if (orderId == 0) {
            if (orderIds != null && orderIds.size() != 0) {

            }
        }

        if (NetworkUtils.isAvailable(context)) {
            loadOrderData();
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.discover_error, null);
            view.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isAvailable(context)) {
                        loadOrderData();
                    }
                }
            });
            // The adapter is created here only so the error view has a place to show; a later
            // successful retry through loadOrderData replaces it.
            if (adapter == null) {
                adapter = new RVSimpleAdapter();
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
            }
            adapter.showError(view);
        }
        // Realm is opened after the request starts. The request callbacks do not use it, and
        // picker results arrive only after onCreate returns.
        realm = Realm.getDefaultInstance();

    }

    @Override
    protected void onDestroy() {
        // Closes the Realm instance opened in onCreate.
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports a page view whose time on page is measured from the last onResume.
        MANPageHitBuilder pageHitBuilder = new MANPageHitBuilder("支付订单");
        pageHitBuilder.setReferPage("");
        pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - resumeTime);
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @OnClick(R.id.order)
    void order() {

        if (orderTemps == null || orderTemps.size() == 0 || payCell == null) {
            Toast.makeText(context, "正在获取订单数据", Toast.LENGTH_SHORT).show();
            return;
        }
        String desc = payCell.getNotes();
        com.myapp.weimilan.bean.Address address = addressCell.getData();
        List cids = new ArrayList();
        for (OrderTemp orderTemp:orderTemps){
            for (OrderGoodTemp orderGoodTemp : orderTemp.getGoods()) {
                cids.add(orderGoodTemp.getCart_id());
            }
        }

        final int userId = UserSessionManager.getInstance().checkLogin(context);
        int coupon = couponCell.getCoupon();
        int midou = couponCell.getMidou();
        if (address == null) {
            Toast.makeText(context, "请选择地址", Toast.LENGTH_SHORT).show();
            return;
        } else if (midou < 0) {
            Toast.makeText(context, "订单错误", Toast.LENGTH_SHORT).show();
            return;
        }

            ApiClient.getInstance().submitIntegral(userId, address.getAddressId(), coupon, midou, TextUtils.isEmpty(desc) ? "" : desc, new NetBeanCallback() {
                @Override
                public void onSuccess(int requestType, BaseBean bean) {
                    // On success this opens the payment screen for the new order id, sets result
                    // code 1002 for the caller and closes this screen.
                    Intent intent = new Intent(context, BalanceActivity.class);
                    intent.putExtra("id", bean.getData().order_id);
                    startActivityForResult(intent, 4001);
                    setResult(1002);
                    finish();
                }

                @Override
                public void onFail(int code) {
                    // On failure the screen stays open, so the order can be tried again.
                    Toast.makeText(context, "订单提交失败", Toast.LENGTH_SHORT).show();
                }
            });

    }
}
