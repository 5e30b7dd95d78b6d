/*
 * Lists the pictures in the preview save folder, grouped by the day each file was last modified,
 * with a selection mode for deleting or sharing several at once. Every onResume rescans the folder
 * into fileList and the date map, which the AlbumAdapter reads. The adapter reports the selected
 * count back, and the toolbar uses it to switch between select-all and cancel. The isChoose flag
 * tracks selection mode and is cleared by the toolbar back text, by the system back key and by a
 * finished delete.
 */
package com.velnovex.xiangji.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.xiangji.adapter.AlbumAdapter;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.databinding.ActivityAlbumBinding;
import com.velnovex.xiangji.utlis.ShareUtils;
import com.velnovex.xiangji.widget.DropAnim;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册页面
 */
public class AlbumActivity extends BaseActivity<ActivityAlbumBinding> {
    public AlbumAdapter adapter;

    /**
     * Number of files in the last non-empty scan; a selected count equal to it is treated as
     * everything selected.
     */
    public int picNumber = 0;
    /**
     * 当前是否是选择状态
     */
    public boolean isChoose = false;
    /**
     * 是否全选状态
     */
    public boolean isAllSelect = false;

    public List<File> fileList = new ArrayList<>();

    /**
     * LinkedHashMap keeps day groups in the order their first file appears in the scan result; it
     * is cleared and refilled in place, so the adapter's reference stays the same object.
     */
    public Map<String, List<File>> map = new LinkedHashMap<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AlbumActivity.class));
    }

    @Override
    public int getLayoutId() {
        return com.cysator.xianji.R.layout.activity_album;
    }

    @Override
    public void initData() {
        initStatusBar(com.cysator.xianji.R.color.bg_color, true);
    }

    @Override
    public void initView() {
        binding.ivToolbarBack.setOnClickListener((v) -> finish());
        binding.tvToolbarBack.setOnClickListener((v) -> setToolbarStatus(true));

        binding.tvToolbarRight.setOnClickListener((v) -> {
            // With no pictures the button only shows a toast, so selection mode cannot be entered
            // on an empty album.
            if (fileList == null || fileList.size() < 1) {
                ToastUtils.showShort("none");
                return;
            }
            if (isChoose) {
                //全选
                this.allSelect();

            } else {
                //选择状态
                setToolbarStatus(false);
            }
        });

        //删除
        binding.llDel.setOnClickListener((v) -> {
            List<String> list = adapter.getSelectList();
            if (list == null || list.size() < 1) {
                ToastUtils.showShort("请先选择一张图片！");
                return;
            }
            // Each selected path is deleted on disk; the page then leaves selection mode and
            // rescans, so the list shows what is left in the folder.
            for (String path : list) {
                FileUtils.delete(path);
            }
            setToolbarStatus(true);
            ToastUtils.showShort("删除成功！");
            categoriesPic();
        });
        //分享
        binding.llShare.setOnClickListener((v) -> {
            List<String> list = adapter.getSelectList();
            if (list == null || list.size() < 1) {
                ToastUtils.showShort("请先选择一张图片！");
                return;
            }

            ShareUtils.shareMultiplePic(this, list);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        categoriesPic();
        // The adapter is built after the first scan, whose notify is skipped while it is still
        // null. Later scans notify it, so a selection made before leaving the page stays.
        if (adapter == null) {
            initAdapter();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvAlbum.setLayoutManager(linearLayoutManager);
        // The adapter gets this map and the fileList from the first scan; later scans refill the
        // map and pass it through notifyDataSetChanged(map).
        adapter = new AlbumAdapter(this, map, fileList);
        binding.rvAlbum.setAdapter(adapter);
        adapter.setNumberListener((number -> {
            //选择数量改变
            binding.tvToolbarTitle.setText("已选中" + number + "项");
            // With 5 pictures, selecting the fifth makes number 5 equal picNumber, so the button
            // switches to cancel select-all; deselecting one switches it back.
            if (picNumber == number) {
                isAllSelect = true;
                binding.tvToolbarRight.setText("取消全选");
            } else {
                isAllSelect = false;
                binding.tvToolbarRight.setText("全选");
            }
        }));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void categoriesPic() {
        map.clear();
        fileList = com.velnovex.xiangji.utlis.FileUtils.getFilesAllMedia(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER, false);
        // On an empty folder the map stays cleared, picNumber keeps its old value and only the
        // placeholder is shown.
        if (fileList.size() < 1) {
            binding.rlPlaceholder.setVisibility(View.VISIBLE);
            binding.rvAlbum.setVisibility(View.GONE);
            return;
        }
        binding.rlPlaceholder.setVisibility(View.GONE);
        binding.rvAlbum.setVisibility(View.VISIBLE);
        picNumber = fileList.size();
        //按日期分类
        for (File file : fileList) {
            Date date = new Date(file.lastModified());
            // Keys hold only the day, so a file modified in the morning and one modified at night
            // on the same day land in the same list.
            String dateKey = new SimpleDateFormat("yyyy-MM-dd").format(date);

            if (map.containsKey(dateKey)) {
                map.get(dateKey).add(file);
            } else {
                List<File> list = new ArrayList<>();
                list.add(file);
                map.put(dateKey, list);
            }

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged(map);
        }

    }

    /**
     * 全选
     */
    public void allSelect() {
        // Toggles from the flag rather than asking the adapter; the number listener keeps the flag
        // in step on every selection change.
        if (isAllSelect) {
            isAllSelect = false;
            adapter.setAllSelect(false);
            binding.tvToolbarRight.setText("全选");
        } else {
            isAllSelect = true;
            adapter.setAllSelect(true);
            binding.tvToolbarRight.setText("取消全选");
        }
    }

    public final void setToolbarStatus(boolean close) {
        // Requires adapter, which the first onResume creates; the bottom bar opens to 52dp in
        // selection mode and closes otherwise.
        if (close) {
            this.isChoose = false;
            DropAnim.getInstance().animateClose(binding.llBottomTool);
        } else {
            this.isChoose = true;
            DropAnim.getInstance().animateOpen(binding.llBottomTool, DensityUtil.dip2px(this, 52f));
        }
        binding.tvToolbarBack.setVisibility(close ? View.GONE : View.VISIBLE);
        binding.ivToolbarBack.setVisibility(close ? View.VISIBLE : View.GONE);
        binding.tvToolbarTitle.setText(close ? "相册" : "已选中0项");
        binding.tvToolbarRight.setText(close ? "选择" : "全选");
        adapter.setIsSelected(!close);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In selection mode Back only leaves selection mode; otherwise it gets the default
            // handling.
            if (isChoose) {
                this.setToolbarStatus(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
