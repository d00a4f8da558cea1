/*
 * Shows a paged vertical list of notices loaded from ApiClient.getNotices. initView, refresh and
 * loadMore all go through loadNotices, which requests the page in pageIndex and advances it. Each
 * successful reply recomputes pageTotal, and hasMore uses it to stop paging. The refreshing state
 * of the swipe layout decides whether a reply replaces the list or is appended to it. Tapping a
 * notice opens PublicDetailActivity with the notice's id and url.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.cell.PublicCell;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.TopSpacingDecoration;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.DataContainer;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.ui.activity.PublicDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends AbsBaseFragment {

    private Context context;
    /**
     * Next page to request. loadNotices raises it when the request is sent, and a failure lowers
     * it again.
     */
    private int pageIndex = 1;
    private int pageTotal = 1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    protected boolean hasMore() {
        // After page 3 of 3 has been requested, pageIndex is 4, which exceeds pageTotal, so paging
        // stops here before the base class is asked.
        if(pageIndex>pageTotal){
            return  false;
        }
        return super.hasMore();
    }

    @Override
    protected List<CellDelegate> buildCells(List data) {
        List<CellDelegate> cells = new ArrayList<>();
        for(Object obj : data){
            DataContainer.Notice notice = (DataContainer.Notice) obj;
            cells.add(new PublicCell(notice, new PublicCell.OnClickListener() {
                @Override
                public void onItemClick(DataContainer.Notice notice) {
                    Intent intent = new Intent(context, PublicDetailActivity.class);
                    intent.putExtra("id",notice.getNoticeId());
                    // A notice with no param sends an empty url rather than null.
                    intent.putExtra("url",notice.getParam() == null ? "" : notice.getParam().getUrl());
                    startActivity(intent);
                }
            }));
        }
        return cells;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
    }

    @Override
    public void loadMore() {
        loadNotices();
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        loadNotices();
        // The callbacks check the swipe layout's refreshing state to tell a refresh reply, which
        // clears the list, from a load-more reply.
        setRefreshing(true);
    }

    @Override
    public void initView() {
        rootView.findViewById(R.id.frame_mask).setVisibility(View.VISIBLE);
        mRecyclerView.addItemDecoration(new TopSpacingDecoration(DensityUtils.dp2px(getContext(),5.0F)));
        loadNotices();
    }

    private void loadNotices(){
        int uid = UserSessionManager.getInstance().checkLogin(context);

        // The post-increment sends the current page, then points pageIndex at the following one.
        ApiClient.getInstance().getNotices(pageIndex++,uid, new NetBeanCallback() {
            @Override
            public void onFail(int errno) {
                // Undoes the increment so the next load asks for the same page again.
                pageIndex--;
                if(mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int errno, BaseBean msg) {
                if(mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Old rows are dropped only once the first page has arrived, so the list stays
                    // filled while a refresh is pending.
                    mAdapter.clear();
                } else {
                    finishLoadMore();
                }
                int total = msg.getData().more.getTotal();
                int num = msg.getData().more.getNum();
                // Page count is the ceiling of total over page size; for example, 23 items with 10
                // per page gives ceil(2.3) = 3.
                pageTotal = (int) Math.ceil((double) total/num);
                mAdapter.addAll(buildCells(msg.getData().noticelist));
            }
        });
    }
}
