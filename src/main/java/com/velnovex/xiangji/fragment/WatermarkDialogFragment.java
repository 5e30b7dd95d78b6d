/*
 * Loads every watermark template row once in initData; initView then wires the close button, a
 * four-column grid and one tab per WatermarkManage.TYPE_STR entry. showType refills typeList, the
 * list the adapter reads, for the chosen tab. A tap stores the row id in SPUtils, repaints the
 * grid from that stored id and passes the deserialized template to the listener. The highlight
 * lives only in SPUtils, never in the beans.
 */
package com.velnovex.xiangji.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.google.android.material.tabs.TabLayout;
import com.velnovex.xiangji.base.BaseFragment;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.database.WatermarkTempBean;
import com.velnovex.xiangji.databinding.FragmentWatermarkDialogBinding;
import com.velnovex.xiangji.model.WatermarkManage;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.utlis.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The watermark picker: the template rows of the database by category, the first tab showing
 * them all. A tapped cell is marked under "sp_sel_watermark_template" (its row id) and handed to
 * the host, which applies it; the close button asks the host to slide the picker away.
 */
public class WatermarkDialogFragment extends BaseFragment<FragmentWatermarkDialogBinding> {

    private OnTemplateClickListener onTemplateClickListener;
    private List<WatermarkTempBean> watermarkTempBeanList;
    /**
     * Shared with WatermarkAdapter; its size and order are what the grid shows.
     */
    private final List<WatermarkTempBean> typeList = new ArrayList<>();
    private WatermarkAdapter watermarkAdapter;

    /**
     * With this constructor the listener stays null: taps still mark and repaint the selection,
     * but nothing is applied and the close button does nothing.
     */
    public WatermarkDialogFragment() {
    }

    public WatermarkDialogFragment(OnTemplateClickListener onTemplateClickListener) {
        this.onTemplateClickListener = onTemplateClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watermark_dialog;
    }

    @Override
    public void initData() {
        // Loaded once; tab switches only filter this list in memory. showType(0) in initView reads
        // it, so it must be set before initView runs.
        watermarkTempBeanList = AppDatabase.getInstance(BaseUtils.getContext()).watermarkTempDao().getWorkList();
    }

    @Override
    public void initView() {
        binding.ivClose.setOnClickListener(v -> {
            if (onTemplateClickListener != null) {
                onTemplateClickListener.closeFragment();
            }
        });

        // Four columns; the cell count comes from typeList through getItemCount.
        binding.rvWatermark.setLayoutManager(new GridLayoutManager(mActivity, 4));
        watermarkAdapter = new WatermarkAdapter();
        binding.rvWatermark.setAdapter(watermarkAdapter);

        // Tabs are added in TYPE_STR order, so tab position i always matches TYPE_STR[i].
        for (String type : WatermarkManage.TYPE_STR) {
            binding.slidingTabLayout.addTab(binding.slidingTabLayout.newTab().setText(type));
        }
        binding.slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // addTab selects the first tab before the listener exists, so onTabSelected never fires
        // for it; this call fills the grid for that tab. Reselecting a tab does nothing.
        showType(0);
    }

    /**
     * Fills the grid with the rows of the category at tabIndex; index 0 takes every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showType(int tabIndex) {
        // Cleared and refilled in place because the adapter holds this same list; a new list would
        // leave the grid on the old rows.
        typeList.clear();
        for (WatermarkTempBean bean : watermarkTempBeanList) {
            // Tab 0 keeps every row, so TYPE_STR[0] is never compared. For tab 2, only rows whose
            // getType equals TYPE_STR[2] are kept; an empty category gives an empty grid.
            if (tabIndex == 0 || WatermarkManage.TYPE_STR[tabIndex].equals(bean.getType())) {
                typeList.add(bean);
            }
        }
        watermarkAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onTemplateClick(int position) {
        // position is an index into the filtered typeList, not into watermarkTempBeanList.
        WatermarkTempBean bean = typeList.get(position);
        // Stored as a long so it compares with getLong in onBindViewHolder. Only one id is kept,
        // so a new tap replaces the last.
        SPUtils.getInstance().put("sp_sel_watermark_template", (long) bean.getId());
        // A full refresh repaints the cell that lost the highlight as well as the new one, since
        // the previous position is not tracked.
        watermarkAdapter.notifyDataSetChanged();
        // Each tap deserializes a fresh object from the stored bytes; the cast throws
        // ClassCastException if they hold another type.
        BaseWorkWmTemplate template = (BaseWorkWmTemplate) ConvertUtils.bytes2Object(bean.getWmTemplateByte());
        if (onTemplateClickListener != null) {
            // The position passed is within the current tab; for example, the first cell of tab 2
            // gives 0 even if its row is tenth overall. The flag is always false.
            onTemplateClickListener.onUniversalClick(template, position, false);
        }
    }

    private class WatermarkAdapter extends RecyclerView.Adapter<WatermarkAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WatermarkTempBean bean = typeList.get(position);
            holder.ivIcon.setImageResource(bean.getIcon());
            holder.tvTitle.setText(bean.getName());
            // Recomputed on every bind from SPUtils, so the highlight survives tab switches and
            // reopening the picker.
            boolean isSel = SPUtils.getInstance().getLong("sp_sel_watermark_template") == bean.getId();
            holder.ivIcon.setBackgroundColor(isSel ? ContextCompat.getColor(mActivity, R.color.main_color) : Color.TRANSPARENT);
            holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, isSel ? R.color.main_color : R.color.color_333333));
            // The position is read when tapped rather than captured here, so it follows later
            // changes to the list.
            holder.itemView.setOnClickListener(v -> onTemplateClick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return typeList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvTitle;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_watermark_icon);
                tvTitle = itemView.findViewById(R.id.tv_watermark_title);
            }
        }
    }

    /**
     * The host implements both: applying a template and removing the picker.
     */
    public interface OnTemplateClickListener {
        void onUniversalClick(BaseWorkWmTemplate template, int position, boolean flag);

        void closeFragment();
    }
}
