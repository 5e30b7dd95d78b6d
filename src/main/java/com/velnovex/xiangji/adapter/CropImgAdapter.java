/*
 * Shows the bitmaps in order, choosing the item layout by the column count: exactly 2 uses the
 * two-column layout, and any other value uses the three-column one. Each cell's height is fixed at
 * creation to the parent's inner width divided by columns, so cells come out square when the grid
 * fills that width. Binding only sets the bitmap.
 */
package com.velnovex.xiangji.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.databinding.ItemCropImgThreeBinding;
import com.velnovex.xiangji.databinding.ItemCropImgTwoBinding;

import java.util.List;

/**
 * The pieces of a cut picture, shown as square cells in a grid of two or three columns.
 */
public class CropImgAdapter extends RecyclerView.Adapter<CropImgAdapter.ViewHolder> {

    private final List<Bitmap> bitmaps;
    private final int columns;

    public CropImgAdapter(List<Bitmap> bitmaps, int columns) {
        this.bitmaps = bitmaps;
        this.columns = columns;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding;
        ImageView ivPic;
        // Any count other than 2 gets the three-column layout, yet the height below still divides
        // by the actual count.
        if (columns == 2) {
            ItemCropImgTwoBinding two = DataBindingUtil.inflate(inflater, R.layout.item_crop_img_two, parent, false);
            binding = two;
            ivPic = two.ivPic;
        } else {
            ItemCropImgThreeBinding three = DataBindingUtil.inflate(inflater, R.layout.item_crop_img_three, parent, false);
            binding = three;
            ivPic = three.ivPic;
        }
        // Before the first layout the width is 0, and the cell then keeps its layout height. For
        // example, a width of 1080 with 30 padding on each side gives 1020, and 1020 / 3 = 340 for
        // each cell's height.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width > 0) {
            // Set only when a holder is created, so reused cells keep the height from the width
            // measured at that moment.
            binding.getRoot().getLayoutParams().height = width / columns;
        }
        return new ViewHolder(binding, ivPic);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivPic.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;

        /**
         * The picture view is passed in separately because the two binding classes share no common
         * type that exposes ivPic.
         */
        ViewHolder(ViewDataBinding binding, ImageView ivPic) {
            super(binding.getRoot());
            this.ivPic = ivPic;
        }
    }
}
