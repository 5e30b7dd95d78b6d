/*
 * Holds final references to the color screen's six views: the ivBack and ivQrCode images, the
 * rvColor list, the tvBgSelect and tvCodeBgSelect labels, and tvSave. The concrete subclass finds
 * each view once and hands all six to the constructor.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrcolorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final RecyclerView rvColor;

    @NonNull
    public final TextView tvBgSelect;

    @NonNull
    public final TextView tvCodeBgSelect;

    @NonNull
    public final TextView tvSave;

    /**
     * Parameters follow the field order shown above, not the layout order. The subclass must pass
     * each view in its matching position.
     */
    protected ActivityQrcolorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ImageView ivQrCode,
            RecyclerView rvColor,
            TextView tvBgSelect,
            TextView tvCodeBgSelect,
            TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.rvColor = rvColor;
        this.tvBgSelect = tvBgSelect;
        this.tvCodeBgSelect = tvCodeBgSelect;
        this.tvSave = tvSave;
    }
}
