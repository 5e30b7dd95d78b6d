/*
 * Holds non-null references to an ExtendedFloatingActionButton and a BottomNavigationView from one
 * layout. The protected constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores both views as the subclass passed them.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ExtendedFloatingActionButton fabBtn;

    @NonNull
    public final BottomNavigationView navView;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ExtendedFloatingActionButton fabBtn,
            BottomNavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabBtn = fabBtn;
        this.navView = navView;
    }
}
