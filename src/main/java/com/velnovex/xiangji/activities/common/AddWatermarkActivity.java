/*
 * Shows a picture, lets the user place one watermark template over it, and saves the rendered
 * result. Tapping add asks for location permission first. Once it is granted, a template list
 * slides up, the chosen template is parsed by WorkWmTemplateManager, and the view it returns
 * replaces whatever sits in the overlay container. Tapping a placed watermark opens
 * EditWatermarkActivity under request code 1020, and an edited template that comes back with
 * result code 1030 is parsed again. Saving renders the picture area to a JPEG, then either copies
 * it into the album folders or hands its path back to the caller, depending on which start
 * overload opened the page.
 */
package com.velnovex.xiangji.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.databinding.ActivityAddWatermarkBinding;
import com.velnovex.xiangji.fragment.WatermarkDialogFragment;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.utlis.AnimUtils;
import com.velnovex.xiangji.utlis.BitmapUtils;
import com.velnovex.xiangji.utlis.CommonUtil;
import com.velnovex.xiangji.utlis.MapUtil;
import com.velnovex.xiangji.utlis.VipUtils;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 添加水印
 */
public class AddWatermarkActivity extends BaseActivity<ActivityAddWatermarkBinding> {
    /**
     * Built in initWorkWmManager; it turns templates into views and reports both each built view
     * and taps on it back to this page.
     */
    public WorkWmTemplateManager mWorkWmTemplateManager;
    /**
     * Path of the source picture from the launch intent; it is loaded into ivPic and used to name
     * the saved file.
     */
    public String currentPath;
    /**
     * Set to true when only some of the location permissions were granted; nothing in this class
     * resets it.
     */
    public boolean isReqPermission;
    /**
     * Holds the tip shown while the system permission dialog is up, so either permission callback
     * can dismiss it.
     */
    public PopNotification popNotification;//弹窗框

    /**
     * 跳转添加水印页面
     *
     * @param imagePath      图片地址
     * @param activityResult 请求码
     */
    public static void start(Activity activity, String imagePath, int activityResult) {
        // Uses startActivityForResult, so on save the caller receives the watermarked file path
        // under intent_add_watermark_result; the is_save extra stays absent and reads as false.
        Intent intent = new Intent(activity, AddWatermarkActivity.class);
        intent.putExtra("intent_add_watermark_path", imagePath);
        activity.startActivityForResult(intent, activityResult);
    }

    /**
     * 跳转添加水印页面
     *
     * @param imagePath 图片地址
     * @param isSave    保存为新图片
     */
    public static void start(Activity activity, String imagePath, boolean isSave) {
        // Started without a result; with isSave true, saving copies the image into the album
        // folders and opens AlbumActivity instead of returning a path.
        Intent intent = new Intent(activity, AddWatermarkActivity.class);
        intent.putExtra("intent_add_watermark_path", imagePath);
        intent.putExtra("intent_add_watermark_is_save", isSave);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.cysator.xianji.R.layout.activity_add_watermark;
    }

    @Override
    public void initData() {
        this.initStatusBar(com.cysator.xianji.R.color.white, true);
        // The manager and its listeners are set up here, so templates parsed later already have
        // somewhere to report.
        initWorkWmManager();
        currentPath = getIntent().getStringExtra("intent_add_watermark_path");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener((v) -> finish());
        binding.llAddWatermark.setOnClickListener((v) -> reqLocationPermission());//添加水印
        Glide.with(this).load(currentPath).into(binding.ivPic);

        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSave();
            }
        });

    }

    //初始化水印模板manager
    public void initWorkWmManager() {
        mWorkWmTemplateManager = new WorkWmTemplateManager(mActivity);

        //设置点击监听
        mWorkWmTemplateManager.setWmClickListener((wmView) -> {
            toEditWorkWmActivity(wmView);//跳转编辑页面
        });

        // Removing all views first keeps at most one watermark in subview; each newly parsed or
        // re-edited template replaces the previous one, centred.
        mWorkWmTemplateManager.setOnResultWmView((baseWorkWmView) -> {
            binding.subview.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            binding.subview.addView(baseWorkWmView, layoutParams);
        });
    }

    //跳转编辑水印界面
    public void toEditWorkWmActivity(BaseWorkWmTemplate wmTemplate) {
        // Templates that fail this check are ignored, so tapping such a watermark opens nothing.
        if (wmTemplate != null && CommonUtil.isNotNull(wmTemplate.getWmItemList())) {

            wmTemplate.setWmItemCode(1);

            Intent intent = new Intent(mActivity, EditWatermarkActivity.class);
            intent.putExtra("toWmAssemblyActivity_BaseWorkWmTemplate", wmTemplate);
            // Request code 1020 is what onActivityResult checks to pick up the edited template.
            startActivityForResult(intent, 1020);
        }
    }

    //保存
    public final void toSave() {
        // Defaults to false, so a page opened through the request-code overload returns a path
        // instead of saving to the album.
        boolean isSave = getIntent().getBooleanExtra("intent_add_watermark_is_save", false);

        //bitmap转换并保存
        Bitmap bitmap = BitmapUtils.getBitmapByView(binding.rlPic);
        String savePath = FileConstant.CAMERA_EDIT_FOLDER;
        FileUtils.createOrExistsDir(savePath);
        // The name is whatever getFileName returns for currentPath plus _watermark.jpg; a path
        // ending in IMG_1.jpg gives IMG_1.jpg_watermark.jpg, rewritten on each save of the same
        // source.
        File saveFile = new File(new File(savePath), FileUtils.getFileName(currentPath) + "_watermark.jpg");
        // This file is written before the VIP check below, so it exists even when the save is then
        // refused.
        BitmapUtils.saveBitmap(saveFile.getAbsolutePath(), bitmap, Bitmap.CompressFormat.JPEG);

        if (isSave) {
            // A non-VIP user whose trial is used gets no save: the method returns without
            // finishing and leaves the page open, and when logged in the VIP dialog and a toast
            // are shown first.
            if (VipUtils.isNotVip(mActivity) && VipUtils.isUseEditPic()) {
                if (VipUtils.isNotLogin(mActivity)) {
                    return;
                } else {
                    VipUtils.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    return;
                }
            }

            // A non-VIP user's first save marks the trial as used, so the next save hits the
            // branch above.
            if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseEditPic()) {
                VipUtils.setSpIsUseEditPic();
            }
            // The timestamp prefix has second resolution, so two saves within the same second
            // share one file name.
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss_").format(new Date(System.currentTimeMillis()));
            File previewFolder = new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER);
            FileUtils.createOrExistsDir(previewFolder);
            File previewFile = new File(new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER), time + "edit.jpg");
            File cameraFolder = new File(FileConstant.CAMERA_SAVE_FOLDER);
            FileUtils.createOrExistsDir(cameraFolder);
            File cameraFile = new File(new File(FileConstant.CAMERA_SAVE_FOLDER), time + "edit.jpg");
            // The preview-folder copy is the one AlbumActivity lists; the camera-folder copy is
            // the one announced to the media scanner below.
            FileUtils.copy(saveFile.getAbsolutePath(), previewFile.getAbsolutePath());
            FileUtils.copy(saveFile.getAbsolutePath(), cameraFile.getAbsolutePath());
            //刷新图片
            Uri uri = Uri.fromFile(cameraFile);
            mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtils.showShort("保存成功");
            AlbumActivity.start(mActivity);
        } else {
            Intent intent = new Intent();
            intent.putExtra("intent_add_watermark_result", saveFile.getAbsolutePath());
            // The returned path points at the file in the edit folder; no copy is made in this
            // branch.
            setResult(Activity.RESULT_OK, intent);
        }
        // Both branches end the page; only the refused VIP path above keeps it open.
        finish();
    }


    public void showWatermarkDialog() {
        // Template taps parse with automatic location checking on; the close callback only slides
        // the container down and leaves the fragment attached.
        WatermarkDialogFragment watermarkDialogFragment = new WatermarkDialogFragment(new WatermarkDialogFragment.OnTemplateClickListener() {
            @Override
            public void onUniversalClick(BaseWorkWmTemplate template, int position, boolean isCustom) {
                selectWmTemplate(template, true);
            }

            @Override
            public void closeFragment() {
                showHideFragment(false);
            }
        });

        // The container is animated up before the fragment is placed in it; each call replaces any
        // earlier fragment in fl_watermark_dialog.
        showHideFragment(true);
        getSupportFragmentManager().beginTransaction().replace(com.cysator.xianji.R.id.fl_watermark_dialog, watermarkDialogFragment).commit();
    }

    //选择模板
    public void selectWmTemplate(BaseWorkWmTemplate baseWorkWmTemplate, boolean isAutoCheckLocation) {
        mWorkWmTemplateManager.parsingTemplate(baseWorkWmTemplate, isAutoCheckLocation);
    }

    public void showHideFragment(boolean isShow) {
        if (isShow) {
            // Both directions animate the same container over 500 ms.
            AnimUtils.with().bottomMoveToViewLocation(binding.flWatermarkDialog, 500L);
        } else {
            AnimUtils.with().moveToViewBottom(binding.flWatermarkDialog, 500L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.w("ssss>>>" + requestCode + "?///" + resultCode);
        if (requestCode == 1020) {
            // 1030 is the result code that carries an edited template; it is parsed with automatic
            // location checking off.
            if (resultCode == 1030) {
                BaseWorkWmTemplate wmTemplate = (BaseWorkWmTemplate) data.getSerializableExtra("wmAssemblyActivity_Return_WorkWmTemplate");
                selectWmTemplate(wmTemplate, false);
            }
        }
    }

    public final void reqLocationPermission() {
        //申请位置信息权限
        String[] permissionList = new String[]{
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
        };
        // This is set after a partial grant. From then on a tap skips the request and opens the
        // permission settings page directly, until the permissions have been granted there.
        if (isReqPermission && !XXPermissions.isGranted(mActivity, permissionList)) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity, permissionList);
            return;
        }
        // The interceptor keeps the default request and adds a notification that does not dismiss
        // itself; spaces are stripped from the tip text first.
        XXPermissions.with(mActivity).permission(permissionList).interceptor(new IPermissionInterceptor() {
            @Override
            public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                popNotification = PopNotification.show(getString(com.cysator.xianji.R.string.interceptor_location_permission_tip).replaceAll(" ", "")).noAutoDismiss();
            }
        }).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // Only a full grant creates MapUtil and opens the template list; a partial grant
                // sets the flag checked at the top of this method.
                if (allGranted) {
                    MapUtil.getInstance();
                    showWatermarkDialog();
                } else {
                    isReqPermission = true;
                }
                if (popNotification != null) {
                    popNotification.dismiss();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                // On a permanent denial the settings page is opened with just the denied
                // permissions.
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(mActivity, permissions);
                }
                if (popNotification != null) {
                    popNotification.dismiss();
                }
            }
        });
    }

}
