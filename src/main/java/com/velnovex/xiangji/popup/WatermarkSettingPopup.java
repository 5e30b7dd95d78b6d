/*
 * Lets the user set a watermark's size with a seek bar and its text colour from a horizontal
 * colour list, both stored per tag in the "sp_watermark_setting_info" preferences. getChildView
 * builds the colour list through intAdapter, seeds the bar from the stored scale and wires the
 * close icon. The size bar reports raw progress to the listener, while a colour tap writes the
 * colour itself before calling onSetComplete.
 */
package com.velnovex.xiangji.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.WatermarkSettingColorAdapter;
import com.velnovex.xiangji.model.TextColorBean;
import com.velnovex.xiangji.widget.CommonPopupWindow;

/**
 * @description 水印大小与文字颜色设置
 */

public class WatermarkSettingPopup implements CommonPopupWindow.ViewInterface {

    public Context context;
    /**
     * Prefixed to each preference key so each tag keeps its own scale and colour.
     */
    public String tag;
    public OnWatermarkSettingListener onWatermarkSettingListener;

    public WatermarkSettingPopup(Context context, String tag, OnWatermarkSettingListener onWatermarkSettingListener) {
        this.context = context;
        this.tag = tag;
        this.onWatermarkSettingListener = onWatermarkSettingListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        SeekBar seekBar_watermark_size = view.findViewById(R.id.seekbar_watermark_size);

        RecyclerView rv_color = view.findViewById(R.id.rv_color);
        intAdapter(rv_color);

        float scale = SPUtils.getInstance("sp_watermark_setting_info").getFloat(tag + "sp_watermark_setting_scale", 1.0f);
        // Scale maps to progress at 50 per unit, truncated: the default 1.0 gives 50 and a stored
        // 1.37 gives 68. The listener is attached afterwards, so this value fires no callback.
        seekBar_watermark_size.setProgress((int) (scale * 50));
        seekBar_watermark_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Sends the raw progress, not a scale; no preference is written here.
                onWatermarkSettingListener.onWatermarkSizeChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onWatermarkSettingListener.onSetComplete();
            }
        });

        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            if (onWatermarkSettingListener != null) {
                onWatermarkSettingListener.onClose();
            }
        });
    }

    public final void intAdapter(RecyclerView rv_color) {
        rv_color.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        WatermarkSettingColorAdapter watermarkSettingColorAdapter = new WatermarkSettingColorAdapter(TextColorBean.getTextColorList());
        // The colour is looked up in the adapter's own list and saved under the tagged key before
        // the highlight index moves and onSetComplete fires.
        watermarkSettingColorAdapter.setOnItemClickListener(positionIndex -> {
            LogUtils.w(">>>点击了颜色选择：" + positionIndex);
            int color = watermarkSettingColorAdapter.getTextColorBeanList().get(positionIndex).getColor();
            SPUtils.getInstance("sp_watermark_setting_info").put(tag + "sp_watermark_setting_text_color", color);
            watermarkSettingColorAdapter.positionIndex = positionIndex;
            watermarkSettingColorAdapter.notifyDataSetChanged();

            onWatermarkSettingListener.onSetComplete();
        });

        rv_color.setAdapter(watermarkSettingColorAdapter);
    }

    public interface OnWatermarkSettingListener {
        void onClose();

        void onWatermarkSizeChange(int progress);

        void onSetComplete();
    }
}
