/*
 * Shows a watermark's text lines in a list: the base adapter binds each string of data to one row
 * of the given layout, which must contain tv_content, and convert fills that row.
 */
package com.velnovex.xiangji.adapter.watermark;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysator.xianji.R;

import java.util.List;

/**
 * The text lines of a watermark, one row each, in the template's row layout and text colour.
 */
public class WorkWmItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final int textColor;

    public WorkWmItemAdapter(@LayoutRes int layoutResId, int textColor, List<String> data) {
        super(layoutResId, data);
        this.textColor = textColor;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_content, item);
        // The colour is fixed for the adapter's life because the field is final; showing another
        // colour needs a new adapter.
        holder.setTextColor(R.id.tv_content, textColor);
    }
}
