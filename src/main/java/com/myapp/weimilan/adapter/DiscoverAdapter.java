/*
 * Binds a list of Goods to RecyclerView rows inflated from item_discover. Each row shows the
 * item's thumbnail loaded through Glide and uses its description as the title.
 */
package com.myapp.weimilan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.viewholder.DiscoverHolder;
import com.myapp.weimilan.bean.Goods;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverHolder>{

    private Context mContext;
    private List<Goods> data;

    /**
     * Keeps the given list reference, so later changes to it show only after a notify call.
     */
    public DiscoverAdapter(List<Goods> goods, Context context){
        mContext = context;
        data = goods;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(DiscoverHolder holder, int position) {
        Glide.with(mContext).load(data.get(position).getThumbnailUrl()).into(holder.discover_item_img);
        holder.disvocer_item_title.setText(data.get(position).getDescription());
    }



    @Override
    public DiscoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover,parent,false);
        return new DiscoverHolder(view);
    }


}
