/*
 * Plays one video file, given by path in the starting intent, with the GSY player. It also offers
 * share and a confirmed delete. Playback is paused and resumed with the activity, and all players
 * are released on destroy.
 */
package com.velnovex.xiangji.activities.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.cysator.xianji.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velnovex.xiangji.base.BaseActivity;
import com.velnovex.xiangji.databinding.ActivityVideoPlayBinding;
import com.velnovex.xiangji.utlis.ShareUtils;
import com.velnovex.xiangji.widget.CenterDialog;

import java.io.File;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {

    public String videoPath;

    public static void start(Context act, String videoPath) {
        Intent intent = new Intent(act, VideoPlayActivity.class);
        intent.putExtra("intent_video_play_path", videoPath);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        videoPath = getIntent().getStringExtra("intent_video_play_path");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.white, true);
        binding.ivBack.setOnClickListener(view -> finish());
        // The title comes from the file name of videoPath.
        binding.gsyVideo.setUp(videoPath, true, FileUtils.getFileName(videoPath));
        //增加title
        binding.gsyVideo.getTitleTextView().setVisibility(View.VISIBLE);
        //隐藏返回按键
        binding.gsyVideo.getBackButton().setVisibility(View.GONE);
        //是否可以滑动调整
        binding.gsyVideo.setIsTouchWiget(true);
        // Routes the player's own back control through onBackPressed, which clears its callbacks
        // first.
        binding.gsyVideo.getBackButton().setOnClickListener(view -> onBackPressed());
        //开始播放
        binding.gsyVideo.startPlayLogic();
        binding.gsyVideo.getFullscreenButton().setVisibility(View.GONE);

        binding.ivShare.setOnClickListener(view -> ShareUtils.shareVideo(this, new File(videoPath), "分享视频"));

        binding.ivDelete.setOnClickListener(view -> {
            // The dialog's cancel and confirm buttons; only confirm deletes the file and closes
            // the screen.
            int[] ids = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog centreDialog = new CenterDialog(this, R.layout.dialog_show_tip, ids, false);

            centreDialog.setOnCenterClickListener((dialog, clickedView) -> {
                if (clickedView.getId() == R.id.dialog_bt_ok) {
                    File file = new File(videoPath);
                    file.delete();
                    finish();
                }
            });
            centreDialog.show();
            // Set after show, so the tip text and non-cancel rule apply to the open dialog.
            centreDialog.setCancelable(false);
            centreDialog.setText(R.id.dialog_tv_text, "请确认是否删除此文件");
        });

    }


    @Override
    public void onBackPressed() {
        // Callbacks are cleared before leaving so the player does not call back into a finishing
        // activity.
        binding.gsyVideo.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.gsyVideo.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gsyVideo.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources through the shared manager, since the view alone is not
        // cleared here.
        GSYVideoManager.releaseAllVideos();
    }
}
