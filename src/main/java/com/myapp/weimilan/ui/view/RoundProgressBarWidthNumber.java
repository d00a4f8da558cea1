/*
 * Draws the grey ring, the coloured arc and the percentage text from the current size and progress
 * on every onDraw; setProgress only stores the value and schedules a redraw.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Round progress bar: a ring filled clockwise from the top by the progress (0-100), with the
 * percentage in the middle.
 */
public class RoundProgressBarWidthNumber extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int progress;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be called from any thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything scales from the shorter side. In a 120 px view the stroke is 10 and the
        // radius is 55, so the outer edge of the stroke touches the bounds.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = (size - stroke) / 2;
        ringRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ringRect, paint);
        paint.setColor(Color.rgb(255, 87, 34));
        // -90 degrees is twelve o'clock. The sweep is progress times 3.6, so 25 gives 90 degrees;
        // progress is used as given.
        canvas.drawArc(ringRect, -90, progress * 360 / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline by half of ascent plus descent centres the text's height on centerY.
        canvas.drawText(progress + "%", centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
