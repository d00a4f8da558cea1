/*
 * Builds a whole tracking history inside one row by filling mail_container with a start view, an
 * optional check-time entry, one sub view per Track and an end view. Every view after the first is
 * inserted at index 0, so later additions stack above earlier ones. Item type is 1.
 */
package com.myapp.weimilan.adapter.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.Address;
import com.myapp.weimilan.bean.Track;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MailDetailCell extends DataDelegate<List<Track>> {
    private Address address;
    private String check_time;

    public MailDetailCell(List<Track> mData, Address address, String check_time) {
        super(mData);
        this.address = address;
        this.check_time = check_time;
    }


    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        LinearLayout root = (LinearLayout) holder.getView(R.id.mail_container);
        // Children are built only while the container is empty, so a rebound holder keeps the
        // views from its first bind and is not filled twice.
        if(root.getChildCount() == 0)
        {

            View head = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_start, null);
            // The start view is appended first and everything after it goes in at index 0, so it
            // stays at the bottom. With tracks A then B and a check time, the order from top to
            // bottom is end view, B, A, check entry, start view.
            root.addView(head);

            // The check-time entry is added only for a non-empty check_time.
            if(!TextUtils.isEmpty(check_time))
            {
                View checkView = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_sub, null);
                ImageView img_support = (ImageView) checkView.findViewById(R.id.img);
                img_support.setImageResource(R.mipmap.mail_middle);
                // This replaces the mail_middle image set just above, so the check entry shows
                // bg_ship_sure.
                img_support.setImageResource(R.drawable.bg_ship_sure);

                // With no tracks the check entry's icon is disabled, as the last track's icon is
                // below.
                if(mData.size() == 0)
                {
                    img_support.setEnabled(false);
                }
                // Calendar months start at 0, hence the +1, and every field is padded to two
                // digits, so month 3 shows as 03. A parse failure is printed and leaves the
                // layout's own date and time text.
                try {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    cal.setTime(sdf.parse(check_time));
                    ((TextView) checkView.findViewById(R.id.mail_date)).setText(String.format("%02d",cal.get(Calendar.MONTH) + 1)+"-"+String.format("%02d",cal.get(Calendar.DAY_OF_MONTH)));
                    ((TextView) checkView.findViewById(R.id.mail_time)).setText(String.format("%02d",cal.get(Calendar.HOUR_OF_DAY))+":"+String.format("%02d",cal.get(Calendar.MINUTE)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                root.addView(checkView,0);
            }
            for(Track item : mData)
            {
                View sub = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_sub, null);
                String title = item.getStatus();
                TextView mail_title = (TextView) sub.findViewById(R.id.title);
                TextView mail_desc = (TextView) sub.findViewById(R.id.desc);
                ImageView img_support = (ImageView) sub.findViewById(R.id.img);
                img_support.setImageResource(R.mipmap.mail_middle);
                // indexOf compares with equals and returns the first match, so only the list's
                // last track gets bg_ship_trader and a disabled icon. A track equal to an earlier
                // one never counts as last.
                if(mData.indexOf(item) == mData.size() -1)
                {
                    img_support.setImageResource(R.drawable.bg_ship_trader);
                    img_support.setEnabled(false);
                }
                if(!TextUtils.isEmpty(item.getStatus()))
                {
                    // A 已揽件 status overrides the icon with bg_ship_receive and keeps it disabled
                    // when that track is the last one.
                    if(item.getStatus().equals("已揽件"))
                    {
                        img_support.setImageResource(R.drawable.bg_ship_receive);
                        if(mData.indexOf(item) == mData.size() -1)
                        {
                            img_support.setEnabled(false);
                        }
                    }
                }
                try {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    cal.setTime(sdf.parse(item.getTime()));
                    ((TextView) sub.findViewById(R.id.mail_date)).setText(String.format("%02d",cal.get(Calendar.MONTH) + 1)+"-"+String.format("%02d",cal.get(Calendar.DAY_OF_MONTH)));
                    ((TextView) sub.findViewById(R.id.mail_time)).setText(String.format("%02d",cal.get(Calendar.HOUR_OF_DAY))+":"+String.format("%02d",cal.get(Calendar.MINUTE)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // An empty status hides the title view instead of showing blank text.
                if(!TextUtils.isEmpty(title))
                {
                    mail_title.setText(item.getStatus());
                    mail_title.setVisibility(View.VISIBLE);
                }
                else
                {
                    mail_title.setVisibility(View.GONE);
                }

                mail_desc.setText(item.getRemark());
                // Inserting at 0 reverses the list: the first track ends up lowest, just above the
                // check entry.
                root.addView(sub,0);
            }

            View footer = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_mail_detail_end, null);
            root.addView(footer, 0);

        }
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View csView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_detail, parent, false);
        return new CellViewHolder(csView);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
