/*
 * Builds the home grid screen: entry tiles that open the photo tools, and a three-column list of
 * watermark templates read from the local database. Tapping a template turns its stored bytes back
 * into an object, writes that object to two target files and opens the camera. The two gallery
 * tiles first go through reqStoragePermission. It requests read and write storage and shows a
 * notice while the request runs. Once both are granted it opens a single-image picker, whose
 * result goes to the editor or the add-watermark screen depending on isEdit.
 */
package com.velnovex.xiangji.fragment;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.cysator.xianji.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.xiangji.activities.common.AddWatermarkActivity;
import com.velnovex.xiangji.activities.common.CameraActivity;
import com.velnovex.xiangji.activities.crop.ImgCropActivity;
import com.velnovex.xiangji.activities.edit.WatermarkEditActivity;
import com.velnovex.xiangji.activities.qrcode.QRCodeActivity;
import com.velnovex.xiangji.activities.splicing.SplicingActivity;
import com.velnovex.xiangji.adapter.HomeWatermarkAdapter;
import com.velnovex.xiangji.base.BaseFragment;
import com.velnovex.xiangji.database.AppDatabase;
import com.velnovex.xiangji.database.WatermarkTempBean;
import com.velnovex.xiangji.databinding.FragmentHomeBinding;
import com.velnovex.xiangji.model.WatermarkManage;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;
import com.velnovex.xiangji.utlis.BaseUtils;
import com.velnovex.xiangji.utlis.FileUtils;
import com.velnovex.xiangji.utlis.GlideEngine;
import com.velnovex.xiangji.utlis.StatusBarUtils;
import com.velnovex.xiangji.utlis.watermark.WorkWmTemplateSerializeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格首页
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Notice shown by the permission interceptor; it is kept in a field so whichever result
     * callback runs can dismiss it.
     */
    private PopNotification popNotification;
    private boolean isReqPermission;

    /**
     * Filled by loadWatermarkData and read by the item click listener, so positions map to the
     * same list the adapter was given.
     */
    private List<WatermarkTempBean> watermarkTempBeanList;

    private List<WatermarkTempBean> loadWatermarkData() {
        //初始化水印模板数据
        WatermarkManage.initWatermarkTemp();

        // Runs after initWatermarkTemp; the list returned here is also stored in
        // watermarkTempBeanList.
        AppDatabase appDatabase = AppDatabase.getInstance(BaseUtils.getContext());
        watermarkTempBeanList = appDatabase.watermarkTempDao().getWorkList();
        return watermarkTempBeanList;
    }

    @Override
    public void initData() {
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        // The placeholder is sized to the status bar height so the page content starts below it.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
    }

    /**
     * The data load comes before initAdapter because the adapter and its click listener both use
     * watermarkTempBeanList. The two gallery tiles pass false for adding a watermark and true for
     * editing.
     */
    @Override
    public void initView() {
        //从数据库中获取水印模板数据
        watermarkTempBeanList = loadWatermarkData();

        //相册添加水印
        binding.llPicAddWatermark.setOnClickListener(v-> reqStoragePermission(false));

        //相册编辑水印
        binding.llImgEdit.setOnClickListener(v->reqStoragePermission(true));

        //相册图片拼接
        binding.llPicSplicing.setOnClickListener(v-> SplicingActivity.actionStart(mActivity));
        //相册图片裁剪
        binding.llPicCut.setOnClickListener(v-> ImgCropActivity.actionStart(mActivity));
        //二维码
        binding.llCode.setOnClickListener(v-> QRCodeActivity.actionStart(mActivity));

        //初始化适配器
        initAdapter();

        RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    private void initAdapter() {
        // Templates appear three per row; for example, seven templates fill two full rows and put
        // one item on a third.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mActivity,3);
        binding.rvWatermark.setLayoutManager(gridLayoutManager);

        //创建适配器
        HomeWatermarkAdapter homeWatermarkAdapter=new HomeWatermarkAdapter(watermarkTempBeanList);
        binding.rvWatermark.setAdapter(homeWatermarkAdapter);

        //绑定点击事件
        homeWatermarkAdapter.setOnItemClickListener(position -> {
            // position indexes the same list the adapter was built with, so it is only valid while
            // that list is unchanged.
            WatermarkTempBean watermarkTempBean = watermarkTempBeanList.get(position);//点击水印模板item
            // 从WatermarkTempBean中获取存储的BaseWorkWmTemplate
            BaseWorkWmTemplate workWmTemplateResult = (BaseWorkWmTemplate) ConvertUtils.bytes2Object(watermarkTempBean.getWmTemplateByte());
            // 创建文件对象
            File outStoreCameraSDCardFile = FileUtils.getTargetFile("WmSaveCameraTemplate");
            // The same deserialized template is written to both files, one under the camera name
            // and one under the video name, before the camera screen is opened.
            File outStoreVendioSDCardFile = FileUtils.getTargetFile("WmSaveVideoTemplate");
            // 序列化抽象的template
            WorkWmTemplateSerializeUtils.serializeTemplate(workWmTemplateResult, outStoreCameraSDCardFile);
            //存视频水印内容
            WorkWmTemplateSerializeUtils.serializeTemplate(workWmTemplateResult, outStoreVendioSDCardFile);

            //跳转到水印相机页面
            CameraActivity.start(mActivity);
        });
    }

    private void selectPic(boolean isEdit) {
        // Opens the gallery for images only, with the camera tile hidden and at most one selection
        // allowed.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Real file paths are collected and only the first is passed on; with a
                        // one-item limit, that is the chosen picture.
                        List<String> list = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            list.add(localMedia.getRealPath());
                        }
                        if (isEdit) {
                            WatermarkEditActivity.start(mActivity, list.get(0), true);

                        } else {
                            AddWatermarkActivity.start(mActivity, list.get(0), true);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * 请求存储权限
     *@param isEdit true 编辑图片，false 添加水印
     */
    private void reqStoragePermission(boolean isEdit) {
        // Both storage permissions are requested together, and isGranted below checks the whole
        // set.
        String[] readAndWrite = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // This flag is set after an ordinary denial and is never cleared here. From then on, every
        // tap goes straight to the settings page instead of asking again, until the permissions
        // have been granted there.
        if (isReqPermission && !XXPermissions.isGranted(mActivity, readAndWrite)) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity, readAndWrite);
            return;
        }
        // Reached on the first tap, once both permissions are held, or after a denial marked
        // permanent, since that path does not set isReqPermission.
        XXPermissions.with(mActivity)
                .permission(readAndWrite)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        // The default request is started first, then a notice stays on screen with
                        // no timeout; spaces are stripped from the tip text.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        LogUtils.w(">>>走了这边" + all);
                        // all is false when only part of the set was granted; then no picker opens
                        // and only the notice is dismissed.
                        if (all) {
                            selectPic(isEdit);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        LogUtils.w(">>>走了这边2" + never);
                        // never means further prompts are blocked, so the settings page opens for
                        // the denied permissions. Otherwise the flag set here sends later taps
                        // straight to settings.
                        if (never) {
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
