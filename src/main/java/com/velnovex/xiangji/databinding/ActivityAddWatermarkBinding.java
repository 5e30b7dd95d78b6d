/*
 * Base binding that holds typed, non-null references to the seven views with ids in its layout.
 * The fields are final, so they are set once in the constructor and never reassigned.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddWatermarkBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flWatermarkDialog;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final LinearLayout llAddWatermark;

    @NonNull
    public final RelativeLayout rlPic;

    @NonNull
    public final FrameLayout subview;

    @NonNull
    public final TextView tvSave;

    /**
     * Parameter order is alphabetical by field name, and the subclass must pass views in exactly
     * this order; a swapped pair of same-typed views, such as the two FrameLayouts, would still
     * compile but point each field at the wrong view.
     */
    protected ActivityAddWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flWatermarkDialog,
            ImageView ivBack,
            ImageView ivPic,
            LinearLayout llAddWatermark,
            RelativeLayout rlPic,
            FrameLayout subview,
            TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flWatermarkDialog = flWatermarkDialog;
        this.ivBack = ivBack;
        this.ivPic = ivPic;
        this.llAddWatermark = llAddWatermark;
        this.rlPic = rlPic;
        this.subview = subview;
        this.tvSave = tvSave;
    }
}
