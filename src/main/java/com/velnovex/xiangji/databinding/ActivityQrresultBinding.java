/*
 * Holds final references to the result screen's ten views: the ivBack and ivQrCode images, the
 * llTest container, and seven labels. The labels are tvContent, tvInfo, tvColor, tvAddText,
 * tvLogo, tvBg and tvSavePic. The concrete subclass finds all ten once and passes them in, giving
 * callers direct field access to each.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrresultBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llTest;

    @NonNull
    public final TextView tvAddText;

    @NonNull
    public final TextView tvBg;

    @NonNull
    public final TextView tvColor;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLogo;

    @NonNull
    public final TextView tvSavePic;

    /**
     * Views arrive in field order, while the subclass reads them from slot indexes that follow
     * layout order instead.
     */
    protected ActivityQrresultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            ImageView ivQrCode,
            LinearLayout llTest,
            TextView tvAddText,
            TextView tvBg,
            TextView tvColor,
            TextView tvContent,
            TextView tvInfo,
            TextView tvLogo,
            TextView tvSavePic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.llTest = llTest;
        this.tvAddText = tvAddText;
        this.tvBg = tvBg;
        this.tvColor = tvColor;
        this.tvContent = tvContent;
        this.tvInfo = tvInfo;
        this.tvLogo = tvLogo;
        this.tvSavePic = tvSavePic;
    }
}
