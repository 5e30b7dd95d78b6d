/*
 * Lets the user gather images into picPathList, show them in a three-column grid where they can be
 * reordered by long-press drag or removed by tap, and then splice them into one horizontal or
 * vertical image. Image picking is gated on storage permission, and a popup collects the direction
 * before calling picSplicingUtils, which is built over the same list that the grid and picker
 * mutate. The outcome comes back through the listener set in initView, which closes the popup,
 * registers the saved file with the media scanner and reports the result.
 */
package com.velnovex.xiangji.activities.splicing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.cysator.xianji.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.xiangji.adapter.PicSplicingAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivitySplicingBinding;
import com.velnovex.xiangji.utlis.GlideEngine;
import com.velnovex.xiangji.utlis.PicSplicingUtils;
import com.velnovex.xiangji.utlis.VipUtils;
import com.velnovex.xiangji.widget.CommonPopupWindow;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplicingActivity extends BaseActivity<ActivitySplicingBinding> {
    /**
     * Only ever cleared, appended, swapped or trimmed in place and never reassigned, so
     * picSplicingUtils and each adapter keep referring to this same list.
     */
    public List<String> picPathList = new ArrayList<>();
    /**
     * Becomes true after an ordinary (not permanent) denial, so the next tap skips the request and
     * opens the permission settings page instead.
     */
    public boolean isReqPermission;
    public PopNotification popNotification;
    public CommonPopupWindow commonPopupWindow;
    /**
     * Defaults to false, so splicing is vertical unless the horizontal radio button is checked;
     * being on the activity, it carries over to later popups.
     */
    public boolean isHorizontal;
    public PicSplicingUtils picSplicingUtils;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SplicingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // initView dereferences picSplicingUtils when setting its listener, so this must run
        // before initView.
        picSplicingUtils = new PicSplicingUtils(this, picPathList);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.llSelectPic.setOnClickListener(view -> {
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                reqPermissionAndStart(false);
                return;
            }
            selectPic(false);
        });
        binding.tvSplicing.setOnClickListener(view -> {
            // Splicing needs at least two images: with one picked, the toast appears and no popup
            // opens.
            if (picPathList == null || picPathList.size() < 2) {
                ToastUtils.showShort("拼接的图片不得少于2张");
                return;
            }
            showDialog();
        });
        binding.ivAddPic.setOnClickListener(view -> {
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                reqPermissionAndStart(true);
                return;
            }
            selectPic(true);
        });
        binding.ivClear.setOnClickListener(view -> clearPicList());

        picSplicingUtils.setListener(new PicSplicingUtils.Listener() {
            @Override
            public void onSuccess(String pathName) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
                // Registers the new file with the media scanner so the gallery can list it; the
                // completion callback is left empty.
                MediaScannerConnection.scanFile(SplicingActivity.this, new String[]{pathName},
                        new String[]{"image/jpeg"},
                        (path, uri) -> {
                        });
                ToastUtils.showShort("图片制作成功，已保存至：" + pathName);
            }

            @Override
            public void onFail() {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
                ToastUtils.showShort("生成长图失败，请替换其他图片再试");
            }
        });
        initAdapter();
    }

    /**
     * Called after every change of the list's size from the picker or the clear dialog, it
     * rebuilds the adapter and grid from scratch rather than notifying the existing one.
     */
    public final void initAdapter() {
        // An empty list hides the grid and shows the select-image area; any image reverses that.
        if (picPathList.size() < 1) {
            binding.rvPic.setVisibility(View.GONE);
            binding.llSelectPic.setVisibility(View.VISIBLE);
        } else {
            binding.rvPic.setVisibility(View.VISIBLE);
            binding.llSelectPic.setVisibility(View.GONE);
        }
        PicSplicingAdapter picSplicingAdapter =
                new PicSplicingAdapter(this, binding.rvPic, picPathList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvPic.setLayoutManager(gridLayoutManager);
        binding.rvPic.setAdapter(picSplicingAdapter);

        binding.rvPic.setLongPressDragEnabled(true);
        binding.rvPic.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Refusing a move between different view types keeps the drag within matching
                // cells; returning false leaves the list untouched.
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // The list is swapped in step with the view, so its order always matches the grid
                // and sets the splice order; a drag across several cells arrives as successive
                // swaps.
                Collections.swap(picPathList, fromPosition, toPosition);
                picSplicingAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });

        picSplicingAdapter.setOnItemClickListener(position -> {
            //删除对应位置图片
            picPathList.remove(position);
            picSplicingAdapter.notifyItemRemoved(position);
            ToastUtils.showShort("该图片已被移除");
        });
    }

    /**
     * isAdd false replaces the current list with the picked images; true appends them, e.g. 3
     * existing plus 4 picked gives 7. Up to 9 images can be chosen per pick, and the camera entry
     * is hidden.
     */
    public final void selectPic(boolean isAdd) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(9)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (!isAdd) {
                            picPathList.clear();
                        }
                        for (int i = 0; i < result.size(); i++) {
                            // Stores each picked item's real file path, which is what the splicing
                            // step reads.
                            picPathList.add(result.get(i).getRealPath());
                        }
                        // Rebuilds the grid so visibility and contents reflect the new list.
                        initAdapter();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消选择");
                    }
                });
    }

    /**
     * 清空图片列表
     */
    public final void clearPicList() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提 示")
                .setMessage("是否清空图片列表?")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Clearing happens only on confirmation; the dialog is non-cancelable, so one
                    // of the two buttons must be pressed.
                    picPathList.clear();
                    initAdapter();
                    ToastUtils.showShort("列表已清空");
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
        // Adjusted after show(), once the dialog's window exists, so the width replaces the
        // default.
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        // Ninety percent of the screen width, e.g. 1080 px gives 972 px.
        attributes.width = ScreenUtils.getScreenWidth() * 9 / 10;
        attributes.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(attributes);
    }

    public void showDialog() {
        // Prevents stacking a second popup while one is already visible.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        //创建并显示popWindow
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_sel_splicing_type)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new SelSplicingTypePopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        // Anchored to the decor view, so the popup centres on the whole window.
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * isAdd is passed through so that, once permission is granted, the same replace-or-append
     * picking runs as for the tap that triggered it.
     */
    public final void reqPermissionAndStart(boolean isAdd) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // After an earlier denial the request is not retried; the user is sent straight to the
        // settings page.
        if (isReqPermission) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity, permissions);
            return;
        }
        XXPermissions.with(mActivity)
                .permission(permissions)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        // The super call performs the real request; the notification shown
                        // afterwards stays until a result callback dismisses it.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        //展示权限申请提示
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                .noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        // Picking starts only when every requested permission was granted; a
                        // partial grant just closes the tip.
                        if (isAll) {
                            selectPic(isAdd);
                        }
                        //关闭申请权限的提示
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean doNotAskAgain) {
                        // A permanent denial opens the settings page for the denied permissions;
                        // an ordinary denial only sets isReqPermission, so settings open on the
                        // next tap.
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mActivity, deniedList);
                        } else {
                            isReqPermission = true;
                        }
                        //关闭申请权限的提示
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splicing;
    }

    /**
     * popup窗口的子View选中事件
     */
    public class SelSplicingTypePopup implements CommonPopupWindow.ViewInterface {

        @SuppressLint("SetTextI18n")
        @Override
        public void getChildView(View view, int layoutResId) {
            RadioGroup radioGroupType = view.findViewById(R.id.radio_group_type);
            radioGroupType.setOnCheckedChangeListener((group, checkedId) -> {
                // Only the two known buttons change the direction; any other id leaves
                // isHorizontal as it was.
                switch (checkedId) {
                    case R.id.radio_btn_horizontal:
                        isHorizontal = true;
                        break;
                    case R.id.radio_btn_vertical:
                        isHorizontal = false;
                        break;
                }
            });

            view.findViewById(R.id.tv_start_splicing)
                    .setOnClickListener(view1 -> {
                        // A non-VIP user for whom isUsePicSplicing is already true is stopped
                        // here: if isNotLogin is true nothing more happens, otherwise the VIP
                        // dialog and toast are shown and no splicing starts.
                        if (VipUtils.isNotVip(mActivity) && VipUtils.isUsePicSplicing()) {
                            if (VipUtils.isNotLogin(mActivity)) {
                                return;
                            }
                            VipUtils.showVipDialog(mActivity);
                            ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                            return;
                        }
                        // 非vip用户第一次使用时需要设置第一次使用拼图功能
                        if (VipUtils.isNotVip(mActivity) && !VipUtils.isUsePicSplicing()) {
                            VipUtils.setSpIsUsePicSplicing();
                        }
                        // The popup stays open here; the listener callbacks dismiss it when
                        // splicing succeeds or fails.
                        if (isHorizontal) {
                            picSplicingUtils.drawHorizontalSplicing();
                        } else {
                            picSplicingUtils.drawVerticalSplicing();
                        }
                    });
        }
    }
}
