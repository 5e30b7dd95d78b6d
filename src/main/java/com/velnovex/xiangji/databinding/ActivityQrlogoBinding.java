/*
 * Holds final references to the logo screen's ten views: the ivBack and ivQrCode images, tvSave,
 * and seven llSel* option rows. The rows cover none, custom and five preset choices. The concrete
 * subclass collects the views once and passes them in, so callers reach each row through a field.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrlogoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llSelAlipay;

    @NonNull
    public final LinearLayout llSelCustom;

    @NonNull
    public final LinearLayout llSelNone;

    @NonNull
    public final LinearLayout llSelQq;

    @NonNull
    public final LinearLayout llSelSina;

    @NonNull
    public final LinearLayout llSelTaobao;

    @NonNull
    public final LinearLayout llSelWechat;

    @NonNull
    public final TextView tvSave;

    /**
     * The ten view parameters follow field order. The subclass passes 0 for _localFieldCount
     * because nothing in the layout is observed.
     */
    protected ActivityQrlogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ImageView ivQrCode,
            LinearLayout llSelAlipay,
            LinearLayout llSelCustom,
            LinearLayout llSelNone,
            LinearLayout llSelQq,
            LinearLayout llSelSina,
            LinearLayout llSelTaobao,
            LinearLayout llSelWechat,
            TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.llSelAlipay = llSelAlipay;
        this.llSelCustom = llSelCustom;
        this.llSelNone = llSelNone;
        this.llSelQq = llSelQq;
        this.llSelSina = llSelSina;
        this.llSelTaobao = llSelTaobao;
        this.llSelWechat = llSelWechat;
        this.tvSave = tvSave;
    }
}
