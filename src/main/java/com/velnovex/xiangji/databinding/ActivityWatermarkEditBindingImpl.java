/*
 * Binds the layout behind ActivityWatermarkEditBinding. Ten ids are tabled with slots 1 to 10,
 * mapBindings fills an eleven-slot array from the root, and the second constructor casts each slot
 * into the parent's fields, keeping slot 0 as the root FrameLayout. The layout declares no
 * variables, so rebinding is a single dirty flag: invalidateAll sets it to 1, executeBindings
 * zeroes it, and hasPendingBindings reports it.
 */
package com.velnovex.xiangji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysator.xianji.R;

public class ActivityWatermarkEditBindingImpl extends ActivityWatermarkEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ten ids take slots 1 to 10 in table order; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_save, 2);
        sViewsWithIds.put(R.id.doodle_container, 3);
        sViewsWithIds.put(R.id.et_text, 4);
        sViewsWithIds.put(R.id.ll_brush, 5);
        sViewsWithIds.put(R.id.rg_tools, 6);
        sViewsWithIds.put(R.id.rb_brush, 7);
        sViewsWithIds.put(R.id.rb_text, 8);
        sViewsWithIds.put(R.id.tv_undo, 9);
        sViewsWithIds.put(R.id.tv_redo, 10);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityWatermarkEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: one for the root and ten for the ids, so index 10 is the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityWatermarkEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's alphabetical parameter list: tvRedo gets bindings[10], tvSave
        // bindings[2] and tvUndo bindings[9], each matching its table slot; swapping two slot
        // numbers hands a field the wrong view, or throws ClassCastException when the types
        // differ.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so its first rebind runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
