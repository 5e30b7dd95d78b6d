/*
 * Abstract binding exposing six views: a LinearLayout container, the ImageView ivNew and four
 * TextViews. All of them are final and set once in the constructor.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipMenuBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPrice1;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYuan;

    /**
     * A subclass must pass the views in this parameter order. tvPrice and tvPrice1 share a type,
     * so swapping them compiles but binds each field to the other view.
     */
    protected ItemVipMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container,
            ImageView ivNew,
            TextView tvPrice,
            TextView tvPrice1,
            TextView tvTitle,
            TextView tvYuan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivNew = ivNew;
        this.tvPrice = tvPrice;
        this.tvPrice1 = tvPrice1;
        this.tvTitle = tvTitle;
        this.tvYuan = tvYuan;
    }
}
