/*
 * Animates views in two ways. One is a TranslateAnimation that moves the drawn view by its own
 * height; the other is a ValueAnimator that rewrites the layout height on every frame. The slide
 * methods are instance methods reached through with(), while collapse and expand are static. Both
 * kinds set the view's visibility themselves, so callers need not.
 */
package com.velnovex.xiangji.utlis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View animations: sliding a view in from below its place or out below it, and collapsing or
 * expanding a view's height.
 */
public class AnimUtils {

    /**
     * Length in ms of collapse and expand; the slide methods take their duration from the caller.
     */
    private static final long RESIZE_DURATION = 500;

    public static AnimUtils with() {
        return new AnimUtils();
    }

    /**
     * Shows the view, sliding it up from one view height below into its place.
     */
    public void bottomMoveToViewLocation(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slide(1f, 0f, duration));
    }

    /**
     * Slides the view down out of its place and hides it.
     */
    public void moveToViewBottom(View view, long duration) {
        view.startAnimation(slide(0f, 1f, duration));
        view.setVisibility(View.GONE);
    }

    private Animation slide(float fromY, float toY, long duration) {
        // Offsets are fractions of the view's own size, where 1 is a full height down and 0 is its
        // place; X stays at 0.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Shrinks the view's height to 0, then hides it.
     */
    public static void collapse(View view) {
        // Starts from the current laid-out height, so a view that has not been measured has height
        // 0 and simply disappears at the end.
        ValueAnimator animator = resize(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Shows the view and grows its height from 0 to the given height in px.
     */
    public static void expand(View view, int height) {
        view.setVisibility(View.VISIBLE);
        // The view ends at the given height in px, not at its earlier layout height such as
        // wrap_content.
        resize(view, 0, height).start();
    }

    private static ValueAnimator resize(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(RESIZE_DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Setting the params again requests a new layout, so the parent follows the height as
            // it changes.
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        return animator;
    }
}
