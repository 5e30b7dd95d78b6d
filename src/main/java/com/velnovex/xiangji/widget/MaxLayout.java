/*
 * Caps a FrameLayout's measured size. The constructor reads the XML attributes once. On every
 * measure pass they become a pixel limit per axis, and the parent's MeasureSpec is tightened to
 * that limit before FrameLayout measures the children. Share limits are worked out again from the
 * current display metrics on each pass.
 */
package com.velnovex.xiangji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cysator.xianji.R;

/**
 * A FrameLayout that never grows beyond a maximum width and height, each given in pixels
 * (max_width, max_height) or as a share of the screen (max_width_ratio, max_height_ratio). When
 * both are given, first_ratio_width / first_ratio_height make the share win; otherwise the pixels
 * do.
 */
public class MaxLayout extends FrameLayout {

    /**
     * Limits as read from XML. A value of 0, which is what an absent attribute gives, means that
     * limit is not set.
     */
    private float maxWidth;
    private float maxHeight;
    private float maxWidthRatio;
    private float maxHeightRatio;
    private boolean firstRatioWidth;
    private boolean firstRatioHeight;

    public MaxLayout(Context context) {
        this(context, null);
    }

    public MaxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxLayout);
        maxWidth = a.getDimension(R.styleable.MaxLayout_max_width, 0);
        maxHeight = a.getDimension(R.styleable.MaxLayout_max_height, 0);
        maxWidthRatio = a.getFloat(R.styleable.MaxLayout_max_width_ratio, 0);
        maxHeightRatio = a.getFloat(R.styleable.MaxLayout_max_height_ratio, 0);
        firstRatioWidth = a.getBoolean(R.styleable.MaxLayout_first_ratio_width, false);
        firstRatioHeight = a.getBoolean(R.styleable.MaxLayout_first_ratio_height, false);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int limitWidth = getLimit(maxWidth, maxWidthRatio * screenWidth, firstRatioWidth);
        int limitHeight = getLimit(maxHeight, maxHeightRatio * screenHeight, firstRatioHeight);
        super.onMeasure(clamp(widthMeasureSpec, limitWidth), clamp(heightMeasureSpec, limitHeight));
    }

    /**
     * Picks one limit for an axis. When both are set, the flag decides: on a 1080 px wide screen,
     * max_width 600 and max_width_ratio 0.8 give 600, or 864 when first_ratio_width is true. When
     * only one is set, Math.max returns it. When neither is set, 0 comes back and means no cap.
     * The share result is truncated to whole pixels.
     */
    private static int getLimit(float px, float byRatio, boolean ratioFirst) {
        if (px > 0 && byRatio > 0) {
            return (int) (ratioFirst ? byRatio : px);
        }
        return (int) Math.max(px, byRatio);
    }

    /**
     * Tightens a MeasureSpec to the limit. With a limit of 864, EXACTLY 1000 becomes EXACTLY 864
     * and AT_MOST 500 stays AT_MOST 500. An UNSPECIFIED spec carries no size, so it becomes
     * AT_MOST 864 and the cap still holds. A limit of 0 or less leaves the spec unchanged.
     */
    private static int clamp(int measureSpec, int limit) {
        if (limit <= 0) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(size, limit), mode);
    }
}
