/*
 * Holds final references to the text-entry screen's views: the etText input, the ivBack image, and
 * the tvCount and tvCreateCode labels. The concrete subclass hands them in once, so callers use
 * fields instead of view lookups.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrtextBinding extends ViewDataBinding {

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCreateCode;

    /**
     * Parameters follow field order, and the subclass passes 0 as _localFieldCount.
     */
    protected ActivityQrtextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etText,
            ImageView ivBack,
            TextView tvCount,
            TextView tvCreateCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.ivBack = ivBack;
        this.tvCount = tvCount;
        this.tvCreateCode = tvCreateCode;
    }
}
