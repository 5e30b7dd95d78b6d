/*
 * Holds final references to a screen's ivBack image and its two labels, tvText and tvUrl. The
 * concrete subclass looks them up once and passes them in, so callers use these fields instead of
 * searching the view tree.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrcodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvUrl;

    protected ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            TextView tvText,
            TextView tvUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvText = tvText;
        this.tvUrl = tvUrl;
    }
}
