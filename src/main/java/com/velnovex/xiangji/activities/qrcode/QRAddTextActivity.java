/*
 * Receives a QrInfoBean, shows the code built from it, and edits the caption with a live preview
 * in tvInfo. textColor and textSize are held apart from the bean while editing and written back
 * only on save. Leaving by the back button therefore returns nothing, and the bean is left
 * unchanged.
 */
package com.velnovex.xiangji.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.adapter.WatermarkSettingColorAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityQraddTextBinding;
import com.velnovex.xiangji.model.QrInfoBean;
import com.velnovex.xiangji.model.TextColorBean;
import com.velnovex.xiangji.utlis.QrCodeUtils;

import java.util.List;

/**
 * Sets the caption under the code: its text, size (sp) and colour, previewed under the code, and
 * returns the bean to QRResultActivity.
 */
public class QRAddTextActivity extends BaseActivity<ActivityQraddTextBinding> {

    /**
     * The size bar runs from this size up; progress 4 is the default 16 sp.
     */
    public static final int MIN_TEXT_SIZE = 12;

    public QrInfoBean qrInfoBean;
    public List<TextColorBean> colorList = TextColorBean.getTextColorList();
    public int textColor;
    public float textSize;

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        qrInfoBean = getIntent().getParcelableExtra("intent_text_qr_bean");
        // The bean holds the colour as a string in a form that Color.parseColor reads, such as
        // #RRGGBB or #AARRGGBB.
        textColor = Color.parseColor(qrInfoBean.getCodeTextColor());
        textSize = qrInfoBean.getCodeTextSize();
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));

        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The preview follows every edit, including the setText below, because that call
                // also fires this listener.
                binding.tvInfo.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())) {
            // Set after the watcher is attached, so a saved caption also fills the preview.
            binding.etText.setText(qrInfoBean.getCodeText());
        }

        // The bar holds the size minus 12; for example, 16 sp gives progress 4. Any fraction in
        // the saved size is cut off.
        binding.sbTextSize.setProgress((int) textSize - MIN_TEXT_SIZE);
        binding.sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Because progress is an int, sizes chosen here are always whole sp.
                textSize = MIN_TEXT_SIZE + progress;
                binding.tvInfo.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.rvColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        WatermarkSettingColorAdapter colorAdapter = new WatermarkSettingColorAdapter(colorList);
        // -1 leaves no swatch framed when the saved colour is not in the list; if several swatches
        // match, the last one wins.
        colorAdapter.positionIndex = -1;
        for (int i = 0; i < colorList.size(); i++) {
            // Colours are compared as whole ints, so a colour saved with a different alpha does
            // not match its swatch.
            if (colorList.get(i).getColor() == textColor) {
                colorAdapter.positionIndex = i;
            }
        }
        colorAdapter.setOnItemClickListener(positionIndex -> {
            textColor = colorList.get(positionIndex).getColor();
            binding.tvInfo.setTextColor(textColor);
            colorAdapter.positionIndex = positionIndex;
            colorAdapter.notifyDataSetChanged();
        });
        binding.rvColor.setAdapter(colorAdapter);
        binding.tvInfo.setTextSize(textSize);
        // The preview starts with the bean's size and colour before the user touches the bar or a
        // swatch.
        binding.tvInfo.setTextColor(textColor);

        binding.tvSave.setOnClickListener(v -> {
            String text = binding.etText.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请先输入文字！");
                return;
            }
            qrInfoBean.setCodeText(text);
            qrInfoBean.setCodeTextSize(textSize);
            // Written as #AARRGGBB with alpha included, so opaque red gives #FFFF0000, which
            // parseColor reads back when the page next opens.
            qrInfoBean.setCodeTextColor(String.format("#%08X", textColor));
            setResult(Activity.RESULT_OK, new Intent().putExtra("intent_result_qr_bean", qrInfoBean));
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qradd_text;
    }
}
