/*
 * Binds a plain text heading row from a String.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;

public class SubTitleCell extends DataDelegate<String> {
    public final static int TYPE = 4;

    public SubTitleCell(String data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
        TextView textView = holder.getTextView(R.id.discover_subtitle);
        textView.setText(mData);
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so layout params set on the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, null);
        return new CellViewHolder(view);
    }
}
