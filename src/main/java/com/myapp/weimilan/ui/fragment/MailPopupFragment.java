/*
 * Shows a full-screen dialog for one order's shipment. It holds a pager with one page per item
 * across all of the order's stores, a page counter, and a vertical list of tracking steps. The
 * order and the track list arrive through the arguments written by newInstance and are read in
 * onCreate. onCreateView builds both views from them, and the cancel button dismisses the dialog.
 */
package com.myapp.weimilan.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.MailAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.MailCell;
import com.myapp.weimilan.adapter.cell.MailCellEnd;
import com.myapp.weimilan.adapter.cell.MailCellStart;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.bean.Track;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.OrderListTemp;
import com.myapp.weimilan.bean.temp.UserTemp;

import java.util.ArrayList;
import java.util.List;

public class MailPopupFragment extends DialogFragment {
    private View rootView;
    private OrderListTemp orderListTemp;
    private ArrayList<Track> tracks;
    private Context context;
    private RVSimpleAdapter adapter;
    private int currentPage;
    private int pageCount;
    private LayoutInflater inflater;

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static MailPopupFragment newInstance(OrderListTemp orderListTemp, ArrayList<Track> tracks) {
        MailPopupFragment fragment = new MailPopupFragment();
        Bundle args = new Bundle();
        args.putParcelable("orderListTemp", orderListTemp);
        args.putParcelableArrayList("mailTracks", tracks);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks the tracks from last to first, so the last track becomes the top row. For [a, b, c],
     * the rows are c as MailCellEnd, b as MailCell, then a as MailCellStart(false). A single track
     * becomes MailCellStart(true), and an empty list gives no rows.
     */
    private List<CellDelegate> buildMailCells(List<Track> trackList) {
        List<CellDelegate> mailCellDelegates = new ArrayList<>();
        for (int i = trackList.size() - 1; i >= 0; i--) {
            Track track = trackList.get(i);
            CellDelegate cell = trackList.size() == 1 ? new MailCellStart(track, true) :
                    i == trackList.size() - 1 ? new MailCellEnd(track) :
                            i == 0 ? new MailCellStart(track, false) :
                                    new MailCell(track);
            mailCellDelegates.add(cell);
        }
        return mailCellDelegates;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            orderListTemp = bundle.getParcelable("orderListTemp");
            tracks = bundle.getParcelableArrayList("mailTracks");
        }
        // Style 0 is the normal dialog style, combined with a light theme that has no action bar.
        setStyle(0, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popu_mail, container);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.alert_black)));
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.top_goods);
        List<GoodsTemp> goodsTemps = new ArrayList<>();

        for (UserTemp shop : orderListTemp.getUserList()) {
            for (GoodsTemp goods : shop.getGoodsTemp()) {
                //整个订单页数就是商品数量
                goodsTemps.add(goods);
            }
        }

        // The page count is the number of items across all stores: two stores with 2 and 3 items
        // give 5 pages.
        pageCount = goodsTemps.size();
        viewPager.setAdapter(new MailAdapter(getActivity(), goodsTemps, orderListTemp.getTradeNo(), orderListTemp.getTrackNo()));
        ImageView cancelView = (ImageView) rootView.findViewById(R.id.cancel_mail);
        final TextView pageText = (TextView) rootView.findViewById(R.id.popu_page);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the label adds 1: position 0 with 5 pages shows
                // "1/5".
                currentPage = position;
                pageText.setText((currentPage + 1) + "/" + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter = new RVSimpleAdapter();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // FIXME: tracks 有可能为空值
        List<CellDelegate> mailCells = buildMailCells(tracks);
        adapter.addAll(mailCells);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Sets the label before any page change, from currentPage, which starts at 0.
        pageText.setText((currentPage + 1) + "/" + pageCount);
        return rootView;
    }
}
