/*
 * Exposes three views of one layout, an ImageView, a RecyclerView and a Material TabLayout, as
 * final fields; the protected constructor lets ViewDataBinding record the binding component, root
 * and local field count before storing each view. Callers use them directly rather than by id
 * lookup.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentWatermarkDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvWatermark;

    @NonNull
    public final TabLayout slidingTabLayout;

    protected FragmentWatermarkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            RecyclerView rvWatermark,
            TabLayout slidingTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvWatermark = rvWatermark;
        this.slidingTabLayout = slidingTabLayout;
    }
}
