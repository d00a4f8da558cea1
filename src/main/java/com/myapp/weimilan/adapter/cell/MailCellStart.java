/*
 * Tracking row inflated from item_mail_start with item type 3. Binding fills the date, time,
 * remark and status labels, and the constructor's isEnd flag chooses between the finish and start
 * icons. Unlike MailCell and MailCellEnd, it joins hour and minute with a colon and accepts a
 * missing time.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Track;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MailCellStart extends DataDelegate<Track> {
    /**
     * Fixed at construction: true shows mail_finish, false shows mail_start.
     */
    private boolean isEnd;

    public MailCellStart( Track data, boolean isEnd) {
        super(data);
        this.isEnd = isEnd;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date;
            // A null time falls back to the current date and time, so the labels show the moment
            // of binding.
            if(mData.getTime() != null)
            {
                date = sdf.parse(mData.getTime());
            }
            else
            {
                date = new Date();
            }

            // getMonth counts from 0, hence the +1.
            holder.getTextView(R.id.mail_date).setText( (date.getMonth()+1)+"-"+date.getDate());
            // Not zero-padded: 5 minutes past 9 shows as 9:5.
            holder.getTextView(R.id.mail_time).setText(date.getHours()+":"+date.getMinutes());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.getTextView(R.id.mail_detail).setText(mData.getRemark());
        holder.getTextView(R.id.mail_status).setText(mData.getStatus());
        if(isEnd)
        {
            holder.getImageView(R.id.mail_icon).setImageResource(R.mipmap.mail_finish);
        }
        else
        {
            holder.getImageView(R.id.mail_icon).setImageResource(R.mipmap.mail_start);
        }

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_start, parent, false);
        return new CellViewHolder(itemView);
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
