/*
 * Gives every fragment the same start-up: onAttach keeps the host activity, onCreateView inflates
 * getLayoutId(), and onViewCreated runs the subclass hooks. The binding lives only as long as the
 * view, which can be shorter than the fragment.
 */
package com.velnovex.xiangji.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. The view is bound from getLayoutId(); once it is created,
 * initData() and then initView() run. The binding is dropped with the view, so code that can run
 * after that checks it for null.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    public T binding;
    public Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read after super.onAttach, so mActivity holds the host from here on; it is not cleared
        // when the view is destroyed.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();
}
