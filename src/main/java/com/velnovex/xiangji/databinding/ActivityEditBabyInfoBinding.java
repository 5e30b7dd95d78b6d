/*
 * Exposes five views of one layout as final, non-null fields: an EditText, an ImageView and three
 * TextViews. The protected constructor forwards the binding component, root and local field count
 * to ViewDataBinding. It then stores each view exactly as the subclass passed it.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEditBabyInfoBinding extends ViewDataBinding {

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    /**
     * The three TextViews share a type, so a subclass must keep them in this parameter order.
     */
    protected ActivityEditBabyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etName,
            ImageView ivBack,
            TextView tvBirthday,
            TextView tvSave,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.ivBack = ivBack;
        this.tvBirthday = tvBirthday;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }
}
