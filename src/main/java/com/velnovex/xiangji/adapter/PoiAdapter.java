/*
 * Binds each bean's place to a row showing its title and its snippet, the latter in the address
 * line, with a check mark when bean.isSelect is true. A tap forwards the position and the tapped
 * view to the listener. The adapter never changes the selection flags; the owner updates the beans
 * and refreshes.
 */
package com.velnovex.xiangji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.cysator.xianji.R;
import com.velnovex.xiangji.model.PoiItemBean;

import java.util.List;

/**
 * The nearby places: name, address and a mark on the selected one. The list is the caller's and
 * is refilled in place.
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {

    /**
     * Public and shared with the caller, who refills it and then notifies the adapter.
     */
    public List<PoiItemBean> poiItemBeanList;
    private OnItemClickListener onItemClickListener;

    public PoiAdapter(List<PoiItemBean> poiItemBeanList) {
        this.poiItemBeanList = poiItemBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoiItemBean bean = poiItemBeanList.get(position);
        PoiItem poiItem = bean.getPoiItem();
        holder.tvTitle.setText(poiItem.getTitle());
        holder.tvContent.setText(poiItem.getSnippet());
        // INVISIBLE rather than GONE keeps the mark's space, so every row keeps the same layout.
        holder.ivChoice.setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The view passed on is the whole row, and the position is read at tap time.
                onItemClickListener.onItemClick(holder.getBindingAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiItemBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        View ivChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivChoice = itemView.findViewById(R.id.iv_choice);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
