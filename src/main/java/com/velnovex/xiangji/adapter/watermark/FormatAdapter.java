/*
 * Shows each FormatBean's preview text in tv_format and shows iv_choice only for the bean whose
 * isSelect is true; the list passed in becomes the adapter's data.
 */
package com.velnovex.xiangji.adapter.watermark;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysator.xianji.R;
import com.velnovex.xiangji.model.ohter.FormatBean;

import java.util.List;

/**
 * The formats offered for an item, each shown by its preview, the one in use marked.
 */
public class FormatAdapter extends BaseQuickAdapter<FormatBean, BaseViewHolder> {

    public FormatAdapter(List<FormatBean> data) {
        super(R.layout.rv_item_format, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FormatBean item) {
        holder.setText(R.id.tv_format, item.getPreview());
        // Hidden marks become invisible rather than gone, so each row keeps the same layout.
        holder.setVisible(R.id.iv_choice, item.isSelect());
    }
}
