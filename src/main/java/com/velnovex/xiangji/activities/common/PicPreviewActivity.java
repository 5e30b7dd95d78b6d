/*
 * Previews pictures in a swipeable pager and offers edit, watermark, delete, share and save for
 * the one on screen. In browse mode, onResume loads all media from the preview folder and opens
 * the page whose path equals currentPath. In edit mode it shows only currentPath and swaps the
 * delete control for save. The edit and watermark screens return a new path through
 * onActivityResult, which sets currentPath and turns on edit mode. Because onResume runs after
 * that result, the pager is rebuilt around the edited file. Save copies the file into the preview
 * and camera folders, gated by a VIP trial check, and then opens the album.
 */
package com.velnovex.xiangji.activities.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.edit.WatermarkEditActivity;
import com.velnovex.xiangji.adapter.PicPreviewPagerAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.databinding.ActivityPicPreviewBinding;
import com.velnovex.xiangji.fragment.PicSlideFragment;
import com.velnovex.xiangji.utlis.AnimUtils;
import com.velnovex.xiangji.utlis.FileUtils;
import com.velnovex.xiangji.utlis.ShareUtils;
import com.velnovex.xiangji.utlis.StatusBarUtils;
import com.velnovex.xiangji.utlis.VipUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 图片预览
 */

public class PicPreviewActivity extends BaseActivity<ActivityPicPreviewBinding> implements PicSlideFragment.OnPicClickListene {
    public List<File> fileList;

    /**
     * Request codes for the edit and watermark screens, told apart in onActivityResult.
     */
    public static int PIC_EDIT_REQUEST_CODE = 101; //跳转图片编辑
    public static int PIC_ADD_WATERMARK_REQUEST_CODE = 102; //跳转图片添加水印
    /**
     * 当前图片地址
     */
    public String currentPath;
    /**
     * Replaced on each onResume by initAdapter.
     */
    public PicPreviewPagerAdapter picPreviewPagerAdapter;
    /**
     * 当前图片index
     */
    public int picPosition = 0;

    /**
     * 是否是编辑图片
     */
    public boolean isEdit;

    public PicPreviewActivity() {
    }

    /**
     * The extras written here are read back in initData.
     */
    public static void start(Context act, String picPath, boolean isEdit) {
        Intent intent = new Intent(act, PicPreviewActivity.class);
        intent.putExtra("intent_pic_preview_path", picPath);
        intent.putExtra("intent_pic_preview_is_edit", isEdit);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.white, true);
        // Path of the picture on screen; swiping and returned edit results change it, and every
        // toolbar action uses it.
        currentPath = getIntent().getStringExtra("intent_pic_preview_path");
        isEdit = getIntent().getBooleanExtra("intent_pic_preview_is_edit", false);
        fileList = new ArrayList<>();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        binding.backTv.setOnClickListener(view -> finish());

        // The request code routes the returned path to the edit branch of onActivityResult.
        binding.tvEdit.setOnClickListener(view -> WatermarkEditActivity.start(mActivity, currentPath, PIC_EDIT_REQUEST_CODE));

        binding.tvWater.setOnClickListener(view -> AddWatermarkActivity.start(mActivity, currentPath, PIC_ADD_WATERMARK_REQUEST_CODE));

        binding.tvDel.setOnClickListener(view -> {
            // Removes the file on disk and leaves the screen; the pager is not refreshed first.
            FileUtils.deleteSingleFile(currentPath);
            ToastUtils.showShort("删除成功");
            finish();

        });
        binding.tvShare.setOnClickListener(view -> ShareUtils.shareImage(this, new File(currentPath), "分享图片"));
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSave();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume, so a file added or removed while away is reflected.
        fileList = new ArrayList<>();
        if (!isEdit) {
            //获取该文件夹下的所有图片
            fileList = FileUtils.getFilesAllMedia(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER, true);
            // Matches currentPath against each file's path. If the picture is third, picPosition
            // is 2 and the counter reads 3/N. With no match, picPosition keeps its previous value.
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).getPath().equals(currentPath)) {
                    picPosition = i;
                    break;
                }
            }
        } else {
            // Edit mode pages over a single file, so the delete control, its divider and the
            // counter are hidden, and save is shown.
            binding.tvDel.setVisibility(View.GONE);
            binding.view.setVisibility(View.GONE);
            binding.numberTv.setVisibility(View.GONE);
            binding.tvSave.setVisibility(View.VISIBLE);
            fileList.add(new File(currentPath));
        }
        binding.numberTv.setText((picPosition + 1) + "/" + fileList.size());
        initAdapter();
    }


    /**
     * 初始化adapter和vp的滑动监听
     */
    public final void initAdapter() {
        // This runs from every onResume, so each time a new adapter is set and the page listener
        // replaces the one added before.
        picPreviewPagerAdapter = new PicPreviewPagerAdapter(getSupportFragmentManager(), fileList);
        binding.picPreviewVp.setAdapter(picPreviewPagerAdapter);
        binding.picPreviewVp.setCurrentItem(picPosition);
        binding.picPreviewVp.clearOnPageChangeListeners();
        binding.picPreviewVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Keeps currentPath on the visible page, so the toolbar actions act on that
                // picture.
                picPosition = position;
                binding.numberTv.setText((position + 1) + "/" + fileList.size());
                currentPath = fileList.get(picPosition).getAbsolutePath();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * A non-VIP whose trial is used up gets no save. Only when isNotLogin is false are the VIP
     * dialog and toast shown. A non-VIP with a trial left marks it used and saves, and a VIP saves
     * directly.
     */
    public final void toSave() {
        //非VIP且已用过试用次数
        if (VipUtils.isNotVip(mActivity) && VipUtils.isUseEditPic()) {
            if (!VipUtils.isNotLogin(mActivity)) {
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        } else if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseEditPic()) {
            //保存图片使用设置试用标识
            VipUtils.setSpIsUseEditPic();
        }
        //保存图片到文件夹
        File previewFile = null;
        File cameraFile = null;

        // The name is a timestamp to the second plus edit.jpg. Both copies share it, and two saves
        // in the same second give the same name.
        SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_");
        String saveFileName = fileNameFormat.format(new Date(System.currentTimeMillis()));
        //预览文件夹
        String filePath = FileConstant.CAMERA_PREVIEW_SAVE_FOLDER;
        // Both folders are created if they are missing, before any copy.
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(filePath);
        previewFile = new File(new File(filePath),
                saveFileName + "edit.jpg");
        //相机文件夹
        String cameraFilePath = FileConstant.CAMERA_SAVE_FOLDER;
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(cameraFilePath);
        cameraFile = new File(new File(cameraFilePath),
                saveFileName + "edit.jpg");

        // Copies whatever file currentPath points to, which is the edited result after
        // onActivityResult.
        com.blankj.utilcode.util.FileUtils.copy(currentPath, previewFile.getAbsolutePath());
        com.blankj.utilcode.util.FileUtils.copy(currentPath, cameraFile.getAbsolutePath());
        // 最后通知图库更新
        Uri uri = Uri.fromFile(cameraFile);
        // Only the camera copy is sent to the media scanner so the gallery lists it.
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.showShort("保存成功");

        // 转到相册界面
        AlbumActivity.start(mActivity);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    @Override
    public void onPicClick(boolean isShow) {
        // true hides the top bar and slides the bottom tools down over 500 ms. false expands the
        // bar to 56 dp plus the status bar height and slides the tools back.
        if (isShow) {
            AnimUtils.collapse(binding.llToolbar);
            AnimUtils.with().moveToViewBottom(binding.llBottomTools, 500);
        } else {
            AnimUtils.expand(binding.llToolbar, ConvertUtils.dp2px(56f) + StatusBarUtils.getStatusBarHeight(this));
            AnimUtils.with().bottomMoveToViewLocation(binding.llBottomTools, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.w("////>>>>" + requestCode + "???" + resultCode);
        // Both branches replace currentPath and enter edit mode; onResume, which runs next,
        // rebuilds the pager on the new file.
        if (resultCode == RESULT_OK && requestCode == PIC_EDIT_REQUEST_CODE) {
            currentPath = data.getStringExtra("intent_edit_pic_result");
            isEdit = true;
        } else if (resultCode == RESULT_OK && requestCode == PIC_ADD_WATERMARK_REQUEST_CODE) {
            currentPath = data.getStringExtra("intent_add_watermark_result");
            isEdit = true;
        }
    }
}
