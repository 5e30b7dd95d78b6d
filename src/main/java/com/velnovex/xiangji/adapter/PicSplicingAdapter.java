/*
 * Loads each path with Glide, center-cropped, into a square cell whose size is taken from the
 * RecyclerView given to the constructor. The delete listener is attached once per holder at
 * creation, not on every bind, and reads the cell's position only when tapped. The adapter removes
 * nothing: the owner edits the list and refreshes.
 */
package com.velnovex.xiangji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cysator.xianji.R;
import com.velnovex.xiangji.databinding.ItemPicSplicingBinding;

import java.util.List;

/**
 * The pictures to splice, three to a row, each with a delete mark. The screen reorders and removes
 * entries of the same list itself, so a tap reports the position the cell has at that moment.
 */
public class PicSplicingAdapter extends RecyclerView.Adapter<PicSplicingAdapter.ViewHolder> {

    /**
     * The divisor for the cell height.
     */
    private static final int COLUMNS = 3;

    private final Context context;
    /**
     * Only its inner width is used, to size new cells.
     */
    private final RecyclerView recyclerView;
    private final List<String> paths;
    private OnItemClickListener onItemClickListener;

    public PicSplicingAdapter(Context context, RecyclerView recyclerView, List<String> paths) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.paths = paths;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPicSplicingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_pic_splicing, parent, false);
        // Square cells, a third of the list's width each.
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        // The width is 0 before the first layout, and the cell then keeps its layout height. For
        // example, an inner width of 960 gives cells 320 high.
        if (width > 0) {
            binding.getRoot().getLayoutParams().height = width / COLUMNS;
        }
        ViewHolder holder = new ViewHolder(binding);
        binding.ivDelete.setOnClickListener(v -> {
            // Taps that land while the cell has no position, such as during removal, are ignored.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // centerCrop fills the square cell, cutting off whatever extends past it.
        Glide.with(context).load(paths.get(position)).centerCrop().into(holder.binding.ivPic);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPicSplicingBinding binding;

        ViewHolder(ItemPicSplicingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
