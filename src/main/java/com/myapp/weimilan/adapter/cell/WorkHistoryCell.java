/*
 * Shows one after-sales service record from a string map: the "status" code picks one of eight
 * fixed status messages, and "time" fills the timestamp view.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.weimilan.R;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;

import java.util.Map;

public class WorkHistoryCell extends DataDelegate<Map<String, String>> {

    public static final int TYPE = 11;


    public WorkHistoryCell(Map<String, String> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {
        TextView desc_status = holder.getTextView(R.id.desc_status);
        // Codes "1" to "8" each select one message, and any other value leaves the view's earlier
        // text in place. The map must hold "status", since equals is called on that value.
        if (mData.get("status").equals("1")) {
            desc_status.setText("您的服务单已申请成功，等待售后处理");
        } else if (mData.get("status").equals("7")) {
            desc_status.setText("您的服务单已完成，如有疑问请留言反馈，谢谢~");
        } else if (mData.get("status").equals("4")) {
            desc_status.setText("您的服务单已完成处理，正在准备出货，谢谢~");
        } else if (mData.get("status").equals("2")) {
            desc_status.setText("您的服务单已审核通过，请立即处理，谢谢~");
        } else if (mData.get("status").equals("3")) {
            desc_status.setText("您的服务单已完成提交，等待售后处理");
        } else if (mData.get("status").equals("5")) {
            desc_status.setText("您的服务单快递已发出，请确认收货，谢谢~");
        } else if (mData.get("status").equals("8")) {
            desc_status.setText("您的服务单已取消");
        } else if (mData.get("status").equals("6")) {
            desc_status.setText("您的服务单已确认，等待退款中~");
        }
        // The "time" value is shown exactly as stored, with no formatting.
        holder.getTextView(R.id.back_time).setText(mData.get("time"));
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_history, parent, false);

        return new CellViewHolder(view);
    }
}
