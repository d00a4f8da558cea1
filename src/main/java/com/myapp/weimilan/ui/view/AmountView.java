/*
 * Builds its three cells in code: a "-" button, the amount label and a "+" button. onClick is the
 * only path that reports to the listener: it moves the amount by one within 1 to goods_storage,
 * then updates the label and notifies. setAmount and setGoods_storage only store their values;
 * they neither clamp the amount nor notify.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Quantity stepper: "-", the amount and "+". The buttons keep the amount between 1 and the goods
 * storage and report each change with this view as the source.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    /**
     * Both start at 1, so "+" does nothing until setGoods_storage raises the limit.
     */
    private int amount = 1;
    private int goods_storage = 1;
    private AmountChangeListener listener;
    private final TextView decreaseView;
    private final TextView amountView;
    private final TextView increaseView;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decreaseView = addCell("-");
        amountView = addCell(String.valueOf(amount));
        increaseView = addCell("+");
        decreaseView.setOnClickListener(this);
        increaseView.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView cell = new TextView(getContext());
        // The padding is 8 dp converted to pixels; at density 2 this is 16 px on each side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(padding, 0, padding, 0);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return cell;
    }

    /**
     * The current amount is not checked here. If the storage drops below it, "+" stays blocked and
     * "-" still steps it down.
     */
    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    /**
     * Shows the amount as given; it is not reported to the listener.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountView.setText(String.valueOf(amount));
    }

    public void setOnAmountChangeListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tap that would leave the range returns early, without updating the label or notifying.
        // With amount 1, "-" is ignored. With storage 5 and amount 5, "+" is ignored.
        if (v == decreaseView && amount > 1) {
            amount--;
        } else if (v == increaseView && amount < goods_storage) {
            amount++;
        } else {
            return;
        }
        amountView.setText(String.valueOf(amount));
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public interface AmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
