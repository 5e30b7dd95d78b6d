/*
 * Holds final references to one layout's views so callers reach them without lookups. A subclass
 * passes the views to the protected constructor, which first hands the binding component, root and
 * local field count to ViewDataBinding, then stores each view; the fields never change afterward.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llCode;

    @NonNull
    public final LinearLayout llImgEdit;

    @NonNull
    public final LinearLayout llPicAddWatermark;

    @NonNull
    public final LinearLayout llPicCut;

    @NonNull
    public final LinearLayout llPicSplicing;

    @NonNull
    public final LinearLayout llPlaceholder;

    @NonNull
    public final RecyclerView rvWatermark;

    /**
     * Arguments are stored in the order given with no checks, so a subclass must pass each view in
     * the slot of its like-named field.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llCode,
            LinearLayout llImgEdit,
            LinearLayout llPicAddWatermark,
            LinearLayout llPicCut,
            LinearLayout llPicSplicing,
            LinearLayout llPlaceholder,
            RecyclerView rvWatermark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCode = llCode;
        this.llImgEdit = llImgEdit;
        this.llPicAddWatermark = llPicAddWatermark;
        this.llPicCut = llPicCut;
        this.llPicSplicing = llPicSplicing;
        this.llPlaceholder = llPlaceholder;
        this.rvWatermark = rvWatermark;
    }
}
