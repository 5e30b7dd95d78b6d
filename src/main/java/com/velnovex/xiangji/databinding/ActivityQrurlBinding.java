/*
 * Holds final references to the URL-entry screen's views. These are the etText input, the ivBack
 * image, the tvCount and tvCreateCode labels, and five labels tvUrl1 to tvUrl5. A concrete
 * subclass looks the views up once and passes all nine in, so callers reach them as fields.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityQrurlBinding extends ViewDataBinding {

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCreateCode;

    @NonNull
    public final TextView tvUrl1;

    @NonNull
    public final TextView tvUrl2;

    @NonNull
    public final TextView tvUrl3;

    @NonNull
    public final TextView tvUrl4;

    @NonNull
    public final TextView tvUrl5;

    /**
     * The base constructor receives the binding component, root and observable-field count first.
     * The nine views follow in field order, and each is stored unchanged.
     */
    protected ActivityQrurlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etText,
            ImageView ivBack,
            TextView tvCount,
            TextView tvCreateCode,
            TextView tvUrl1,
            TextView tvUrl2,
            TextView tvUrl3,
            TextView tvUrl4,
            TextView tvUrl5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.ivBack = ivBack;
        this.tvCount = tvCount;
        this.tvCreateCode = tvCreateCode;
        this.tvUrl1 = tvUrl1;
        this.tvUrl2 = tvUrl2;
        this.tvUrl3 = tvUrl3;
        this.tvUrl4 = tvUrl4;
        this.tvUrl5 = tvUrl5;
    }
}
