/*
 * Binds one saved address into a row with select, edit, delete and default-address controls, and
 * forwards each action to an optional OnAddressListener. The address id travels in view tags so
 * each click handler reads it at click time. The listener field is also read at click time, so
 * setListener may be called after binding.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Address;

public class AddressCell extends DataDelegate<Address> {
    private OnAddressListener listener;

    public AddressCell(Address mData) {
        super(mData);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        holder.getTextView(R.id.name).setText(mData.getContact());
        holder.getView(R.id.address_container).setTag(mData.getAddressId());
        holder.getView(R.id.address_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setTag call boxed the id as an Integer, and this cast unboxes it back to the
                // address id.
                int id = (int) v.getTag();
                if(listener!= null){
                    listener.onItemClick(id);
                }
            }
        });
        holder.getTextView(R.id.phone).setText(mData.getPhone());
        // Splits on a comma, "^[" or "]", so "A,B^[C]D" gives [A, B, C, D] for province, city,
        // district and detail. If a part is missing, its view is left unchanged.
        String[] results = mData.getAddress().split(",|\\^\\[|\\]");
        holder.getTextView(R.id.province).setText(results[0]);
        if (results.length > 1) {
            holder.getTextView(R.id.city).setText(results[1]);
        }
        if (results.length > 2) {
            holder.getTextView(R.id.country).setText(results[2]);
        }
        if (results.length > 3) {
            holder.getTextView(R.id.detail_address).setText(results[3]);
        }
        holder.getView(R.id.address_edit).setTag(mData.getAddressId());
        holder.getView(R.id.address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                if(listener!= null){
                    listener.onEdit(id);
                }
            }
        });
        holder.getView(R.id.address_del).setTag(mData.getAddressId());
        // The position is also stored under its own key, but the delete callback passes the bound
        // position captured by the handler.
        holder.getView(R.id.address_del).setTag(R.id.address_del, position);
        holder.getView(R.id.address_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = (int) v.getTag();
                if(listener!= null){
                    listener.onDel(id, position);
                }
            }
        });

        ((CheckBox)holder.getView(R.id.check_default)).setOnCheckedChangeListener(null);
        ((CheckBox)holder.getView(R.id.check_default)).setChecked(mData.getMark() == 1);
        ((CheckBox)holder.getView(R.id.check_default)).setTag(mData.getAddressId());
        ((CheckBox)holder.getView(R.id.check_default)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener was cleared before setChecked above, so restoring the saved state
                // on a recycled row reports no change; only the user's toggles reach onChange. The
                // box is checked when the mark is 1.
                if(listener != null){
                    listener.onChange(buttonView, isChecked);
                }
            }
        });
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setListener(OnAddressListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the address id from the tag. onDel also gets the bound row position, and
     * onChange gets the checkbox, whose tag holds the address id.
     */
    public interface OnAddressListener {
        void onItemClick(int id);
        void onDel(int id, int position);
        void onEdit(int id);
        void onChange(CompoundButton buttonView, boolean isChecked);
    }
}
