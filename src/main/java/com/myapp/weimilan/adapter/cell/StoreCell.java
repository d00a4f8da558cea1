/*
 * Binds one store goods card: thumbnail, up to two advert images with a count, seller head, name
 * and time, price and a follow button. The whole card forwards clicks to the OnItemClickListener,
 * which reads the product id from the view tag. The follow button sends a follow request for the
 * seller when a user is logged in and updates both the Goods object and the button on success.
 * Tapping the head, name or time opens that user's page.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.UserOtherActivity;

import java.text.SimpleDateFormat;
import java.util.List;

public class StoreCell extends DataDelegate<Goods> {
    private OnItemClickListener listener;
    /**
     * Adverts shared by the card. Only the first two images and the total count are shown.
     */
    private List<Advert> adverts;
    public final static int TYPE = 1;

    private int height;
    public StoreCell(Goods data, List<Advert> adverts, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
        this.adverts = adverts;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
        ImageView imageview = holder.getImageView(R.id.img_shop);
        View itemView = holder.getItemView();
        // Stores the product id on the card so the listener can tell which goods were tapped from
        // the view alone.
        itemView.setTag(Integer.valueOf(mData.getProductId()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });
        if (null != itemView.getLayoutParams()) {
            MilanLog.logInfo("StaggerLayoutManager item" + holder.getAdapterPosition() + ", width:" + itemView.getLayoutParams().width);
        }
        Glide.with(holder.getItemView().getContext()).load(mData.getThumbnailUrl()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Logs the failure and returns false so Glide shows its default error handling.
                e.printStackTrace();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageview);
        // Needs more than two adverts. For example, five adverts show images 0 and 1 and the label
        // "更多\r+5". With two or fewer, the advert views keep whatever an earlier bind left in
        // them.
        if (null != adverts && adverts.size() > 2) {
            Glide.with(holder.getItemView().getContext()).load(adverts.get(0).getPic_url()).into(holder.getImageView(R.id.img2));
            Glide.with(holder.getItemView().getContext()).load(adverts.get(1).getPic_url()).into(holder.getImageView(R.id.img3));
            holder.getTextView(R.id.release).setText("更多\r+" + adverts.size());
        }
        // Read once per bind and captured by the click listener. A value of 0 means nobody is
        // logged in.
        final int userId = UserSessionManager.getInstance().getInt("userId", 0);
        // The seller's user id is stored as the tag, and the click handler casts it to String and
        // parses it.
        holder.getTextView(R.id.focus).setTag(mData.getUserId());
        holder.getTextView(R.id.focus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                int userIdFoucs = -1;
                try {
                    // A tag that is not a numeric String leaves the id at -1, and the click then
                    // does nothing.
                    userIdFoucs = Integer.valueOf((String) v.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userIdFoucs != -1) {
                    if (userId != 0) {
                        ApiClient.getInstance().focusStore(userId, userIdFoucs, new NetBeanCallback() {
                            @Override
                            public void onSuccess(int code, BaseBean bean) {
                                // Marks the goods as followed so a rebind of this cell keeps the
                                // checked, disabled state.
                                mData.setIs_focus(1);
                                holder.getTextView(R.id.focus).setEnabled(false);
                                ((CompoundButton) holder.getView(R.id.focus)).setChecked(true);
                                holder.getTextView(R.id.focus).setText("已关注");
                            }

                            @Override
                            public void onFail(int errorCode) {
                                Toast.makeText(itemView.getContext(), "关注失败！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Called as soon as the request is sent, before its result is known.
                        listener.onFoucs(userIdFoucs);
                    } else {
                        // Not logged in: opens the login check and shows a toast instead of
                        // sending a request.
                        UserSessionManager.getInstance().checkLogin(holder.getItemView().getContext());
                        Toast.makeText(itemView.getContext(), "请先登录！～", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Set on every bind because recycled views keep the previous card's follow state.
        if (mData.getIs_focus() == 0) {
            holder.getTextView(R.id.focus).setEnabled(true);
            holder.getTextView(R.id.focus).setText("+关注");
            ((CompoundButton) holder.getView(R.id.focus)).setChecked(false);
        } else {
            holder.getTextView(R.id.focus).setEnabled(false);
            ((CompoundButton) holder.getView(R.id.focus)).setChecked(true);
            holder.getTextView(R.id.focus).setText("已关注");
        }

        // Shared by the head, time and name views. Each carries the seller id under key_word, and
        // an id of 0 opens nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = (int) v.getTag(R.id.key_word);
                if (userId != 0) {
                    Intent intent = new Intent(holder.getItemView().getContext(), UserOtherActivity.class);
                    intent.putExtra("id", userId);
                    holder.getItemView().getContext().startActivity(intent);
                }
            }
        };
        holder.getTextView(R.id.desc_shop).setText(mData.getDescription());

        holder.getView(R.id.user_head).setTag(R.id.key_word, Integer.valueOf(mData.getUserId()));
        holder.getView(R.id.user_head).setOnClickListener(clickListener);
        holder.getView(R.id.user_time).setTag(R.id.key_word, Integer.valueOf(mData.getUserId()));
        holder.getView(R.id.user_name).setTag(R.id.key_word, Integer.valueOf(mData.getUserId()));
        holder.getView(R.id.user_time).setOnClickListener(clickListener);
        holder.getView(R.id.user_name).setOnClickListener(clickListener);

        // Shows the creation time as "yyyy-MM-dd HH:mm:ss" in the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.getTextView(R.id.user_time).setText(simpleDateFormat.format(mData.getCreate_date()));
        holder.getTextView(R.id.user_name).setText(mData.getUserName());
        holder.getTextView(R.id.shop_price).setText("￥" + mData.getPrice());

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy MM.dd HH:mm");

        // The head view is a Fresco SimpleDraweeView, so it loads from the URI itself rather than
        // through Glide.
        SimpleDraweeView headView = (SimpleDraweeView) holder.getImageView(R.id.user_head);
        headView.setImageURI(mData.getHeadPicUrl());

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_ex, parent, false);
        return new CellViewHolder(view);
    }


    /**
     * Callbacks for the card: onClick receives the card view carrying the product-id tag, and
     * onFoucs receives the seller id just after a follow request is sent.
     */
    public interface OnItemClickListener {
        void onClick(View view);

        void onFoucs(int userId);
    }
}
