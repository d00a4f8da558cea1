/*
 * Shows one status tab of the user's orders as a paged list and handles the actions on each order.
 * The status label passed to newInstance becomes a numeric filter in loadOrders, which requests
 * the page numbered nextPage, advances nextPage, and turns each response order into an
 * OrderListTemp with its stores and goods for buildCells. Each TraderCell's listener starts
 * payment, deletion, confirm-receipt or tracking. loadTracking fetches shipping events and hands
 * them to showMailPopup, which builds the popup's goods pager and timeline cells through
 * buildMailCells. The paging fields, the refreshing flag and the orders list are shared by all of
 * these callbacks.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.myapp.weimilan.adapter.cell.TraderCell;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.bean.OrderDetail;
import com.myapp.weimilan.bean.Track;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.ExOrder;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.BalanceActivity;
import com.myapp.weimilan.ui.activity.OrderActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.myapp.weimilan.ui.activity.TraderDetailActivity;
import com.myapp.weimilan.util.MilanLog;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListFragment2 extends AbsBaseFragment<OrderListTemp> {

    /**
     * Page to request next. It is post-incremented when the request is sent, so while the first
     * page's response is handled it already equals 2, and the callbacks use that value to detect
     * the first page.
     */
    private int nextPage = 1;
    /**
     * Recomputed from each response as ceil(total / page size), for example 23 orders at 10 per
     * page gives 3.
     */
    private int totalPages = 1;
    private Context context;
    /**
     * When true, the next time the fragment becomes visible it triggers refresh().
     */
    private boolean pendingLoad;
    /**
     * Reassigned on every successful page load, so it holds only the orders from the most recent
     * response; cell positions and order ids are looked up here.
     */
    private List<OrderListTemp> orders;
    /**
     * Set by refresh(); the load callbacks read it to choose between clearing the list and
     * finishing a load-more.
     */
    public boolean refreshing;
    private PopupWindow popupWindow;
    /**
     * Blocks a second tracking request while one is running; cleared in both callbacks.
     */
    private boolean trackLoading; //物流信息正在加载
    /**
     * Blocks a second confirm-receipt request until the first one answers.
     */
    private boolean receiving; //判断是否正在确认收货
    /**
     * Current page and page count of the goods pager in the tracking popup, shown as a label such
     * as "2/5".
     */
    private int pagePosition;
    private int goodsCount;

    /**
     * Adapter for the shipping timeline inside the tracking popup, rebuilt each time the popup
     * opens.
     */
    private RVSimpleAdapter mailAdapter;

    /**
     * Status label read from the "type" argument in onCreate; loadOrders compares it with four
     * known labels.
     */
    private String status;
    /**
     * Set once a delete succeeds on the server.
     */
    public boolean dataChanged;

    /**
     * Marks this fragment as changed in the host before the request is sent. The request is
     * skipped when checkLogin returns 0. On success the stored "order_num" counter is decremented
     * by one, for example 3 becomes 2.
     */
    private void deleteOrder(int orderId){
        ((OrderActivity)getHostActivity()).setChangedFragment(this);
        final int userId = UserSessionManager.getInstance().checkLogin(context);
        if (userId == 0) return;
        ApiClient.getInstance().deleteOrder(orderId, userId, new NetBeanCallback(){

            @Override
            public void onFail(int code) {
                Toast.makeText(context,"请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean obj) {
                MilanLog.logInfo("订单"+orderId+": 已经被删除");
                dataChanged = true;
                int oNum = UserSessionManager.getInstance().getInt("order_num",0);
                UserSessionManager.getInstance().putInt("order_num",--oNum);

            }
        });

    }

    /**
     * The given status label is stored under "type" and read back as status in onCreate.
     */
    public static OrderListFragment2 newInstance(String s) {
        OrderListFragment2 fragment = new OrderListFragment2();
        Bundle args = new Bundle();
        args.putString("type",s);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The position indexes the orders list. A request is made unless the track number is empty
     * with no colon, or a request is already running.
     */
    private void loadTracking(final int position) {
        final String info = orders.get(position).getTrackNo();
        final int orderId =orders.get(position).getOrderId();
        int biIndex = info.indexOf(":");
        if (biIndex==-1 && info.length()==0) return;
        if (trackLoading) return;
        trackLoading = true;
        // Takes the text after the first colon, so "AB:123" gives "123". With no colon, biIndex is
        // -1 and the whole string is kept.
        String simple = info.substring(biIndex + 1, info.length());
        int userId = UserSessionManager.getInstance().checkLogin(context);

        ApiClient.getInstance().getOrderExpress(orderId, new NetBeanCallback(){
            @Override
            public void onFail(int code) {
                trackLoading = false;
                Toast.makeText(context,"请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean obj) {
                trackLoading = false;

                List<Map<String, String>> trackInfos = obj.getData().shipMsg;
                if (trackInfos!=null && trackInfos.size()!=0){
                    ArrayList<Track> trackList =new ArrayList<>();
                    for(Map<String, String> trackInfo:trackInfos){
                        Track track =Track.fromMap(trackInfo);
                        trackList.add(track);
                    }
                    // When a second event carries the pickup remark it is dropped, so the timeline
                    // does not show it next to the synthetic shipped entry added below.
                    if (trackList.size()>=2) {
                        Track secondTrack = trackList.get(1);
                        if (secondTrack.getRemark().contains("已收取快件")) {
                            trackList.remove(1);
                        }
                    }
                    // Puts a "seller has shipped" entry at index 0 with the first event's time, so
                    // at least two entries reach the popup.
                    if (trackList.size()>0){
                        Track paidTrack =new Track();
                        Track first = trackList.get(0);
                        paidTrack.setRemark("卖家已发货");
                        paidTrack.setStatus("已发货");
                        paidTrack.setTime(first.getTime());
                        trackList.add(0,paidTrack);
                    }
                    showMailPopup(position,trackList);
                }else {
                    Toast.makeText(context,"物流信息为空",Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Walks the list backwards, so the last event is shown at the top. With three events t0..t2
     * the cells are End(t2), Mail(t1), Start(t0, false). A single event becomes Start(t, true).
     */
    private List<CellDelegate> buildMailCells(List<Track> trackList){
        List<CellDelegate> cells =new ArrayList<>();
        for (int j = trackList.size()-1;j>=0;j--){
            Track track =trackList.get(j);
            CellDelegate cellDelegate;

            if(trackList.size()==1){
                cellDelegate = new MailCellStart(track,true);
            }else if(j==trackList.size()-1){
                cellDelegate = new MailCellEnd(track);
            }else if(j==0){
                cellDelegate = new MailCellStart(track,false);
            }else {
                cellDelegate = new MailCell(track);
            }
            cells.add(cellDelegate);

        }
        return cells;
    }

    private void loadOrders() {

        final int userId = UserSessionManager.getInstance().checkLogin(context);

        // Once every page is loaded, no request is sent; the load-more indicator is closed and a
        // toast is shown.
        if (nextPage > totalPages) {
            finishLoadMore();
            Toast.makeText(context, "已经到底了", Toast.LENGTH_SHORT).show();
            return;
        }

        // The four known labels map to states 1, 5, 4 and 3; any other label sends 0.
        int state = 0;
        if (status.equals("待付款")) {
            state =1;
        }else if (status.equals("已完成")) {
            state=5;
        }else if (status.equals("待收货")) {
            state=4;
        }else  if (status.equals("待发货")) {
            state=3;
        }

        ApiClient.getInstance().requestSignedOrders(state, nextPage++, userId, new NetBeanCallback() {
            @Override
            public void onFail(int code) {

                Toast.makeText(context,"加载失败",Toast.LENGTH_SHORT).show();
                if (refreshing) {
                    setRefreshing(false);

                    refreshing = false;
                } else {
                    finishLoadMore();
                }
                // nextPage == 2 means the first page failed. Only when the network is also
                // unavailable is the error view shown, and its reload button resets to page 1 and
                // requests again.
                if (!NetworkUtils.isAvailable(getContext()) && nextPage == 2){
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.discover_error, null);
                    view.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isAvailable(getContext())) {
                                nextPage = 1;
                                loadOrders();
                            }
                        }
                    });
                    mAdapter.showError(view);
                }
            }

            @Override
            public void onSuccess(int code, BaseBean obj) {
                if (refreshing) {
                    // A refresh replaces the list, so the old cells are cleared before the new
                    // page is added.
                    mAdapter.clear();
                    setRefreshing(false);
                    refreshing = false;
                } else {
                    finishLoadMore();
                }
                totalPages = (int) Math.ceil((double) obj.getData().more.getTotal() / obj.getData().more.getNum());

                //待付款时响应订单数
               if(status.equals("待付款")){
                    // The total count for this status is stored under "order_num", the same
                    // counter deleteOrder decrements.
                    int orderNum = obj.getData().more.getTotal();
                    UserSessionManager.getInstance().putInt("order_num", orderNum);
                }


                orders = new ArrayList<>();
                List<ExOrder> orderShops = obj.getData().orders;
                OrderDetail orderDetail =new OrderDetail();


                // The empty view is only shown when the first page has no orders; later empty
                // pages fall through to the loop.
                if (nextPage == 2 && (orderShops == null || orderShops.size() == 0)) {
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.item_order_empty,null);
                    mAdapter.showEmpty(emptyView);
                } else {
                    for (ExOrder orderShop : orderShops) {
                        OrderListTemp order = new OrderListTemp();
                        order.setOrderId(orderShop.getOrderId());
                        order.setActualPrice(orderShop.getOrder_total());
                        order.setTradeNo(orderShop.getOrder_sn());
                        order.setStatus(orderShop.getOrder_status_name());
                        order.setTrackNo(orderShop.getShip_sn());





                        if (orderShop.getOrderShoplist()!=null) {
                            // Each cart entry becomes one store (UserTemp), and each of its
                            // products becomes a GoodsTemp under that store.
                            for (Shop.ShoplistBean.CartBean item : orderShop.getOrderShoplist()) {

                                UserTemp user = new UserTemp();
                                user.setUserId(item.getStore_id());
                                user.setHeadPicUrl(item.getAvatar());
                                user.setName(item.getStore());
                                for (Shop.ShoplistBean.ShopsBean shopsBean : item.getOrderShops()) {
                                    GoodsTemp goodsTemp = new GoodsTemp();
                                    goodsTemp.setProductId(shopsBean.getShopId());
                                    goodsTemp.setCount(shopsBean.getQuantity());
                                    goodsTemp.setPrice(shopsBean.getPrice());
                                    goodsTemp.setThumbnailUrl(shopsBean.getPic().getImg());
                                    goodsTemp.setDescription(shopsBean.getTitle());
                                    user.addGoodsTemp(goodsTemp);
                                }
                                order.addUser(user);
                            }
                        }
                        orders.add(order);
                    }
                    mAdapter.addAll(buildCells(orders));
                }
            }
        });
    }

    /**
     * orderNum is a position in orders. The goods of all stores in that order are flattened into
     * one list for the pager, and the page label starts at 1.
     */
    private void showMailPopup(int orderNum,ArrayList<Track> track) {

        OrderListTemp order =orders.get(orderNum);
        List<GoodsTemp> goodsList = new ArrayList<>();

        for (UserTemp value : order.getUserList()) {
            List<GoodsTemp> goodsTemps = value.getGoodsTemp();
            for (GoodsTemp goodsTemp : goodsTemps) {
                goodsList.add(goodsTemp);
            }
        }

        pagePosition =0;
        goodsCount =goodsList.size();

        //设置弹出后窗口背景效果
        WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
        // Dims the host window while the popup is shown; the dismiss listener restores alpha 1 and
        // clears the flag.
        lp.alpha = 0.7f;
        getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getHostActivity().getWindow().setAttributes(lp);


        View view = LayoutInflater.from(getContext()).inflate(R.layout.popu_mail, null);
        final ViewPager goodsPager = (ViewPager) view.findViewById(R.id.top_goods);
        // The pager gets the order's trade number and track number along with its goods.
        goodsPager.setAdapter(new MailAdapter(getContext(), goodsList,orders.get(orderNum).getTradeNo(),orders.get(orderNum).getTrackNo()));

        ImageView cancel = (ImageView) view.findViewById(R.id.cancel_mail);
        final TextView pageNumber = (TextView) view.findViewById(R.id.popu_page);

        goodsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
                pageNumber.setText((pagePosition+1)+"/"+goodsCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mailAdapter = new RVSimpleAdapter();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(mailAdapter);
        mailAdapter.addAll(buildMailCells(track));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        pageNumber.setText((pagePosition + 1) + "/" + goodsCount);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //意味着了是系统的返回键有效
        popupWindow.setFocusable(true);

        // A transparent, non-null background is set on the popup.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        //必须要在窗口消失的时候重新设置背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getHostActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getHostActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getHostActivity().getWindow().setAttributes(lp);
                // Cleared so that dismissPopup and isPopupShowing report no popup after it closes.
                popupWindow = null;

                //记录物流的浏览
                final int userId = UserSessionManager.getInstance().checkLogin(context);
                // After the window state is restored, a refresh-type user action is sent through
                // UserService.
                UserService.startUserAction(context, userId, UserService.TYPE_REFRESH);
            }
        });

        popupWindow.showAtLocation(getHostActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * pos is used as an index into orders. A repeat call is ignored until the current request
     * answers. On success the order's status is set to the completed label and only that cell is
     * redrawn.
     */
    private void confirmReceipt(final int pos) {
        if (receiving) return;
        receiving = true;
        int orderId = orders.get(pos).getOrderId();
        int userId = UserSessionManager.getInstance().checkLogin(context);
        ApiClient.getInstance().finishOrder(orderId, new NetBeanCallback(){
            @Override
            public void onFail(int code) {
                receiving = false;
                Toast.makeText(context,"请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int code, BaseBean obj) {
                receiving = false;
                orders.get(pos).setStatus("已完成");
                mAdapter.notifyItemChanged(pos);
            }
        });

    }

    /**
     * Closes the tracking popup only if one exists and is showing.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * True only while a tracking popup exists and is on screen.
     */
    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }


    boolean visibleToUser;
    public void setVisibleToUser(boolean b) {
        visibleToUser = b;
    }

    public void setPendingLoad(boolean b) {
        pendingLoad = b;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4001 is the request code used by onPay. A successful payment result clears the host's
        // changed-fragment mark set by deleteOrder.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
           ((OrderActivity)getHostActivity()).setChangedFragment(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The context is cached here; every request callback and cell listener uses it.
        context = getContext();
        if (bundle != null) {
            status = bundle.getString("type");
        }
    }

    @Override
    public void onFragmentVisibleChange(final boolean visible) {
        super.onFragmentVisibleChange(visible);
        // A load that was deferred with setPendingLoad runs as a full refresh once the tab becomes
        // visible.
        if (visible && pendingLoad) {
            refresh();
        }
    }

    @Override
    protected boolean hasMore() {
        // True while the page to request is within totalPages; for example, with totalPages 3 and
        // nextPage 4 it returns false.
        return totalPages >= nextPage;
    }

    @Override
    protected List<CellDelegate> buildCells(final List<OrderListTemp> orders) {
        final List<CellDelegate> cells = new ArrayList<>();
        for (OrderListTemp o : orders) {
            CellDelegate cellDelegate = new TraderCell(o, new TraderCell.OnClickListener(){

                @Override
                public void onBuy(int position) {
                    // Collects the product ids of every store in the order and starts the payment
                    // screen through the host with request code 1002.
                    ArrayList<Integer> list =new ArrayList<>();
                    for (UserTemp userTemp : OrderListFragment2.this.orders.get(position).getUserList()) {
                        for (GoodsTemp goodsTemp : userTemp.getGoodsTemp()) {
                            list.add(goodsTemp.getProductId());
                        }
                    }
                    int userId = UserSessionManager.getInstance().checkLogin(context);

                    Intent intent  = new Intent(context,OrderPayActivity.class);
                    intent.putIntegerArrayListExtra("ids",list);
                    getHostActivity().startActivityForResult(intent,1002);
                }

                @Override
                public void onBack(int orderId,int pos) {

                }

                @Override
                public void onPay(int orderId) {
                    Intent intent =new Intent(context,BalanceActivity.class);
                    intent.putExtra("id",orderId);
                    // Started from the fragment rather than the host, so its result comes back to
                    // this fragment's onActivityResult under code 4001.
                    startActivityForResult(intent,4001);
                }

                @Override
                public void onMail(int pos) {
                    loadTracking(pos);
                }

                @Override
                public void onSure(int orderId) {
                    // The value received here is passed on as a list position.
                    confirmReceipt(orderId);
                }

                @Override
                public void onDel(int orderId_,int pos) {
                    // The cell is removed at once; the server request is not waited on.
                    deleteOrder(orderId_);
                    mAdapter.remove(pos);
                }

                @Override
                public void onItemClick(int orderId) {
                    // Finds the order with this id in the current orders and opens its detail with
                    // the track number under request code 1002.
                    for (OrderListTemp temp : OrderListFragment2.this.orders) {
                        if (temp.getOrderId()==orderId) {
                            Intent intent = new Intent(context, TraderDetailActivity.class);
                            intent.putExtra("id", orderId);
                            intent.putExtra("shipNo",temp.getTrackNo());
                            getHostActivity().startActivityForResult(intent,1002);
                        }
                    }
                }
            });
            cells.add(cellDelegate);
        }
        return cells;
    }

    @Override
    public void loadMore() {
        loadOrders();
    }

    @Override
    public void refresh() {
        // Restarts paging at page 1 and clears the shown cells before the first page is requested
        // again.
        nextPage = 1;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        loadOrders();
        refreshing = true;
    }

        @Override
    public void initView() {
        // The first page is requested as soon as the list view is set up.
        setRefreshColor(R.color.colorAccent);
        mRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.discover_background));
        loadOrders();
    }

}
