/*
 * Builds the binding for a RelativeLayout-rooted layout. mapBindings walks the tree into a
 * twelve-slot array, and the array constructor casts eleven slots into the parent's fields and
 * keeps the root. invalidateAll then leaves a rebind pending. The layout has no variables, so the
 * overrides do nothing beyond guarding, reading and clearing mDirtyFlags.
 */
package com.velnovex.xiangji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysator.xianji.R;

public class ActivityPicPreviewBindingImpl extends ActivityPicPreviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered 1 to 11 as listed, from picPreviewVp to tv_save; 0 is the root.
        sViewsWithIds.put(R.id.picPreviewVp, 1);
        sViewsWithIds.put(R.id.ll_toolbar, 2);
        sViewsWithIds.put(R.id.backTv, 3);
        sViewsWithIds.put(R.id.numberTv, 4);
        sViewsWithIds.put(R.id.ll_bottom_tools, 5);
        sViewsWithIds.put(R.id.tv_edit, 6);
        sViewsWithIds.put(R.id.tv_water, 7);
        sViewsWithIds.put(R.id.tv_del, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.tv_share, 10);
        sViewsWithIds.put(R.id.tv_save, 11);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityPicPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus eleven ids; the highest slot read below is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityPicPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's alphabetical parameters, not their numbering: backTv is slot
        // 3, picPreviewVp slot 1, tvSave slot 11 and the plain view slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag; setRootTag below then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nonzero from construction until executeBindings first runs, because invalidateAll
            // writes 1.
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
        // Resetting the flag to 0 is the whole rebind; no value is written to any of the eleven
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
