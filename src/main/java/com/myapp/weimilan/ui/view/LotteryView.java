package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 3x3 lottery grid: eight prize cells around a start cell in the middle. setImage takes the eight
 * prize pictures by prize index, setText the nine cell texts by cell (cell 4 is the start cell,
 * so prize i sits in cell i below 4 and in cell i + 1 from 4 on). Tapping the start cell, while the
 * draw is enabled by setEnable(true) and the view is enabled, starts the run and calls onStart;
 * the light circles the ring until setResult names the prize, then slows down, stops on that prize
 * and calls onFinish.
 */
public class LotteryView extends View {
    /**
     * The prize cells in the order the light visits them, clockwise from the top left.
     */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final int START_CELL = 4;
    private static final int STEP_MS = 80;
    private static final int SLOW_DOWN_MS = 25;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cellRect = new RectF();
    private final Bitmap[] images = new Bitmap[RING.length];
    private String[] texts = new String[9];
    private boolean enable;
    private boolean running;
    /**
     * Index into RING of the lit cell; -1 before the first run.
     */
    private int ringPosition = -1;
    /**
     * Steps left until the light stops; -1 while the result is not known.
     */
    private int stepsLeft = -1;
    private OnExtraListener listener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            ringPosition = (ringPosition + 1) % RING.length;
            invalidate();
            if (stepsLeft > 0) {
                stepsLeft--;
            }
            if (stepsLeft == 0) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            // Once the result is known, each step takes longer than the one before.
            int delay = stepsLeft < 0 ? STEP_MS : STEP_MS + (2 * RING.length - stepsLeft) * SLOW_DOWN_MS;
            postDelayed(this, delay);
        }
    };

    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String[] urls) {
        for (int i = 0; i < images.length && i < urls.length; i++) {
            if (urls[i] == null) {
                continue;
            }
            final int index = i;
            Glide.with(getContext()).asBitmap().load(urls[i]).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    images[index] = resource;
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    images[index] = null;
                }
            });
        }
    }

    public void setText(String[] texts) {
        this.texts = texts;
        invalidate();
    }

    /**
     * Whether a draw may be started from the start cell.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        invalidate();
    }

    public void setOnExtraListener(OnExtraListener listener) {
        this.listener = listener;
    }

    /**
     * The run stops on this prize (0-7) after at least one more round. A run is started if none
     * is going.
     */
    public void setResult(int prizeIndex) {
        int cell = prizeIndex < START_CELL ? prizeIndex : prizeIndex + 1;
        int target = 0;
        while (target < RING.length && RING[target] != cell) {
            target++;
        }
        stepsLeft = (target - ringPosition + RING.length) % RING.length + RING.length;
        if (!running) {
            running = true;
            postDelayed(step, STEP_MS);
        }
    }

    /**
     * Enabled again while a run still waits for its result means the draw failed: the run stops
     * where it is, without a prize.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled && running && stepsLeft < 0) {
            removeCallbacks(step);
            running = false;
            invalidate();
        }
    }

    public void release() {
        removeCallbacks(step);
        running = false;
        listener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !enable || running) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && (int) (event.getX() * 3 / getWidth()) == 1 && (int) (event.getY() * 3 / getHeight()) == 1) {
            running = true;
            stepsLeft = -1;
            postDelayed(step, STEP_MS);
            if (listener != null) {
                listener.onStart();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float gap = cellWidth / 20;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int cell = 0; cell < 9; cell++) {
            cellRect.set(cell % 3 * cellWidth + gap, cell / 3 * cellHeight + gap,
                    (cell % 3 + 1) * cellWidth - gap, (cell / 3 + 1) * cellHeight - gap);
            boolean lit = ringPosition >= 0 && RING[ringPosition] == cell;
            if (cell == START_CELL) {
                paint.setColor(enable && isEnabled() && !running ? Color.rgb(255, 87, 34) : Color.LTGRAY);
            } else {
                paint.setColor(lit ? Color.rgb(255, 193, 7) : Color.WHITE);
            }
            canvas.drawRoundRect(cellRect, gap, gap, paint);
            String text = cell < texts.length ? texts[cell] : null;
            if (cell == START_CELL) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(cellHeight / 4);
                if (text != null) {
                    canvas.drawText(text, cellRect.centerX(), cellRect.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
                }
                continue;
            }
            Bitmap image = images[cell < START_CELL ? cell : cell - 1];
            if (image != null) {
                float size = cellRect.height() / 2;
                canvas.drawBitmap(image, null, new RectF(cellRect.centerX() - size / 2, cellRect.top + gap,
                        cellRect.centerX() + size / 2, cellRect.top + gap + size), paint);
            }
            if (text != null) {
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(cellHeight / 8);
                canvas.drawText(text, cellRect.centerX(), cellRect.bottom - gap * 2, paint);
            }
        }
    }

    public interface OnExtraListener {
        void onFinish();

        /**
         * Called when the run starts; the prize comes later through setResult.
         */
        int onStart();
    }
}
