/*
 * Keeps the image and title views of one discover list row, so an adapter can fill them without
 * looking the views up again for each bind.
 */
package com.myapp.weimilan.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.myapp.weimilan.R;

public class DiscoverHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.discover_item_img)
    public ImageView discover_item_img;
    @BindView(R.id.discover_item_title)
    public TextView disvocer_item_title;

    public DiscoverHolder(View itemView) {
        super(itemView);
        // Fills both annotated fields from itemView through the generated binding; a missing id or
        // wrong view class throws here, not later at bind time.
        ButterKnife.bind(this, itemView);
    }
}
