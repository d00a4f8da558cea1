/*
 * Renders a titled group of goods as tiles inside one recycler cell, each tile about a third of
 * the screen wide, and reports taps by product id. The constructor keeps the title and hands the
 * goods list to the base delegate as mData. onCreateViewHolder inflates the cell layout, and
 * onBindViewHolder rebuilds every tile from mData on each bind. Taps go through an optional
 * OnItemClickListener set with setListener; with none set, a tap does nothing.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.ui.view.FlowLayout;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryCell extends DataDelegate<List<Goods>> {

    /**
     * View-type id returned by getItemType; ImageCell uses 2 and ImageCellEx uses 15.
     */
    public static final int TYPE = 1;
    private String title;
    private OnItemClickListener listener;

    public HistoryCell(String title, List<Goods> goods) {
        super(goods);
        this.title = title;
    }

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int i) {
        holder.getTextView(R.id.title).setText(title);
        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flow);
        // Holders are reused, so tiles from an earlier bind are cleared first; without this, each
        // rebind would append another full set of tiles.
        if (flowLayout.getChildCount() != 0) {
            flowLayout.removeAllViews();
        }
        for (Goods goods : mData) {
            // Inflating against the FlowLayout without attaching gives the tile real layout
            // params, which the width edit below relies on.
            View item = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_sub_history, flowLayout, false);
            //获取item的布局参数
            ViewGroup.LayoutParams params = item.getLayoutParams();
            //设置item的宽度为屏幕的1/3
            WindowManager wm = (WindowManager) holder.getItemView().getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // Tile width is a third of the screen width less 5 dp in pixels; on a 1080 px screen
            // that is 360 px minus the converted 5 dp.
            params.width = (int) (ScreenUtils.getScreenWidth(holder.getItemView().getContext()) / 3f) - DensityUtils.dp2px(holder.getItemView().getContext(), 5f);
            //通知组件更改自身
            item.setLayoutParams(params);
            ImageView imageView = (ImageView) item
                    .findViewById(R.id.discover_item_img);
            //获取组件的布局参数
            ViewGroup.LayoutParams ivParams = imageView.getLayoutParams();
            // 更改组件宽高为屏幕宽度的1/3-6dp

            ivParams.width = (int) (ScreenUtils.getScreenWidth(holder.getItemView().getContext()) / 3f) - DensityUtils.dp2px(holder.getItemView().getContext(), 6f);
            // The image is square and uses 6 dp instead of 5, so it ends up 1 dp narrower than its
            // tile.
            ivParams.height = (int) (ScreenUtils.getScreenWidth(holder.getItemView().getContext()) / 3f) - DensityUtils.dp2px(holder.getItemView().getContext(), 6f);
            imageView.setLayoutParams(ivParams);
            TextView tvTitle = (TextView) item.findViewById(R.id.discover_item_title);
            // The title is capped at the image width so a long description cannot widen the tile.
            tvTitle.setMaxWidth(  (int) (ScreenUtils.getScreenWidth(holder.getItemView().getContext()) / 3f) - DensityUtils.dp2px(holder.getItemView().getContext(), 6f));
            TextView tvPesos = (TextView) item.findViewById(R.id.discover_item_price);
            Glide.with(holder.getItemView().getContext()).load(goods.getThumbnailUrl()).into(imageView);
            tvPesos.setText("￥" + goods.getPrice());
            tvTitle.setText(goods.getDescription());
            flowLayout.addView(item);
            // The product id is kept as the tile's tag; the click handler reads it back as an
            // Integer.
            item.setTag(goods.getProductId());

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so calling setListener after
                    // binding still takes effect.
                    if (listener != null) {
                        listener.onItemClick((Integer) v.getTag());
                    }
                }
            });
        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout_* attributes from the XML are not applied by
        // inflate.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, null);
        return new CellViewHolder(view);
    }

    public void setListener(HistoryCell.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the product id stored on the tapped tile.
         */
        void onItemClick(int productId);
    }
}
