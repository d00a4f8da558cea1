/*
 * Shows a shipment string in ship_sn and lets the user copy it. Tapping either the copy_track view
 * or the text itself puts the number on the system clipboard and shows a short toast. Item type is
 * 4.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;

public class MailDetailTopCell extends DataDelegate<String> {
    public MailDetailTopCell( String data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, final int position) {
        holder.getTextView(R.id.ship_sn).setText(mData);
        // Both listeners do the same work and read mData when tapped, not when bound.
        holder.getView(R.id.copy_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a colon the whole string is copied. With one, only the piece after the
                // first colon and before any second one is copied, so "SN:12345" copies 12345 and
                // "a:b:c" copies b.
                if(mData.indexOf(":") == -1)
                {
                    clipboard.setText(mData);
                }
                else
                {
                    clipboard.setText(mData.split(":")[1]);
                }
                // The toast text is fixed and does not include the copied number.
                Toast.makeText(holder.getItemView().getContext(), "已复制快递单号",  Toast.LENGTH_SHORT ).show();
            }
        });
        // Tapping the number text copies it the same way as the copy button.
        holder.getTextView(R.id.ship_sn).setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View view){
            ClipboardManager clipboard = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (mData.indexOf(":") == -1) {
                clipboard.setText(mData);
            } else {
                clipboard.setText(mData.split(":")[1]);
            }
            Toast.makeText(holder.getItemView().getContext(), "已复制快递单号", Toast.LENGTH_SHORT).show();
        }
        });
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_detail_top, parent, false);
        return new CellViewHolder(itemView);
    }


    @Override
    public int getItemType() {
        return 4;
    }
}
