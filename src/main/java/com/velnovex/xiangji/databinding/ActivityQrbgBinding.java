/*
 * Keeps final references to the background-picking screen's views: the ivBack and ivQrCode images,
 * the llSelNone and llSelCustom option rows, and the tvSave label. The concrete subclass supplies
 * all of them once, at construction.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrbgBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llSelCustom;

    @NonNull
    public final LinearLayout llSelNone;

    @NonNull
    public final TextView tvSave;

    /**
     * The subclass passes 0 as _localFieldCount because the layout has no observable fields to
     * watch.
     */
    protected ActivityQrbgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ImageView ivQrCode,
            LinearLayout llSelCustom,
            LinearLayout llSelNone,
            TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.llSelCustom = llSelCustom;
        this.llSelNone = llSelNone;
        this.tvSave = tvSave;
    }
}
