/*
 * Abstract binding exposing ivPic, the one id-mapped ImageView. ItemCropImgThreeBindingImpl passes
 * that view in at construction, and the field is fixed from then on.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCropImgThreeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPic;

    protected ItemCropImgThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
    }
}
