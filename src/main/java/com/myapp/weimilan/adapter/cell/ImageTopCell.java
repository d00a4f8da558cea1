/*
 * Row delegate holding a list of goods: it inflates item_image_top into a CellViewHolder and
 * reports type 15. Binding leaves the inflated view as it is, so nothing from the goods list is
 * written into it.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Goods;

import java.util.List;

public class ImageTopCell extends DataDelegate<List<Goods>> {
    /**
     * Public so callers can match this cell's item type without an instance.
     */
    public static final  int TYPE = 15;
    private              int height;

    public ImageTopCell( List<Goods>  data) {
        super(data);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_top, null);
        return new CellViewHolder(itemView);
    }


    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

    }
}
