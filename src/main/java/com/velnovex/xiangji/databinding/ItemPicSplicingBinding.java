/*
 * Abstract binding exposing two final ImageViews, ivDelete and ivPic. A subclass passes them to
 * the constructor in that order, ivDelete first, and they are fixed afterwards.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPicSplicingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPic;

    protected ItemPicSplicingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDelete,
            ImageView ivPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivPic = ivPic;
    }
}
