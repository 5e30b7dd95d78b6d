/*
 * Holds six child views of the layout behind this binding as final public fields, among them a
 * SwipeRecyclerView from the yanzhenjie recyclerview library, so callers can reach them without
 * any lookup.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivitySplicingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAddPic;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final LinearLayout llSelectPic;

    @NonNull
    public final SwipeRecyclerView rvPic;

    @NonNull
    public final TextView tvSplicing;

    /**
     * Only subclasses construct it; ActivitySplicingBindingImpl passes the views in this
     * alphabetical parameter order, each cast from its mapped slot, while the local field count
     * goes straight to ViewDataBinding.
     */
    protected ActivitySplicingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAddPic,
            ImageView ivBack,
            ImageView ivClear,
            LinearLayout llSelectPic,
            SwipeRecyclerView rvPic,
            TextView tvSplicing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddPic = ivAddPic;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.llSelectPic = llSelectPic;
        this.rvPic = rvPic;
        this.tvSplicing = tvSplicing;
    }
}
