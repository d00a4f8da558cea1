/*
 * Loads the logged-in user's coupons from the server and shows them as coupon cells in the base
 * fragment's list. The factory arguments set the type and a subType. The type is sent to the
 * request as flag 1 for usable and 0 for anything else. subType 2, together with the three order
 * maps, narrows the list to coupons the current order qualifies for. A tap opens the related store
 * or product only when subType is 0; otherwise the tapped coupon id is returned to the calling
 * activity. initView opens Realm and starts the request, and the success callback fills the shared
 * coupons list inside a transaction before showCoupons rebuilds the adapter.
 */
package com.myapp.weimilan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.cell.CouponCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.bean.Coupon;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.util.MilanLog;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponListFragment extends AbsBaseFragment<Coupon> {
    private Context context;
    /**
     * Only this value sends flag 1 to requestCanUse; TYPE_USED and any other value send 0.
     */
    public static final int TYPE_USABLE = 20;
    public static final int TYPE_USED = 21;
    private int type;
    private List<CellDelegate> cells;
    /**
     * Created once in initView and not cleared in this class, so each successful load adds its
     * coupons after those of earlier loads.
     */
    private List<Coupon> coupons;
    private Realm realm;
    /**
     * Stays 0 when the arguments have no s_type entry, which is the case for newInstance; 0
     * enables store and product navigation on tap.
     */
    private int subType;
    /**
     * Keyed by the coupon's store id, and its value must reach the coupon's condition for a match;
     * null unless the fragment was made by newInstanceWithFilters.
     */
    private HashMap<Integer, Integer> userIds;
    /**
     * Keyed by the coupon's product id; only the key's presence is checked, and its value is never
     * compared.
     */
    private HashMap<Integer, Integer> goodIds;
    /**
     * Keyed by the coupon's type id and compared with the coupon's condition; its values are also
     * summed into the total that decides coupons not tied to any store, product or type.
     */
    private HashMap<Integer, Integer> typeIds;

    /**
     * Returns without any request or UI change when checkLogin yields 0; otherwise the callback
     * decides between the list, the error view and the empty view.
     */
    private void loadCoupons() {
        int userId = UserSessionManager.getInstance().checkLogin(context);
        if (0 == userId)
            return;

        ApiClient.getInstance().requestCanUse(userId, type == TYPE_USABLE ? 1 : 0, new NetBeanCallback() {
            @Override
            public void onSuccess(int code, final BaseBean bean) {
                // executeTransaction runs the block before returning, so coupons is fully built
                // when showCoupons runs after it.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        List<com.myapp.weimilan.beanex.netbean.Coupon> couponList = bean.getData().coupouslist;
                        int total = 0;
                        // Only subType 2 filters, and it needs typeIds non-null, so the filter maps
                        // from newInstanceWithFilters are required for it. total is the sum of all
                        // its values, e.g. {3=50, 7=30} gives 80.
                        if (subType == 2) {
                            for (Integer value : typeIds.values()) {
                                total += value;
                            }
                        }
                        UserSessionManager.getInstance().getInt("coupon", couponList.size());
                        for (com.myapp.weimilan.beanex.netbean.Coupon netCoupon : couponList) {
                            Coupon coupon = new Coupon();
                            coupon.setCouponId(netCoupon.getCoupousId());
                            // The start time is formatted into text, while the end time is stored
                            // as the server returns it.
                            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            coupon.setEffectiveDate(simpleDate.format(netCoupon.getS_time()));
                            coupon.setInEffectiveDate(netCoupon.getE_time());
                            coupon.setLimitPrice(netCoupon.getCondition());
                            coupon.setName(netCoupon.getTitle());
                            coupon.setPrice(netCoupon.getValue());
                            coupon.setType(netCoupon.getValue_type() + "");
                            coupon.setRelateProduct(netCoupon.getShopId() + "");
                            coupon.setRelateUserName(netCoupon.getStore());
                            coupon.setRelateUserId(netCoupon.getStoreId() + "");
                            coupon.setTypeID(netCoupon.getTypeId() + "");
                            coupon.setTypeNAME(netCoupon.setType() + "");
                            // Every built coupon is tagged with the id of the logged-in user from
                            // the enclosing method.
                            coupon.setUserId(userId);

                            if (subType == 2) {
                                MilanLog.logDebug("sType : " + subType + ",save coupon id :" + coupon.getCouponId());
                                MilanLog.logDebug("sType : " + subType + ",save coupon typeId :" + coupon.getTypeID());
                                MilanLog.logDebug("sType : " + subType + ",save coupon userId :" + coupon.getRelateUserId());
                                MilanLog.logDebug("sType : " + subType + ",save coupon shopId :" + coupon.getRelateProduct());
                                MilanLog.logDebug("sType : " + subType + ",save coupon condition :" + coupon.getLimitPrice());
                                MilanLog.logDebug("sType : " + subType + ",save coupon total :" + total);
                                // Under subType 2 every coupon from the server is written to Realm
                                // before filtering, so stored coupons include ones that are not
                                // shown.
                                realm.copyToRealm(coupon);
                                //如果满足使用条件就把它添加到ui中去
                                if ((typeIds.containsKey(netCoupon.getTypeId()) && typeIds.get(netCoupon.getTypeId()) >= netCoupon.getCondition())
                                        || (userIds.containsKey(netCoupon.getStoreId()) && userIds.get(netCoupon.getStoreId()) >= netCoupon.getCondition())
                                        || goodIds.containsKey(netCoupon.getShopId())
                                        || ((netCoupon.getShopId() == 0 && netCoupon.getStoreId() == 0 && netCoupon.getTypeId() == 0 && total >= netCoupon.getCondition()))) {
                                    // Any one clause is enough. With typeIds {3=50}, a coupon of
                                    // type 3 with condition 40 passes because 50 >= 40. A coupon
                                    // whose product id is a key of goodIds passes whatever its
                                    // condition. A coupon with shop, store and type all 0 and
                                    // condition 100 fails when the total is 80.
                                    coupons.add(coupon);
                                    MilanLog.logDebug("sType : " + subType + ",list coupon id :" + coupon.getCouponId());
                                    MilanLog.logDebug("sType : " + subType + ",list coupon id :" + coupon.getCouponId());
                                }
                            } else {
                                // Other subTypes show every coupon unfiltered, and these coupons
                                // are not copied to Realm.
                                coupons.add(coupon);
                            }
                        }
                    }
                });

                showCoupons(coupons);
            }

            @Override
            public void onFail(int code) {
                // The error view is used only when the network is down; its reload button retries
                // loadCoupons only once the network is back, and a failure with the network up
                // shows the empty view instead.
                if (!NetworkUtils.isAvailable(getContext())) {
                    View errorView = LayoutInflater.from(getContext()).inflate(R.layout.discover_error, null);
                    errorView.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isAvailable(getContext())) {
                                loadCoupons();
                            }
                        }
                    });
                    mAdapter.showError(errorView);
                } else {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_collect, null);
                    // Any non-zero subType picks the order-specific empty message; 0 picks the
                    // general one.
                    if (subType != 0) {
                        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("没有该订单可用优惠券");
                    } else {
                        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("没有可用优惠券");
                    }
                    mAdapter.showEmpty(emptyView);
                }
            }
        });
    }

    /**
     * No s_type or filter maps are stored, so the fragment runs with subType 0 and shows every
     * coupon.
     */
    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CouponListFragment newInstanceWithSubType(int type, int sType) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("s_type", sType);
        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * The maps travel as Serializable arguments and are read back in onCreate; this is the only
     * factory that supplies the typeIds map that subType 2 reads.
     */
    public static CouponListFragment newInstanceWithFilters(int type, int sType, HashMap<Integer, Integer> orderUserIds,
                                                            HashMap<Integer, Integer> orderGoodIds, HashMap<Integer, Integer> orderTypeIds) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("s_type", sType);
        bundle.putSerializable("userIds", orderUserIds);
        bundle.putSerializable("goodIds", orderGoodIds);
        bundle.putSerializable("typeIds", orderTypeIds);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Replaces the adapter's contents instead of appending, so the full coupon list must be passed
     * on every call.
     */
    public void showCoupons(final List<Coupon> couponList) {
        cells = buildCells(couponList);
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addAll(cells);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Kept for inflating views and for the login check inside asynchronous callbacks.
        context = getContext();
        if (null != bundle) {
            type = bundle.getInt("type");
            subType = bundle.getInt("s_type");
            // Keys that were never stored come back as null, which leaves all three maps null for
            // the two simpler factories.
            userIds = (HashMap<Integer, Integer>) bundle.getSerializable("userIds");
            goodIds = (HashMap<Integer, Integer>) bundle.getSerializable("goodIds");
            typeIds = (HashMap<Integer, Integer>) bundle.getSerializable("typeIds");
        }
    }

    @Override
    public void onDestroy() {
        // realm is only obtained in initView, so this relies on initView having run.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
    }

    @Override
    protected List<CellDelegate> buildCells(List<Coupon> couponList) {
        List<CellDelegate> cells = new ArrayList<>();
        // An empty list shows the empty view through the adapter directly and returns no cells, so
        // showCoupons then clears the adapter and adds nothing.
        if (0 == couponList.size()) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_coupon, null);
            if (subType != 0) {
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("没有该订单可用优惠券");
            } else {
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("没有可用优惠券");
            }

            mAdapter.showEmpty(emptyView);
            return cells;
        }
        for (Coupon sup : couponList) {
            CouponCell cell = new CouponCell(sup);
            cell.setListener(new CouponCell.OnItemClickListener() {
                @Override
                public void onItemClick(int couponId) {
                    if (subType == 0) {//订单使用优惠券列表不能点击进店铺
                        // Finds the tapped coupon by id in the list these cells were built from. A
                        // store id wins over a product id, and empty or "0" means none. With store
                        // "0" and product "15", DetailActivity opens with id 15; if neither is
                        // set, the tap does nothing.
                        for (Coupon coupon : couponList) {
                            if (coupon.getCouponId() == couponId) {
                                if (!TextUtils.isEmpty(coupon.getRelateUserId()) && !coupon.getRelateUserId().equals("0")) {
                                    Intent intent = new Intent(getActivity(), UserOtherActivity.class);
                                    intent.putExtra("id", Integer.valueOf(coupon.getRelateUserId()));
                                    startActivity(intent);
                                    return;
                                } else if (!TextUtils.isEmpty(coupon.getRelateProduct()) && !coupon.getRelateProduct().equals("0")) {
                                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                                    intent.putExtra("id", Integer.valueOf(coupon.getRelateProduct()));
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }
                    } else {
                        // With a non-zero subType the screen works as a picker: the coupon id goes
                        // back as the activity result and the activity closes.
                        Intent intent = new Intent();
                        intent.putExtra("id", couponId);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        MilanLog.logDebug("coupon id :" + couponId);
                        getActivity().finish();
                    }
                }
            });
            cells.add(cell);
        }

        return cells;
    }

    @Override
    public void initView() {
        // Pull-to-refresh is turned off, and refresh, loadMore and hasMore do nothing or return
        // false, so the list is one single load.
        mSwipeRefreshLayout.setEnabled(false);

        coupons = new ArrayList<>();
        // Opened here and closed in onDestroy; the transaction in loadCoupons writes through this
        // instance.
        realm = Realm.getDefaultInstance();
        loadCoupons();
    }

    @Override
    protected boolean hasMore() {
        return false;
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }
}
