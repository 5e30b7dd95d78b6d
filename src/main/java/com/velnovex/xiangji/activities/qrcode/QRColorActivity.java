/*
 * One adapter and one colour list serve both tabs, and isBgColor decides which bean field a swatch
 * tap writes. Every tap writes the bean at once and redraws the preview, but only saving returns
 * the bean, so the back button drops the changes. selectTab must run after colorAdapter is
 * created, because it frames the swatch for the tab's current colour.
 */
package com.velnovex.xiangji.activities.qrcode;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.WatermarkSettingColorAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityQrcolorBinding;
import com.velnovex.xiangji.model.QrInfoBean;
import com.velnovex.xiangji.model.TextColorBean;
import com.velnovex.xiangji.utlis.QrCodeUtils;

import java.util.List;

/**
 * Sets the colour of the code's modules or of its background, whichever of the two tabs is
 * chosen, and returns the bean to QRResultActivity.
 */
public class QRColorActivity extends BaseActivity<ActivityQrcolorBinding> {

    public QrInfoBean qrInfoBean;
    /**
     * false selects the code colour and true the background; the page opens on the code tab.
     */
    public boolean isBgColor;
    public List<TextColorBean> colorList = TextColorBean.getTextColorList();
    public WatermarkSettingColorAdapter colorAdapter;

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        qrInfoBean = getIntent().getParcelableExtra("intent_qr_color_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rvColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorAdapter = new WatermarkSettingColorAdapter(colorList);
        colorAdapter.setOnItemClickListener(positionIndex -> {
            // The tapped colour is applied to the bean and the preview at once, not when saving.
            int color = colorList.get(positionIndex).getColor();
            if (isBgColor) {
                qrInfoBean.setBgColor(color);
            } else {
                qrInfoBean.setCodeColor(color);
            }
            colorAdapter.positionIndex = positionIndex;
            colorAdapter.notifyDataSetChanged();
            createQrCode();
        });
        binding.rvColor.setAdapter(colorAdapter);
        binding.tvCodeBgSelect.setOnClickListener(v -> selectTab(false));
        binding.tvBgSelect.setOnClickListener(v -> selectTab(true));
        binding.tvSave.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("intent_result_qr_bean", qrInfoBean));
            finish();
        });
        // Opening on the code tab frames that tab's swatch before the first preview is drawn.
        selectTab(false);
        createQrCode();
    }

    /**
     * Switches between the code colour and the background colour; the swatch of the current one is
     * framed.
     */
    public final void selectTab(boolean bgColor) {
        isBgColor = bgColor;
        binding.tvCodeBgSelect.setSelected(!bgColor);
        binding.tvBgSelect.setSelected(bgColor);
        int current = bgColor ? qrInfoBean.getBgColor() : qrInfoBean.getCodeColor();
        // -1 frames nothing when the bean's colour is not a listed swatch; if two swatches match,
        // the last one wins.
        colorAdapter.positionIndex = -1;
        for (int i = 0; i < colorList.size(); i++) {
            if (colorList.get(i).getColor() == current) {
                colorAdapter.positionIndex = i;
            }
        }
        colorAdapter.notifyDataSetChanged();
    }

    public final void createQrCode() {
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcolor;
    }
}
