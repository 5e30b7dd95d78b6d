/*
 * Shows each filter's name over a coloured square: the cell at positionIndex uses the main colour
 * and every other cell a light grey. A tap reports the tapped position and that bean's Filters to
 * the listener. The adapter never moves positionIndex itself; the caller sets it and refreshes so
 * the highlight follows the choice.
 */
package com.velnovex.xiangji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.model.CameraFilterBean;
import com.velnovex.xiangji.model.filter.Filters;

import java.util.List;

/**
 * The cells of the camera filter grid; positionIndex is the highlighted one.
 */
public class CameraFilterAdapter extends RecyclerView.Adapter<CameraFilterAdapter.ViewHolder> {

    public List<CameraFilterBean> cameraFilterBeanList;
    /**
     * Public, with a default of 0, so the first cell is highlighted until the caller sets another
     * index; an out-of-range value highlights nothing.
     */
    public int positionIndex;
    private OnItemClickListener onItemClickListener;

    public CameraFilterAdapter(List<CameraFilterBean> cameraFilterBeanList) {
        this.cameraFilterBeanList = cameraFilterBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CameraFilterBean bean = cameraFilterBeanList.get(position);
        holder.tvFilterTitle.setText(bean.getName());
        // The colour is resolved on every bind, so a reused cell always drops an old highlight.
        int color = ContextCompat.getColor(holder.itemView.getContext(),
                position == positionIndex ? R.color.main_color : R.color.color_EBEBEB);
        holder.ivFilterIcon.setBackgroundColor(color);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the holder may be showing a different row
            // than when it was bound.
            int index = holder.getBindingAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(index, cameraFilterBeanList.get(index).getFilters());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cameraFilterBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View ivFilterIcon;
        TextView tvFilterTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFilterIcon = itemView.findViewById(R.id.iv_filter_icon);
            tvFilterTitle = itemView.findViewById(R.id.tv_filter_title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int positionIndex, Filters filters);
    }
}
