/*
 * Runs a camera screen that stays behind a permission panel until camera and location access (and,
 * on Android 10 and below, storage) are granted. Once access is granted it sets up the CameraView
 * preview and a WorkWmTemplateManager, which renders the chosen watermark template as a single
 * view inside subview. Every template change, whether from the picker panel, a settings popup or
 * an editor's activity result, goes through selectWmTemplate. A shot goes to mFileCallback, which
 * records the file in the database, copies it into the camera folder and asks the media scanner to
 * index it. onStart opens the camera and onPause closes it, and the three int state fields drive
 * both the preview size and the toolbar icons.
 */
package com.velnovex.xiangji.fragment;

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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.cysator.xianji.R;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.velnovex.xiangji.activities.common.AlbumActivity;
import com.velnovex.xiangji.activities.common.CustomWatermarkActivity;
import com.velnovex.xiangji.activities.common.EditBabyInfoActivity;
import com.velnovex.xiangji.activities.common.EditWatermarkActivity;
import com.velnovex.xiangji.activities.common.LocationListActivity;
import com.velnovex.xiangji.base.BaseFragment;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.database.SaveFileBean;
import com.velnovex.xiangji.database.WatermarkTempBean;
import com.velnovex.xiangji.databinding.FragmentCameraBinding;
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
import com.velnovex.xiangji.utlis.MapUtil;
import com.velnovex.xiangji.utlis.StatusBarUtils;
import com.velnovex.xiangji.utlis.VipUtils;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateManager;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;
import com.velnovex.xiangji.widget.CommonPopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CameraFragment extends BaseFragment<FragmentCameraBinding> {

    /**
     * Preview size as measured once, after the first layout, by the runnable posted in
     * initCameraConfig. Both stay 0 until that runs. Mode 301 restores exactly these values, and
     * the other modes derive their height from width alone.
     */
    private int width;
    private int height;
    /**
     * 101 means the back camera and 102 the front one, as switchCamera sets them. setFlash refuses
     * to turn the torch on while this is 102.
     */
    private int cameraState = 101;
    /**
     * 201 means flash off and 202 means torch on. setScaleViewState reads it to choose between the
     * open and closed flash icons.
     */
    private int flashState = 201;
    /**
     * 301 is the full-view size and 302 is 4:3, the start value that initCameraConfig also
     * applies. switchScale only toggles between these two, so 303 and 304 are reached only by
     * calling setScale directly.
     */
    private int scaleState = 302;

    /**
     * One field is shared by the baby, logo, watermark-setting and filter popups. Each show
     * replaces it, and every listener dismisses whichever popup is stored here when it fires.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * isReqPermission turns true after a request comes back only partly granted, and from then on
     * the request button goes straight to the settings page. isCustom is set in selectWmTemplate
     * and decides what the baby/logo button opens.
     */
    private boolean isReqPermission, isCustom;

    /**
     * updateTemplateData searches this list by title to swap an edited template into the matching
     * preview.
     */
    private List<WorkWmPreview> mWmPreviewList = new ArrayList<>();
    /**
     * Stays null until the camera has been set up, which is why onStart and onResume test it for
     * null before doing any setup.
     */
    private WorkWmTemplateManager mWorkWmTemplateManager;
    /**
     * Elapsed-realtime stamp of the last orientation event. setViewRotation compares it against
     * the 100 ms interval below.
     */
    private long mRotationMill;
    private static final int ROTATION_TIME_INTERVAL = 100;

    //缓存权限请求弹窗
    private PopNotification popNotification;

    @Override
    public void initData() {
        // Sizes the placeholder to the status bar height so the content starts below the status
        // bar.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
        // Passing false only checks the permissions without prompting, so a first launch without
        // access shows the permission panel instead of a dialog.
        if (checkPermission(false)) {
            initCameraConfig();
            initWorkWmManager();
        }
    }

    /**
     * Most buttons go through checkPermission(true). When access is missing it starts a request
     * and returns false, so the action itself only runs on a later tap made after access is
     * granted.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        binding.rlBack.setOnClickListener(view -> mActivity.finish());

        binding.tvReqPermission.setOnClickListener(view -> {
            // Above Android 10 the storage permission is left out of the request. This matches the
            // two permission sets that checkPermission tests.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                reqCameraPermission(false);
            } else {
                reqCameraPermission(true);
            }
        });

        binding.ivTakePhoto.setOnClickListener(view -> {
            if (checkPermission(true)) {
                takePic();
            }
        });
        binding.llAlbum.setOnClickListener(view -> AlbumActivity.start(mActivity));
        binding.llLocation.setOnClickListener(view -> {
            if (checkPermission(true)) {
                // Request code 201 pairs with result code 203 in onActivityResult, which reads the
                // chosen PoiItem.
                startActivityForResult(new Intent(mActivity, LocationListActivity.class), 201);
            }
        });

        binding.llWatermark.setOnClickListener(view -> {
            if (checkPermission(true)) {
                showWatermarkDialog();
            }
        });

        binding.llFilter.setOnClickListener(view -> {
            if (checkPermission(true)) {
                showCameraFilterPopup();
            }
        });

        binding.tvSettingInfo.setOnClickListener(view -> {
            if (checkPermission(true)) {
                showCustomLogoPopup(false);
            }
        });

        binding.tvSettingBabyLogo.setOnClickListener(view -> {
            if (checkPermission(true)) {
                // A logo template opens the logo-size/position/alpha popup. Any other template
                // here is a baby template, because the button is only visible for these two types.
                if (isCustom) {
                    showCustomLogoPopup(true);
                } else {
                    // With no baby saved yet, the editor opens directly in add mode (true).
                    // Otherwise the picker popup lets the user choose an existing baby or add one.
                    if (AppDatabase.getInstance(BaseUtils.getContext()).babyInfoBeanDao().getBabyList().size() < 1) {
                        //没有创建过宝宝信息 添加信息
                        EditBabyInfoActivity.startForResult(this, mActivity, mWorkWmTemplateManager.getCurTemplate(), true);
                    } else {
                        showBabyInfoPopup();
                    }
                }
            }
        });

        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "font_2.ttf");
        binding.tvPhotographyInfo.setTypeface(typeface);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only camera and location are tested here, on every Android version. The permission panel
        // stays visible until both are granted.
        if (!XXPermissions.isGranted(mActivity, Permission.CAMERA, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
            binding.rlPermissionRequest.setVisibility(View.VISIBLE);
        } else {
            // Permissions granted from the settings page reach here without initData or onGranted
            // having set the camera up, so it is set up once now.
            if (mWorkWmTemplateManager == null) {
                initCameraConfig();
                initWorkWmManager();
            }
            // Each start opens the camera, paired with the close in onPause. reRotation sets the
            // watermark upright again until the next orientation event rotates it.
            binding.cameraView.open();
            reRotation();
            //初始化高德地图工具
            MapUtil.getInstance();
            binding.rlBg.setBackgroundColor(Color.WHITE);
            binding.cameraView.setVisibility(View.VISIBLE);
            binding.rlPermissionRequest.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An already current template is kept, so coming back from an editor whose result was
        // applied in onActivityResult does not reload the saved template over it.
        if (XXPermissions.isGranted(mActivity, Permission.CAMERA, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
            if (mWorkWmTemplateManager == null || mWorkWmTemplateManager.getCurTemplate() == null) {
                getLastWatermark();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The check keeps pause from touching views when no binding is present.
        if (binding != null) {
            reRotation();
            binding.cameraView.close();
        }
    }

    //获取上一次修改过的水印预览
    private void getLastWatermark() {
        //是否存在对应得文件
        File targetFile = com.velnovex.xiangji.utlis.FileUtils.getTargetFile("WmSaveCameraTemplate");
        // A template saved to the WmSaveCameraTemplate file takes priority. Without that file, the
        // first work template stored in the database is deserialized from its byte form. Both
        // paths render with the automatic location check on.
        if (targetFile.exists()) {
            BaseWorkWmTemplate baseWorkWmTemplate = (BaseWorkWmTemplate) WorkWmTemplateSerializeUtils.getDeserialize(targetFile);
            selectWmTemplate(baseWorkWmTemplate, true);
        } else {
            //从数据库里取第一个水印模板
            WatermarkTempBean watermarkTempBean = AppDatabase.getInstance(BaseUtils.getContext()).watermarkTempDao().getWorkList().get(0);
            BaseWorkWmTemplate baseWorkWmTemplate = (BaseWorkWmTemplate) ConvertUtils.bytes2Object(watermarkTempBean.getWmTemplateByte());
            selectWmTemplate(baseWorkWmTemplate, true);
        }
    }

    /**
     * isReqStorage picks the four-permission set, which includes MANAGE_EXTERNAL_STORAGE, or the
     * three-permission set. After a partial grant the dialog is skipped and the settings page
     * opens for all four permissions.
     */
    private void reqCameraPermission(boolean isReqStorage) {
        String[] allPermission = new String[]{Permission.CAMERA, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION, Permission.MANAGE_EXTERNAL_STORAGE};
        String[] withoutStoragePermission = new String[]{Permission.CAMERA, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
        if (isReqPermission) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity, allPermission);
        } else {
            XXPermissions.with(mActivity)
                    .permission(isReqStorage ? allPermission : withoutStoragePermission)
                    .interceptor(new IPermissionInterceptor() {
                        @Override
                        public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                            // Calling the default implementation first is what actually launches
                            // the system request. The explanation is then shown as a notification
                            // that does not auto-dismiss, with its text chosen by whether storage
                            // is asked and its spaces removed.
                            IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                            int tipResId = (isReqStorage ? R.string.interceptor_camera_location_read_permission_tip : R.string.interceptor_camera_location_permission_tip);
                            //显示权限说明
                            popNotification = PopNotification.show(getString(tipResId).replaceAll(" ", "")).noAutoDismiss();
                        }
                    })
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Setup runs only on a full grant. initWorkWmManager must run before
                            // getLastWatermark, because selectWmTemplate renders through the
                            // manager. The camera is not opened here, since setLifecycleOwner in
                            // initCameraConfig lets CameraView open itself with the view
                            // lifecycle.
                            if (all) {
                                initCameraConfig();
                                initWorkWmManager();
                                getLastWatermark();
                                //初始化高德地图工具
                                MapUtil.getInstance();
                                binding.rlBg.setBackgroundColor(Color.WHITE);
                                binding.rlPermissionRequest.setVisibility(View.GONE);
                            } else {
                                isReqPermission = true;
                            }
                            if (popNotification != null) {
                                popNotification.dismiss();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never means at least one permission was permanently denied, so only
                            // the denied permissions are shown on the settings page.
                            if (never) {
                                XXPermissions.startPermissionActivity(mActivity, permissions);
                            }
                            if (popNotification != null) {
                                popNotification.dismiss();
                            }
                        }
                    });
        }
    }

    //是否有相机以及定位权限
    private boolean checkPermission(boolean requestIfMissing) {
        // Returns true only when the set for this Android version is fully granted. With
        // requestIfMissing set, it also starts the asynchronous request yet still returns false
        // right away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!XXPermissions.isGranted(mActivity, Permission.CAMERA, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)) {
                if (requestIfMissing) {
                    reqCameraPermission(false);
                }
                return false;
            }
        } else {
            if (!XXPermissions.isGranted(mActivity, Permission.CAMERA, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION, Permission.MANAGE_EXTERNAL_STORAGE)) {
                if (requestIfMissing) {
                    reqCameraPermission(true);
                }
                return false;
            }
        }
        return true;
    }

    //初始化水印模块的管理类
    public void initWorkWmManager() {
        // Each call builds a fresh manager. Tapping the rendered watermark opens its editor. Every
        // rendered view replaces whatever subview held before and is centred, so subview holds at
        // most one child, which getWmView relies on.
        mWorkWmTemplateManager = new WorkWmTemplateManager(mActivity);
        mWorkWmTemplateManager.setWmClickListener(workWmTemplate -> toEditWorkWmActivity(workWmTemplate));
        mWorkWmTemplateManager.setOnResultWmView(wmView -> {
            binding.subview.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            binding.subview.addView(wmView, layoutParams);
        });
    }

    /**
     * 跳转到水印编辑模块
     *
     * @param workWmTemplate 当前选择的模板
     */
    public void toEditWorkWmActivity(BaseWorkWmTemplate workWmTemplate) {
        if (workWmTemplate == null) return;

        // Only templates that CommonUtil.isNotNull accepts for their item list are opened, after
        // their item code is set to 1.
        if (CommonUtil.isNotNull(workWmTemplate.getWmItemList())) {
            workWmTemplate.setWmItemCode(1);

            // The baby editor opens here in edit mode (false), unlike the add-mode calls elsewhere
            // in this class.
            if (workWmTemplate instanceof WmBabyTemplate) {
                //宝宝水印
                EditBabyInfoActivity.startForResult(this, mActivity, workWmTemplate, false);
            } else if (workWmTemplate instanceof WmCustomTemplate) {
                //logo 水印
                CustomWatermarkActivity.startForResult(this, mActivity, workWmTemplate);
            } else {
                //普通水印
                Intent intent = new Intent(mActivity, EditWatermarkActivity.class);
                //把模板对象放入intent中传递
                intent.putExtra("toWmAssemblyActivity_BaseWorkWmTemplate", workWmTemplate);
                // Request code 1020 pairs with result code 1030 in onActivityResult, which reads
                // the edited template back from the intent.
                startActivityForResult(intent, 1020);
            }
        }
    }

    /**
     * Choosing a baby refreshes the current template and renders it again with the location check.
     * The popup stays open after a choice and is closed only by its close button or by the add
     * action.
     */
    public void showBabyInfoPopup() {
        commonPopupWindow = PopupHolder.bottomPopupWindow(mActivity, R.layout.popup_baby_info, new BabyInfoPopup(mActivity, new BabyInfoPopup.OnBabyInfoClickListener() {
            @Override
            public void onClose() {
                commonPopupWindow.dismiss();
            }

            @Override
            public void onSelBaby() {
                mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), true);
            }

            @Override
            public void onClickAddBaby() {
                EditBabyInfoActivity.startForResult(CameraFragment.this, mActivity, mWorkWmTemplateManager.getCurTemplate(), true);
                commonPopupWindow.dismiss();
            }
        }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    //自定义logo 设置界面
    private void showCustomLogoPopup(boolean isLogoSetting) {
        // The current template's tag prefixes every preference key, so each template keeps its own
        // logo and scale settings. This requires a current template to exist.
        String tag = mWorkWmTemplateManager.getCurTemplate().getTag();
        if (isLogoSetting) {
            commonPopupWindow = PopupHolder.bottomPopupWindowNoBack(mActivity, R.layout.popup_logo_setting, new LogoSettingPopup(mActivity, tag, new LogoSettingPopup.OnLogoSettingListener() {
                @Override
                public void onClose() {
                    commonPopupWindow.dismiss();
                }

                @Override
                public void onPicSizeChange(int progressValue) {
                    // Logo size, position and alpha are stored as the raw slider progress, and
                    // each change re-renders at once without the location check.
                    SPUtils.getInstance("sp_logo_setting_info").
                            put(tag + "sp_logo_setting_pic_size", progressValue);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onPicPositionChange(int progressValue) {
                    SPUtils.getInstance("sp_logo_setting_info").
                            put(tag + "sp_logo_setting_pic_position", progressValue);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onPicAlphaChange(int progressValue) {
                    SPUtils.getInstance("sp_logo_setting_info").
                            put(tag + "sp_logo_setting_pic_alpha", progressValue);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onSetComplete() {
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), true);
                }
            }));
        } else {
            commonPopupWindow = PopupHolder.bottomPopupWindowNoBack(mActivity, R.layout.popup_watermark_setting, new WatermarkSettingPopup(mActivity, tag, new WatermarkSettingPopup.OnWatermarkSettingListener() {
                @Override
                public void onClose() {
                    commonPopupWindow.dismiss();
                }

                @Override
                public void onWatermarkSizeChange(int progressValue) {
                    // Scale is stored as progress divided by 50, so 50 gives 1.0, 100 gives 2.0
                    // and 25 gives 0.5.
                    SPUtils.getInstance("sp_watermark_setting_info").
                            put(tag + "sp_watermark_setting_scale", progressValue / 50f);
                    mWorkWmTemplateManager.getCurTemplate().setDeserialize();
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), false);
                }

                @Override
                public void onSetComplete() {
                    // Finishing the settings renders once more, this time with the location check
                    // on.
                    selectWmTemplate(mWorkWmTemplateManager.getCurTemplate(), true);
                }
            }));
        }
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @SuppressLint("SetTextI18n")
    public void selectWmTemplate(BaseWorkWmTemplate wmTemplate, boolean isAutoCheckLocation) {
        // The custom template has a logo to set and the baby template a baby to pick, so the
        // second setting button shows only for those two and names what it opens.
        isCustom = wmTemplate instanceof WmCustomTemplate;
        if (isCustom || wmTemplate instanceof WmBabyTemplate) {
            binding.tvSettingBabyLogo.setVisibility(View.VISIBLE);
            binding.tvSettingBabyLogo.setText(isCustom ? "LOGO设置" : "宝宝信息");
        } else {
            binding.tvSettingBabyLogo.setVisibility(View.GONE);
        }
        // The manager renders the template into subview and keeps it as getCurTemplate().
        mWorkWmTemplateManager.parsingTemplate(wmTemplate, isAutoCheckLocation);
    }

    @SuppressLint("SetTextI18n")
    private void initCameraConfig() {
        binding.cameraView.setVisibility(View.VISIBLE);
        // Binding the camera to the view lifecycle lets CameraView open and close itself on its
        // own as the view resumes and pauses.
        binding.cameraView.setLifecycleOwner(getViewLifecycleOwner());

        binding.cameraView.setUseDeviceOrientation(true); //相机方向上的rotation

        // Posting delays the measurement until after layout, when getWidth and getHeight are
        // nonzero. The 4:3 default is then applied from the measured width.
        binding.cameraView.post(() -> {
            width = binding.cameraView.getWidth();
            height = binding.cameraView.getHeight();
            setScale(302);
        });

        //scale
        binding.ivCameraScale.setOnClickListener(view -> {
            switchScale();
        });

        //闪光灯
        binding.ivCameraFlash.setOnClickListener(view -> {
            setFlash();
        });

        //前后置摄像头
        binding.ivCameraSwitch.setOnClickListener(view -> {
            switchCamera();
        });

        // Registers the listener that saves shots and counter-rotates the watermark.
        takePictureListener();
    }

    /**
     * Runs once CameraView has written the snapshot into the preview folder. The original path is
     * recorded in the database first, then a copy named yyyyMMdd_HHmmss_pic.jpg goes to the camera
     * folder, and finally that copy is broadcast to the media scanner.
     */
    private FileCallback mFileCallback = file -> {
        // The camera hands over no file when writing the picture failed.
        if (file == null) {
            ToastUtils.showShort("保存失败");
            return;
        }

        SaveFileBean saveFileBean = new SaveFileBean(System.currentTimeMillis(), false, file.getAbsolutePath());
        // 图片文件
        AppDatabase.getInstance(BaseUtils.getContext()).workDao().insertWork(saveFileBean);

        //照相也要加到相册里面
        File saveFolder = new File(FileConstant.CAMERA_SAVE_FOLDER);
        FileUtils.createOrExistsDir(saveFolder);
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss_").format(new Date(System.currentTimeMillis())) + "pic.jpg";

        final File desFile = new File(saveFolder, fileName);//目标文件
        FileUtils.copy(file, desFile);  //保存

        Uri photoUri = Uri.fromFile(desFile);  //通知媒体库扫描，使图片出现在相册中
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri));
    };

    private void takePictureListener() {
        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);

                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_").format(new Date(System.currentTimeMillis()));
                // 保存图片文件->每次保存图片文件之前创建目录
                FileUtils.createOrExistsDir(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER);
                // The file is named by the second the shot was taken. toFile writes the picture
                // and then reports the result to mFileCallback.
                result.toFile(new File(new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER), timeStamp + "pic.jpg"), mFileCallback);
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                View wmView = getWmView();
                if (wmView == null) return;
                // The watermark turns against the device orientation so it stays level with the
                // scene. An orientation of 90 gives a rotation of -90.
                setViewRotation(wmView, orientation);
            }
        });
    }

    public void setViewRotation(View view, int orientation) {
        // A rotation applies only when the previous event came more than 100 ms earlier. The stamp
        // is refreshed on every call, so events arriving faster than that are all skipped until a
        // pause.
        if (SystemClock.elapsedRealtime() - mRotationMill > ROTATION_TIME_INTERVAL) {
            view.setRotation(-orientation);
        }
        mRotationMill = SystemClock.elapsedRealtime();
    }

    //拍照
    @SuppressLint("CheckResult")
    private void takePic() {
        // A non-VIP user who has already used the single trial is blocked. If logged in, that user
        // also sees the VIP dialog and a toast. A non-VIP user on the first shot has the trial
        // marked as used and continues. A VIP user always continues.
        if (VipUtils.isNotVip(mActivity) && VipUtils.isUseCamera()) {
            if (!VipUtils.isNotLogin(mActivity)) {
                //提示弹出vip 开通界面
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        } else if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseCamera()) {
            //还能试用 标记为已试用
            VipUtils.setSpIsUseCamera();
        }
        // The shutter is disabled for 1000 ms to stop repeat shots, while the overlay flashes for
        // 200 ms as visual feedback.
        binding.ivTakePhoto.setEnabled(false);
        binding.ivAnimate.setVisibility(View.VISIBLE);
        //动画
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    binding.ivAnimate.setVisibility(View.GONE);
                });
        //拍照
        binding.cameraView.takePictureSnapshot();
        ToastUtils.showShort("图片已保存到手机相册");
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    // The timer may fire after the view is gone, so the binding is checked before
                    // re-enabling the shutter.
                    if (binding != null) {
                        binding.ivTakePhoto.setEnabled(true);
                    }
                });
    }

    private void setFlash() {
        if (cameraState == 102) {
            ToastUtils.showShort("前置摄像头无法启用闪光灯");
        } else if (flashState == 201) {
            flashState = 202;
            setScaleViewState();
            // TORCH keeps the lamp lit continuously while previewing. The icon is refreshed before
            // the mode changes.
            binding.cameraView.setFlash(Flash.TORCH);
        } else {
            flashState = 201;
            setScaleViewState();
            binding.cameraView.setFlash(Flash.OFF);
        }
    }

    //切换摄像头
    public void switchCamera() {
        // Toggles between back and front. flashState is left as it was.
        if (cameraState == 101) {
            binding.cameraView.setFacing(Facing.FRONT);
            cameraState = 102;
        } else {
            binding.cameraView.setFacing(Facing.BACK);
            cameraState = 101;
        }
    }

    private void switchScale() {
        if (scaleState == 301) {
            scaleState = 302;
            binding.ivCameraScale.setImageResource(R.mipmap.camera_scale_3_4);
        } else {
            scaleState = 301;
            binding.ivCameraScale.setImageResource(R.mipmap.camera_scale_full);
        }
        // The icon set on each branch matches the new mode, and the size is then applied from the
        // stored width and height.
        setScale(scaleState);
    }

    public void setScale(int scale) {
        // With a measured width of 1080, mode 302 gives a height of 1440, mode 303 gives 1920 and
        // mode 304 gives 1080. Mode 301 uses the measured height as it is, and any other code
        // leaves the layout unchanged.
        switch (scale) {
            case 301:
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams3.height = this.height;
                layoutParams3.width = this.width;
                binding.cameraView.setLayoutParams(layoutParams3);
                setScaleViewState();
                break;

            case 302:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams.height = (int) (this.width * (4.0 / 3.0));
                layoutParams.width = this.width;
                binding.cameraView.setLayoutParams(layoutParams);
                setScaleViewState();
                break;

            case 303:
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams1.height = (int) (this.width * (16.0 / 9.0));
                layoutParams1.width = this.width;
                binding.cameraView.setLayoutParams(layoutParams1);
                setScaleViewState();
                break;

            case 304:
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.cameraView.getLayoutParams();
                layoutParams2.height = this.width;
                layoutParams2.width = this.width;
                binding.cameraView.setLayoutParams(layoutParams2);
                setScaleViewState();
                break;
        }
    }

    private void setScaleViewState() {
        // In full view the preview lies under the controls, so light icons sit on black at 0x4D
        // alpha, about 30%. Every other mode uses the dark _sel icons on white.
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
        // Each call builds a new picker that replaces the one in the container and slides it in.
        // Picking a template applies it with the location check but leaves the panel open until
        // closeFragment slides it away.
        WatermarkDialogFragment dialogFragment = new WatermarkDialogFragment(new WatermarkDialogFragment.OnTemplateClickListener() {
            @Override
            public void closeFragment() {
                showHideFragment(false);
            }

            @Override
            public void onUniversalClick(BaseWorkWmTemplate sysTemplate, int position, boolean isImageBlur) {
                selectWmTemplate(sysTemplate, true);
            }
        });
        showHideFragment(true);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_watermark_dialog, dialogFragment).commit();
    }

    public void showCameraFilterPopup() {
        commonPopupWindow = PopupHolder.bottomPopupWindow(mActivity, R.layout.popup_camera_filter, new CameraFilterPopup(new CameraFilterPopup.OnCameraFilterListener() {
            @Override
            public void onCloseClick() {
                commonPopupWindow.dismiss();
            }

            @Override
            public void onAdapterItemClick(Filters filters) {
                // newInstance gives the preview a new filter object on each pick rather than
                // reusing one.
                binding.cameraView.setFilter(filters.newInstance());
            }
        }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showHideFragment(boolean isShow) {
        if (isShow) {
            // Both moves take 500 ms and animate the same container in from or out to the bottom.
            AnimUtils.with().bottomMoveToViewLocation(binding.flWatermarkDialog, 500);
        } else {
            AnimUtils.with().moveToViewBottom(binding.flWatermarkDialog, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.w(">>>>zzz" + requestCode + "///" + resultCode);
        // The edited template is first swapped into the preview list by title and then rendered
        // without the location check.
        if (requestCode == 1020 && resultCode == 1030) {
            BaseWorkWmTemplate baseWorkWmTemplate =
                    (BaseWorkWmTemplate) data.getSerializableExtra("wmAssemblyActivity_Return_WorkWmTemplate");
            updateTemplateData(baseWorkWmTemplate);
            selectWmTemplate(baseWorkWmTemplate, false);
        } else if (requestCode == 201 && resultCode == 203) {
            //选地址回调
            PoiItem itemBean = data.getParcelableExtra("mapActivity_Result_PoiBean");
            // The chosen place is applied only when a template is currently rendered.
            if (mWorkWmTemplateManager.getCurTemplate() != null) {
                mWorkWmTemplateManager.refreshGaodeInfo(itemBean);
            }
        }
    }

    /**
     * Puts the watermark back at rotation 0. Nothing happens when subview is empty.
     */
    private void reRotation() {
        View wmView = getWmView();
        if (wmView == null) return;
        float rotation = wmView.getRotation();
        if (rotation != 0) {
            wmView.setRotation(0);
        }
    }

    /**
     * Returns the single rendered watermark view, or null before any template has been rendered.
     */
    private View getWmView() {
        View view = null;
        if (binding.subview.getChildCount() > 0) {
            view = binding.subview.getChildAt(0);
        }
        return view;
    }

    /**
     * 处理回来的工作水印数据
     *
     * @param resultWorkWmTemplate 工作水印模板数据
     */
    public void updateTemplateData(BaseWorkWmTemplate resultWorkWmTemplate) {
        // The first preview whose title equals the edited template's title is replaced, so with
        // duplicate titles only that first one changes, and with no match nothing changes.
        for (WorkWmPreview workWmPreview : mWmPreviewList) {
            if (workWmPreview.getWorkWm().getTitle().equals(resultWorkWmTemplate.getTitle())) {
                workWmPreview.setWorkWm(resultWorkWmTemplate);
                break;
            }
        }
    }
}
