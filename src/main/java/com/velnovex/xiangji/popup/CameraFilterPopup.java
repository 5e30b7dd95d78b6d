/*
 * Shows every filter from CameraFilterBean.getAllFilter() in a grid, marks the tapped one as
 * selected and hands its Filters value to the caller's listener; the close icon is forwarded as
 * well.
 */
package com.velnovex.xiangji.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.CameraFilterAdapter;
import com.velnovex.xiangji.model.CameraFilterBean;
import com.velnovex.xiangji.model.filter.Filters;
import com.velnovex.xiangji.widget.CommonPopupWindow;

public class CameraFilterPopup implements CommonPopupWindow.ViewInterface {

    public OnCameraFilterListener onCameraFilterListener;

    public CameraFilterPopup(OnCameraFilterListener onCameraFilterListener) {
        this.onCameraFilterListener = onCameraFilterListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        ImageView iv_close = view.findViewById(R.id.iv_close);
        RecyclerView rv_filter = view.findViewById(R.id.rv_camera_filter);

        // Five cells per row, so twelve filters would lay out as rows of 5, 5 and 2.
        rv_filter.setLayoutManager(new GridLayoutManager(view.getContext(), 5));
        CameraFilterAdapter cameraFilterAdapter = new CameraFilterAdapter(CameraFilterBean.getAllFilter());
        rv_filter.setAdapter(cameraFilterAdapter);

        iv_close.setOnClickListener(v -> {
            if (onCameraFilterListener != null) {
                onCameraFilterListener.onCloseClick();
            }
        });

        cameraFilterAdapter.setOnItemClickListener((positionIndex, filters) -> {
            // The adapter's positionIndex is set before the full refresh so every cell redraws
            // against the new selection, and only then does the listener receive the filter.
            cameraFilterAdapter.positionIndex = positionIndex;
            cameraFilterAdapter.notifyDataSetChanged();
            if (onCameraFilterListener != null) {
                onCameraFilterListener.onAdapterItemClick(filters);
            }
        });
    }

    public interface OnCameraFilterListener {
        void onCloseClick();

        void onAdapterItemClick(Filters filters);
    }
}
