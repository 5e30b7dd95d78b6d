/*
 * Binds a layout with no id-mapped views, so only the root, binding component and local field
 * count reach ViewDataBinding.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMosaicBinding extends ViewDataBinding {

    protected ActivityMosaicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
