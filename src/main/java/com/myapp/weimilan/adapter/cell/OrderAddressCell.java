/*
 * Shows a receiver address, or an empty state when there is none. mData can be swapped through
 * setData, and each bind switches between two sets of views: the address fields when an Address is
 * present, or the address_empty, no_address_msg and address_add views when it is null. A click on
 * the row calls onItemClick in either state. Item type is 0.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Address;

public class OrderAddressCell extends DataDelegate<Address> {

    private OnItemClickListener listener;

    public Address getData() {
        return mData;
    }

    /**
     * Only replaces the field; the views change on the next bind.
     */
    public void setData(Address data) {
        mData = data;
    }

    public OrderAddressCell(Address mData, OnItemClickListener listener) {
        super(mData);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

            // Null data means no address: every address field and the fore image are hidden and
            // the prompt views are shown.
            if(mData == null)
            {
                holder.getTextView(R.id.receive_province).setVisibility(View.GONE);
                holder.getTextView(R.id.receive_city).setVisibility(View.GONE);
                holder.getTextView(R.id.receive_area).setVisibility(View.GONE);
                holder.getTextView(R.id.receive_detail).setVisibility(View.GONE);
                holder.getTextView(R.id.receiver_phone).setVisibility(View.GONE);
                holder.getTextView(R.id.receiver_name).setVisibility(View.GONE);
                holder.getImageView(R.id.fore).setVisibility(View.GONE);
                holder.getView(R.id.address_empty).setVisibility(View.VISIBLE);
                holder.getView(R.id.no_address_msg).setVisibility(View.VISIBLE);
                holder.getView(R.id.address_add).setVisibility(View.VISIBLE);
            }
            else
            {
                // Each view hidden in the null branch is shown again here, because a reused holder
                // may still have the empty-state visibility.
                holder.getTextView(R.id.receive_province).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.receive_city).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.receive_area).setVisibility(View.VISIBLE);
                holder.getImageView(R.id.fore).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.receive_detail).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.receiver_phone).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.receiver_name).setVisibility(View.VISIBLE);
                holder.getView(R.id.address_empty).setVisibility(View.GONE);
                holder.getView(R.id.no_address_msg).setVisibility(View.GONE);
                holder.getView(R.id.address_add).setVisibility(View.GONE);

                holder.getTextView(R.id.receiver_name).setText(mData.getContact());
                holder.getTextView(R.id.receiver_phone).setText(mData.getPhone());
                // With a null address string the region and detail labels are made visible but
                // keep whatever text they had.
                if (mData.getAddress() != null) {
                    // The regex splits on a comma, on the pair ^[, or on ], so
                    // "Prov,City,Area^[Detail]" gives Prov, City, Area and Detail, and split drops
                    // the trailing empty piece after ]. At least four pieces are expected for
                    // indices 0 to 3.
                    String[] address = mData.getAddress().split(",|\\^\\[|\\]");
                    holder.getTextView(R.id.receive_province).setText(address[0]);
                    holder.getTextView(R.id.receive_city).setText(address[1]);
                    holder.getTextView(R.id.receive_area).setText(address[2]);
                    holder.getTextView(R.id.receive_detail).setText(address[3]);
                }
            }

        // Set in both branches. The listener gets no arguments, so it reads the address through
        // getData if it needs it.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                {
                    listener.onItemClick();
                }
            }
        });
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View csView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_address, parent, false);
        return new CellViewHolder(csView);
    }


    @Override
    public int getItemType() {
        return 0;
    }


    public interface OnItemClickListener {
        void onItemClick();
    }
}
