/*
 * Keeps final, non-null references to an ImageView, a RecyclerView and a TextView from one layout.
 * The subclass passes them to the protected constructor, which hands the binding component, root
 * and local field count to ViewDataBinding before assigning the fields.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEditWatermarkBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvWmItem;

    @NonNull
    public final TextView tvSaveWmBtn;

    protected ActivityEditWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            RecyclerView rvWmItem,
            TextView tvSaveWmBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvWmItem = rvWmItem;
        this.tvSaveWmBtn = tvSaveWmBtn;
    }
}
