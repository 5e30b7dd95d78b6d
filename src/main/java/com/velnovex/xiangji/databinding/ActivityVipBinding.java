/*
 * Exposes a Button, an ImageView, a RecyclerView and a TextView from its layout as final public
 * fields set once by the constructor.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVipBinding extends ViewDataBinding {

    @NonNull
    public final Button btnPay;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvMenu;

    @NonNull
    public final TextView tvVipAgreement;

    /**
     * ActivityVipBindingImpl passes btnPay from slot 3, ivBack from 1, rvMenu from 2 and
     * tvVipAgreement from 4.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnPay,
            ImageView ivBack,
            RecyclerView rvMenu,
            TextView tvVipAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPay = btnPay;
        this.ivBack = ivBack;
        this.rvMenu = rvMenu;
        this.tvVipAgreement = tvVipAgreement;
    }
}
