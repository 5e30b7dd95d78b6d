/*
 * getInstance returns one shared instance. Each call builds a 300 ms ValueAnimator over a height
 * and writes each frame's value into the view's layout params. Visibility changes around the
 * animation: VISIBLE before opening, GONE after closing.
 */
package com.velnovex.xiangji.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens a view by growing its height from 0 and closes it by shrinking it back to 0.
 */
public class DropAnim {

    private static final long DURATION = 300;
    private static DropAnim instance;

    public static DropAnim getInstance() {
        if (instance == null) {
            instance = new DropAnim();
        }
        return instance;
    }

    public void animateOpen(View view, int height) {
        view.setVisibility(View.VISIBLE);
        // Always starts from 0, so opening a view that is already open collapses it and grows it
        // again.
        heightAnimator(view, 0, height).start();
    }

    public void animateClose(View view) {
        // Starts from the current measured height, so closing works from whatever height the view
        // has reached.
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set to GONE at the end so the zero-height view also leaves the layout.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private ValueAnimator heightAnimator(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            // The view needs layout params, so it must already sit in a parent.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        return animator;
    }
}
