/*
 * Runs a video-recording camera screen that overlays a watermark template on the preview and saves
 * finished clips to a gallery folder. Camera, audio and location permissions (plus storage at or
 * below API 29) are checked first; camera and watermark setup runs only once they are granted,
 * from initData, the permission callback or onStart. onStart opens the camera and onResume loads
 * the last watermark, while onPause stops any recording and closes the camera.
 * WorkWmTemplateManager renders each chosen template into subview through a callback, and the
 * popups, the edit screens and onActivityResult all feed templates back through selectWmTemplate.
 * That manager must exist before selectWmTemplate or any popup callback runs.
 */
package com.velnovex.xiangji.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.cysator.xianji.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.velnovex.xiangji.activities.common.AlbumActivity;
import com.velnovex.xiangji.activities.common.CustomWatermarkActivity;
import com.velnovex.xiangji.activities.common.EditBabyInfoActivity;
import com.velnovex.xiangji.activities.common.EditWatermarkActivity;
import com.velnovex.xiangji.activities.common.LocationListActivity;
import com.velnovex.xiangji.base.BaseFragment;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.databinding.FragmentVideoBinding;
import com.velnovex.xiangji.model.filter.Filters;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmBabyTemplate;
import com.velnovex.xiangji.model.watermark_temp.WmCustomTemplate;
import com.velnovex.xiangji.model.watermark_temp.WorkWmPreview;
import com.velnovex.xiangji.popup.BabyInfoPopup;
import com.velnovex.xiangji.popup.CameraFilterPopup;
import com.velnovex.xiangji.popup.LogoSettingPopup;
import com.velnovex.xiangji.popup.PopupHolder;
import com.velnovex.xiangji.popup.WatermarkSettingPopup;
import com.velnovex.xiangji.utlis.AnimUtils;
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.CommonUtil;
import com.velnovex.xiangji.utlis.FileUtils;
import com.velnovex.xiangji.utlis.MapUtil;
import com.velnovex.xiangji.utlis.StatusBarUtils;
import com.velnovex.xiangji.utlis.VipUtils;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateManager;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.CommonPopupWindow;

import dev.xesam.android.toolbox.timer.CountTimer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * UI state is held as plain int codes rather than reading it back from the camera, so setFlash,
 * setScaleViewState and switchCamera must keep cameraState, flashState and scaleState in step with
 * what they set on cameraView.
 */
public class VideoFragment extends BaseFragment<FragmentVideoBinding> {
    /**
     * Minimum quiet gap, in milliseconds, before setViewRotation applies an orientation event;
     * events arriving closer together than this keep being skipped.
     */
    private static final int ROTATION_TIME_INTERVAL = 200;
    //101后置 102前置
    private int cameraState = 101;
    //201关闭 202打开
    private int flashState = 201;
    //301全屏 302 4:3 303 16:9 304 1:1
    private int scaleState = 302;
    /**
     * Null until initWorkWmManager runs; onStart treats null as meaning the camera has not been
     * set up yet.
     */
    private WorkWmTemplateManager mWorkWmTemplateManager;
    /**
     * Shared by the baby, logo, watermark-setting and filter popups; each show replaces it, and
     * every onClose dismisses whichever popup is current.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Set by selectWmTemplate; decides whether tvSettingBabyLogo opens the logo popup or the baby
     * flow.
     */
    private boolean isCustom;
    /**
     * Shown with noAutoDismiss while a permission request runs, so both permission callbacks must
     * dismiss it.
     */
    private PopNotification popNotification;
    /**
     * Set after a request comes back only partly granted; from then on reqCameraPermission skips
     * the dialog and opens the settings page.
     */
    private boolean isReqPermission;
    /**
     * Built in initTimer; started by recordVideo and cancelled both when recording stops and in
     * onPause.
     */
    private CountTimer countTimer;

    /**
     * Measured cameraView size, captured after the first layout in initCameraConfig; setScale
     * derives every preview height from width, so both stay 0 until that posted block runs.
     */
    private int width;
    private int height;
    /**
     * elapsedRealtime of the most recent orientation event, updated whether or not that event
     * rotated the view.
     */
    private long mRotationMill;
    /**
     * Searched by title in updateTemplateData; the first entry whose title matches gets its
     * template replaced.
     */
    private List<WorkWmPreview> mWmPreviewList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData() {
        //占位高度设为状态栏高度
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
        initTimer();
        // initTimer runs first and regardless of permissions, because onPause always cancels
        // countTimer. Without the grant, camera and manager setup happens in the permission
        // callback instead, or in onStart after a grant on the settings page.
        if (checkPermission(false)) {
            initCameraConfig();
            initWorkWmManager();
        }
    }


    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.rlBack.setOnClickListener(v -> mActivity.finish());

        /**
         * 请求权限
         */
        binding.tvReqPermission.setOnClickListener(v -> {
            // Above API 29 the storage permission is left out, matching what checkPermission
            // checks for the same versions.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                reqCameraPermission(false);
            } else {
                reqCameraPermission(true);
            }
        });

        /**
         * 拍摄
         */
        binding.ivTakePhoto.setOnClickListener(v -> {
            // When permissions are missing, this tap only starts the request; recording needs
            // another tap after the grant.
            if (checkPermission(true)) {
                recordVideo();
            }
        });

        /**
         * 打开相册
         */
        binding.llAlbum.setOnClickListener(v -> AlbumActivity.start(mActivity));

        /**
         * 设置位置
         */
        binding.llLocation.setOnClickListener(v -> {
            if (checkPermission(true)) {
                Intent intent = new Intent(mActivity, LocationListActivity.class);
                // Request code 201 is paired with result code 203 in onActivityResult, which reads
                // the chosen PoiItem.
                startActivityForResult(intent, 201);
            }
        });

        /**
         * 设置水印
         */
        binding.llWatermark.setOnClickListener(v -> {
            if (checkPermission(true)) {
                showWatermarkDialog();
            }
        });

        /**
         * 选择滤镜
         */
        binding.llFilter.setOnClickListener(v -> {
            if (checkPermission(true)) {
                showCameraFilterPopup();
            }
        });

        /**
         * 水印设置
         */
        binding.tvSettingInfo.setOnClickListener(v -> {
            if (checkPermission(true)) {
                showCustomLogoPopup(false);
            }
        });

        /**
         * 自定义LOGO或宝宝信息
         */
        binding.tvSettingBabyLogo.setOnClickListener(v -> {
            if (checkPermission(true)) {
                if (isCustom) {
                    showCustomLogoPopup(true);
                } else {
                    // With no stored baby, the user goes straight to EditBabyInfoActivity to add
                    // one (last argument true); otherwise the picker popup opens.
                    List<?> babyList = AppDatabase.getInstance(BaseUtils.getContext()).babyInfoBeanDao().getBabyList();
                    if (babyList.size() < 1) {
                        EditBabyInfoActivity.startForResult(this, mActivity, mWorkWmTemplateManager.getCurTemplate(), true);
                    } else {
                        showBabyInfoPopup();
                    }
                }
            }
        });

        //拍摄信息字体
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "font_2.ttf");
        binding.tvPhotographyInfo.setTypeface(typeface);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only the four camera, audio and location permissions are checked here, so the storage
        // grant does not decide whether the preview opens.
        if (XXPermissions.isGranted(mActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Permissions granted from the settings page reach here without initData or onGranted
            // having set the camera up, so it is set up once now.
            if (mWorkWmTemplateManager == null) {
                initCameraConfig();
                initWorkWmManager();
            }
            // Paired with close() in onPause, so the camera reopens on every start.
            binding.cameraView.open();
            //重置水印旋转角度
            reRotation();
            //初始化定位工具
            MapUtil.getInstance();
            // White background, a visible cameraView and a hidden permission panel switch the
            // screen from the permission prompt to the live preview.
            binding.rlBg.setBackgroundColor(Color.WHITE);
            binding.cameraView.setVisibility(View.VISIBLE);
            binding.rlPermissionRequest.setVisibility(View.GONE);
        } else {
            // The permission panel stays up until tvReqPermission gets a grant or the user returns
            // from the settings page.
            binding.rlPermissionRequest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (XXPermissions.isGranted(mActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //没有当前水印时加载上次的水印
            if (mWorkWmTemplateManager == null || mWorkWmTemplateManager.getCurTemplate() == null) {
                getLastWatermark();
            }
        }
    }

    /**
     * 停止录制并关闭相机
     */
    @Override
    public void onPause() {
        super.onPause();
        // Without a binding there is no camera or timer UI to reset.
        if (binding == null) {
            return;
        }
        //重置水印旋转角度
        reRotation();
        // Cancelling the timer and restoring tvTime and the record icon leaves the screen idle for
        // the next start, even if recording was cut off by the pause.
        countTimer.cancel();
        binding.cameraView.stopVideo();
        binding.tvTime.setVisibility(View.INVISIBLE);
        binding.ivTakePhoto.setBackgroundResource(R.mipmap.video_record);
        binding.cameraView.close();
    }

    /**
     * 获取上次缓存的水印信息
     */
    private void getLastWatermark() {
        // A serialized template file takes priority; otherwise the first work template stored in
        // the database is deserialized from its bytes.
        File targetFile = FileUtils.getTargetFile("WmSaveVideoTemplate");
        if (targetFile.exists()) {
            BaseWorkWmTemplate workWmTemplate = (BaseWorkWmTemplate) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
            // Both branches pass isAutoCheckLocation true when restoring the template.
            selectWmTemplate(workWmTemplate, true);
        } else {
            byte[] wmTemplateByte = AppDatabase.getInstance(BaseUtils.getContext()).watermarkTempDao().getWorkList().get(0).getWmTemplateByte();
            selectWmTemplate((BaseWorkWmTemplate) ConvertUtils.bytes2Object(wmTemplateByte), true);
        }
    }

    public void selectWmTemplate(BaseWorkWmTemplate workWmTemplate, boolean isAutoCheckLocation) {
        // The custom template has a logo to set and the baby template a baby to pick, so the
        // second setting button shows only for those two and names what it opens.
        isCustom = workWmTemplate instanceof WmCustomTemplate;
        if (isCustom || workWmTemplate instanceof WmBabyTemplate) {
            binding.tvSettingBabyLogo.setVisibility(View.VISIBLE);
            binding.tvSettingBabyLogo.setText(isCustom ? "LOGO设置" : "宝宝信息");
        } else {
            binding.tvSettingBabyLogo.setVisibility(View.GONE);
        }
        // The manager renders the template into subview and keeps it as getCurTemplate().
        mWorkWmTemplateManager.parsingTemplate(workWmTemplate, isAutoCheckLocation);
    }

    /**
     * 请求相机、录音、定位权限，isReqStorage时包含存储权限
     */
    private void reqCameraPermission(boolean isReqStorage) {
        // The full list, including MANAGE_EXTERNAL_STORAGE, is also what the settings page is
        // opened with after a partial grant.
        String[] allPermission = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        };
        String[] withoutStoragePermission = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // Once a request has come back partial, no dialog is shown again; the user is sent to app
        // settings, and onStart re-checks the grant on return.
        if (isReqPermission) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity, allPermission);
            return;
        }
        XXPermissions.with(mActivity)
                .permission(isReqStorage ? allPermission : withoutStoragePermission)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        // The default request runs first, then a persistent notification explains
                        // the request; its text differs depending on whether storage is included.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        int tip_id = isReqStorage ? R.string.interceptor_camera_record_location_read_permission_tip : R.string.interceptor_camera_record_location_permission_tip;
                        // All spaces are removed from the tip string before it is shown.
                        popNotification = PopNotification.show(getString(tip_id).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; the setup
                        // then matches what onStart does for a grant made on the settings page.
                        if (all) {
                            //初始化相机
                            initCameraConfig();
                            //初始化工作水印manager
                            initWorkWmManager();
                            //获取上次缓存的水印信息
                            getLastWatermark();
                            //初始化定位工具
                            MapUtil.getInstance();
                            binding.rlBg.setBackgroundColor(Color.WHITE);
                            binding.rlPermissionRequest.setVisibility(View.GONE);
                        } else {
                            // A partial grant leaves the screen on the permission panel and
                            // switches later requests to the settings-page route.
                            isReqPermission = true;
                        }
                        // Dismissed on both grant outcomes because the notification was shown with
                        // noAutoDismiss.
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never marks a permanent denial; only the denied permissions are passed
                        // to the settings page.
                        if (never) {
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    /**
     * requestIfMissing only decides whether a missing grant also starts a request; the return
     * value reports the grant either way. Above API 29 the storage permission is neither checked
     * nor requested.
     */
    private boolean checkPermission(boolean requestIfMissing) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (requestIfMissing) {
                    reqCameraPermission(false);
                }
                return false;
            }
        } else {
            // At or below API 29, all four runtime permissions and MANAGE_EXTERNAL_STORAGE must be
            // granted before true is returned.
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                if (requestIfMissing) {
                    reqCameraPermission(true);
                }
                return false;
            }
        }
        return true;
    }


    /**
     * 初始化工作水印manager
     */
    public void initWorkWmManager() {
        // Creates a new manager on each call; its two callbacks are what link template rendering
        // back to this screen.
        mWorkWmTemplateManager = new WorkWmTemplateManager(mActivity);
        // Taps on the rendered watermark open the matching edit screen.
        mWorkWmTemplateManager.setWmClickListener(this::toEditWorkWmActivity);
        // Each rendered view replaces everything in subview, so the watermark sits at child 0,
        // which is where getWmView looks for it.
        mWorkWmTemplateManager.setOnResultWmView(view -> {
            binding.subview.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            binding.subview.addView(view, layoutParams);
        });
    }


    /**
     * 点击顶部水印跳转到编辑水印界面
     */
    public void toEditWorkWmActivity(BaseWorkWmTemplate workWmTemplate) {
        // Returns without doing anything for a null template or one whose item list fails
        // CommonUtil.isNotNull.
        if (workWmTemplate == null || !CommonUtil.isNotNull(workWmTemplate.getWmItemList())) {
            return;
        }
        // The item code is set to 1 before the template goes to any of the three edit screens.
        workWmTemplate.setWmItemCode(1);
        if (workWmTemplate instanceof WmBabyTemplate) {
            EditBabyInfoActivity.startForResult(this, mActivity, workWmTemplate, false);
        } else if (workWmTemplate instanceof WmCustomTemplate) {
            CustomWatermarkActivity.startForResult(this, mActivity, workWmTemplate);
        } else {
            Intent intent = new Intent(mActivity, EditWatermarkActivity.class);
            intent.putExtra("toWmAssemblyActivity_BaseWorkWmTemplate", workWmTemplate);
            // Request code 1020 is matched with result code 1030 in onActivityResult.
            startActivityForResult(intent, 1020);
        }
    }


    /**
     * 显示宝宝信息选择pop
     */
    public void showBabyInfoPopup() {
        commonPopupWindow = PopupHolder.bottomPopupWindow(mActivity, R.layout.popup_baby_info, new BabyInfoPopup(mActivity, new BabyInfoPopup.OnBabyInfoClickListener() {
            @Override
            public void onClose() {
                commonPopupWindow.dismiss();
            }

            @Override
            public void onSelBaby() {
                // setDeserialize is called on the current template, and it is then re-parsed
                // through selectWmTemplate so the overlay is rebuilt.
                mWorkWmTemplateManager.getCurTemplate().setDeserialize();

                selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), true);
            }

            @Override
            public void onClickAddBaby() {
                EditBabyInfoActivity.startForResult(VideoFragment.this, mActivity, mWorkWmTemplateManager.getCurTemplate(), true);
                commonPopupWindow.dismiss();
            }
        }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示logo设置或水印设置pop
     */
    private void showCustomLogoPopup(boolean isLogoSetting) {
        // The template tag prefixes every SharedPreferences key written below, so slider values
        // are stored per template.
        String tag = mWorkWmTemplateManager.getCurTemplate().getTag();

        if (isLogoSetting) {
            commonPopupWindow = PopupHolder.bottomPopupWindowNoBack(mActivity, R.layout.popup_logo_setting, new LogoSettingPopup(mActivity, tag, new LogoSettingPopup.OnLogoSettingListener() {
                @Override
                public void onClose() {
                    commonPopupWindow.dismiss();
                }

                @Override
                public void onPicSizeChange(int progress) {
                    // Live slider moves re-parse with isAutoCheckLocation false; only
                    // onSetComplete passes true.
                    SPUtils.getInstance("sp_logo_setting_info").put(tag + "sp_logo_setting_pic_size", progress);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onPicPositionChange(int progress) {
                    SPUtils.getInstance("sp_logo_setting_info").put(tag + "sp_logo_setting_pic_position", progress);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onPicAlphaChange(int progress) {
                    SPUtils.getInstance("sp_logo_setting_info").put(tag + "sp_logo_setting_pic_alpha", progress);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onSetComplete() {
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), true);
                }
            }));
        } else {
            commonPopupWindow = PopupHolder.bottomPopupWindowNoBack(mActivity, R.layout.popup_watermark_setting
                    , new WatermarkSettingPopup(mActivity, tag, new WatermarkSettingPopup.OnWatermarkSettingListener() {
                @Override
                public void onClose() {
                    commonPopupWindow.dismiss();
                }

                @Override
                public void onWatermarkSizeChange(int progress) {
                    // The slider value is mapped to a scale factor: progress 50 gives 1.0, 100
                    // gives 2.0, and 25 gives 0.5.
                    float scale = progress / 50f;
                    SPUtils.getInstance("sp_watermark_setting_info").put(tag + "sp_watermark_setting_scale", scale);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onSetComplete() {
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), true);
                }
            }));
        }
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    @SuppressLint("SetTextI18n")
    private void initCameraConfig() {
        // Video mode with audio on is why RECORD_AUDIO is part of every permission check.
        binding.cameraView.setMode(Mode.VIDEO);
        binding.cameraView.setAudio(Audio.ON);
        binding.cameraView.setVisibility(View.VISIBLE);
        // Binds the camera to the fragment view's lifecycle, alongside the explicit open and close
        // calls in onStart and onPause.
        binding.cameraView.setLifecycleOwner(getViewLifecycleOwner());
        binding.cameraView.setUseDeviceOrientation(true);
        // Posting defers the measurement until after layout, so width and height are real; it then
        // applies the initial 4:3 ratio, matching the starting scaleState of 302.
        binding.cameraView.post(() -> {
            width = binding.cameraView.getWidth();
            height = binding.cameraView.getHeight();
            setScale(302);
        });
        // The scale, flash and switch buttons get listeners only here, so they do nothing until
        // the camera has been set up.
        binding.ivCameraScale.setOnClickListener(v -> switchScale());
        binding.ivCameraFlash.setOnClickListener(v -> setFlash());
        binding.ivCameraSwitch.setOnClickListener(v -> switchCamera());
        recordVideoListener();
    }

    private void recordVideoListener() {
        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                // The recording first lands in the preview folder. Here it is copied to the save
                // folder under a yyyyMMdd_HHmmss_video.mp4 name and announced to the media scanner
                // so gallery apps list it.
                String targetFolder = FileConstant.CAMERA_SAVE_FOLDER;
                com.blankj.utilcode.util.FileUtils.createOrExistsDir(targetFolder);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_");
                String timeStamp = format.format(new Date(System.currentTimeMillis()));
                File file = new File(new File(targetFolder), timeStamp + "video.mp4");
                com.blankj.utilcode.util.FileUtils.copy(result.getFile(), file);
                Uri uri = Uri.fromFile(file);
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                // While recording, the watermark's rotation is held fixed so the overlay does not
                // turn mid-clip.
                if (binding.cameraView.isTakingVideo()) {
                    return;
                }
                // Null until a template has been rendered into subview.
                View wmView = getWmView();
                if (wmView != null) {
                    setViewRotation(wmView, orientation);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void recordVideo() {
        // One button toggles recording: this branch stops it, and saving happens later in
        // onVideoTaken.
        if (binding.cameraView.isTakingVideo()) {
            countTimer.cancel();
            binding.cameraView.stopVideo();
            binding.tvTime.setVisibility(View.INVISIBLE);
            binding.ivTakePhoto.setBackgroundResource(R.mipmap.video_record);
            ToastUtils.showShort("视频已保存");
        } else {
            // For non-VIP users, a true isUseRecording blocks recording; the VIP dialog and toast
            // appear only when isShowLike and isNotLogin are both false. Otherwise the use is
            // recorded with setSpIsUseRecording and recording continues.
            if (VipUtils.isNotVip(mActivity)) {
                if (VipUtils.isUseRecording()) {
                    if (!VipUtils.isShowLike(mActivity)) {
                        if (!VipUtils.isNotLogin(mActivity)) {
                            VipUtils.showVipDialog(mActivity);
                            ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                        }
                    }
                    return;
                } else {
                    VipUtils.setSpIsUseRecording();
                }
            }

            countTimer.start();
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.ivTakePhoto.setBackgroundResource(R.mipmap.video_stop);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_").format(new Date(System.currentTimeMillis()));
            String targetFolder = FileConstant.CAMERA_PREVIEW_SAVE_FOLDER;
            com.blankj.utilcode.util.FileUtils.createOrExistsDir(targetFolder);
            File file = new File(new File(targetFolder), timeStamp + "video.mp4");
            // The snapshot records the preview stream, so any filter applied through setFilter is
            // part of the clip.
            binding.cameraView.takeVideoSnapshot(file);
        }
    }

    public void setViewRotation(View view, int orientation) {
        // For example, with events at 1000, 1100 and 1500 ms after a long gap, the first rotates,
        // the second is skipped (100 ms gap), and the third rotates (400 ms gap).
        if (SystemClock.elapsedRealtime() - mRotationMill > ROTATION_TIME_INTERVAL) {
            // The negative angle counter-rotates the overlay: a device orientation of 90 sets a
            // rotation of -90 so the watermark stays upright.
            view.setRotation(-orientation);
        }
        mRotationMill = SystemClock.elapsedRealtime();
    }

    private void initTimer() {
        // Ticks every 1000 ms; onTick receives the elapsed milliseconds, which are formatted into
        // tvTime.
        countTimer = new CountTimer(1000) {
            @Override
            public void onTick(long millisFly) {
                super.onTick(millisFly);
                // Ticks can still arrive after the view is gone, so the text is only set while
                // binding exists.
                if (binding != null) {
                    binding.tvTime.setText(CommonUtil.formatDurationTime(millisFly));
                }
            }
        };
    }

    private void setFlash() {
        // The front camera is treated as having no flash, so flashState is left unchanged.
        if (cameraState == 102) {
            ToastUtils.showShort("前置摄像头无法启用闪光灯");
            return;
        }
        // TORCH keeps the light on for the whole recording; setScaleViewState refreshes the flash
        // icon to match the new state.
        if (flashState == 201) {
            flashState = 202;
            setScaleViewState();
            binding.cameraView.setFlash(Flash.TORCH);
        } else {
            flashState = 201;
            setScaleViewState();
            binding.cameraView.setFlash(Flash.OFF);
        }
    }

    /**
     * 切换前后相机
     */
    public void switchCamera() {
        if (cameraState == 101) {
            binding.cameraView.setFacing(Facing.FRONT);
            cameraState = 102;
        } else {
            binding.cameraView.setFacing(Facing.BACK);
            cameraState = 101;
        }
    }

    private void switchScale() {
        // switchScale only alternates between 301 and 302; setScale also handles 303 and 304.
        if (scaleState == 301) {
            scaleState = 302;
            binding.ivCameraScale.setImageResource(R.mipmap.camera_scale_3_4);
        } else {
            scaleState = 301;
            binding.ivCameraScale.setImageResource(R.mipmap.camera_scale_full);
        }
        setScale(scaleState);
    }


    /**
     * 设置相机拍摄比例
     */
    public void setScale(int state) {
        // With width 1080, the sizes work out as follows: 302 gives height 1440, 303 gives 1920,
        // 304 gives 1080, and 301 restores the height measured at startup.
        switch (state) {
            case 301:
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams1.height = height;
                layoutParams1.width = width;
                binding.cameraView.setLayoutParams(layoutParams1);
                setScaleViewState();
                break;
            case 303:
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams3.height = (int) (width * (16 / 9.0));
                layoutParams3.width = width;
                binding.cameraView.setLayoutParams(layoutParams3);
                setScaleViewState();
                break;
            case 302:
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams2.height = (int) (width * (4 / 3.0));
                layoutParams2.width = width;
                binding.cameraView.setLayoutParams(layoutParams2);
                setScaleViewState();
                break;
            case 304:
                RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams4.height = width;
                layoutParams4.width = width;
                binding.cameraView.setLayoutParams(layoutParams4);
                setScaleViewState();
                break;
        }
    }

    private void setScaleViewState() {
        // Full screen puts the tools over the preview, so it uses the plain icon set and a
        // translucent black bar (alpha 0x4D, about 30%); other ratios use the _sel icons on a
        // white bar.
        if (scaleState == 301) {
            binding.ivCameraSwitch.setImageResource(R.mipmap.camera_switch);
            binding.ivCameraFlash.setImageResource(flashState == 202 ? R.mipmap.flash_open : R.mipmap.flash_off);
            binding.ivBack.setImageResource(R.mipmap.back_white);
            binding.llBottomTool.setBackgroundColor(Color.parseColor("#4D000000"));
        } else {
            binding.ivCameraSwitch.setImageResource(R.mipmap.camera_switch_sel);
            binding.ivCameraFlash.setImageResource(flashState == 202 ? R.mipmap.flash_open_sel : R.mipmap.flash_off_sel);
            binding.ivBack.setImageResource(R.mipmap.back_black);
            binding.llBottomTool.setBackgroundColor(Color.WHITE);
        }
    }

    public void showWatermarkDialog() {
        // The dialog is hosted in fl_watermark_dialog by the child fragment manager; closeFragment
        // only slides the container out and does not remove the fragment.
        WatermarkDialogFragment watermarkDialogFragment = new WatermarkDialogFragment(new WatermarkDialogFragment.OnTemplateClickListener() {
            @Override
            public void closeFragment() {
                showHideFragment(false);
            }

            @Override
            public void onUniversalClick(BaseWorkWmTemplate workWmTemplate, int resultPosition, boolean isHideDate) {
                // Choosing a template re-parses it with isAutoCheckLocation true.
                selectWmTemplate(workWmTemplate, true);
            }
        });
        showHideFragment(true);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_watermark_dialog, watermarkDialogFragment).commit();
    }

    public void showCameraFilterPopup() {
        commonPopupWindow = PopupHolder.bottomPopupWindow(mActivity, R.layout.popup_camera_filter, new CameraFilterPopup(new CameraFilterPopup.OnCameraFilterListener() {
            @Override
            public void onCloseClick() {
                commonPopupWindow.dismiss();
            }

            @Override
            public void onAdapterItemClick(Filters filter) {
                binding.cameraView.setFilter(filter.newInstance());
            }
        }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showHideFragment(boolean isShow) {
        if (isShow) {
            // Both directions animate fl_watermark_dialog over 500 ms.
            AnimUtils.with().bottomMoveToViewLocation(binding.flWatermarkDialog, 500);
        } else {
            AnimUtils.with().moveToViewBottom(binding.flWatermarkDialog, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited template is first written into mWmPreviewList and then rendered with
        // isAutoCheckLocation false.
        if (requestCode == 1020 && resultCode == 1030) {
            //编辑水印界面返回
            BaseWorkWmTemplate workWmTemplate = (BaseWorkWmTemplate) data.getSerializableExtra("wmAssemblyActivity_Return_WorkWmTemplate");
            updateTemplateData(workWmTemplate);
            selectWmTemplate(workWmTemplate, false);

        } else if (requestCode == 201 && resultCode == 203) {
            //获取地理位置
            PoiItem poiItem = data.getParcelableExtra("mapActivity_Result_PoiBean");
            // The chosen place is applied only when a template is already rendered.
            if (mWorkWmTemplateManager.getCurTemplate() != null) {
                mWorkWmTemplateManager.refreshGaodeInfo(poiItem);
            }
        }
    }

    /**
     * 重置水印的旋转角度
     */
    private void reRotation() {
        View wmView = getWmView();
        // Called on start and pause so the overlay begins upright after orientation events have
        // rotated it.
        if (wmView != null && wmView.getRotation() != 0) {
            wmView.setRotation(0);
        }
    }

    private View getWmView() {
        if (binding.subview.getChildCount() > 0) {
            return binding.subview.getChildAt(0);
        }
        return null;
    }

    /**
     * 获取到需要修改的预览图数据，并更新模版数据
     */
    public void updateTemplateData(BaseWorkWmTemplate workWmTemplate) {
        for (WorkWmPreview workWmPreview : mWmPreviewList) {//更新集合中该模版信息
            // Titles are compared with equals and only the first match is replaced.
            if (workWmPreview.getWorkWm().getTitle().equals(workWmTemplate.getTitle())) {
                workWmPreview.setWorkWm(workWmTemplate);
                break;
            }
        }
    }

}
