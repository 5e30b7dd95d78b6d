package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Stand-in for the XPopup library: a popup laid over the activity's window on a dimmed
 * background. show() inflates getImplLayoutId() into it and calls onCreate() once; dismiss()
 * takes it off again; a tap on the dimmed part dismisses it unless that was turned off.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupAnimation popupAnimation;
    public boolean dismissOnTouchOutside = true;
    private View content;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected abstract int getImplLayoutId();

    /**
     * Where the content sits in the window.
     */
    protected abstract int getContentGravity();

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (content == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) content.getLayoutParams()).gravity = getContentGravity();
            // Taps on the content stay there and do not reach the dimmed background.
            content.setClickable(true);
            addView(content);
            onCreate();
        }
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.setAlpha(0f);
            content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(250).start();
        } else if (popupAnimation == PopupAnimation.TranslateAlphaFromBottom) {
            content.setTranslationY(getResources().getDisplayMetrics().heightPixels / 3f);
            content.setAlpha(0f);
            content.animate().translationY(0f).alpha(1f).setDuration(250).start();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
