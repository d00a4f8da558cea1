/*
 * Renders a list of Advert items as one paged DetailBanner row, with either a page counter or a
 * video/picture checkbox pair, chosen by the first item's type (-1 shows the pair).
 * onCreateViewHolder sizes the banner container once before its first draw. It uses either the
 * first item's aspect ratio, capped at three quarters of the display height, or a fixed 400dp.
 * onBindViewHolder reuses one DetailBannerAdapter across binds, resets to page 0 and installs a
 * page listener. That listener resizes the banner and row per page and moves the shared
 * GSYVideoHelper player between normal and small window. The checkboxes and the page listener
 * drive each other like a radio pair.
 */
package com.myapp.weimilan.adapter.cell;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.myapp.weimilan.R;
import com.myapp.weimilan.adapter.DetailBannerAdapter;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.CellViewHolder;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.ui.view.DetailBanner;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.List;

public class DetailTopicCell extends DataDelegate<List<Advert>> {
    /**
     * Passed into the DetailBannerAdapter when it is first built; release() clears it.
     */
    private RVSimpleAdapter adapter;
    /**
     * Built on the first bind and reused by every later bind until release() sets it to null.
     */
    private DetailBannerAdapter detailBannerAdapter;
    /**
     * Last page reported by the banner. Each bind resets it to page 0 with the banner, and it feeds
     * the counter text.
     */
    private int curPostion = 0;
    /**
     * Stores the video helper and builder after the two-argument constructor. They must be set
     * before the first bind, because the banner adapter is built with them then, and the page
     * listener calls smallVideoHelper whenever the first item's type is -1.
     */
    public DetailTopicCell(List<Advert> data, RVSimpleAdapter adapter, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this(data, adapter);
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;

    }

    /**
     * Replaces the helpers that the page listener reads at call time; a DetailBannerAdapter that
     * already exists keeps the ones it was built with.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
    /**
     * View type reported by getItemType.
     */
    public static final int TYPE = 1;

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    public DetailTopicCell(List<Advert> data, RVSimpleAdapter adapter) {
        super(data);
        this.adapter = adapter;
    }

    /**
     * Returns the zero-based page last selected, or 0 right after a bind.
     */
    public int getPostion() {
        return curPostion;
    }
    @Override
    public void onBindViewHolder(final CellViewHolder holder, int position) {
        final View item = holder.getItemView();
        Display display = ((WindowManager) holder.getItemView().getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Integer division happens first, so a 1921-pixel display gives 1921 / 4 = 480, times 3 =
        // 1440 pixels; banner heights are capped to this.
        final int maxHeight = display.getHeight() / 4 * 3;

        final DetailBanner discover_img = (DetailBanner) holder.getView(R.id.discover_imgs);
        if (detailBannerAdapter == null) {
            detailBannerAdapter = new DetailBannerAdapter(
                    holder.getItemView().getContext(),
                    adapter, mData, smallVideoHelper, gsySmallVideoHelperBuilder);
        }
        discover_img.setAdapter(detailBannerAdapter);
        // Every bind starts on page 0, matching the reset of curPostion and the counter text
        // below.
        discover_img.setCurrentItem(0);
        curPostion = 0;
        final CheckBox video_index = (CheckBox) holder.getView(R.id.video_index);
        final CheckBox pic_index = (CheckBox) holder.getView(R.id.pic_index);
        final TextView tv_pic_index = holder.getTextView(R.id.tv_pic_index);

        // One-based counter, e.g. five items on page 0 read "1/5".
        tv_pic_index.setText(curPostion +1 + "/" + mData.size());
        // A first item whose type is not -1 hides the checkbox pair and shows the counter; a -1
        // first item shows the pair with the video box checked.
        if(mData.get(0).getType() != -1){
            holder.getView(R.id.index_container).setVisibility(View.GONE);
            tv_pic_index.setVisibility(View.VISIBLE);
            tv_pic_index.setText(curPostion +1 + "/" + mData.size());
        }else {
            tv_pic_index.setVisibility(View.GONE);
            holder.getView(R.id.index_container).setVisibility(View.VISIBLE);
            video_index.setChecked(true);
            pic_index.setChecked(false);
        }
        // If the banner still reports a page other than 0 after the reset, the pair switches to
        // the picture side to match the visible page.
        if (discover_img.getCurrentItem() != 0) {
            video_index.setChecked(false);
            pic_index.setChecked(true);
        }
        // Checking the video box jumps to page 0 and unchecks the picture box. Unchecking it while
        // the picture box is also off rechecks it, so the pair never ends with both off. The
        // setChecked calls fire the other listener, whose else branch then finds this box checked
        // and does nothing.
        video_index.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    discover_img.setCurrentItem(0);
                    pic_index.setChecked(false);
                } else {
                    if (!pic_index.isChecked()) {
                        video_index.setChecked(true);
                    }
                }
            }
        });
        // Mirror of the video listener, jumping to page 1 instead of page 0.
        pic_index.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    discover_img.setCurrentItem(1);
                    video_index.setChecked(false);
                } else {
                    if (!video_index.isChecked()) {
                        pic_index.setChecked(true);
                    }
                }
            }
        });
        discover_img.setOnPageChangeListener(new DetailBanner.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MilanLog.logDebug("detail Banner " + position);
                // Recorded before the child-count check, so getPostion follows every page change
                // even when no resizing happens.
                curPostion = position;
                // With no child pages yet, the toggles, counter and heights are left alone.
                if (discover_img.getChildCount() != 0) {
                    if (mData.get(0).getType() == -1) {
                        if (position == 0) {

                            video_index.setChecked(true);
                            pic_index.setChecked(false);
                            // Only touches the player when the helper has an active position under
                            // the "DetailBanner" tag; returning to page 0 brings a small floating
                            // window back to normal size.
                            if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("DetailBanner")) {
                                if (smallVideoHelper.isSmall()) {
                                    smallVideoHelper.smallVideoToNormal();
                                }
                            }
                            final ViewGroup.LayoutParams gridItemLayoutParams = discover_img.getLayoutParams();
                            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                        // The video page uses the same fixed 400dp height that onCreateViewHolder
                        // gives a -1 list, for both the banner and the whole row.
                        gridItemLayoutParams.height = DensityUtils.dp2px(holder.getItemView().getContext(),400);
                            layoutParams.height = DensityUtils.dp2px(holder.getItemView().getContext(),400);
                        item.setLayoutParams(layoutParams);
                            discover_img.setLayoutParams(gridItemLayoutParams);
                            tv_pic_index.setVisibility(View.GONE);
                            // Skips the aspect-ratio sizing below, which applies only to picture
                            // pages.
                            return;
                        } else {
                            video_index.setChecked(false);
                            pic_index.setChecked(true);
                            // Leaving page 0 while the banner video plays in place (neither small
                            // nor full screen) shrinks it to a 150dp square window.
                            if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals("DetailBanner")) {
                                if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                                    int size = CommonUtil.dip2px(holder.getItemView().getContext(), 150);
                                    smallVideoHelper.showSmallVideo(new Point(size, size), true, true);
                                }

                            }
                            tv_pic_index.setVisibility(View.VISIBLE);
                            // Page 0 is left out of the count: four items on page 2 read "2/3".
                            tv_pic_index.setText(curPostion +"/"+ (mData.size()-1));
                        }
                    } else {
                        // Plain one-based counter: page 2 of five reads "3/5".
                        tv_pic_index.setText(curPostion +1 + "/" + mData.size());
                    }
                    float dataHeight = mData.get(position).getHeight() * 1.0f;
                    float dataWidth = mData.get(position).getWidth() * 1.0F;

                    // A zero item width gives an infinite or NaN ratio, which Math.round below
                    // turns into Integer.MAX_VALUE (then capped) or 0.
                    float ratio = dataHeight/dataWidth;
                    final ViewGroup.LayoutParams gridItemLayoutParams = discover_img.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                    int gridItemWidth = discover_img.getWidth();
                    // Example: a 1080-pixel-wide banner and an 800x600 item give 1080 * 0.75 =
                    // 810. A 600x1600 item gives 2880, which a 1440 cap cuts to 1440.
                    int newHeight = Math.round(gridItemWidth * ratio);
                    if (newHeight > maxHeight) {
                        newHeight = maxHeight;
                    }
                    // Banner and row get the same height so the row wraps the resized banner.
                    gridItemLayoutParams.height = newHeight;
                    layoutParams.height = newHeight;
                    item.setLayoutParams(layoutParams);
                    discover_img.setLayoutParams(gridItemLayoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });


    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    /**
     * Reads mData.get(0), so the list must not be empty; the same holds for onBindViewHolder.
     */
    @Override
    public CellViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_head_detail, parent, false);
        Display display = ((WindowManager) parent.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        final int maxHeight = display.getHeight() / 4 * 3;
        if(mData.get(0).getType() != -1){
    //-------------下面需要动态计算banner高度---------------------
            final RelativeLayout discover_img = itemView.findViewById(R.id.discover_imgs_content);
            // Runs once before the first draw, when the container's width is known. The listener
            // removes itself first, so the layout pass started by setLayoutParams does not run it
            // again.
            discover_img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    discover_img.getViewTreeObserver().removeOnPreDrawListener(this);
                    float dataHeight = mData.get(0).getHeight() * 1.0f;
                    float dataWidth = mData.get(0).getWidth() * 1.0f;
                    float ratio = dataHeight / dataWidth;
                    // The cast requires the container's layout params to be
                    // StaggeredGridLayoutManager.LayoutParams; otherwise it throws
                    // ClassCastException.
                    final ViewGroup.MarginLayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) discover_img.getLayoutParams();
                    int gridItemWidth = discover_img.getWidth();
                    // Same ratio and cap rule as onPageSelected, but always from the first item.
                    int newHeight = Math.round(gridItemWidth * ratio);
                    if (newHeight > maxHeight) {
                        newHeight = maxHeight;
                    }
                    layoutParams.height = newHeight;
                    discover_img.setLayoutParams(layoutParams);
                    return true;
                }
            });
        }else {
            final RelativeLayout discover_img = itemView.findViewById(R.id.discover_imgs_content);
            discover_img.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    discover_img.getViewTreeObserver().removeOnPreDrawListener(this);
                    float dataHeight = mData.get(0).getHeight() * 1.0f;
                    float dataWidth = mData.get(0).getWidth() * 1.0f;
                    final ViewGroup.MarginLayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) discover_img.getLayoutParams();
                    // Fixed 400dp, matching the video page height set in onPageSelected.
                    layoutParams.height = DensityUtils.dp2px(parent.getContext(),400);
                    discover_img.setLayoutParams(layoutParams);
                    return true;
                }
            });
        }


        return new CellViewHolder(itemView);
    }

    @Override
    public void releaseResource(CellViewHolder holder) {
        super.releaseResource(holder);
    }
    /**
     * Drops both adapter references; a bind after this builds a new DetailBannerAdapter and passes
     * it a null RVSimpleAdapter.
     */
    public void release(){
        adapter = null;
        detailBannerAdapter = null;
    }
}
