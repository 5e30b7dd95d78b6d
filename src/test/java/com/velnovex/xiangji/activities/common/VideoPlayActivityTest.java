package com.velnovex.xiangji.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.VideoView;

import com.cysator.xianji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playsFollowsTheScreenSharesAndDeletesTheVideo() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20240101_100000_video.mp4");
        assertTrue(video.createNewFile());
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.start(album, video.getAbsolutePath());
        ActivityController<VideoPlayActivity> controller =
                Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(album).getNextStartedActivity()).setup();
        VideoPlayActivity play = controller.get();

        // It plays the file at once, titled with its name, and pauses while the screen is away.
        VideoView videoView = (VideoView) play.binding.gsyVideo.getChildAt(0);
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());
        assertEquals(video.getName(), play.binding.gsyVideo.getTitleTextView().getText().toString());
        controller.pause();
        assertFalse(videoView.isPlaying());
        controller.resume();
        assertTrue(videoView.isPlaying());

        play.binding.ivShare.performClick();
        Intent share = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(video.getName()));

        // Delete asks first; confirming removes the file and closes the player.
        play.binding.ivDelete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && video.exists());
        dialog.findViewById(R.id.dialog_bt_ok).performClick();
        assertFalse(video.exists());
        assertTrue(play.isFinishing());
    }
}
