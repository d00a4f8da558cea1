/*
 * Shows one shipping address as a recycler cell. The cell inflates item_detail_address and fills
 * in the contact, the phone and four address parts taken from the model's address string.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Address;

/**
 * 收货地址信息
 */
public class DetailAddressCell extends DataDelegate<Address> {

	private OnItemClickListener listener;

	public DetailAddressCell(Address data) {
		super(data);
	}

	public Address getData() {
		return mData;
	}

	@Override
	public void onBindViewHolder(CellViewHolder holder, int position) {
		holder.getTextView(R.id.receiver_name).setText("收货人: " + mData.getContact());
		holder.getTextView(R.id.receiver_phone).setText(mData.getPhone());
		// The string is split on a comma, on "^[" or on "]". For example, "A,B^[C]D" gives
		// ["A","B","C","D"]. Index 3 is read below, so a string with fewer than four non-trailing
		// parts throws ArrayIndexOutOfBoundsException.
		String[] address = mData.getAddress().split(",|\\^\\[|\\]");
		holder.getTextView(R.id.receive_province).setText("收货地址: " + address[0]);
		holder.getTextView(R.id.receive_city).setText(address[1]);
		holder.getTextView(R.id.receive_area).setText(address[2]);
		holder.getTextView(R.id.receive_detail).setText(address[3]);
	}

	@Override
	public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_address, parent, false);
		return new CellViewHolder(itemView);
	}

	/**
	 * Replaces the bound model. The views change only on the next onBindViewHolder.
	 */
	public void setData(Address mData) {
		this.mData = mData;
	}

	@Override
	public int getItemType() {
		// Fixed view-type code 5. DetailDescriptionCell returns 2 and DetailShowCell returns 1.
		return 5;
	}

	public interface OnItemClickListener {
		void onItemClick();
	}
}
