/*
 * Binds VipMenu entries into item_vip_menu through data binding in convert. convert fills in the
 * title, the price, the original price and the new badge, and picks the background by comparing
 * the item's position with selIndex. Changing selIndex has no visible effect until the owner
 * refreshes the list.
 */
package com.velnovex.xiangji.adapter;

import android.graphics.Paint;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.cysator.xianji.R;
import com.velnovex.xiangji.databinding.ItemVipMenuBinding;

/**
 * VIP plans (item_vip_menu), one row each; the plan at selIndex is the one paid for.
 */
public class VipMenuAdapter extends BaseQuickAdapter<VipMenuAdapter.VipMenu, BaseDataBindingHolder<ItemVipMenuBinding>> {
    /**
     * Public, with a default of 0, so the first plan starts as the chosen one.
     */
    public int selIndex = 0;

    public VipMenuAdapter() {
        super(R.layout.item_vip_menu);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemVipMenuBinding> holder, VipMenu item) {
        ItemVipMenuBinding binding = holder.getDataBinding();
        binding.tvTitle.setText(item.title);
        binding.tvPrice.setText(item.price);
        // The original price is shown struck through.
        binding.tvPrice1.setText("原价¥" + item.originalPrice);
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be set again
        // alongside the strike-through.
        binding.tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.ivNew.setVisibility(item.isNew ? View.VISIBLE : View.INVISIBLE);
        // getItemPosition looks the item up in the data list, and the result is compared with the
        // chosen index.
        binding.container.setBackgroundResource(getItemPosition(item) == selIndex
                ? R.color.vip_menu_sel : R.color.vip_menu_nor);
    }

    /**
     * Immutable plan data: prices are strings shown as given, and id is carried for the caller but
     * never displayed.
     */
    public static class VipMenu {
        public final String id;
        public final String title;
        public final String price;
        public final String originalPrice;
        public final boolean isNew;

        public VipMenu(String id, String title, String price, String originalPrice, boolean isNew) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.originalPrice = originalPrice;
            this.isNew = isNew;
        }
    }
}
