/*
 * Binds each template bean to a cell that shows its icon resource and name, and forwards taps as
 * positions to an optional listener. The list is held by reference, so when the owner changes it,
 * the owner must also notify the adapter.
 */
package com.velnovex.xiangji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.database.WatermarkTempBean;

import java.util.List;

/**
 * The home page's template grid: each cell shows a template's icon and name.
 */
public class HomeWatermarkAdapter extends RecyclerView.Adapter<HomeWatermarkAdapter.ViewHolder> {

    private final List<WatermarkTempBean> watermarkTempBeanList;
    private OnItemClickListener onItemClickListener;

    public HomeWatermarkAdapter(List<WatermarkTempBean> watermarkTempBeanList) {
        this.watermarkTempBeanList = watermarkTempBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_watermark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WatermarkTempBean bean = watermarkTempBeanList.get(position);
        // getIcon is used as a drawable resource id.
        holder.ivWatermarkIcon.setImageResource(bean.getIcon());
        holder.tvWatermarkName.setText(bean.getName());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time and passed on as is, which can be
                // RecyclerView.NO_POSITION while the cell is being removed.
                onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return watermarkTempBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivWatermarkIcon;
        TextView tvWatermarkName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivWatermarkIcon = itemView.findViewById(R.id.iv_watermark_icon);
            tvWatermarkName = itemView.findViewById(R.id.tv_watermark_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
