/*
 * Draws a pull-to-refresh header scene of sky, sun, buildings and a hint string, scaling and
 * shifting each layer from the current pull fraction. Once the host view's width is known,
 * setupSize uses either bundled drawables or two locally stored advert images, depending on
 * whether matching Realm records and non-empty files exist. It then derives the layer offsets from
 * the width and the view's total drag distance. PullToRefreshView feeds the pull fraction and the
 * vertical offset through onPullChanged and onOffsetChanged. While refreshing, start() runs an
 * endless one-second animation that drives the sun's rotation instead.
 */
package com.myapp.weimilan.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.myapp.weimilan.R;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.util.DensityUtils;

import io.realm.Realm;

import java.io.File;
import java.util.List;

public class SkyRefreshDrawable extends BaseRefreshDrawable implements Animatable {

    private static final float HEIGHT_RATIO_NO_IMAGE = 0.65f;
    private static final float MAX_SCALE = 1.05f;
    private static final float BUILDINGS_RATIO = 0.22f;
    private static final float BASE_SCALE = 1.2f;
    private static final float BUILDINGS_OFFSET_RATIO = 1.3f;
    private static final float PULL_SCALE_RATIO = 0.75f;
    private static final float BUILDINGS_BASE_SCALE = 1.2f;
    private static final float TEXT_SCALE = 1.5f;
    private static final float HALF_THRESHOLD = 0.5f;

    private static final int ANIMATION_DURATION_MS = 1000;
    private int height;
    private int width;
    /**
     * This is the vertical shift applied to the whole canvas in draw(). setupSize starts it at
     * minus the total drag distance, and onOffsetChanged adds each offset to it.
     */
    private int translateY;
    private int buildingsHeight;
    private float bottomOffset;//水平线高度
    private float buildingsMoveDistance;//建筑物飞行高度
    private float buildingsStartY;//建筑物基准底部y开始坐标
    private float buildingsEndY;//建筑物基准底部y结束坐标
    private float cloudOffset;
    private float sunBaseY;//太阳y此时的位置
    private float sunStartX;//太阳起始x的位置
    private Bitmap skyBitmap;
    private Bitmap sunBitmap;
    private int sunSize = 100;
    private Bitmap buildingsBitmap;
    private PullToRefreshView refreshView;
    /**
     * Reused by every draw helper, and each helper resets it first, so no transform carries over
     * from one layer to the next.
     */
    private Matrix matrix;
    /**
     * The pull fraction can exceed 1. drawSky and drawBuildings clamp it to 1, drawText caps it,
     * and drawSun compresses the excess.
     */
    private float pullProgress = 0;
    /**
     * A 0 to 1 position of the sun's rotation. When idle it comes from the pull fraction; while
     * refreshing it comes from the looping animation.
     */
    private float animationProgress = 0;
    private boolean animating = false;
    private Animation animation;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private Realm realm;

    /**
     * The size setup is posted rather than run here, so the view's width is read from a later
     * message on the UI thread. Until that runs, width stays 0 and draw() paints nothing.
     */
    public SkyRefreshDrawable(Context context, final PullToRefreshView refreshView) {
        super(context, refreshView);
        this.refreshView = refreshView;
        this.matrix = new Matrix();
        realm = Realm.getDefaultInstance();
        initAnimation();
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                setupSize(refreshView.getWidth());
            }
        });
    }

    /**
     * Needs width, height and buildingsHeight from setupSize. Local files are used only when the
     * advert records exist and both files are non-empty. If either file fails to decode, that
     * layer falls back to its drawable. Only the drawable paths load the sun.
     */
    private void loadBitmaps() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        List<Advert> resultado = realm.where(Advert.class).equalTo("advertId", 27).or().equalTo("advertId", 29).findAll();
        File skyFile = new File(UserSessionManager.appDataDir + "bottom" + File.separator + "27.png");
        File buildFile = new File(UserSessionManager.appDataDir + "bottom" + File.separator + "29.png");
        if (resultado.size() <= 0 || !skyFile.exists() || skyFile.length() <= 0 || !buildFile.exists() || buildFile.length() <= 0) {
            /**
             * 初始化bmp
             */
            skyBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sky, options);
            skyBitmap = Bitmap.createScaledBitmap(skyBitmap, width, height, true);
            buildingsBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.buildings, options);
            buildingsBitmap = Bitmap.createScaledBitmap(buildingsBitmap, width, (int) (width * BUILDINGS_RATIO), true);
            sunBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sun, options);
            sunBitmap = Bitmap.createScaledBitmap(sunBitmap, sunSize, sunSize, true);
        } else {
            /**
             * 直接拿本地的天空和建筑物图片
             */
            skyBitmap = BitmapFactory.decodeFile(skyFile.getAbsolutePath());
            // If the sky file cannot be decoded, all three layers come from drawables, including
            // the sun.
            if (skyBitmap == null) {
                skyBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sky, options);
                skyBitmap = Bitmap.createScaledBitmap(skyBitmap, width, height, true);
                buildingsBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.buildings, options);
                buildingsBitmap = Bitmap.createScaledBitmap(buildingsBitmap, width, (int) (width * BUILDINGS_RATIO), true);
                sunBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sun, options);
                sunBitmap = Bitmap.createScaledBitmap(sunBitmap, sunSize, sunSize, true);
            } else {
                skyBitmap = Bitmap.createScaledBitmap(skyBitmap, width, height, true);
                buildingsBitmap = BitmapFactory.decodeFile(buildFile.getAbsolutePath());
                if (buildingsBitmap == null) {
                    buildingsBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.buildings, options);
                }
                // Local buildings are scaled to the height that setupSize derived from the advert
                // record's aspect ratio.
                buildingsBitmap = Bitmap.createScaledBitmap(buildingsBitmap, width, buildingsHeight, true);
            }
        }

    }

    /**
     * 天空
     *
     * @param canvas
     */
    private void drawSky(Canvas canvas) {
        // The sky starts 5% oversized and shrinks back to natural size over the second half of the
        // pull. For example, percent 0.75 gives scale 1.05 - 0.5 * 0.05 = 1.025, and with width
        // 1000 it is shifted left by halfWidthDiff 12.5 to stay centred.
        Matrix matrix = this.matrix;
        matrix.reset();
        float percent = Math.min(1f, Math.abs(pullProgress));
        float scale = percent > HALF_THRESHOLD ? (MAX_SCALE - (percent - HALF_THRESHOLD) / HALF_THRESHOLD * (MAX_SCALE - 1f)) : MAX_SCALE;
        int width = this.width;
        float scaledWidth = width * scale;
        float halfWidthDiff = (scaledWidth - width) / 2;

        // As the pull grows, the sky moves up with the shrinking remaining drag distance and
        // drifts down by up to cloudOffset at full pull. It is also lifted by bottomOffset and by
        // half the extra height the scaling adds.
        float skyInitialBottom = (refreshView.getTotalDragDistance() * (1 - percent));
        float skyInitialHeight = (height * (scale - 1) / 2); // 根据缩放比例找到底部的偏移值调整位置
        float skyOffset = cloudOffset * percent; // 根据百分比增加移动距离实现差异
        float translateValue = skyInitialBottom - bottomOffset - skyInitialHeight + skyOffset;
        if(sunBitmap != null) {
            matrix.postScale(scale, scale);
            matrix.postTranslate(-halfWidthDiff, translateValue);
        } else {
            matrix.postScale(scale, scale);
            matrix.postTranslate(-halfWidthDiff, translateValue);
        }
        canvas.drawBitmap(skyBitmap, matrix, null);
    }

    /**
     * 太阳
     *
     * @param canvas
     */
    private void drawSun(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();
        // Pull values above 1 are compressed to a tenth of their excess, so 1.5 becomes 1.05 and
        // the sun moves only slightly once the pull passes full length.
        float progress = pullProgress >1?(pullProgress+9f)/10:pullProgress;
        //太阳开始的位置
        float translateValueX = sunStartX;
        // The sun sits lower by half the drag distance times the remaining pull. Subtracting
        // translateY cancels the canvas shift applied in draw().
        float translateValueY = sunBaseY + refreshView.getTotalDragDistance() / 2 * (1 - progress) - this.translateY;
        float percent = progress - HALF_THRESHOLD;

        float sunCenterX = sunSize / 2f;
        float sunCenterY = sunCenterX;

        // 未旋转动画时的旋转角度缩放
        float angleScale = BASE_SCALE;
            // Past half pull the sun shrinks and spins faster. At progress 1, percent 0.5 gives a
            // ratio of 1, matrixScale 0.75 and angleScale 1.2 + 0.3 = 1.5, and the rotation centre
            // is moved to match the scaled bitmap.
            if (percent > 0) {
                progress = percent / HALF_THRESHOLD;
                float matrixScale = (1f - progress * 0.25f);
                angleScale += progress * (TEXT_SCALE - BASE_SCALE);
                float scaledCenter = sunCenterX * matrixScale;
                translateValueY *= (2 - matrixScale);
                matrix.preTranslate(sunCenterX - scaledCenter + translateValueX, translateValueY);
                matrix.preScale(matrixScale, matrixScale);
                sunCenterX = translateValueX + sunCenterX;
                sunCenterY = translateValueY + scaledCenter;
            } else {
                matrix.postTranslate(translateValueX, translateValueY);
                sunCenterX = translateValueX + sunCenterX;
                sunCenterY = translateValueY + sunCenterY;
            }

        // While refreshing, the sun turns counter-clockwise one full turn per animation cycle.
        // Otherwise the pull turns it clockwise, scaled by angleScale: for example, fraction 0.5
        // gives 360 * 0.5 * 1.2 = 216 degrees.
        int rotateConstants = animating ? -360 : 360;
        float angle = rotateConstants * animationProgress;
        angle = animating ? angle : angle * angleScale;
        matrix.postRotate(angle, sunCenterX, sunCenterY);
        if(sunBitmap != null) {
            canvas.drawBitmap(sunBitmap, matrix, null);
        }
    }

    /**
     * 提示文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // The hint appears only once the pull reaches half its length, and it is centred
        // horizontally using its measured width.
        if (Math.abs(pullProgress) < 0.5f) {
            return;
        }
        float progress = Math.min(1f, pullProgress);
        Paint textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.dp2px(getContext(),
                18));// 设置字大小
        textPaint.setColor(Color.argb(255, 255, 255, 255)); // 设置白色
        String txt = "继续下拉松开有惊喜";
        int txtWidth = (int)textPaint.measureText(txt);
        int x = width / 2 - txtWidth / 2;
        float y = DensityUtils.dp2px(getContext(), 120) * progress - 10 + (1-progress) *DensityUtils.dp2px(getContext(), 120);
        canvas.drawText(txt, x, y, textPaint);
    }

    /**
     * 建筑物
     *
     * @param canvas
     */
    private void drawBuildings(Canvas canvas) {
        // Buildings grow from 1.2 to 1.3 times over the second half of the pull, so percent 0.75
        // gives 1.2 + 0.5 * 0.1 = 1.25. Below half pull they are pushed down by up to
        // buildingsMoveDistance in step with the pull. Above half pull that push shrinks back to
        // 0, while the base shifts by the start-to-end gap, which is zero in the local-image
        // layout.
        Matrix matrix = this.matrix;
        matrix.reset();

        float percent = Math.min(1f, Math.abs(pullProgress));
        float finalStartY, finalEndY;

        float scale = (percent > HALF_THRESHOLD) ? (BUILDINGS_BASE_SCALE + ((percent - HALF_THRESHOLD) / HALF_THRESHOLD)
                * (BUILDINGS_OFFSET_RATIO - BUILDINGS_BASE_SCALE)) : BUILDINGS_BASE_SCALE;
        if (percent > HALF_THRESHOLD) {
            float ratio = (percent - HALF_THRESHOLD) / HALF_THRESHOLD;
            finalStartY = buildingsStartY - ((buildingsEndY - buildingsStartY) * ratio);
            finalEndY = buildingsMoveDistance * (1f - ratio);

        } else {
            finalStartY = buildingsStartY;
            finalEndY = buildingsMoveDistance * (percent / HALF_THRESHOLD);

        }

        int width = this.width;
        float scaledWidth = width * scale;
        float halfWidthDiff = (scaledWidth - width) / 2;
        float translateY = (refreshView.getTotalDragDistance() * (1 - percent));
        float buildingsScaleOffset = (buildingsHeight * (scale - 1f) / 2);
        float baseTranslate = finalStartY + translateY - buildingsScaleOffset + finalEndY;

        // Scale and translation are applied only when a sun bitmap is loaded; otherwise the
        // buildings are drawn with the reset matrix.
        if(sunBitmap != null) {
            matrix.postScale(scale, scale);
            matrix.postTranslate(-halfWidthDiff, baseTranslate);
        }
        canvas.drawBitmap(buildingsBitmap, matrix, null);
    }

    /**
     * The animation leaves the view's transformation untouched. Its callback only feeds the
     * interpolated time, which runs from 0 to 1 each second and restarts forever, into
     * animationProgress, which redraws the drawable.
     */
    private void initAnimation() {
        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                setAnimationProgress(interpolatedTime);
            }
        };

        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(LINEAR_INTERPOLATOR);
        animation.setDuration(ANIMATION_DURATION_MS);
    }

    @Override
    public void draw(Canvas canvas) {
        if (width <= 0) {
            return;
        }
        // The canvas is shifted by translateY and clipped so that, in view coordinates, painting
        // stays between the top of the view and translateY plus the drag distance. The saved count
        // lets the restore undo both.
        int saveCount = canvas.save();
        canvas.translate(0, translateY);
        //获取需要绘制区域
        canvas.clipRect(0, -translateY,
                width, refreshView.getTotalDragDistance());
        //绘制天空/太阳/建筑物/提示文字
        drawSky(canvas);
        drawSun(canvas);
        drawBuildings(canvas);
        drawText(canvas);
        //恢复画布状态
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onOffsetChanged(int offset) {
        // Offsets accumulate, so the scene follows the header. Because translateY starts at minus
        // the drag distance, the clip is empty and nothing shows until the header is pulled down.
        translateY += offset;
        invalidateSelf();
    }

    @Override
    public void onPullChanged(float fraction, boolean refreshing) {
        setPullProgress(fraction);
        // The pull fraction drives the sun's rotation only while not refreshing.
        if (!refreshing) {
            setAnimationProgress(fraction);
        }
    }

    /**
     * Runs only for a new positive width, so a repeat call with the same width skips the Realm
     * query and bitmap decoding. Both branches set the geometry and reset translateY before
     * loading the bitmaps that use these sizes.
     */
    public void setupSize(int width) {
        if (width > 0 && width != this.width) {
            List<Advert> resultado = realm.where(Advert.class).equalTo("advertId", 27).or().equalTo("advertId", 29).findAll();
            File skyFile = new File(UserSessionManager.appDataDir + "bottom" + File.separator + "27.png");
            File buildFile = new File(UserSessionManager.appDataDir + "bottom" + File.separator + "29.png");
            if (resultado.size() <= 0 || !skyFile.exists() || skyFile.length() <= 0 || !buildFile.exists() || buildFile.length() <= 0) {
                /**
                 * 初始化bmp
                 */
                this.width = width;
                // For example, width 1080 gives height 702, bottomOffset 266.76, buildingsHeight
                // 237 and sunStartX 324.
                this.height = (int)(width * HEIGHT_RATIO_NO_IMAGE);
                this.bottomOffset = height * 0.38f;
                this.cloudOffset = DensityUtils.dp2px(getContext(), 15);
                this.buildingsHeight = (int) (this.width * BUILDINGS_RATIO);
                this.buildingsStartY = refreshView.getTotalDragDistance() - this.buildingsHeight * BASE_SCALE;
                this.buildingsEndY = refreshView.getTotalDragDistance() - this.buildingsHeight * BUILDINGS_OFFSET_RATIO;
                this.buildingsMoveDistance = DensityUtils.dp2px(getContext(), 10);
                this.sunStartX = this.width * 0.3f;
                this.sunBaseY = refreshView.getTotalDragDistance() * 0.1f;
                translateY = -refreshView.getTotalDragDistance();
            } else {
                /**
                 * 直接拿本地的天空和建筑物图片
                 */
                this.width = width;
                this.height = (int)(width * 0.5);
                // 按屏幕宽度等比缩放本地图片高度
                this.buildingsHeight = (int)(resultado.get(0).getHeight() / (resultado.get(0).getWidth() * 1f / this.width));
                // The scene is 1.4 times the buildings height. For example, a first matched record
                // of 540 x 200 at width 1080 gives buildings 400 px tall and a scene 560 px tall.
                this.height = (int)(this.buildingsHeight * 1.4);
                this.bottomOffset = height * 0.38f;
                this.cloudOffset = DensityUtils.dp2px(getContext(), 15);
                // Here start and end are equal, so the buildings' base does not shift with the
                // pull.
                this.buildingsStartY = refreshView.getTotalDragDistance() - this.buildingsHeight * 1f;
                this.buildingsEndY = refreshView.getTotalDragDistance() - this.buildingsHeight * 1f;
                this.buildingsMoveDistance = DensityUtils.dp2px(getContext(), 10);
                this.sunStartX = this.width * 0.3f;
                this.sunBaseY = refreshView.getTotalDragDistance() * 0.1f;
                translateY = -refreshView.getTotalDragDistance();
            }

            loadBitmaps();
        }
    }

    public void resetState() {
        setPullProgress(0f);
        setAnimationProgress(0f);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    public void setPullProgress(float pullProgress) {
        this.pullProgress = pullProgress;
    }

    public void setAnimationProgress(float animationProgress) {
        this.animationProgress = animationProgress;
        invalidateSelf();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The bottom is forced to top plus the scene height, so the bounds always match the height
        // from setupSize.
        super.setBounds(left, top, right, top + this.height);
    }

    @Override
    public void start() {
        // The reset restarts the cycle from 0. Setting animating reverses the sun's rotation
        // direction and stops angleScale from applying.
        animation.reset();
        animating = true;
        refreshView.startAnimation(animation);
    }

    @Override
    public void stop() {
        // The animation is cleared before the progress is zeroed, so no further animation callback
        // overwrites the reset values.
        refreshView.clearAnimation();
        animating = false;
        resetState();
    }

    @Override
    public boolean isRunning() {
        return false;
    }

}
