/*
 * Collects free text for a QR code and opens QRResultActivity with type 1 and that text. The
 * create button calls create at once when write storage permission is already held. Otherwise
 * reqPermission asks for read and write storage and calls create once both are granted.
 * isReqPermission and popNotification carry state between a tap and the permission callbacks.
 */
package com.velnovex.xiangji.activities.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.cysator.xianji.R;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityQrtextBinding;

import java.util.List;

public class QRTextActivity extends BaseActivity<ActivityQrtextBinding> {

    /**
     * Set after a plain denial; from then on each tap without write permission opens the settings
     * page instead of asking again.
     */
    public boolean isReqPermission;
    public PopNotification popNotification;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, QRTextActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvCreateCode.setOnClickListener(v -> {
            // Only the write permission is checked here, although reqPermission requests read and
            // write together, so after write is granted in settings the next tap calls create
            // directly.
            if (XXPermissions.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                create();
            } else {
                reqPermission();
            }
        });
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, e.g. 12 characters gives "12/400"; this
                // code only displays it and does not limit input.
                int num = s.length();
                binding.tvCount.setText(num + "/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void create() {
        String text = binding.etText.getText().toString();
        // Empty text stops here with a toast; text of only spaces passes, since isEmpty checks
        // length alone.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请先输入内容！");
            return;
        }
        QRResultActivity.start(this, 1, text);
    }


    public final void reqPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Unlike QRResultActivity, the flag is not paired with a grant check, because this method
        // is called only from the create button while write permission is missing.
        if (isReqPermission) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity, permissions);
        } else {
            XXPermissions.with(this)
                    .permission(permissions)
                    .interceptor(new IPermissionInterceptor() {
                        @Override
                        public void requestPermissions(@NonNull Activity activity, @NonNull OnPermissionCallback callback, @NonNull List<String> allPermissions) {
                            IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                            // The tip stays up, with spaces removed, until a callback below
                            // dismisses it.
                            popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                    .noAutoDismiss();
                        }
                    })
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            // A partial grant skips create but still closes the tip.
                            if (allGranted) {
                                create();
                            }
                            if (popNotification != null) {
                                popNotification.dismiss();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                            // A permanent denial shows a toast and opens settings; a plain denial
                            // only sets the flag.
                            if (doNotAskAgain) {
                                ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                                XXPermissions.startPermissionActivity(mActivity, permissions);
                            } else {
                                isReqPermission = true;
                            }

                            if (popNotification != null) {
                                popNotification.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrtext;
    }
}
