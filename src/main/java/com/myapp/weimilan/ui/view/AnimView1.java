/*
 * Drives a scroll-linked transition on a RelativeLayout that holds four edge containers and a
 * center container. setPos takes a position from -1 to 1 and uses its absolute value to slide the
 * first and fourth containers vertically and the second and third horizontally, shrink the center
 * and fade the whole view. The first setPos call only looks the containers up and records their
 * bounds as view tags, and later calls offset from those recorded bounds. clearImages releases the
 * drawables of ImageView children in whichever containers have been looked up.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.myapp.weimilan.R;
import com.myapp.weimilan.util.MilanLog;

public class AnimView1 extends RelativeLayout {
    /**
     * Holds the last value passed to setPos, including values outside -1 to 1 that setPos then
     * ignores; it is -99 before any call.
     */
    private float position = -99;
    private Context context;

    public AnimView1(Context context) {
        this(context, null);
    }

    public AnimView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each stays null until the first setPos call looks it up; clearImages skips null containers,
     * so calling it before setPos does nothing.
     */
    LinearLayout firstContainer, secondContainer, thirdContainer, fourthContainer, centerContainer;

    /**
     * Only direct ImageView children are cleared; other children and any ImageViews nested deeper
     * are left untouched. Each of the five blocks below repeats the same steps for one container.
     */
    public void clearImages() {
        if (this.firstContainer != null) {
            for (int i = 0; i < this.firstContainer.getChildCount(); i++) {
                View child = this.firstContainer.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView i1 = (ImageView) child;
                    Drawable drawable = i1.getDrawable();
                    if (drawable != null) {
                        // Detaching the callback stops the drawable from calling back into this
                        // ImageView before both image and background are cleared.
                        drawable.setCallback(null);
                    }
                    i1.setImageDrawable(null);
                    i1.setBackgroundDrawable(null);
                }
            }
        }
        if (this.secondContainer != null) {
            for (int i = 0; i < this.secondContainer.getChildCount(); i++) {
                View child = this.secondContainer.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView i1 = (ImageView) child;
                    Drawable drawable = i1.getDrawable();
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    i1.setImageDrawable(null);
                    i1.setBackgroundDrawable(null);
                }
            }
        }
        if (this.thirdContainer != null) {
            for (int i = 0; i < this.thirdContainer.getChildCount(); i++) {
                View child = this.thirdContainer.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView i1 = (ImageView) child;
                    Drawable drawable = i1.getDrawable();
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    i1.setImageDrawable(null);
                    i1.setBackgroundDrawable(null);
                }
            }
        }

        if (this.fourthContainer != null) {
            for (int i = 0; i < this.fourthContainer.getChildCount(); i++) {
                View child = this.fourthContainer.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView i1 = (ImageView) child;
                    Drawable drawable = i1.getDrawable();
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    i1.setImageDrawable(null);
                    i1.setBackgroundDrawable(null);
                }
            }
        }
        if (this.centerContainer != null) {
            for (int i = 0; i < this.centerContainer.getChildCount(); i++) {
                View child = this.centerContainer.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView i1 = (ImageView) child;
                    Drawable drawable = i1.getDrawable();
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    i1.setImageDrawable(null);
                    i1.setBackgroundDrawable(null);
                }
            }
        }
    }

    /**
     * Delegates to RelativeLayout, which places children from their layout params, so a layout
     * pass after setPos replaces the offsets that setPos applied with layout() calls.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * <p>在setPos中对定位进行实时更新：</>
     * <item>1.按position平移上下左右四个布局（重新layout）</>
     * <item>2.更新中间布局的整体缩放</>
     * <item>3.更新当前view整体的透明度</>
     * <item>4.如果处于1,-1，四个布局恢复到记录的初始位置</>
     *
     * @param position , range from -1 to 1
     */
    public void setPos(float position) {
        this.position = position;
        MilanLog.logDebug("position :" + position);
        // Out-of-range positions return before any lookup or change, so the view keeps its
        // previous offsets, scale and alpha.
        if (position > 1 || position < -1) {
            return;
        }
        // The sign is dropped, so -0.4 and 0.4 produce the same offsets, scale and alpha.
        float mappedPos = Math.abs(position);

        int width = 0;

        //1.平移上下左右四个布局
        if (firstContainer != null) {
            // The first container moves up by its own width times mappedPos from its recorded top
            // and bottom; for example, width 200 at position -0.5 lifts it by 100 px while its
            // left and right stay as they are.
            width = firstContainer.getRight() - firstContainer.getLeft();
            firstContainer.layout(
                    firstContainer.getLeft(),
                    (int) ((int) (firstContainer.getTag(R.id.top)) - mappedPos * width),
                    firstContainer.getRight(),
                    (int) ((int) (firstContainer.getTag(R.id.bottom)) - mappedPos * width));
        } else {
            // 首次调用：查找布局并记录初始位置
            firstContainer = (LinearLayout) findViewById(R.id.view_1_container);
            // On the first call the container is looked up, its current bounds are stored under
            // the left, top, right and bottom tag ids, and it is not moved. The stored bounds are
            // whatever they are at this moment, so this call has to come after the view has been
            // laid out. setTag is called on the lookup result, so view_1_container must exist in
            // this layout.
            firstContainer.setTag(R.id.left, firstContainer.getLeft());
            firstContainer.setTag(R.id.top, firstContainer.getTop());
            firstContainer.setTag(R.id.right, firstContainer.getRight());
            firstContainer.setTag(R.id.bottom, firstContainer.getBottom());
        }

        if (secondContainer != null) {
            // The second container shifts right by its height times mappedPos and keeps its
            // current top and bottom.
            width = secondContainer.getHeight();
            secondContainer.layout(
                    (int) ((int) secondContainer.getTag(R.id.left) + mappedPos * (width)),
                    secondContainer.getTop(),
                    (int) ((int) secondContainer.getTag(R.id.right) + mappedPos * (width)),
                    secondContainer.getBottom());
        } else {
            secondContainer = (LinearLayout) findViewById(R.id.view_2_container);
            secondContainer.setTag(R.id.left, secondContainer.getLeft());
            secondContainer.setTag(R.id.top, secondContainer.getTop());
            secondContainer.setTag(R.id.right, secondContainer.getRight());
            secondContainer.setTag(R.id.bottom, secondContainer.getBottom());
        }

        if (thirdContainer != null) {
            // The third container shifts left by its width times mappedPos.
            width = thirdContainer.getRight() - thirdContainer.getLeft();
            thirdContainer.layout(
                    (int) ((int) thirdContainer.getTag(R.id.left) - mappedPos * (width)),
                    thirdContainer.getTop(),
                    (int) ((int) thirdContainer.getTag(R.id.right) - mappedPos * (width)),
                    thirdContainer.getBottom());
        } else {
            thirdContainer = (LinearLayout) findViewById(R.id.view_3_container);
            thirdContainer.setTag(R.id.left, thirdContainer.getLeft());
            thirdContainer.setTag(R.id.top, thirdContainer.getTop());
            thirdContainer.setTag(R.id.right, thirdContainer.getRight());
            thirdContainer.setTag(R.id.bottom, thirdContainer.getBottom());
        }

        if (fourthContainer != null) {
            // The fourth container shifts down by its height times mappedPos.
            width = fourthContainer.getHeight();
            fourthContainer.layout(
                    fourthContainer.getLeft(),
                    (int) ((int) (fourthContainer.getTag(R.id.top)) + mappedPos * width),
                    fourthContainer.getRight(),
                    (int) ((int) (fourthContainer.getTag(R.id.bottom)) + mappedPos * width));
        } else {
            fourthContainer = (LinearLayout) findViewById(R.id.view_4_container);
            fourthContainer.setTag(R.id.left, fourthContainer.getLeft());
            fourthContainer.setTag(R.id.top, fourthContainer.getTop());
            fourthContainer.setTag(R.id.right, fourthContainer.getRight());
            fourthContainer.setTag(R.id.bottom, fourthContainer.getBottom());
        }

        //2.更新中间布局整体缩放
        if (centerContainer != null) {
            // Scale is 1 - mappedPos: 1 at position 0, 0.5 at ±0.5 and 0 at ±1. The first call
            // only records bounds and leaves the scale as it was.
            centerContainer.setScaleX(1 - mappedPos);
            centerContainer.setScaleY(1 - mappedPos);
        } else {
            centerContainer = (LinearLayout) findViewById(R.id.center_container);
            centerContainer.setTag(R.id.left, centerContainer.getLeft());
            centerContainer.setTag(R.id.top, centerContainer.getTop());
            centerContainer.setTag(R.id.right, centerContainer.getRight());
            centerContainer.setTag(R.id.bottom, centerContainer.getBottom());
        }

        //3.更新当前view整体透明度
        AnimView1.this.setAlpha(1 - mappedPos);

        //4.如果处于1,-1，四个布局恢复到记录的初始位置
        if ((mappedPos == 1 || mappedPos == -1) && firstContainer != null) {
            // Alpha was just set to 1 - mappedPos, for example 0.7 at position 0.3. At ±1 that
            // value is replaced here, and all four edge containers are laid out at their recorded
            // bounds again. Once the first call has looked up every container, firstContainer
            // being non-null means the other three were looked up as well.
            AnimView1.this.setAlpha(255 * mappedPos);
            firstContainer.layout(
                    (Integer) firstContainer.getTag(R.id.left),
                    (Integer) firstContainer.getTag(R.id.top),
                    (Integer) firstContainer.getTag(R.id.right),
                    (Integer) firstContainer.getTag(R.id.bottom));
            secondContainer.layout(
                    (Integer) secondContainer.getTag(R.id.left),
                    (Integer) secondContainer.getTag(R.id.top),
                    (Integer) secondContainer.getTag(R.id.right),
                    (Integer) secondContainer.getTag(R.id.bottom));
            thirdContainer.layout(
                    (Integer) thirdContainer.getTag(R.id.left),
                    (Integer) thirdContainer.getTag(R.id.top),
                    (Integer) thirdContainer.getTag(R.id.right),
                    (Integer) thirdContainer.getTag(R.id.bottom));
            fourthContainer.layout(
                    (Integer) fourthContainer.getTag(R.id.left),
                    (Integer) fourthContainer.getTag(R.id.top),
                    (Integer) fourthContainer.getTag(R.id.right),
                    (Integer) fourthContainer.getTag(R.id.bottom));
        }
    }
}
