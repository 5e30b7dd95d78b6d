/*
 * Collects a web address for a QR code and opens QRResultActivity with type 2 and that text. Five
 * shortcut buttons append preset strings from resources to whatever is already typed. The create
 * button follows the same permission path as the text screen. create runs at once when write
 * storage permission is held; otherwise reqPermission asks for read and write storage and runs
 * create once both are granted.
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
import com.velnovex.xiangji.databinding.ActivityQrurlBinding;

import java.util.List;

public class QRUrlActivity extends BaseActivity<ActivityQrurlBinding> {

    /**
     * Becomes true after a plain denial, so later taps without write permission open the settings
     * page rather than asking again.
     */
    public boolean isReqPermission;
    public PopNotification popNotification;


    public static void start(Activity act) {
        act.startActivity(new Intent(act, QRUrlActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvCreateCode.setOnClickListener(v -> {
            // Only the write permission is checked; once it is granted in settings, the next tap
            // calls create directly even with the flag set.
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
                // The length is shown against 400, e.g. 20 characters displays "20/400"; nothing
                // here blocks longer input.
                int num = s.length();
                binding.tvCount.setText(num + "/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each shortcut appends rather than replaces, so tapping two of them joins both strings;
        // setText fires the watcher above, so the counter keeps up.
        binding.tvUrl1.setOnClickListener(v -> {
            String oldStr = binding.etText.getText().toString();
            binding.etText.setText(oldStr + getString(R.string.qr_url_1));
        });
        binding.tvUrl2.setOnClickListener(v -> {
            String oldStr = binding.etText.getText().toString();
            binding.etText.setText(oldStr + getString(R.string.qr_url_2));
        });
        binding.tvUrl3.setOnClickListener(v -> {
            String oldStr = binding.etText.getText().toString();
            binding.etText.setText(oldStr + getString(R.string.qr_url_3));
        });
        binding.tvUrl4.setOnClickListener(v -> {
            String oldStr = binding.etText.getText().toString();
            binding.etText.setText(oldStr + getString(R.string.qr_url_4));
        });
        binding.tvUrl5.setOnClickListener(v -> {
            String oldStr = binding.etText.getText().toString();
            binding.etText.setText(oldStr + getString(R.string.qr_url_5));
        });
    }

    public final void create() {
        String text = binding.etText.getText().toString();
        // Only an empty field is rejected; any other text, including spaces, is passed on as is.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请先输入网址！");
            return;
        }
        // Type 2 is stored in the QrInfoBean that QRResultActivity builds; QRTextActivity passes
        // 1.
        QRResultActivity.start(this, 2, text);
    }


    public final void reqPermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Reached only while write permission is missing, so the flag alone decides between the
        // settings page and a fresh request.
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
                            // Shown after the request is sent and kept open, with spaces stripped,
                            // until a callback below closes it.
                            popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                    .noAutoDismiss();
                        }
                    })
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            // Unless every permission is granted nothing is created, but the tip
                            // still closes.
                            if (allGranted) {
                                create();
                            }
                            if (popNotification != null) {
                                popNotification.dismiss();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                            // A permanent denial sends the user to settings with a toast; a plain
                            // denial sets the flag for the next tap.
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
        return R.layout.activity_qrurl;
    }
}
