/*
 * Drives the video player screen under Robolectric. An empty file in the cache is the video, and a
 * plain activity launches the player through VideoPlayActivity.start. The player is then built
 * from the intent that start queued. Title, share and delete are checked in that order, because
 * confirming the delete finishes the player.
 */
package com.velnovex.xiangji.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.cysator.xianji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void showsSharesAndDeletesTheVideo() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "20240101_100000_video.mp4");
        // createNewFile returns false when a file of that name is already there, so leftover state
        // fails the test here instead of later.
        assertTrue(video.createNewFile());
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayActivity.start(album, video.getAbsolutePath());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();

        // The player is titled with the file's name.
        assertEquals(video.getName(), play.binding.gsyVideo.getTitleTextView().getText().toString());

        play.binding.ivShare.performClick();
        // The share click starts a chooser; the real share intent is wrapped in its EXTRA_INTENT,
        // so the type and stream are read from that inner intent.
        Intent share = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(video.getName()));

        // Delete asks first; confirming removes the file and closes the player.
        play.binding.ivDelete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The file still existing while the dialog shows proves the first click only asks and
        // deletes nothing.
        assertTrue(dialog.isShowing() && video.exists());
        dialog.findViewById(R.id.dialog_bt_ok).performClick();
        assertFalse(video.exists());
        assertTrue(play.isFinishing());
    }
}
