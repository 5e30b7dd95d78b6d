/*
 * Builds files in the album folder, opens the album screen under Robolectric and drives it through
 * its day list, the preview and player launches, selection, sharing and deletion, all in one
 * sequence. The helpers read views straight from the binding. group idles the main looper before
 * it fetches a day row, so pending layout has run. cell looks inside that row's nested picture
 * list. Each step relies on the state the step before it left, so a block can only be moved
 * together with the clicks before it.
 */
package com.velnovex.xiangji.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysator.xianji.R;
import com.velnovex.xiangji.constant.FileConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private static final long DAY1 = 1704103200000L; // 2024-01-01 10:00 UTC
    /**
     * DAY2 is exactly one day (86 400 000 ms) after DAY1, so the two times always fall on
     * different calendar days.
     */
    private static final long DAY2 = DAY1 + 86400000L;

    private AlbumActivity album;

    @After
    public void tearDown() {
        Photos.reset();
    }

    /**
     * Creates an empty file in the album folder, making the folder first if it is missing. It then
     * sets the file's modification time, so each file carries the time the day assertions below
     * expect for it.
     */
    private static File file(String name, long time) throws IOException {
        File file = new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER, name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(time);
        return file;
    }

    private View group(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return album.binding.rvAlbum.getChildAt(index);
    }

    private View cell(int group, int index) {
        return ((RecyclerView) group(group).findViewById(R.id.picRv)).getChildAt(index);
    }

    private String day(View group) {
        return ((TextView) group.findViewById(R.id.dataTv)).getText().toString();
    }

    @Test
    public void listsByDayOpensSelectsSharesAndDeletes() throws IOException {
        Photos.reset();
        File pic1 = file("20240102_100001_pic.jpg", DAY2 + 1000);
        File pic2 = file("20240102_100000_edit.jpg", DAY2);
        File video = file("20240101_100000_video.mp4", DAY1);
        ActivityController<AlbumActivity> screen = Robolectric.buildActivity(AlbumActivity.class).setup();
        album = screen.get();

        // newest day first, each with its files; the video cell carries the play mark
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // There is one adapter item per day: pic1 and pic2 share DAY2, and the video is on DAY1.
        assertEquals(2, album.binding.rvAlbum.getAdapter().getItemCount());
        assertEquals(format.format(new Date(DAY2)), day(group(0)));
        assertEquals(format.format(new Date(DAY1)), day(group(1)));
        // Within the newer day, pic1 is one second newer than pic2, so cell 0 is pic1 and cell 1
        // is pic2, which every later step relies on.
        assertEquals(2, ((RecyclerView) group(0).findViewById(R.id.picRv)).getChildCount());
        assertEquals(View.GONE, cell(0, 0).findViewById(R.id.iv_play_video).getVisibility());
        assertEquals(View.VISIBLE, cell(1, 0).findViewById(R.id.iv_play_video).getVisibility());

        // a photo opens the preview of the album, a video the player
        cell(0, 0).performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(PicPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(pic1.getAbsolutePath(), preview.getStringExtra("intent_pic_preview_path"));
        // The default passed is true, so this passes only if the extra is present and set to
        // false.
        assertFalse(preview.getBooleanExtra("intent_pic_preview_is_edit", true));
        cell(1, 0).performClick();
        Intent play = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("intent_video_play_path"));

        // selection mode: check marks, the count in the title, select all and back
        album.binding.tvToolbarRight.performClick();
        // The first press on the right toolbar text enters selection mode with nothing selected;
        // further presses toggle select-all.
        assertEquals("已选中0项", album.binding.tvToolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, cell(0, 1).findViewById(R.id.selectIv).getVisibility());
        // Delete with nothing selected only shows the hint toast; the existence check after it
        // confirms that no file was removed.
        album.binding.llDel.performClick();
        // Idling lets the toast be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // UtilCode's ToastUtils shows the text in a view of its own
        assertEquals("请先选择一张图片！", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
        assertTrue(pic1.exists() && pic2.exists() && video.exists());
        cell(0, 1).performClick();
        assertEquals("已选中1项", album.binding.tvToolbarTitle.getText().toString());
        assertNull("a tap only selects", shadowOf(album).getNextStartedActivity());
        album.binding.llShare.performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the
        // share itself is read from inside it.
        Intent share = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        // Only pic2, the one cell tapped, is in the shared list.
        assertTrue(uris.get(0).toString().endsWith(pic2.getName()));
        // The second press selects all three files across both days, and the third clears them
        // again.
        album.binding.tvToolbarRight.performClick();
        assertEquals("已选中3项", album.binding.tvToolbarTitle.getText().toString());
        assertEquals("取消全选", album.binding.tvToolbarRight.getText().toString());
        album.binding.tvToolbarRight.performClick();
        assertEquals("已选中0项", album.binding.tvToolbarTitle.getText().toString());

        // delete the selected photo: it leaves the folder and the list, and selection mode ends
        cell(0, 1).performClick();
        album.binding.llDel.performClick();
        assertFalse(pic2.exists());
        assertTrue(pic1.exists() && video.exists());
        // The delete also ends selection mode: the title returns to the plain album title and the
        // check marks are hidden.
        assertEquals("相册", album.binding.tvToolbarTitle.getText().toString());
        assertEquals(1, ((RecyclerView) group(0).findViewById(R.id.picRv)).getChildCount());
        assertEquals(View.GONE, cell(0, 0).findViewById(R.id.selectIv).getVisibility());

        // all deleted, the placeholder shows; a picture saved meanwhile is listed on return
        album.binding.tvToolbarRight.performClick();
        album.binding.tvToolbarRight.performClick();
        album.binding.llDel.performClick();
        assertEquals(View.VISIBLE, album.binding.rlPlaceholder.getVisibility());
        // The new file is dated one day after DAY2. It appears only after the screen is paused and
        // resumed, which is where the list is read again.
        file("20240103_100000_pic.jpg", DAY2 + 86400000L);
        screen.pause().resume();
        assertEquals(View.GONE, album.binding.rlPlaceholder.getVisibility());
        assertEquals(View.VISIBLE, album.binding.rvAlbum.getVisibility());
        assertEquals(1, ((RecyclerView) group(0).findViewById(R.id.picRv)).getChildCount());
    }
}
