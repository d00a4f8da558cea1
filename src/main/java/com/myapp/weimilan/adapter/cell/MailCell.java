/*
 * Shows one tracking entry as a row. Binding parses the track's timestamp into separate date and
 * time labels, copies its remark and status text, and picks the icon by whether the status is
 * empty. Item type is 1, beside 2 for MailCellEnd and 3 for MailCellStart.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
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

public class MailCell extends DataDelegate<Track> {
    public MailCell( Track data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        // A time string that does not match the pattern is only printed, and the date and time
        // labels keep whatever text they already held.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(mData.getTime());
            // Date.getMonth counts from 0, hence the +1; neither part is zero-padded.
            holder.getTextView(R.id.mail_date).setText( (date.getMonth()+1)+"-"+date.getDate());
            // Hour and minute are joined with a dash and not padded, so 5 minutes past 9 shows as
            // 9-5.
            holder.getTextView(R.id.mail_time).setText(date.getHours()+"-"+date.getMinutes());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.getTextView(R.id.mail_detail).setText(mData.getRemark());
        holder.getTextView(R.id.mail_status).setText(mData.getStatus());
        // A non-empty status gets the mail_start icon; an empty or null one gets mail_middle.
        if(!TextUtils.isEmpty(mData.getStatus()))
        {
            holder.getImageView(R.id.mail_icon).setImageResource(R.mipmap.mail_start);
        }
        else
        {
            holder.getImageView(R.id.mail_icon).setImageResource(R.mipmap.mail_middle);
        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail, parent, false);
        return new CellViewHolder(itemView);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
