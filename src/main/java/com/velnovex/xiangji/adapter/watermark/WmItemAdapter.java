/*
 * Shows each BaseWmItem by its key and either a value or a picture. For a LogoWmItem the text is
 * hidden and the image view loads getBaseTitle through Glide, with the logo placeholder shown in
 * the meantime. Every other item shows getPreviewValue as text. The check box image follows
 * isSelect, and final items are drawn at reduced opacity.
 */
package com.velnovex.xiangji.adapter.watermark;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysator.xianji.R;
import com.velnovex.xiangji.model.watermark_item.BaseWmItem;
import com.velnovex.xiangji.model.watermark_item.LogoWmItem;

import java.util.List;

/**
 * The items of a template in its editor: name, value (a picture for a logo) and the select
 * button. A final item shows as selected and dimmed: it cannot be deselected.
 */
public class WmItemAdapter extends BaseQuickAdapter<BaseWmItem, BaseViewHolder> {

    public WmItemAdapter(List<BaseWmItem> data) {
        super(R.layout.rv_item_wm_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseWmItem item) {
        holder.setText(R.id.tv_wm_item_title, item.getItemKey());
        ImageView ivIcon = holder.getView(R.id.iv_wm_item_icon);
        if (item instanceof LogoWmItem) {
            // setGone(id, true) hides the view; logos show the image view and hide the text line.
            holder.setGone(R.id.tv_wm_item_content, true);
            holder.setGone(R.id.iv_wm_item_icon, false);
            Glide.with(getContext()).load(item.getBaseTitle()).placeholder(R.mipmap.custom_watermark_logo).into(ivIcon);
        } else {
            holder.setGone(R.id.tv_wm_item_content, false);
            holder.setGone(R.id.iv_wm_item_icon, true);
            Object value = item.getPreviewValue();
            // A null preview becomes an empty string so that a reused cell never keeps an earlier
            // item's text.
            holder.setText(R.id.tv_wm_item_content, value == null ? "" : value.toString());
        }
        holder.setImageResource(R.id.iv_select_btn, item.isSelect()
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // Alpha is reset to 1 for items that are not final, so a reused cell does not stay dimmed.
        holder.getView(R.id.iv_select_btn).setAlpha(item.isFinal() ? 0.4f : 1f);
    }
}
