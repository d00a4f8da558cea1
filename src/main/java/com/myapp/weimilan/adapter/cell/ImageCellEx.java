/*
 * Shows a list of goods as a horizontal carousel with a zoom effect inside one recycler cell. It
 * reports taps by product id and asks for more data when the carousel is scrolled to its end. Each
 * bind builds a new CarouselLayoutManager and inner adapter over mData and scrolls to the middle
 * item. setData swaps in a new list and refreshes that inner adapter, so it needs a bind to have
 * run first, since mAdapter is null until then. The constructor's listener receives both child
 * taps and scroll-load requests.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.util.MilanLog;

import java.util.List;

public class ImageCellEx extends DataDelegate<List<Goods>> {

    public static final int TYPE = 15;

    private int height;

    /**
     * Inner adapter from the latest bind; setData notifies it.
     */
    private RecyclerView.Adapter mAdapter;

    private ImageCellExListener listener;

    public ImageCellEx(List<Goods> goods, ImageCellExListener listener) {
        super(goods);
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(CellViewHolder viewHolder, int position) {
        // A new layout manager and adapter are built on every bind and replace the RecyclerView's
        // previous ones.
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(RecyclerView.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.picker);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Rebinds would otherwise stack several ExLoadingListeners, each calling onScrollLoad.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new ExLoadingListener());
        // enable zoom effect
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());

        recyclerView.setAdapter(mAdapter = new RecyclerView.Adapter<CellViewHolder>() {

            @Override
            public int getItemCount() {
                return mData.size();
            }

            @Override
            public void onBindViewHolder(@NonNull CellViewHolder viewHolder, final int i) {
                MilanLog.logError("star position :" + i);
                ImageView productImg = viewHolder.getImageView(R.id.discover_item_img);
                TextView productName = viewHolder.getTextView(R.id.discover_item_title);
                TextView productPrice = viewHolder.getTextView(R.id.discover_item_price);
                productName.setText(mData.get(i).getDescription());
                // The price is shown as the raw number, with no currency prefix.
                productPrice.setText(mData.get(i).getPrice() + "");
                RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).placeholder(R.mipmap.loading_wait);
                Glide.with(viewHolder.getItemView().getContext())
                        .load(mData.get(i).getThumbnailUrl())
                        .apply(requestOptions)
                        .into(productImg);
                // The product id is stored as a tag and read back by the click handler.
                productImg.setTag(R.id.key_word, mData.get(i).getProductId());
                productImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int productId = (int) v.getTag(R.id.key_word);
                        if (listener != null) {
                            listener.onChildClick(productId);
                        }
                    }
                });
            }

            @NonNull
            @Override
            public CellViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_star, null);
                return new CellViewHolder(view);
            }

        });
        // Starts centred: 7 items scroll to position 3, and an empty list scrolls to 0.
        recyclerView.scrollToPosition(mData.size() / 2);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_ex, null);
        return new CellViewHolder(view);
    }

    @Override
    public void releaseResource(CellViewHolder holder) {
        super.releaseResource(holder);
    }

    class ExLoadingListener extends CenterScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Asks for more when the centre item is the last one or beyond and the scroll moves
            // forward (dx > 0). With 10 items, centre position 9 triggers it, and each further
            // forward scroll event there triggers it again.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).getCenterItemPosition() >= mData.size() - 1 && dx > 0) {
                listener.onScrollLoad();//加载更多
            }
        }
    }

    public void setData(List<Goods> winnings) {
        MilanLog.logError("star load finish :" + winnings.size());
        // The inner adapter reads mData at bind time, so after this notify it draws the new list.
        this.mData = winnings;
        mAdapter.notifyDataSetChanged();
    }

    public interface ImageCellExListener {
        void onScrollLoad();

        void onChildClick(int productId);
    }
}
