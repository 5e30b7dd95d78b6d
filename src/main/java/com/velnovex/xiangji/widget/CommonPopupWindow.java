/*
 * The Builder collects size, layout, dimming, animation and touch settings. create inflates the
 * layout, passes the Builder to the private constructor, and then hands the inflated view to the
 * ViewInterface so the caller can wire its children. Dimming is applied in showAtLocation and
 * undone in dismiss by changing the alpha of the whole activity window, so it works only when the
 * Builder was given an Activity.
 */
package com.velnovex.xiangji.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * A popup showing a layout over the activity, built with {@link Builder}. While it shows, the
 * activity's window is dimmed to the background level; dismissing restores it.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * The window alpha used while the popup shows; 1f means no dimming.
     */
    private final float backGroundLevel;

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Builder builder, View contentView) {
        // true makes the popup focusable, so it takes key events, including the back key, while
        // shown.
        super(contentView, builder.width, builder.height, true);
        this.context = builder.context;
        this.backGroundLevel = builder.backGroundLevel;
        // A transparent background leaves all the visible drawing to the inflated layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 0 means no style was chosen, and the default animation is kept.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims; showing the popup as a drop-down leaves the window's alpha
        // unchanged.
        setWindowAlpha(backGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restored to 1f, not to whatever alpha the window had before.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // With a non-Activity context there is no window to change, so the popup shows without
        // dimming.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private float backGroundLevel = 1f;
        private ViewInterface viewInterface;
        private boolean outsideTouchable;
        private int animationStyle;
        /**
         * By default the popup takes the content's own size, and setWidthAndHeight overrides both
         * values.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(@LayoutRes int layoutResId) {
            // Must be set before create, which inflates this id.
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * The activity's window alpha while the popup shows: 0.5f dims it, 1f leaves it.
         */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(@StyleRes int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated with no parent, so the root's layout_width and layout_height are ignored
            // and the popup's size comes from width and height.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(this, view);
            if (viewInterface != null) {
                // Called after the popup exists and given the layout id, so one callback can serve
                // several layouts.
                viewInterface.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
