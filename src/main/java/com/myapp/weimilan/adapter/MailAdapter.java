/*
 * Supplies ViewPager pages, one per GoodsTemp entry, each inflated from item_top_mail with the
 * item's thumbnail and description plus the trackNo and mailNo given to the constructor.
 * instantiateItem adds each page and returns that view as its key, which isViewFromObject matches
 * by identity and destroyItem removes.
 */
package com.myapp.weimilan.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.weimilan.R;
import com.myapp.weimilan.bean.temp.GoodsTemp;

import java.util.List;

public class MailAdapter extends PagerAdapter {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 数据源，每一页对应一个商品
     */
    List<GoodsTemp> mData;
    /**
     * 日志TAG
     */
    public static final String TAG = "DetailBanner";
    /**
     * Shared by every page and shown under the order-number label.
     */
    private String trackNo;
    /**
     * Shared by every page; shown in mail_name and copied when track_no is tapped.
     */
    private String mailNo;
    /**
     * 构造函数
     * @param context
     * @param data
     */
    public MailAdapter(Context context, List<GoodsTemp> data, String trackNo, String mailNo) {
        // The list reference is kept as passed, so later changes need notifyDataSetChanged to
        // update the page count.
        mData = data;
        this.context = context;
        this.trackNo = trackNo;
        this.mailNo = mailNo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // An empty list yields no pages.
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_top_mail,container,false);
        ImageView imageView = view.findViewById(R.id.img_goods);
        // Glide's memory cache is skipped for these thumbnails.
        Glide.with(view).load(mData.get(position).getThumbnailUrl()).apply(new RequestOptions().skipMemoryCache(true)).into(imageView);
        TextView desc = view.findViewById(R.id.goods_name);
        desc.setText("产品名称:"+mData.get(position).getDescription());
        TextView trackTextView = view.findViewById(R.id.trade_no);
        trackTextView.setText("订单号:"+trackNo);
        TextView textView = view.findViewById(R.id.mail_name);
        TextView mailTextView = view.findViewById(R.id.track_no);
        // The copy handler sits on the track_no view, while the mailNo label text goes to
        // mail_name below.
        mailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clipData = ClipData.newPlainText("Label", mailNo);
                cm.setPrimaryClip(clipData);
                Toast.makeText(context,"快递单号已复制到剪贴板",Toast.LENGTH_SHORT).show();
            }
        });
        textView.setText("快递单号:"+mailNo);
        // The page must be attached to the container before it is returned as its own key.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return (view == o);
    }
}
