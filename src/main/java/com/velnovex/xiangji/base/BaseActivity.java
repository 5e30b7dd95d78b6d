/*
 * Gives every screen the same start-up: onCreate keeps the activity in mActivity, inflates and
 * attaches the layout through Data Binding, then hands over to the subclass hooks. Subclasses
 * prepare state in initData before initView touches the views, and may call initStatusBar from
 * either.
 */
package com.velnovex.xiangji.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnovex.xiangji.utlis.StatusBarUtils;

/**
 * Base of the app's screens. onCreate binds getLayoutId() as the content view, then runs
 * initData() and initView(), so the binding exists before either and initData runs first.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    public T binding;
    public Activity mActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // getLayoutId is called here, inside onCreate and before initData, so it must not depend
        // on anything initData sets.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initData();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    /**
     * Colours the status bar; darkIcons gives dark icons for a light bar.
     */
    public void initStatusBar(@ColorRes int colorRes, boolean darkIcons) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        StatusBarUtils.setLightStatusBar(this, darkIcons);
    }
}
