/*
 * Shows one buyer-show Comment as an item in the horizontal strip built by DetailDescriptionCell.
 * It sets the avatar through a SimpleDraweeView, the name and the description, then loads the
 * first image of the comment's view resources with Glide.
 */
package com.myapp.weimilan.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.beanex.netbean.Comment;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

/**
 * 商品 Show
 */
public class DetailShowCell extends DataDelegate<Comment> {

    private RVSimpleAdapter adapter;
    private CommentCell.OnItemListener listener;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;


    /**
     * Constructor used by DetailDescriptionCell.getShowCell. The other fields stay null, and
     * onBindViewHolder does not read them.
     */
    public DetailShowCell(Comment data) {
        super(data);
    }

    public DetailShowCell(Comment data, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, RVSimpleAdapter adapter, CommentCell.OnItemListener listener) {
        super(data);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public int getItemType() {
        // Fixed view-type code 1 for this cell.
        return 1;
    }

    @Override
    public void onBindViewHolder(CellViewHolder holder, int position) {

        ((SimpleDraweeView) holder.getImageView(R.id.user_head)).setImageURI(mData.getAvator());
        holder.getTextView(R.id.user_name).setText(mData.getName());
        holder.getTextView(R.id.desc).setText(mData.getDescrib());

        // getViewResource must not return null. Only the first resource's image is loaded. With an
        // empty list no load starts, and the image view keeps whatever it already shows.
        if (mData.getViewResource().size() > 0) {
            Glide.with(holder.getItemView().getContext()).load(mData.getViewResource().get(0).getImageUrl()).into(holder.getImageView(R.id.image));
        }

    }

    @Override
    public CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_show, parent, false);
        return new CellViewHolder(itemView);
    }

}
