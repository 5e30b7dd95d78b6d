/*
 * Paints each TextColorBean's colour as the swatch background and marks the swatch at
 * positionIndex by putting its cell into the selected state. The click listener is attached once
 * per holder at creation, and it reports the position read when the swatch is tapped.
 */
package com.velnovex.xiangji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.model.TextColorBean;

import java.util.List;

/**
 * A row of colour swatches; the one at positionIndex is framed. The owner sets positionIndex and
 * refreshes when a swatch is tapped.
 */
public class WatermarkSettingColorAdapter extends RecyclerView.Adapter<WatermarkSettingColorAdapter.ViewHolder> {

    private final List<TextColorBean> textColorBeanList;
    /**
     * Public, with a default of 0, so the first swatch starts framed.
     */
    public int positionIndex;
    private OnItemClickListener onItemClickListener;

    public WatermarkSettingColorAdapter(List<TextColorBean> textColorBeanList) {
        this.textColorBeanList = textColorBeanList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TextColorBean> getTextColorBeanList() {
        return textColorBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_watermark_setting_text_color, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // Taps that land while the cell has no position are ignored.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getColor is applied as a colour value, not as a resource id.
        holder.ivColor.setBackgroundColor(textColorBeanList.get(position).getColor());
        // Set on every bind, so a reused cell clears a selected state left over from another
        // position.
        holder.itemView.setSelected(position == positionIndex);
    }

    @Override
    public int getItemCount() {
        return textColorBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivColor;

        ViewHolder(View itemView) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.iv_color);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int positionIndex);
    }
}
