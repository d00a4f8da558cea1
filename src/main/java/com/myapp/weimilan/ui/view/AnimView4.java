/*
 * Drives a scroll-linked transition on a RelativeLayout with a left, a right and a center child.
 * setPos takes a position from -1 to 1 and uses its absolute value to slide the left view right,
 * slide the right view left and fade the whole view. Each side view's starting bounds are recorded
 * as view tags in the setPos call that finds its field null, and later calls offset from those
 * tags. clearImages releases the drawables of the side views and of the center ImageView.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.util.MilanLog;

public class AnimView4 extends RelativeLayout {
    /**
     * Last value passed to setPos, out-of-range values included; it is -99 before any call.
     */
    private float position = -99;
    private Context context;

    public AnimView4(Context context) {
        this(context, null);
    }

    public AnimView4(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView4(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // These lookups see only the children present while the constructor runs; setPos repeats
        // the lookup for any side field that is still null.
        leftView = findViewById(R.id.view_left);
        rightView = findViewById(R.id.view_right);
        centerView = findViewById(R.id.view_center);
    }

    View leftView, rightView, centerView;

    /**
     * The side views are cleared only when they are ImageViews; the center view is looked up again
     * on each call instead of using centerView.
     */
    public void clearImages() {
        if (leftView instanceof ImageView && leftView != null) {
            ImageView i1 = (ImageView) leftView;
            Drawable drawable = i1.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            i1.setImageDrawable(null);
            i1.setBackgroundDrawable(null);
        }
        if (rightView instanceof ImageView && rightView != null) {
            ImageView i1 = (ImageView) rightView;
            Drawable drawable = i1.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            i1.setImageDrawable(null);
            i1.setBackgroundDrawable(null);
        }
        ImageView centerImageView = findViewById(R.id.view_center);
        if (centerImageView != null) {
            Drawable drawable = centerImageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
            centerImageView.setImageDrawable(null);
            centerImageView.setBackgroundDrawable(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * <p>在setPos中对定位进行实时更新：</>
     * <item>1.按position平移左右两个布局（重新layout）</>
     * <item>2.更新当前view整体的透明度</>
     * <item>3.如果处于1,-1，左右布局恢复到记录的初始位置</>
     *
     * @param position , range from -1 to 1
     */
    public void setPos(float position) {
        this.position = position;
        MilanLog.logDebug("position :" + position);
        // Positions outside -1 to 1 leave offsets and alpha unchanged.
        if (position > 1 || position < -1) {
            return;
        }
        int width = 0;
        float mappedPos = Math.abs(position);

        //1.平移左右布局
        if (leftView != null) {
            // The left view moves right by its width times the absolute position, starting from
            // its recorded left and right; width 120 at position 0.25 shifts it by 30 px.
            width = this.leftView.getRight() - this.leftView.getLeft();
            this.leftView.layout(
                    (int) ((int) this.leftView.getTag(R.id.left) + mappedPos * (width)),
                    this.leftView.getTop(),
                    (int) ((int) this.leftView.getTag(R.id.right) + mappedPos * (width)),
                    this.leftView.getBottom());
        } else {
            // 首次调用：查找布局并记录初始位置
            this.leftView = findViewById(R.id.view_left);
            // The bounds recorded here are the view's bounds at this moment, and the view is not
            // moved on this call.
            this.leftView.setTag(R.id.left, this.leftView.getLeft());
            this.leftView.setTag(R.id.top, this.leftView.getTop());
            this.leftView.setTag(R.id.right, this.leftView.getRight());
            this.leftView.setTag(R.id.bottom, this.leftView.getBottom());
        }

        if (this.rightView != null) {
            // The right view's offset uses the left view's width, so both sides move by the same
            // distance.
            width = leftView.getRight() - leftView.getLeft();
            this.rightView.layout(
                    (int) ((int) this.rightView.getTag(R.id.left) - mappedPos * (width)),
                    this.rightView.getTop(),
                    (int) ((int) this.rightView.getTag(R.id.right) - mappedPos * (width)),
                    this.rightView.getBottom());
        } else {
            this.rightView = findViewById(R.id.view_right);
            this.rightView.setTag(R.id.left, this.rightView.getLeft());
            this.rightView.setTag(R.id.top, this.rightView.getTop());
            this.rightView.setTag(R.id.right, this.rightView.getRight());
            this.rightView.setTag(R.id.bottom, this.rightView.getBottom());
        }

        //2.更新当前view整体透明度
        AnimView4.this.setAlpha(1 - mappedPos);

        //3.如果处于1,-1，左右布局恢复到记录的初始位置
        if ((mappedPos == 1 || mappedPos == -1) && leftView != null) {
            // At ±1 the alpha of 1 - |position| set above is replaced, and both side views are
            // laid out at their recorded bounds.
            AnimView4.this.setAlpha(255 * mappedPos);
            this.leftView.layout(
                    (Integer) this.leftView.getTag(R.id.left),
                    (Integer) this.leftView.getTag(R.id.top),
                    (Integer) this.leftView.getTag(R.id.right),
                    (Integer) this.leftView.getTag(R.id.bottom));
            this.rightView.layout(
                    (Integer) this.rightView.getTag(R.id.left),
                    (Integer) this.rightView.getTag(R.id.top),
                    (Integer) this.rightView.getTag(R.id.right),
                    (Integer) this.rightView.getTag(R.id.bottom));
        }
    }

}
