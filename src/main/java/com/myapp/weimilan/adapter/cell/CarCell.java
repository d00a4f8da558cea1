/*
 * Binds one seller group of a shopping cart: a header with avatar, name, a customer-service button
 * and a group checkbox, then one row per goods item with its own checkbox, thumbnail, price and
 * either an amount stepper or an off-sale label. Checkbox listeners keep the checked flags on the
 * UserTemp and on each GoodsTemp in step. They report signed changes of item count and price to
 * the listener, positive on selecting and negative on clearing, so the caller keeps the running
 * totals. Group and item boxes drive each other, and a tag flag stops the echo. The edit flag also
 * enables boxes of off-sale items.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.bean.temp.GoodsTemp;
import com.myapp.weimilan.bean.temp.UserTemp;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.view.AmountView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

public class CarCell extends DataDelegate<UserTemp> {

    private OnClickListener listener;

    /**
     * Callbacks get deltas, not totals: onUserClick and onSingleClick pass counts and prices to
     * add, negated on deselection; onChange passes a cart id and a new quantity; onImageClick
     * passes a product id.
     */
    public interface OnClickListener {
        void onUserClick(int commentNumber, int price, int user_id);

        void onChange(int cart_id, int count);

        void onSingleClick(int commentNumber, int price, int cart_id);

        void onImageClick(int product_id);
    }

    /**
     * Box enabling reads this only while the row binds, but the group listener reads it again each
     * time it runs.
     */
    private boolean isEdit;

    public CarCell(UserTemp userTemp, OnClickListener listener) {
        super(userTemp);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getImageView(R.id.user_head);
        simpleDraweeView.setImageURI(mData.getHeadPicUrl());
        holder.getTextView(R.id.user_name).setText(mData.getName());
        holder.getImageView(R.id.cart_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A result of 0 from checkLogin ends the tap before the customer-service screen
                // opens.
                if (UserSessionManager.getInstance().checkLogin(holder.getItemView().getContext()) == 0) {
                    return;
                }

                ConsultSource source = new ConsultSource("", "示例商城-android", "custom information string");
                Unicorn.openServiceActivity(holder.getItemView().getContext(), "在线客服", source);
            }
        });

        LinearLayout container = (LinearLayout) holder.getView(R.id.shop_container);
        CheckBox box;
        box = (CheckBox) holder.getView(R.id.cb_user);

        // The group box accepts taps only while the group is on sale or edit mode is on.
        if (mData.isOnSale() || isEdit) {
            box.setEnabled(true);

        } else {
            box.setEnabled(false);
        }
        // box is reassigned to each item box below, so the group box is kept here and stored on
        // every item box.
        final CheckBox finalBox = box;
        // The listener reads its state from tags: the container of item rows, the goods list and
        // the user id.
        box.setTag(container);
        // The R.id.splite tag marks a programmatic change. A box changed by another box's listener
        // gets it set to true first, so its own listener only updates the model, clears the flag
        // and returns, with no totals and no further propagation. It is seeded with whether the
        // setChecked below changes the box, so that call just consumes the flag.
        box.setTag(R.id.splite, box.isChecked() != mData.isChecked());
        box.setTag(R.id.detail_price, mData.getGoodsTemp());
        box.setTag(R.id.user_id, mData.getUserId());
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LinearLayout container = (LinearLayout) buttonView.getTag();
                boolean isAuto = (boolean) buttonView.getTag(R.id.splite);
                int user_id = (int) buttonView.getTag(R.id.user_id);
                List<GoodsTemp> goodsTempList = (List<GoodsTemp>) buttonView.getTag(R.id.detail_price);
                MilanLog.logInfo("isChecked :" + isChecked);
                // The model is updated before the flag check, so programmatic changes still keep
                // the UserTemp in step.
                mData.setChecked(isChecked);
                if (isAuto) {
                    MilanLog.logInfo("isAuto :" + isAuto);
                    buttonView.setTag(R.id.splite, false);
                    return;
                }
                int commentNumber = 0;
                int totalPrice = 0;
                // Only items whose state would change are toggled and counted: turning on skips
                // off-sale items outside edit mode, while turning off takes all of them. Example,
                // not editing, both clear: A is 2 × 10 on sale and B is 1 × 5 off sale; checking
                // gives 2 and 20, and B stays clear.
                for (GoodsTemp temp : goodsTempList) {
                    if (isChecked != temp.isChecked() && (!isChecked || temp.isOnSale() || isEdit)) {
                        commentNumber += temp.getCommentNum();
                        totalPrice += temp.getCommentNum() * temp.getPrice();
                        temp.setChecked(!temp.isChecked());
                    }
                }
                // Item boxes follow their models: each box out of step whose goods are now checked
                // is checked with the flag set, so its listener only records the state and sends
                // no second delta; items the filter left clear stay clear.
                if (isChecked) {
                    if (container.getChildCount() != 0) {
                        for (int i = 0; i < container.getChildCount(); i++) {
                            CheckBox box = container.getChildAt(i).findViewById(R.id.cb_shop);
                            if (box.isChecked() != isChecked && ((GoodsTemp) box.getTag(R.id.detail_price)).isChecked()) {
                                box.setTag(R.id.splite, true);
                                box.setChecked(isChecked);
                            }
                        }
                    }
                    // Reports the positive delta, for example onUserClick(2, 20, user_id) in the
                    // case above.
                    if (listener != null) {
                        listener.onUserClick(commentNumber, totalPrice, user_id);
                    }
                } else {
                    // Clearing clears every checked item box, again with the flag set, and the
                    // negated sums are reported.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        CheckBox box = container.getChildAt(i).findViewById(R.id.cb_shop);
                        if (box.isChecked() != isChecked) {
                            box.setTag(R.id.splite, true);
                            box.setChecked(isChecked);
                        }
                    }

                    if (listener != null) {
                        listener.onUserClick(-commentNumber, -totalPrice, user_id);
                    }
                }
            }
        });
        // Runs after the listener is attached, so a change here fires it and uses up the flag
        // seeded above.
        box.setChecked(mData.isChecked());
        // A rebind would otherwise append a second set of item rows, so old ones are removed
        // before rebuilding.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }

        for (GoodsTemp temp : mData.getGoodsTemp()) {
            View view = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_cart_shop, null);
            ((TextView) view.findViewById(R.id.shop_desc)).setText(temp.getDescription());
            ImageView shopPic = (ImageView) view.findViewById(R.id.shop_pic);
            Glide.with(holder.getItemView().getContext()).load(temp.getThumbnailUrl()).into(shopPic);
            // The product id is kept as a tag, so the click handler reads it from the tapped view.
            shopPic.setTag(R.id.about_us, temp.getProductId());
            shopPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int product_id = (int) v.getTag(R.id.about_us);
                    if (listener != null) {
                        listener.onImageClick(product_id);
                    }
                }
            });
            ((TextView) view.findViewById(R.id.shop_price)).setText("￥" + temp.getPrice());

            AmountView amountView = (AmountView) view.findViewById(R.id.shop_amount);
            TextView textView = (TextView) view.findViewById(R.id.tv_unsale);
            if (temp.isOnSale()) {
                amountView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // The stepper is set up only for on-sale items. It holds the cart id as its plain
                // tag and the GoodsTemp under R.id.cart.
                amountView.setGoods_storage(10);
                amountView.setAmount(temp.getCommentNum());
                amountView.setTag(temp.getCart_id());
                amountView.setTag(R.id.cart, temp);
                amountView.setOnAmountChangeListener(new AmountView.AmountChangeListener() {
                    @Override
                    public void onAmountChange(View view, int amount) {
                        int cart_id = (int) view.getTag();
                        GoodsTemp temp = (GoodsTemp) view.getTag(R.id.cart);
                        // A change is sent only when a listener exists and the item is still on
                        // sale; otherwise the stepper falls back to the model's count.
                        if (listener != null && temp.isOnSale()) {
                            listener.onChange(cart_id, amount);
                        } else {
                            amountView.setAmount(temp.getCommentNum());
                        }
                    }
                });
            } else {
                amountView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }


            View splite = view.findViewById(R.id.splite);
            splite.setVisibility(View.GONE);
            // Every row but the last shows a divider: with three items, rows 0 and 1 show it and
            // row 2 hides it.
            if (mData.getGoodsTemp().indexOf(temp) != mData.getGoodsTemp().size() - 1) {
                splite.setVisibility(View.VISIBLE);
            } else {
                splite.setVisibility(View.GONE);
            }
            box = (CheckBox) view.findViewById(R.id.cb_shop);
            box.setTag(container);
            // Same enabling rule as the group box, applied to each item.
            if (temp.isOnSale() || isEdit) {
                box.setEnabled(true);

            } else {
                box.setEnabled(false);
            }

            // Seeded with the item's checked state so that the setChecked at the end of this row,
            // when it turns the box on, only records the state. The box also carries its
            // container, its GoodsTemp and the group box.
            box.setTag(R.id.splite, temp.isChecked());
            box.setTag(R.id.detail_price, temp);
            box.setTag(R.id.scroll_view, finalBox);

            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    LinearLayout container = (LinearLayout) buttonView.getTag();
                    boolean isAuto = (boolean) buttonView.getTag(R.id.splite);
                    GoodsTemp temp = (GoodsTemp) buttonView.getTag(R.id.detail_price);
                    // The model is updated first, as in the group listener.
                    temp.setChecked(isChecked);
                    if (isAuto) {
                        buttonView.setTag(R.id.splite, false);
                        return;
                    }

                    CheckBox fatherBox = (CheckBox) buttonView.getTag(R.id.scroll_view);
                    int commentNumber = temp.getCommentNum();
                    // The line price is commentNumber times the unit price, rounded to the nearest
                    // int.
                    int price = Math.round(commentNumber * temp.getPrice());
                    //更新FatherView
                    if (isChecked) {
                        // The delta is reported before the group check, so it is sent even when
                        // the group box stays clear.
                        if (listener != null) {
                            listener.onSingleClick(commentNumber, price, temp.getCart_id());
                        }
                        // Any enabled item box that is still clear ends the handler here. Only
                        // when every enabled item is checked does the group box get checked, with
                        // the flag set, so its listener records the state without toggling items
                        // or reporting again.
                        for (int i = 0; i < container.getChildCount(); i++) {
                            CheckBox box = container.getChildAt(i).findViewById(R.id.cb_shop);
                            if (box.isEnabled()) {
                                if (!box.isChecked()) {
                                    return;
                                }
                            }
                        }
                        fatherBox.setTag(R.id.splite, true);
                        if (fatherBox.isEnabled()) {
                            fatherBox.setChecked(isChecked);
                        }
                    } else {
                        // Clearing one item also clears a checked group box, with the flag set, so
                        // the group listener neither clears the other items nor reports their
                        // sums.
                        if (listener != null) {
                            listener.onSingleClick(-commentNumber, -price, temp.getCart_id());
                        }
                        if (fatherBox.isChecked() != isChecked) {
                            fatherBox.setTag(R.id.splite, true);
                            fatherBox.setChecked(isChecked);
                        }
                    }

                }
            });
            box.setChecked(temp.isChecked());
            container.addView(view);
        }

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new CellViewHolder(view);
    }

    /**
     * Does not rebind; enabled states change only on the next bind.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemType() {
        // Reported as this row's view type.
        return 2;
    }
}
