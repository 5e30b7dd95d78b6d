/*
 * Shows a generated QR code and acts as the hub for editing and saving it. start passes a type and
 * contents, and initData builds a QrInfoBean from them after deleting the logo and background temp
 * files left by any earlier session. The colour, text, logo and background buttons each send the
 * bean to an editor activity for result; on RESULT_OK the returned bean replaces the current one
 * and createQrCode renders it again. Saving first asks for storage permission, then toSave checks
 * the VIP trial rule and writes a PNG to the album.
 */
package com.velnovex.xiangji.activities.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.cysator.xianji.R;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.databinding.ActivityQrresultBinding;
import com.velnovex.xiangji.model.QrInfoBean;
import com.velnovex.xiangji.utlis.QrCodeUtils;
import com.velnovex.xiangji.utlis.VipUtils;

import java.util.List;

public class QRResultActivity extends BaseActivity<ActivityQrresultBinding> {


    /**
     * Defaults to 1 when the extra is missing; QRTextActivity sends 1 and QRUrlActivity sends 2.
     */
    public int qrType = 1;
    public String qrContents;
    /**
     * This is the image toSave writes; createQrCode replaces it on every render, and toSave
     * replaces it with a view snapshot when a caption is set.
     */
    public Bitmap bitmap;

    /**
     * Kept so the permission callbacks can dismiss the notification shown while the system prompt
     * is up.
     */
    public PopNotification popNotification;
    public boolean isReqPermission;
    public QrInfoBean qrInfoBean;

    public static void start(Activity act, int type, String qrContents) {
        Intent intent = new Intent(act, QRResultActivity.class);
        intent.putExtra("intent_qr_result_type", type);
        intent.putExtra("intent_qr_result_contents", qrContents);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Clearing both temp files first means the editors opened from this screen start with no
        // file at QR_LOGO_TEMP or QR_BG_TEMP.
        FileUtils.delete(FileConstant.QR_LOGO_TEMP);
        FileUtils.delete(FileConstant.QR_BG_TEMP);
        qrType = getIntent().getIntExtra("intent_qr_result_type", 1);
        qrContents = getIntent().getStringExtra("intent_qr_result_contents");

        qrInfoBean = new QrInfoBean(qrType, qrContents);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSavePic.setOnClickListener(v -> {

            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // This flag is set after a plain denial. From then on a tap goes straight to the
            // permission settings page instead of asking again, until the permissions have been
            // granted there.
            if (isReqPermission && !XXPermissions.isGranted(mActivity, permissions)) {
                ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
                XXPermissions.startPermissionActivity(mActivity, permissions);
            } else {
                XXPermissions.with(this)
                        .permission(permissions)
                        .interceptor(new IPermissionInterceptor() {
                            @Override
                            public void requestPermissions(@NonNull Activity activity, @NonNull OnPermissionCallback callback, @NonNull List<String> allPermissions) {
                                IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                // The notification is shown after the library request is sent and
                                // stays until one of the callbacks below dismisses it; spaces are
                                // stripped from the tip text.
                                popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                        .noAutoDismiss();
                            }
                        })
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                // With allGranted false nothing is saved, but the notification is
                                // still closed.
                                if (allGranted) {
                                    toSave();
                                }
                                if (popNotification != null) {
                                    popNotification.dismiss();
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {

                                // A permanent denial goes straight to the settings page; a plain
                                // denial only sets the flag used on the next tap.
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(QRResultActivity.this, permissions);
                                } else {
                                    isReqPermission = true;
                                }

                                if (popNotification != null) {
                                    popNotification.dismiss();
                                }
                            }
                        });
            }
        });
        binding.tvColor.setOnClickListener(v -> {
            Intent intent = new Intent(this, QRColorActivity.class);
            intent.putExtra("intent_qr_color_bean", qrInfoBean);
            // Request codes 101 to 104 identify the four editors; each gets the bean under its own
            // extra key, but all reply under the same key.
            startActivityForResult(intent, 101);
        });
        binding.tvAddText.setOnClickListener(v -> {
            Intent intent = new Intent(this, QRAddTextActivity.class);
            intent.putExtra("intent_text_qr_bean", qrInfoBean);
            startActivityForResult(intent, 102);
        });
        binding.tvLogo.setOnClickListener(v -> {
            Intent intent = new Intent(this, QRLogoActivity.class);
            intent.putExtra("intent_qr_logo_bean", qrInfoBean);
            startActivityForResult(intent, 103);
        });
        binding.tvBg.setOnClickListener(v -> {
            Intent intent = new Intent(this, QRBgActivity.class);
            intent.putExtra("intent_qr_bg_bean", qrInfoBean);
            startActivityForResult(intent, 104);
        });
        // The content label is set once here and is not refreshed when an editor returns a bean.
        binding.tvContent.setText(qrInfoBean.getContents());
        createQrCode();
    }

    public final void toSave() {

        // When a caption is set, the saved image is a snapshot of the llTest view rather than the
        // bare code bitmap.
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())) {
            bitmap = QrCodeUtils.getViewBitmap(binding.llTest);
        }

        // Trace: a VIP saves with no checks; a non-VIP on the first save gets the used flag set
        // and then saves; a non-VIP after that never saves, and sees the VIP dialog and toast only
        // if logged in.
        if (VipUtils.isNotVip(mActivity) && VipUtils.isUseCreateCode()) {// 没有VIP，且使用了1次以上
            if (!VipUtils.isNotLogin(mActivity)) {
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        } else if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseCreateCode()) {
            // 没有VIP，且没使用过
            VipUtils.setSpIsUseCreateCode();
        }
        // Reached only for VIP users or on a non-VIP's first save.
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
        ToastUtils.showShort("已保存到相册");
    }

    public final void createQrCode() {
        bitmap = QrCodeUtils.createCodeBitmap(this, qrInfoBean);
        binding.ivQrCode.setImageBitmap(bitmap);
        // Caption settings are applied only when codeText is non-empty; otherwise tvInfo keeps its
        // previous text. The colour must be a string Color.parseColor accepts, such as "#000000",
        // or it throws.
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())) {
            binding.tvInfo.setText(qrInfoBean.getCodeText());
            binding.tvInfo.setTextSize(qrInfoBean.getCodeTextSize());
            binding.tvInfo.setTextColor(Color.parseColor(qrInfoBean.getCodeTextColor()));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, including one left with a back press, leaves the current bean
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                case 102:
                case 103:
                case 104:
                    // All four editors return the bean under this one key, so a single branch
                    // handles them; other request codes are ignored.
                    qrInfoBean = data.getParcelableExtra("intent_result_qr_bean");
                    createQrCode();
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrresult;
    }
}
