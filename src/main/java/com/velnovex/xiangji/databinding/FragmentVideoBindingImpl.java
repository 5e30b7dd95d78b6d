/*
 * Wires a twenty-three-slot bindings array into the camera-screen binding: mapBindings walks the
 * view tree under root, putting the root in slot 0 and each keyed view at the slot the
 * sViewsWithIds table gives, and the three-argument constructor casts each slot to its field type.
 * The layout has no bound variables or observed fields, so the rebind cycle just sets mDirtyFlags
 * to 1, reports it nonzero, and clears it, always under the object's lock.
 */
package com.velnovex.xiangji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cysator.xianji.R;

public class FragmentVideoBindingImpl extends FragmentVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys run 1 to 22 in the order the views are listed here; the constructor must read the
        // same numbers, e.g. cameraView is 2 so bindings[2] is cast to CameraView, and
        // fl_watermark_dialog is 22 for flWatermarkDialog.
        sViewsWithIds.put(R.id.rl_bg, 1);
        sViewsWithIds.put(R.id.cameraView, 2);
        sViewsWithIds.put(R.id.subview, 3);
        sViewsWithIds.put(R.id.rl_permission_request, 4);
        sViewsWithIds.put(R.id.tv_req_permission, 5);
        sViewsWithIds.put(R.id.ll_placeholder, 6);
        sViewsWithIds.put(R.id.rl_back, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.iv_camera_scale, 10);
        sViewsWithIds.put(R.id.iv_camera_flash, 11);
        sViewsWithIds.put(R.id.iv_camera_switch, 12);
        sViewsWithIds.put(R.id.ll_bottom_tool, 13);
        sViewsWithIds.put(R.id.tv_setting_info, 14);
        sViewsWithIds.put(R.id.tv_setting_baby_logo, 15);
        sViewsWithIds.put(R.id.tv_photography_info, 16);
        sViewsWithIds.put(R.id.ll_album, 17);
        sViewsWithIds.put(R.id.ll_watermark, 18);
        sViewsWithIds.put(R.id.iv_take_photo, 19);
        sViewsWithIds.put(R.id.ll_location, 20);
        sViewsWithIds.put(R.id.ll_filter, 21);
        sViewsWithIds.put(R.id.fl_watermark_dialog, 22);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the largest key, 22, plus one, so slot 22 is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order, so the indices jump around;
        // each one must match its key above or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 0
            , (com.otaliastudios.cameraview.CameraView) bindings[2]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root FrameLayout; its tag is cleared before setRootTag links the binding
        // to the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set; 1 is the only flag bit this binding uses.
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
        // No variable exists to store; any id gets true.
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
            // No expressions exist, so resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
