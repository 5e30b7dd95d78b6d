/*
 * Gives screen code direct, non-null handles to six views of one layout: an ImageView, a
 * LinearLayout, a RecyclerView and three TextViews. The protected constructor first lets
 * ViewDataBinding record the binding component, root and local field count. It then assigns each
 * field from the argument of the same name.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityImgCropBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llPlaceholderPic;

    @NonNull
    public final RecyclerView rvCropImg;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvSavePic;

    @NonNull
    public final TextView tvSelectPic;

    /**
     * Three TextView parameters sit side by side, so only position keeps tvClean, tvSavePic and
     * tvSelectPic apart.
     */
    protected ActivityImgCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            LinearLayout llPlaceholderPic,
            RecyclerView rvCropImg,
            TextView tvClean,
            TextView tvSavePic,
            TextView tvSelectPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llPlaceholderPic = llPlaceholderPic;
        this.rvCropImg = rvCropImg;
        this.tvClean = tvClean;
        this.tvSavePic = tvSavePic;
        this.tvSelectPic = tvSelectPic;
    }
}
