/*
 * Fills a strip of three promotion tiles from a list of adverts, choosing each tile by advert id.
 * Each tap opens a web page or, for two of the tiles when no URL is set, a built-in screen. The
 * strip spans the screen width, and its height is a third of the width minus 30 dp. Images load
 * through Glide with a signature that stays fixed for the life of this cell, so a rebind reuses
 * the cache while a new cell instance loads the images fresh.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.DiscountActivity;
import com.myapp.weimilan.ui.activity.StoreActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;

import java.util.List;
import java.util.UUID;

public class AreaCell extends DataDelegate<List<Advert>> {

    public AreaCell(List<Advert> mData) {
        super(mData);
    }

    /**
     * Random key created on the first bind and kept for the cell's lifetime; it is the Glide
     * signature for every tile.
     */
    private String uuId;

    @Override
    public int getItemType() {
        return TYPE;
    }

    public static final int TYPE = 11;

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.area_container);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        WindowManager wm = (WindowManager) holder.getItemView().getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams.width = wm.getDefaultDisplay().getWidth();
        // If dp2px gives 90 px for 30 dp on a 1080 px screen, the height is (1080 - 90) / 3 = 330
        // px; the integer division truncates.
        layoutParams.height = (wm.getDefaultDisplay().getWidth() - DensityUtils.dp2px(holder.getItemView().getContext(), 30.0F)) / 3;
        linearLayout.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(uuId)) {
            uuId = UUID.randomUUID().toString();
        }

        // Adverts with any other id are ignored. A later advert with the same id binds the same
        // tile again.
        for (Advert advert : mData) {
            MilanLog.logDebug(advert.getPic_url());
            // Id 15 fills the user_weal tile and always opens its URL in the web view.
            if (advert.getAdvertId() == 15) {
                Glide.with(holder.getItemView().getContext())
                        .load(advert.getPic_url())
                        .apply(new RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey(uuId)))
                        .into((ImageView) linearLayout.findViewById(R.id.user_weal));
                linearLayout.findViewById(R.id.user_weal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                        // advert is the loop variable captured for each tile, so each listener
                        // opens its own advert's URL.
                        intent.putExtra("url", advert.getUrl());
                        holder.getItemView().getContext().startActivity(intent);
                    }
                });
            }
            if (advert.getAdvertId() == 30) {
                Glide.with(holder.getItemView().getContext())
                        .load(advert.getPic_url())
                        .apply(new RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey(uuId)))
                        .into((ImageView) linearLayout.findViewById(R.id.discount));
                linearLayout.findViewById(R.id.discount).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty URL falls back to the discount screen; otherwise the URL opens
                        // in the web view.
                        if (TextUtils.isEmpty(advert.getUrl())) {
                            Intent intent = new Intent(holder.getItemView().getContext(), DiscountActivity.class);
                            holder.getItemView().getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                            intent.putExtra("url", advert.getUrl());
                            holder.getItemView().getContext().startActivity(intent);
                        }
                    }
                });
            }
            if (advert.getAdvertId() == 14) {
                Glide.with(holder.getItemView().getContext())
                        .load(advert.getPic_url())
                        .apply(new RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey(uuId)))
                        .into((ImageView) linearLayout.findViewById(R.id.selling));
                linearLayout.findViewById(R.id.selling).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same rule as the discount tile, with the store screen as the fallback.
                        if (TextUtils.isEmpty(advert.getUrl())) {
                            Intent intent = new Intent(holder.getItemView().getContext(), StoreActivity.class);
                            holder.getItemView().getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(holder.getItemView().getContext(), WebViewActivity.class);
                            intent.putExtra("url", advert.getUrl());
                            holder.getItemView().getContext().startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are not applied;
        // onBindViewHolder sets the container's size itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_area, null);
        return new CellViewHolder(view);
    }
}
