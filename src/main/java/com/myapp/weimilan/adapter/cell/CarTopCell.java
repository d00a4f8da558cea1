/*
 * Shows the cart's top row and forwards taps on its car_shop image to the listener given at
 * construction. The data object passed in goes to the base class and is not read here. The cell
 * reports view type 1.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;

public class CarTopCell extends DataDelegate {


    /**
     * Extends the raw DataDelegate, so any object, including null, can be passed as data.
     */
    public CarTopCell(Object o,OnEmptyListener listener) {
        super(o);
        this.listener = listener;
    }

    public interface OnEmptyListener {
        void onClick();
    }

    private OnEmptyListener listener;

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        holder.getImageView(R.id.car_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing.
                if (listener!=null){
                    listener.onClick();
                }
            }
        });
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_top, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
