/*
 * Entry page of the code maker: each of its two choices opens its own input page, and this page
 * stays on the back stack beneath them.
 */
package com.velnovex.xiangji.activities.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.cysator.xianji.R;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityQrcodeBinding;

/**
 * Chooses what the code is made from: typed text or a web address.
 */
public class QRCodeActivity extends BaseActivity<ActivityQrcodeBinding> {

    public static void actionStart(Activity act) {
        act.startActivity(new Intent(act, QRCodeActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        // mActivity comes from BaseActivity; both pages are started without waiting for a result.
        binding.tvText.setOnClickListener(v -> QRTextActivity.start(mActivity));
        binding.tvUrl.setOnClickListener(v -> QRUrlActivity.start(mActivity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }
}
