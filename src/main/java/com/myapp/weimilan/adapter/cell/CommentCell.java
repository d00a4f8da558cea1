/*
 * Binds one comment row: avatar, name, posting time, text, up to three images or one video, an
 * up-vote box and a detail link, and sends taps to an OnItemListener. Values that click handlers
 * need are stored as keyed tags on the views at bind time. The private on...Click methods read
 * them back, so each handler depends only on the view it receives. Image taps open ImageActivity
 * with the full list of image URLs and the tapped index. Video playback goes through the
 * GSYVideoHelper and its builder passed in, and the RVSimpleAdapter is refreshed for the row being
 * stopped and the row being started.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.myapp.weimilan.beanex.netbean.Shop;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.ui.activity.ImageActivity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentCell extends DataDelegate<Comment> {
    /**
     * Identifies this cell type to the video helper, both when a player is registered and when the
     * playing position is marked.
     */
    public static final String TAG = "CommentCell";
    /**
     * Tracks the playing position, which onPlayVideoClick reads and then replaces.
     */
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Used only to redraw the rows whose play state changes.
     */
    private RVSimpleAdapter adapter;
    private OnItemListener listener;
    public CommentCell(Comment data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter, OnItemListener listener) {
        super(data);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * The tag holds the comment's show id, set on the item view in onBindViewHolder.
     */
    private void onDetailClick(View view){
        int showId = (int)view.getTag(R.id.my_id);
        if(listener != null){
            listener.onDetail(showId);
        }
    }

    /**
     * Reads the show id and the bind position from two keyed tags on the up-vote box, both set on
     * every bind.
     */
    private void onUpClick(View view){
        int showId = (int) view.getTag(R.id.my_id);
        int position = (int) view.getTag(R.id.exo_position);
        if(listener != null){
            listener.onUp(showId,position);
        }
    }

    /**
     * Here the show id is stored under the product_url key rather than my_id; both paths end in
     * onDetail.
     */
    private void onCommentDetailClick(View view){
        int showId = (int) view.getTag(R.id.product_url);
        if(listener != null){
            listener.onDetail(showId);
        }
    }

    /**
     * The my_id tag on the release label holds the show id, so the value passed on is that id.
     */
    private void onReleaseClick(View v){
        int position = (int) v.getTag(R.id.my_id);
        if(listener != null){
            listener.onDetail(position);
        }
    }

    /**
     * The tag holds the row's bind position, set on the play button together with the play URL.
     */
    private void onPlayVideoClick(View v){
        int position = (int) v.getTag(R.id.my_id);
        // A negative play position means nothing is playing. Otherwise the current player is
        // released and its row redrawn first, because the stored position is overwritten below.
        if (smallVideoHelper.getPlayPosition() >= 0) {
            //释放掉视频
            smallVideoHelper.releaseVideoPlayer();
            adapter.notifyItemChanged(smallVideoHelper.getPlayPosition());
        }
        // Redraw the tapped row, then record it as the playing position under TAG, so the next tap
        // knows which row to release.
        adapter.notifyItemChanged(position);
        //为点击之后的item设置tag
        smallVideoHelper.setPlayPositionAndTag(position, TAG);
        String url = (String) v.getTag(R.id.product_url);
        // URL and title are set on the builder before startPlay. The title is just the position,
        // for example "title 4".
        gsySmallVideoHelperBuilder.setVideoTitle("title " + position)
                .setUrl(url);
        smallVideoHelper.startPlay();
    }
    @Override
    public void onBindViewHolder(final CellViewHolder holder, final int position) {
            SimpleDraweeView imageView  = (SimpleDraweeView)holder.getImageView(R.id.user_head);
            imageView.setImageURI(mData.getAvator());
            holder.getItemView().setTag(R.id.my_id,mData.getShowId());
            holder.getItemView().setOnClickListener(v -> onDetailClick(v));
            holder.getTextView(R.id.user_name).setText(mData.getName());
            // Age of the comment in milliseconds. Under one day (86,400,000 ms) it is shown as
            // whole hours, and the long divisions already truncate, so 5,400,000 ms gives 1. A
            // future time gives a negative difference and also takes this branch. Older comments
            // show the full date and time.
            long time = System.currentTimeMillis() - mData.getC_time().getTime();
            if(time < 24 * 60 * 60 * 1000L){
                int times = (int) Math.floor(time / 1000 / 60 / 60);
                holder.getTextView(R.id.comment_time).setText(times+"\u5c0f\u65f6\u524d");
            }else{
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.getTextView(R.id.comment_time).setText(sdf.format(mData.getC_time()));
            }
            holder.getTextView(R.id.desc).setText(mData.getDescrib());
            // Collects every image URL in order. The list is attached to each image view and
            // handed to ImageActivity together with the tapped index.
            List<String> resources = new ArrayList<String>();
            for(Shop.ShoplistBean.ShopsBean.PicBean pic :mData.getViewResource()){
                resources.add(pic.getImageUrl());
            }

            // The branch depends on the image count. More than three shows three images plus a
            // count label, and three or two show that many images. One shows a video cover if the
            // resource has a video id, and a single image otherwise.
            if(mData.getViewResource().size() != 0){
                holder.getView(R.id.img_container).setVisibility(View.VISIBLE);
                MilanLog.logDebug("position :"+position+", imageResource :"+mData.getViewResource().get(0).getImageUrl());
               Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(0).getImageUrl()).into(holder.getImageView(R.id.img_shop));
                // Example: with 5 resources the first three are shown and the release label's text
                // ends in +2.
                if(mData.getViewResource().size() > 3){
                    Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(1).getImageUrl()).into(holder.getImageView(R.id.img2));
                    Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(2).getImageUrl()).into(holder.getImageView(R.id.img3));

                    holder.getView(R.id.img3_container).setVisibility(View.VISIBLE);
                    //为图片设置点击事件
                    holder.getImageView(R.id.img_shop).setTag(R.id.product_url, resources);
                    holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                    //图片显示，视频隐藏
                    holder.getView(R.id.video_container).setVisibility(View.GONE);
                    holder.getView(R.id.video_play).setVisibility(View.GONE);
                    // Reads the URL list back from the tag and starts ImageActivity at index 0;
                    // img2 and img3 below do the same with 1 and 2.
                    holder.getImageView(R.id.img_shop).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putStringArrayListExtra("url", url);
                        intent.putExtra("position", 0);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    holder.getView(R.id.img2).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.img2).setTag(R.id.product_url, resources);
                    holder.getImageView(R.id.img2).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putExtra("position", 1);
                        intent.putStringArrayListExtra("url", url);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    holder.getImageView(R.id.img3).setTag(R.id.product_url, resources);
                    holder.getImageView(R.id.img3).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putStringArrayListExtra("url", url);
                        intent.putExtra("position", 2);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    holder.getView(R.id.release).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.release).setText("\u66f4\u591a\r"+ "+" + (mData.getViewResource().size() - 3));
                    // The release label carries the show id, so tapping it opens the comment
                    // detail through onReleaseClick.
                    holder.getView(R.id.release).setTag(R.id.my_id,mData.getShowId());
                    holder.getView(R.id.release).setOnClickListener(v -> onReleaseClick(v));
                }else if(mData.getViewResource().size() == 3){
                    holder.getImageView(R.id.img_shop).setTag(R.id.product_url, resources);
                    holder.getView(R.id.video_container).setVisibility(View.GONE);
                    holder.getView(R.id.video_play).setVisibility(View.GONE);
                    holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.img_shop).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putStringArrayListExtra("url", url);
                        intent.putExtra("position", 0);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(1).getImageUrl()).into(holder.getImageView(R.id.img2));
                    Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(2).getImageUrl()).into(holder.getImageView(R.id.img3));
                    holder.getView(R.id.img3_container).setVisibility(View.VISIBLE);
                    holder.getView(R.id.img2).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.img2).setTag(R.id.product_url, resources);
                    holder.getImageView(R.id.img2).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putStringArrayListExtra("url", url);
                        intent.putExtra("position", 1);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    holder.getImageView(R.id.img3).setTag(R.id.product_url, resources);
                    holder.getImageView(R.id.img3).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putStringArrayListExtra("url", url);
                        intent.putExtra("position", 2);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    holder.getView(R.id.release).setVisibility(View.GONE);
                }else if(mData.getViewResource().size() == 2){
                    holder.getImageView(R.id.img_shop).setTag(R.id.product_url, resources);
                    holder.getView(R.id.video_container).setVisibility(View.GONE);
                    holder.getView(R.id.video_play).setVisibility(View.GONE);
                    holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.img_shop).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putExtra("position", 0);
                        intent.putStringArrayListExtra("url", url);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(1).getImageUrl()).into(holder.getImageView(R.id.img2));
                    holder.getView(R.id.img2).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.img2).setTag(R.id.product_url, resources);
                    holder.getImageView(R.id.img2).setOnClickListener(v -> {
                        ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                        Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                        intent.putExtra("position", 1);
                        intent.putStringArrayListExtra("url", url);
                        holder.getItemView().getContext().startActivity(intent);
                    });
                    holder.getView(R.id.img3_container).setVisibility(View.GONE);
                }else if(mData.getViewResource().size() == 1) {
                    // A single resource with a non-empty video id is shown as a video. The cover
                    // is loaded into a new ImageView on each bind and registered with the helper
                    // for this position, together with the container and the play button.
                    if (!TextUtils.isEmpty(mData.getViewResource().get(0).getVideoId())) {
                        holder.getView(R.id.video_mask).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.img_shop).setVisibility(View.GONE);
                        holder.getView(R.id.video_container).setVisibility(View.VISIBLE);
                        ImageView imageView1 = new ImageView(holder.getItemView().getContext());
                        imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(0).getImageUrl()).into(imageView1);
                        smallVideoHelper.addVideoPlayer(position, imageView1, TAG, (FrameLayout) holder.getView(R.id.video_container), holder.getView(R.id.video_play));
                        // The play button's tags hold the play URL and the bind position for
                        // onPlayVideoClick.
                        holder.getView(R.id.video_play).setTag(R.id.product_url, mData.getViewResource().get(0).getPlayUrl());
                        holder.getView(R.id.video_play).setTag(R.id.my_id, position);
                        holder.getView(R.id.video_play).setOnClickListener(v -> onPlayVideoClick(v));
                    } else {
                        holder.getView(R.id.video_mask).setVisibility(View.GONE);
                        holder.getView(R.id.video_container).setVisibility(View.GONE);
                        holder.getView(R.id.video_play).setVisibility(View.GONE);
                        holder.getImageView(R.id.img_shop).setVisibility(View.VISIBLE);
                        holder.getImageView(R.id.img_shop).setTag(R.id.product_url, resources);
                        holder.getImageView(R.id.img_shop).setOnClickListener(v -> {
                            ArrayList<String> url = (ArrayList<String>) v.getTag(R.id.product_url);
                            Intent intent = new Intent(holder.getItemView().getContext(), ImageActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("url", url);
                            holder.getItemView().getContext().startActivity(intent);
                        });
                    }
                    // A single resource never shows img2 or the third-image container.
                    holder.getView(R.id.img3_container).setVisibility(View.GONE);
                    holder.getView(R.id.img2).setVisibility(View.GONE);
                }
            }else{
                // No resources at all hides the whole image area.
                holder.getView(R.id.img_container).setVisibility(View.GONE);
            }
            holder.getTextView(R.id.cb_up).setText(""+mData.getUpCount());
            holder.getTextView(R.id.cb_up).setTag(R.id.my_id, mData.getShowId());
            holder.getTextView(R.id.cb_up).setTag(R.id.exo_position,position);
            holder.getTextView(R.id.cb_up).setOnClickListener(v -> onUpClick(v));
            // The container forwards its taps to the up-vote box, so tapping either toggles it and
            // reaches onUpClick.
            holder.getView(R.id.cb_up_container).setOnClickListener(v -> holder.getView(R.id.cb_up).performClick());
            ((CheckBox)holder.getView(R.id.cb_up)).setChecked(mData.getIsUp() == 1 ? true : false);
            // The detail link stores the show id under the product_url key, which
            // onCommentDetailClick reads back.
            holder.getView(R.id.comment_detail).setTag(R.id.product_url,mData.getShowId());
            holder.getView(R.id.comment_detail).setOnClickListener(v -> onCommentDetailClick(v));
    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         LayoutInflater inflater =  LayoutInflater.from(parent.getContext());
         // Inflated against the parent without attaching, so the row keeps the layout params
         // declared in the XML.
         View itemView = inflater.inflate(R.layout.item_comment,parent,false);
         return new CellViewHolder(itemView);
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * onDetail receives a show id; onUp receives the show id and the row's bind position.
     */
    public interface OnItemListener{
        void onDetail(int id);
        void onUp(int id ,int position);
    }
}
