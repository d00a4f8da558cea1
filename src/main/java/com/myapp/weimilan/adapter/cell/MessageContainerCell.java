/*
 * One entry of a message list. The Integer data and the type field both hold the constructor's
 * type, count drives a badge, and a click on the row passes the row view, tagged with the type, to
 * the listener. Item type is 1.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;

public class MessageContainerCell extends DataDelegate<Integer> {

    private int count;
    private int type;
    private OnItemClickListener listener;

    public MessageContainerCell( int type, int count, OnItemClickListener listener) {
        super(type);
        this.listener = listener;
        this.type = type;
        this.count = count;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        // Zero hides the badge, counts up to 99 are shown as numbers, and anything above 99 shows
        // "..." to keep the badge short. Negative counts are shown as numbers.
        if(count != 0) {
            holder.getTextView(R.id.count).setVisibility(View.VISIBLE);
            if(count > 99)
            {
                holder.getTextView(R.id.count).setText("...");
            }
            else
            {
                holder.getTextView(R.id.count).setText(count + "");
            }

        }
        else
        {
            holder.getTextView(R.id.count).setVisibility(View.GONE);
        }
        // The tag lets the listener tell which entry was clicked through view.getTag().
        holder.getItemView().setTag(type);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, clicks are ignored.
                if(listener != null)
                {
                    listener.onClick(view);
                }
            }
        });
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_main_message, null);
        return new CellViewHolder(itemView);
    }


    @Override
    public int getItemType() {
        return 1;
    }

    public interface OnItemClickListener {
        void onClick(View view);
    }
}
