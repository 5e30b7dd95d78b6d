/*
 * Holds typed references to the text-adding screen's seven views: the etText input, the ivBack and
 * ivQrCode images, the rvColor list, the sbTextSize slider, and the tvInfo and tvSave labels. The
 * concrete subclass looks each view up once and passes it in, so callers reach every view through
 * a final field instead of searching the view tree.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQraddTextBinding extends ViewDataBinding {

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final RecyclerView rvColor;

    @NonNull
    public final SeekBar sbTextSize;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvSave;

    /**
     * Views arrive in field order, not layout order. _localFieldCount tells the base class how
     * many observable fields to track, and the subclass passes zero.
     */
    protected ActivityQraddTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etText,
            ImageView ivBack,
            ImageView ivQrCode,
            RecyclerView rvColor,
            SeekBar sbTextSize,
            TextView tvInfo,
            TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.rvColor = rvColor;
        this.sbTextSize = sbTextSize;
        this.tvInfo = tvInfo;
        this.tvSave = tvSave;
    }
}
