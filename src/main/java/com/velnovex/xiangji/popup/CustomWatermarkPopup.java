/*
 * Collects a title and content for a custom watermark, opening the keyboard on the title field as
 * soon as the view is bound. Both strings go to the listener only when neither is empty, and
 * cancel is forwarded as is.
 */
package com.velnovex.xiangji.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.widget.CommonPopupWindow;

public class CustomWatermarkPopup implements CommonPopupWindow.ViewInterface {
    public OnCustomWatermarkClickListener onCustomWatermarkClickListener;

    public CustomWatermarkPopup(OnCustomWatermarkClickListener onCustomWatermarkClickListener ) {
        this.onCustomWatermarkClickListener = onCustomWatermarkClickListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        EditText et_title = view.findViewById(R.id.et_title);
        EditText et_content = view.findViewById(R.id.et_content);

        KeyboardUtils.showSoftInput(et_title);//弹出键盘
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCustomWatermarkClickListener.onCancelClick());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String title = et_title.getText().toString();
            String content = et_content.getText().toString();
            // TextUtils.isEmpty rejects only zero-length text, so a title of spaces passes; the
            // title is checked first, so with both fields empty only the title message appears.
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort("标题不可为空");
            } else if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("内容不可为空");
            } else {
                onCustomWatermarkClickListener.onConfirmClick(title, content);
            }
        });
    }

    public interface OnCustomWatermarkClickListener {
        void onCancelClick();

        void onConfirmClick(String title, String content);
    }
}
