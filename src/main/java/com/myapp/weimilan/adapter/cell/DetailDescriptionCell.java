/*
 * Binds the product-detail summary cell. It shows the price, title, description, seller details
 * and counts, a strip of linked goods, up to two coupon chips, follow and collect buttons, a
 * per-period instalment estimate, a copy-WeChat button and a horizontal list of buyer shows. The
 * data comes from the Detail model plus the coupon list and the userCount map given to the
 * constructor. Coupon, Huabei and collect taps go to OnItemClickListener. Follow calls ApiClient
 * itself and writes the result back into the model, so a rebind keeps the state. The linked-goods
 * and show strips hold nested RVSimpleAdapter instances in fields.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.LeftSpacingDecoration;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Coupon;
import com.myapp.weimilan.bean.Detail;
import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.ScreenUtils;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品 概述
 */
public class DetailDescriptionCell extends DataDelegate<Detail> {
    /**
     * View-type code returned by getItemType.
     */
    public static final int TYPE = 2;
    /**
     * Rate applied to the price in cents to get a total fee, which is then spread over 12 periods
     * in onBindViewHolder.
     */
    private static final double fei_12_user = 0.075;
    private RVSimpleAdapter adapter;
    private DetailBannerAdapter detailBannerAdapter;
    private int curPostion = 0;
    private boolean isFree;
    private OnItemClickListener listener;
    private List<Advert> picUrl;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Seller counters read by the keys "update", "fans" and "share". A missing key shows "0".
     */
    private Map<String, Integer> userCount;
    private List<Coupon> coupons;
    private RVSimpleAdapter mLinkAdapter;
    private RVSimpleAdapter mShowAdapter;


    public void setCoupon(List<Coupon> couponList) {
        this.coupons = couponList;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public int getPostion() {
        return curPostion;
    }

    /**
     * Full constructor. It stores every collaborator the bind step reads, including userCount,
     * which is dereferenced on each bind.
     */
    public DetailDescriptionCell(Detail data, List<Coupon> couponList, List<Advert> picUrl,
                                 RVSimpleAdapter adapter,
                                 GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder,
                                 OnItemClickListener listener, boolean isFree,
                                 Map<String, Integer> userCount) {
        super(data);
        this.picUrl = picUrl;
        this.adapter = adapter;
        this.listener = listener;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.userCount = userCount;
        this.isFree = isFree;
        coupons = couponList;
    }

    public DetailDescriptionCell(Detail data, OnItemClickListener listener, boolean isFree,
                                 int likeCount, int isLiveShop, int isage) {
        super(data);
        this.listener = listener;
        this.isFree = isFree;

    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        //有视频
        if (!TextUtils.isEmpty(mData.getVideoUrl())) {
            // The cast requires the parent RecyclerView to use StaggeredGridLayoutManager, or it
            // throws ClassCastException. With a video the top margin is 0. Without one, the
            // negative 35dp margin pulls the cell upward over the item above it.
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
            layoutParams1.topMargin = 0;
            holder.getItemView().setLayoutParams(layoutParams1);
            holder.getTextView(R.id.detail_price).setBackgroundColor(holder.getItemView().getResources().getColor(R.color.white));
        } else {
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) holder.getItemView().getLayoutParams();
            layoutParams1.topMargin = -DensityUtils.dp2px(holder.getItemView().getContext(), 35.0F);
            holder.getItemView().setLayoutParams(layoutParams1);
        }
        LinearLayout llLinkShop = holder.getView(R.id.ll_link_shop);
        List<SubjectItem> links = mData.getSubjectItems();


        // A null or empty link list hides the whole linked-goods block.
        if (links != null && links.size() > 0) {
            RecyclerView linkShops = holder.getView(R.id.link_shops);
            llLinkShop.setVisibility(View.VISIBLE);

            // A fresh adapter is made on every bind, so the strip is rebuilt from links each time.
            // The spacing decoration is added only when none exists, because decorations stay on
            // the RecyclerView across binds and would otherwise stack.
            mLinkAdapter = new RVSimpleAdapter();
            linkShops.setLayoutManager(new LinearLayoutManager(holder.getItemView().getContext(), LinearLayoutManager.HORIZONTAL, false));
            if (linkShops.getItemDecorationCount() == 0) {
                linkShops.addItemDecoration(new LeftSpacingDecoration(ScreenUtils.dp2px(holder.getItemView().getContext(), 15.0F)));
            }
            linkShops.setAdapter(mLinkAdapter);

            for (SubjectItem item : links) {
                mLinkAdapter.add(new SubDetailGoodsCell(item));
            }
        } else {
            llLinkShop.setVisibility(View.GONE);
        }


        holder.getTextView(R.id.detail_price).setText("￥" + mData.getPrice() + "");
        holder.getTextView(R.id.detail_title).setText(mData.getName());
        holder.getTextView(R.id.detail_description).setText(mData.getDescription());
        holder.getTextView(R.id.detail_description).setTextIsSelectable(true); //允许文本复制
        holder.getTextView(R.id.shoper_name).setText(mData.getUserName());
        holder.getTextView(R.id.shoper_in_time).setText("入驻时间： " + mData.getInTime());
        holder.getTextView(R.id.tv_sellfor).setText(mData.getSellFor());

        // Each counter shows "0" when its key is absent and the number otherwise. For example,
        // {"fans": 12} gives "12" for fans.
        holder.getTextView(R.id.user_upload).setText(userCount.get("update") == null ? "0" : String.valueOf(userCount.get("update")) + "");

        holder.getTextView(R.id.user_fans).setText(userCount.get("fans") == null ? "0" : String.valueOf(userCount.get("fans")) + "");

        holder.getTextView(R.id.user_share).setText(userCount.get("share") == null ? "0" : String.valueOf(userCount.get("share")) + "");

        // The seller id is stored as a view tag so the click handler reads the id of whatever this
        // view is currently bound to. The handler casts it to Integer.
        holder.getView(R.id.user_container).setTag(R.id.key_word, mData.getUserId());
        // Only month and day are shown, for example "03/07". The format call requires
        // getCreate_date to return a Date or a Number.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");

        //设置创建时间
        holder.getTextView(R.id.detail_date).setText("创建时间： " + formatter.format(mData.getCreate_date()));

        holder.getView(R.id.user_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int uid = (Integer) view.getTag(R.id.key_word);
                // An id of 0 means there is no seller to open, so nothing happens.
                if (uid == 0) {
                    return;
                }
                Intent intent = new Intent(holder.getItemView().getContext(), UserOtherActivity.class);
                intent.putExtra("id", uid);
                holder.getItemView().getContext().startActivity(intent);
            }
        });

        // An Is_focus value of 1 means the seller is already followed. The button then reads as
        // followed and is disabled so it can't be pressed again.
        if (mData.getIs_focus() == 1) {
            holder.getTextView(R.id.foucs_shoper).setText("已关注");
            holder.getTextView(R.id.foucs_shoper).setEnabled(false);
        } else {
            holder.getTextView(R.id.foucs_shoper).setText("+关注");
            holder.getTextView(R.id.foucs_shoper).setEnabled(true);
        }
        holder.getTextView(R.id.foucs_shoper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkLogin returning 0 is treated as "not logged in".
                int userId = UserSessionManager.getInstance().checkLogin(holder.getItemView().getContext());
                if (userId == 0) {
                    Toast.makeText(holder.getItemView().getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled before the request to block repeated taps while it is in
                // flight. It is re-enabled only on failure.
                holder.getTextView(R.id.foucs_shoper).setEnabled(false);

                ApiClient.getInstance().focusStore(userId, mData.getUserId(), new NetBeanCallback() {
                    @Override
                    public void onFail(int type) {
                        Toast.makeText(holder.getItemView().getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                        holder.getTextView(R.id.foucs_shoper).setEnabled(true);

                    }

                    @Override
                    public void onSuccess(int type, BaseBean baseBean) {
                        // Updating the model keeps the followed state when the cell is rebound.
                        mData.setIs_focus(1);
                        holder.getTextView(R.id.foucs_shoper).setText("已关注");
                        holder.getTextView(R.id.foucs_shoper).setEnabled(false);

                        Toast.makeText(holder.getItemView().getContext(), "已关注！～～", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        // The free_pay badge is shown only when isFree is set.
        if (isFree) {
            holder.getView(R.id.free_pay).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.free_pay).setVisibility(View.GONE);
        }

        holder.getView(R.id.detail_huabei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShowHuabei();
                }
            }
        });

        // At most the first two coupons become chips. If the FlexboxLayout already has children
        // from an earlier bind, they are removed first, so rebinding does not duplicate chips.
        // Both branches add the same chips.
        if (coupons != null && coupons.size() > 0) {
            FlexboxLayout flexboxLayout = holder.getView(R.id.flow);
            if (flexboxLayout.getChildCount() == 0) {
                MilanLog.logDebug("detail coupon :" + coupons.size());
                for (int i = 0; i < 2; i++) {
                    if (i < coupons.size()) {
                        Coupon coupon = coupons.get(i);
                        MilanLog.logDebug("detail coupon :满" + coupon.getLimitPrice() + "减" + coupon.getPrice());

                        TextView itemView = (TextView) LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_detail_coupon, null);
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DensityUtils.dp2px(holder.getItemView().getContext(), 100.0F), DensityUtils.dp2px(holder.getItemView().getContext(), 30.0F));
                        layoutParams.setMargins(0, 0, DensityUtils.dp2px(holder.getItemView().getContext(), 10.0F), 0);
                        itemView.setLayoutParams(layoutParams);
                        itemView.setText("满" + coupon.getLimitPrice() + "减" + coupon.getPrice());
                        // The coupon id is kept as the tag. The click handler unboxes it and
                        // passes it to onShowCoupons.
                        itemView.setTag(coupon.getCouponId());

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = (int) view.getTag();
                                if (listener != null) {
                                    listener.onShowCoupons(id);
                                }
                            }
                        });

                        flexboxLayout.addView(itemView);
                    }
                }
            } else {
                flexboxLayout.removeAllViews();
                for (int i = 0; i < 2; i++) {
                    if (i < coupons.size()) {
                        Coupon coupon = coupons.get(i);
                        MilanLog.logDebug("detail coupon :满" + coupon.getLimitPrice() + "减" + coupon.getPrice());

                        TextView itemView = (TextView) LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.item_detail_coupon, null);
                        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(DensityUtils.dp2px(holder.getItemView().getContext(), 100.0F), DensityUtils.dp2px(holder.getItemView().getContext(), 30.0F));
                        layoutParams.setMargins(0, 0, DensityUtils.dp2px(holder.getItemView().getContext(), 10.0F), 0);
                        itemView.setLayoutParams(layoutParams);
                        itemView.setText("满" + coupon.getLimitPrice() + "减" + coupon.getPrice());
                        itemView.setTag(coupon.getCouponId());

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int id = (int) view.getTag();
                                if (listener != null) {
                                    listener.onShowCoupons(id);
                                }
                            }
                        });

                        flexboxLayout.addView(itemView);
                    }
                }
            }
        } else {
            // With no coupons, the parent of the flow layout is hidden, not the layout itself.
            View view = (View) holder.getView(R.id.flow).getParent();
            view.setVisibility(View.GONE);
        }

        // A collected item shows the checked state and is disabled. Otherwise it is unchecked and
        // tappable, and taps go to onCollect.
        if (mData.getIs_collect() > 0) {
            ((CompoundButton) holder.getView(R.id.img_collect)).setChecked(true);
            ((CompoundButton) holder.getView(R.id.img_collect)).setEnabled(false);
        } else {
            ((CompoundButton) holder.getView(R.id.img_collect)).setChecked(false);
            ((CompoundButton) holder.getView(R.id.img_collect)).setEnabled(true);
        }

        holder.getView(R.id.img_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCollect();
                }
            }
        });

        // Worked example for price 1200. Converting to cents gives 120000.0, which has scale 1.
        // Dividing by 12 with rounding mode 1 (ROUND_DOWN) keeps scale 1, giving 10000.0. The fee
        // is 120000 × 0.075 = 9000, rounded half-even to a whole number. Divided by 12 at scale 0,
        // that is 750. The sum is 10750.0 cents per period.
        double price = mData.getPrice() * 100;
        BigDecimal bigDecimal = BigDecimal.valueOf(price);
        BigDecimal bigDecimal2 = bigDecimal.divide(new BigDecimal(12), 1);
        BigDecimal bigDecimalInterest = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(fei_12_user)).setScale(0, BigDecimal.ROUND_HALF_EVEN);
        bigDecimal = BigDecimal.valueOf(bigDecimalInterest.longValue()).divide(new BigDecimal(12), 1);
        bigDecimal = bigDecimal.add(bigDecimal2);

        if (isFree) {
            holder.getTextView(R.id.detail_split).setText("[花呗分期] 最低每期" +
                    bigDecimal.divide(new BigDecimal(100)).setScale(2, 6
                    ).toString() + "元");
        } else {
            holder.getTextView(R.id.detail_split).setText("[花呗分期] 最低每期" + bigDecimal.divide(new BigDecimal(100)).setScale(2, 6).toString() + "元");
        }

        // Copies the stored "extra_wechat" value to the clipboard, or "demo-wechat" if none is
        // stored, and shows it in a toast.
        holder.getView(R.id.detail_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) holder.getItemView().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String wechat = UserSessionManager.getInstance().getString("extra_wechat", "demo-wechat");
                ClipData clip = ClipData.newPlainText("Label", wechat);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(holder.getItemView().getContext(), "微信：" + wechat + ",已复制到剪贴板", Toast.LENGTH_SHORT).show();

            }
        });

        ((SimpleDraweeView) holder.getImageView(R.id.shoper_img)).setImageURI(mData.getUserPicUrl());

        // getShows must not return null. An empty list hides the show section.
        if (mData.getShows().size() == 0) {
            holder.getView(R.id.show_container).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.show_container).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = holder.getView(R.id.item_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.getItemView().getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Unlike the linked-goods strip, the show adapter lives across binds and is filled
            // only while it is empty. The shows are therefore loaded once per cell, and later
            // changes to the model's list are not reflected.
            if (mShowAdapter == null) {
                mShowAdapter = new RVSimpleAdapter();
            }
            recyclerView.setAdapter(mShowAdapter);

            if (mShowAdapter.getSize() == 0) {
                List<CellDelegate> cellDelegates = getShowCell(mData.getShows());
                mShowAdapter.addAll(cellDelegates);
            }
        }
    }

    /**
     * Wraps each Comment in a DetailShowCell, keeping the list order.
     */
    private List<CellDelegate> getShowCell(List<Comment> shows) {
        List<CellDelegate> cellDelegates = new ArrayList<>();
        for (Comment d: shows) {
            DetailShowCell cell = new DetailShowCell(d);
            cellDelegates.add(cell);
        }
        return cellDelegates;
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_description, parent, false);

        WindowManager windowManager = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int quarter_screenHeight = display.getHeight() / 4;

        return new CellViewHolder(itemView);

    }

    /**
     * Clears only adapter and detailBannerAdapter. The nested link and show adapters stay
     * referenced.
     */
    public void release() {
        adapter = null;
        detailBannerAdapter = null;

    }

    /**
     * Delegates resource release to the base DataDelegate.
     */
    @Override
    public void releaseResource(CellViewHolder holder) {
        super.releaseResource(holder);
    }

    /**
     * Callbacks for a coupon chip tap (with the coupon id), a Huabei row tap and a collect tap.
     * The cell checks the listener for null before each call.
     */
    public interface OnItemClickListener {
        void onShowCoupons(int couponId);

        void onShowHuabei();

        void onCollect();
    }

}
