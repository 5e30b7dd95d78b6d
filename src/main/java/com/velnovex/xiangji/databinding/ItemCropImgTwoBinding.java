package com.velnovex.xiangji.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCropImgTwoBinding extends ViewDataBinding {

    protected ItemCropImgTwoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
