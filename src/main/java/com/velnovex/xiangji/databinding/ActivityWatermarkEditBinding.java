/*
 * Exposes the ten named child views of its layout, among them a RadioGroup with two RadioButtons,
 * an EditText and a FrameLayout, as final public fields. They are assigned once in the constructor
 * and never reassigned, so the same view objects stay in use for the binding's whole life.
 */
package com.velnovex.xiangji.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWatermarkEditBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout doodleContainer;

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llBrush;

    @NonNull
    public final RadioButton rbBrush;

    @NonNull
    public final RadioButton rbText;

    @NonNull
    public final RadioGroup rgTools;

    @NonNull
    public final TextView tvRedo;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvUndo;

    /**
     * ActivityWatermarkEditBindingImpl calls this with views cast from their slots; parameters run
     * alphabetically, so doodleContainer comes first although its slot is 3, and tvUndo last with
     * slot 9.
     */
    protected ActivityWatermarkEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout doodleContainer,
            EditText etText,
            ImageView ivBack,
            LinearLayout llBrush,
            RadioButton rbBrush,
            RadioButton rbText,
            RadioGroup rgTools,
            TextView tvRedo,
            TextView tvSave,
            TextView tvUndo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doodleContainer = doodleContainer;
        this.etText = etText;
        this.ivBack = ivBack;
        this.llBrush = llBrush;
        this.rbBrush = rbBrush;
        this.rbText = rbText;
        this.rgTools = rgTools;
        this.tvRedo = tvRedo;
        this.tvSave = tvSave;
        this.tvUndo = tvUndo;
    }
}
