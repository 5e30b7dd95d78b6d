/*
 * Base binding type for a layout with no named child views; it only hands root and component to
 * ViewDataBinding.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityShapeBinding extends ViewDataBinding {

    protected ActivityShapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
