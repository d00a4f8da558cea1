/*
 * Lists the user's orders for one status tab, chosen by a label passed under "type" through
 * newInstance. loadOrders maps that label to a numeric status and requests one page. It turns each
 * ExOrder into an OrderListTemp holding per-store UserTemp entries with their GoodsTemp items, and
 * feeds the adapter with OrderCells. Each cell's listener starts payment, logistics, receipt
 * confirmation, rebuy, deletion or the detail screen. Logistics records are reshaped into a Track
 * list and shown in a dimming full-screen popup with a pager over the order's goods. The
 * pageIndex/pageTotal paging and the refreshing flag are shared between refresh, loadMore and the
 * request callbacks.
 */
package com.myapp.weimilan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.MailAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.MailCell;
import com.myapp.weimilan.adapter.cell.MailCellEnd;
import com.myapp.weimilan.adapter.cell.MailCellStart;
import com.myapp.weimilan.adapter.cell.OrderCell;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.TopSpacingDecoration;
import com.myapp.weimilan.bean.OrderDetail;
import com.myapp.weimilan.bean.Track;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.ui.activity.OrderDetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends AbsBaseFragment<OrderListTemp> {

    public static final String STATUS_COMPLETED = "已完成";

    /**
     * No branch in loadOrders matches this label, so this tab requests status 0.
     */
    public static final String STATUS_ALL = "全部";

    public static final String STATUS_UNPAID = "待付款";

    public static final String STATUS_UNSHIPPED = "待发货";

    public static final String STATUS_UNRECEIVED = "待收货";


    /**
     * Read from the "type" argument in onCreate and compared against the literal labels in
     * loadOrders.
     */
    private String statusType;

    /**
     * Replaced by a new list on every successful load, so it holds only the orders of the latest
     * page. showLogistics, showLogisticsPopup, confirmReceipt and onBuy look orders up in it by
     * position.
     */
    private List<OrderListTemp> orders;
    private PopupWindow popupWindow;
    /**
     * Number of goods shown in the popup pager and the page currently selected; together they form
     * the "n/m" label.
     */
    private int pagerCount;
    private int pagerPosition;
    private RVSimpleAdapter popupAdapter;
    /**
     * Next page to request. It is raised when a request is sent and lowered again on failure.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    /**
     * Set by refresh. A reply that sees it clears the adapter and stops the refresh indicator
     * instead of calling finishLoadMore.
     */
    public boolean refreshing;
    public boolean needRefresh;
    private Context context;
    /**
     * Set while a request of that kind is in flight, so repeated taps are ignored until the
     * callback clears them.
     */
    private boolean shipRequesting;
    private boolean confirmRequesting;
    /**
     * The host is told this tab changed before the request, and the local "order_num" count
     * drops by one only on success.
     */
    private void deleteOrder(int orderId) {
        ((OrderActivity)getHostActivity()).setChangedFragment(this);
        // When checkLogin yields 0, no request is sent.
        int uid = UserSessionManager.getInstance().checkLogin(context);
        if (uid == 0) return;
        ApiClient.getInstance().deleteOrder(orderId, uid, new NetBeanCallback() {
            @Override
            public void onFail(int errno) {
                Toast.makeText(context,"请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int errno, BaseBean msg) {
                MilanLog.logInfo("订单"+orderId+": 已经被删除");
                needRefresh = true;
                int num = UserSessionManager.getInstance().getInt("order_num",0);
                UserSessionManager.getInstance().putInt("order_num",num-1);
            }
        });
    }

    /**
     * The label stored here is read back into statusType in onCreate.
     */
    public static OrderListFragment newInstance(String param) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("type",param );
        fragment.setArguments(args);
        return fragment;
    }

    private void showLogistics(final int position){
         String trackNo = orders.get(position).getTrackNo();
         final int id = orders.get(position).getOrderId();
        // For a value such as "SF:123", begin is 2 and shipSN becomes "123". Without a colon,
        // begin is -1 and substring(0) keeps the whole value.
        int begin = trackNo.indexOf(":");
        // Leaves only when the value has no colon and is also empty.
        if(begin == -1 && trackNo.length() == 0) return;
        if(shipRequesting) return;
        shipRequesting = true;
        String shipSN = trackNo.substring(begin+1,trackNo.length());
        int uid = UserSessionManager.getInstance().checkLogin(context);
        // The express records are looked up by order id.
        ApiClient.getInstance().getOrderExpress(id, new NetBeanCallback() {
            @Override
            public void onFail(int errno) {
                shipRequesting = false;
                // no tracking records yet: show only the "shipped" entry
                if(errno == 10045){
                    ArrayList<Track> book = new ArrayList<>();
                    Track b = new Track();
                    b.setRemark("卖家已发货");
                    b.setStatus("已发货");
                    book.add(0,b);
                    showLogisticsPopup(position,book);
                } else {
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int errno, BaseBean msg) {
                shipRequesting = false;
                // Each map becomes one Track through Track.fromMap, kept in the order the server
                // sent them.
                List<Map<String,String>> maps = msg.getData().shipMsg;
                if(maps == null || maps.size() == 0) {
                    Toast.makeText(context,"物流信息为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Track> book = new ArrayList<>();
                for(Map<String,String> map : maps){
                    Track b = Track.fromMap(map);
                    book.add(b);
                }
                // Drops the second record when its remark contains "已收取快件", but only when there
                // are at least two records.
                if(book.size() >= 2 && book.get(1).getRemark().contains("已收取快件") ){
                    book.remove(1);
                }
                // Puts a seller-shipped entry in front of the records and gives it the time of the
                // record that was first before it.
                if(book.size() > 0){
                    Track b = new Track();
                    b.setRemark("卖家已发货");
                    b.setStatus("已发货");
                    b.setTime(book.get(0).getTime());
                    book.add(0,b);
                }
                showLogisticsPopup(position,book);
            }
        });
    }

    /**
     * Walks the tracks from last to first, so the cells come out in reverse order. With 3 tracks,
     * index 2 becomes MailCellEnd, index 1 becomes MailCell and index 0 becomes
     * MailCellStart(false). A single track becomes MailCellStart(true).
     */
    private List<CellDelegate> buildTrackCells(List<Track> tracks) {
        List<CellDelegate> cells = new ArrayList<>();
        for (int i = tracks.size() - 1; i>=0; i--) {
            Track track = tracks.get(i);
            CellDelegate cell = tracks.size() == 1 ? new MailCellStart(track,true) :
                    (i == tracks.size() - 1) ? new MailCellEnd(track) :
                            (i == 0) ? new MailCellStart(track,false) :
                            new MailCell(track);
            cells.add(cell);
        }
        return  cells;
    }

    private void loadOrders() {
        int uid = UserSessionManager.getInstance().checkLogin(context);
        // Once every known page is loaded, this stops the load-more indicator and shows a toast
        // without sending a request.
        if(pageIndex > pageTotal){
            finishLoadMore();
            Toast.makeText(context, "已经到底了", Toast.LENGTH_SHORT).show();
            return;
        }
        // Maps the tab label to the server status code; any label not listed keeps 0.
        int status = 0;
        if(statusType.equals("待付款"))
            status = 1;
        else if(statusType.equals("已完成"))
            status = 5;
        else if(statusType.equals("待收货"))
            status = 4;
        else if(statusType.equals("待发货"))
            status = 3;
         // The post-increment sends the current page; pageIndex then points at the next one.
         ApiClient.getInstance().requestSignedOrders(status,pageIndex++, uid, new NetBeanCallback() {
            @Override
            public void onFail(int errno) {
                Toast.makeText(context,"加载失败",Toast.LENGTH_SHORT).show();
                if(refreshing){
                    setRefreshing(false);
                    refreshing = false;
                } else {
                    finishLoadMore();
                }
                // pageIndex is still 2 here only when page 1 failed. If the network is also down,
                // an error view with a reload button replaces the list.
                if(!NetworkUtils.isAvailable(getContext()) && pageIndex == 2){
                    View error = LayoutInflater.from(getContext()).inflate(R.layout.discover_error,null);
                    error.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(NetworkUtils.isAvailable(getContext()))
                                loadOrders();
                        }
                    });
                    mAdapter.showError(error);
                }
                // The failed page is requested again by the next load.
                pageIndex--;
            }


            @Override
            public void onSuccess(int errno, BaseBean msg) {
                if(refreshing){
                    mAdapter.clear();
                    setRefreshing(false);
                    refreshing = false;
                } else {
                    finishLoadMore();
                }
                // Recomputed from every reply; for example, 21 orders with 10 per page gives 3
                // pages.
                pageTotal = (int) Math.ceil((double) msg.getData().more.getTotal() / msg.getData().more.getNum());
                // On the unpaid tab, the server's total is saved as the "order_num" count that
                // deleteOrder lowers.
                if(statusType.equals("待付款")){
                    int num = msg.getData().more.getTotal();
                    UserSessionManager.getInstance().putInt("order_num",num);
                }
                orders = new ArrayList<>();
                List<ExOrder> dis_orders = msg.getData().orders;
                OrderDetail order = new OrderDetail();
                // pageIndex 2 means page 1 just arrived. If it has no orders, the empty view is
                // shown and nothing is added.
                if(pageIndex == 2 && (dis_orders == null || dis_orders.size()==0)){
                    mAdapter.showEmpty(LayoutInflater.from(context).inflate(R.layout.item_order_empty,null));
                    return;
                }
                for(ExOrder odd: dis_orders){
                    OrderListTemp o = new OrderListTemp();
                    o.setOrderId(odd.getOrderId());
                    o.setActualPrice(odd.getOrder_total());
                    o.setTradeNo(odd.getOrder_sn());
                    o.setStatus(odd.getOrder_status_name());
                    o.setTrackNo(odd.getShip_sn());
                    // Each store in the order becomes one UserTemp, and its goods become GoodsTemp
                    // entries under it.
                    List<Shop.ShoplistBean.CartBean> shops = odd.getOrderShoplist();
                    if(shops != null){
                        for(Shop.ShoplistBean.CartBean bean : shops){
                            UserTemp userTemp = new UserTemp();
                            userTemp.setUserId(bean.getStore_id());
                            userTemp.setHeadPicUrl(bean.getAvatar());
                            userTemp.setName(bean.getStore());
                            List<Shop.ShoplistBean.ShopsBean>  good = bean.getOrderShops();
                            for(Shop.ShoplistBean.ShopsBean shop : good){
                                GoodsTemp goods = new GoodsTemp();
                                goods.setProductId(shop.getShopId());
                                goods.setCount(shop.getQuantity());
                                goods.setPrice(shop.getPrice());
                                goods.setThumbnailUrl(shop.getPic().getImg());
                                goods.setDescription(shop.getTitle());
                                userTemp.addGoodsTemp(goods);
                            }
                            o.addUser(userTemp);
                        }
                    }
                    orders.add(o);
                }
                mAdapter.addAll(buildCells(orders));
            }
        });
    }

    private void showLogisticsPopup(int position,ArrayList<Track> books) {
        OrderListTemp order = orders.get(position);
        List<GoodsTemp> goodsTemps = new ArrayList<>();
        // Collects the goods of every store in the order into one list for the pager.
        for(UserTemp userTemp : order.getUserList()){
            List<GoodsTemp> temps = userTemp.getGoodsTemp();
            for(GoodsTemp temp: temps){
                goodsTemps.add(temp);
            }
        }
        // Resets the pager state for this popup; the label starts at "1/" plus the goods count.
        pagerPosition = 0;
        pagerCount = goodsTemps.size();
        // Dims the host window while the popup is shown; the dismiss listener undoes this.
        WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getHostActivity().getWindow().setAttributes(lp);

        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.popu_mail,null);
        ViewPager viewPager = (ViewPager) popupWindowView.findViewById(R.id.top_goods);
        MailAdapter adapter = new MailAdapter(getContext(),goodsTemps,orders.get(position).getTradeNo(),orders.get(position).getTrackNo());
        viewPager.setAdapter(adapter);
        ImageView imageView = (ImageView) popupWindowView.findViewById(R.id.cancel_mail);
        TextView textView = (TextView) popupWindowView.findViewById(R.id.popu_page);
        // Keeps the "n/m" label in step with the page the user swipes to.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pagerPosition = i;
                textView.setText((pagerPosition+1)+"/"+pagerCount);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        popupAdapter = new RVSimpleAdapter();
        RecyclerView recyclerView = (RecyclerView) popupWindowView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(popupAdapter);
        // The logistics list uses its own adapter, separate from the fragment's mAdapter.
        popupAdapter.addAll(buildTrackCells(books));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        textView.setText((pagerPosition+1)+"/"+pagerCount);
        // Full-screen and focusable; the transparent background drawable lets the popup close on
        // outside touches and the back key.
        popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Restores the window's alpha and flag, and clears popupWindow so isPopupShowing and
        // dismissPopup see no popup. It then asks UserService to refresh the user data.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getHostActivity().getWindow().setAttributes(lp);
                popupWindow = null;
                int uid = UserSessionManager.getInstance().checkLogin(context);
                UserService.startUserAction(context,uid,UserService.TYPE_REFRESH);
            }
        });
        // Centred on the host activity's decor view.
        popupWindow.showAtLocation(getHostActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    private void confirmReceipt(final int position) {
        // Ignores further taps while a confirm request is pending.
        if(confirmRequesting) return;
        confirmRequesting = true;
        final int orderId = orders.get(position).getOrderId();
        int uid = UserSessionManager.getInstance().checkLogin(context);
        ApiClient.getInstance().finishOrder(orderId, new NetBeanCallback() {
            @Override
            public void onFail(int errno) {
                confirmRequesting = false;
                Toast.makeText(context,"请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int errno, BaseBean msg) {
                confirmRequesting = false;
                // Marks the order completed locally and redraws only that row, without reloading
                // the page.
                orders.get(position).setStatus("已完成");
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    public void dismissPopup(){
        // The null check is needed because the dismiss listener sets popupWindow to null.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public boolean isPopupShowing(){
        return (popupWindow != null && popupWindow.isShowing());
    }

    boolean visibleFlag;
    public void setVisibleFlag(boolean flag) {
        this.visibleFlag = flag;
    }

    private boolean pendingLoad;
    /**
     * When set, the next time this fragment becomes visible it runs refresh. Nothing in this class
     * clears it.
     */
    public void setPendingLoad(boolean load){
        pendingLoad = load;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4001 is the request code that onPay uses for BalanceActivity. A successful result clears
        // the host's changed fragment.
        if(requestCode == 4001 && resultCode == Activity.RESULT_OK){
            ((OrderActivity)getHostActivity()).setChangedFragment(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        context = getContext();
        if(args!=null){
            statusType = args.getString("type");
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean onsee) {
        super.onFragmentVisibleChange(onsee);
        if(onsee && pendingLoad){
            refresh();
        }
    }

    @Override
    protected boolean hasMore() {
        // True while the next page number is still within pageTotal. After page 2 of 2, pageIndex
        // is 3, so this returns false.
        if(pageTotal >= pageIndex){
            return true;
        }
        return false;
    }

    @Override
    protected List<CellDelegate> buildCells(List<OrderListTemp> data) {
        List<CellDelegate> cells = new ArrayList<>();
        for (OrderListTemp temp : data) {
                cells.add(new OrderCell(temp, new OrderCell.OnClickListener() {
                    @Override
                    public void onPay(int orderId) {
                        Intent intent = new Intent(context, BalanceActivity.class);
                        intent.putExtra("id", orderId);
                        // Started from the fragment, so the result comes back to onActivityResult
                        // here.
                        startActivityForResult(intent,4001);
                    }

                    @Override
                    public void onMail(int position) {
                        showLogistics(position);
                    }

                    @Override
                    public void onSure(int position) { confirmReceipt(position);}

                    @Override
                    public void onBuy(int position) {
                        // Gathers the product ids of every item in the order and passes them to
                        // OrderPayActivity as "ids".
                        List<Integer> items = new ArrayList<>();
                        OrderListTemp order = orders.get(position);
                        for(UserTemp userTemp : order.getUserList()){
                            List<GoodsTemp> temps = userTemp.getGoodsTemp();
                            for(GoodsTemp temp: temps){
                                items.add(temp.getProductId());
                            }
                        }
                        UserSessionManager.getInstance().checkLogin(context);
                        Intent intent = new Intent(context,OrderPayActivity.class);
                        intent.putIntegerArrayListExtra("ids",(ArrayList<Integer>) items);
                        // Started from the host activity with request 1002, so the result goes to
                        // the host's onActivityResult rather than this fragment's.
                        getHostActivity().startActivityForResult(intent, 1002);

                    }

                    @Override
                    public void onDel(int orderId, int positionInList) {
                        deleteOrder(orderId);
                        // The row is removed at once, without waiting for the delete request to
                        // answer.
                        mAdapter.remove(positionInList);
                    }

                    @Override
                    public void onBack(int position, int positionInList) {

                    }

                    @Override
                    public void onItemClick(int orderId) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("id", orderId);
                        getHostActivity().startActivityForResult(intent, 1002);
                    }
                }));
        }
        return cells;
    }

    @Override
    public void loadMore() {
        loadOrders();
    }

    @Override
    public void refresh() {
        // Restarts from page 1 and empties the list before requesting. refreshing is set after the
        // request is sent; the callbacks read it to clear the adapter and stop the indicator.
        pageIndex = 1;
        if(mAdapter != null){
            mAdapter.clear();
        }
        loadOrders();
        refreshing = true;
    }

    @Override
    public void initView() {
        mRecyclerView.addItemDecoration(new TopSpacingDecoration(DensityUtils.dp2px(context, 10.0F)));
        setRefreshColor(R.color.colorAccent);
        mRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.discover_background));
        // The first load runs without the refreshing flag, so its reply takes the finishLoadMore
        // path.
        loadOrders();
    }

}
