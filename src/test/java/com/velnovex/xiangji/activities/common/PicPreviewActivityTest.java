/*
 * Opens the photo preview the way the album does, on two real PNGs written by Photos, and follows
 * it through paging, editing for a result, saving the edit and deleting. Native graphics mode lets
 * the bitmaps really be encoded and decoded. Each step uses the state the previous one left: the
 * edited file is handed back from the editor through receiveResult, and the delete runs on a
 * second preview opened afresh. Photos.reset afterwards removes the album, gallery and edit
 * folders.
 */
package com.velnovex.xiangji.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.edit.WatermarkEditActivity;
import com.velnovex.xiangji.constant.FileConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicPreviewActivityTest {

    @After
    public void tearDown() {
        Photos.reset();
    }

    /** The preview as the album opens it for a photo. */
    private static ActivityController<PicPreviewActivity> preview(String path) {
        // A bare activity acts as the caller, so PicPreviewActivity.start records its intent
        // there. The preview is then built from that recorded intent, with false as the edit flag.
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        PicPreviewActivity.start(album, path, false);
        return Robolectric.buildActivity(PicPreviewActivity.class, shadowOf(album).getNextStartedActivity()).setup();
    }

    @Test
    public void pagesTheAlbumEditsAPhotoSavesItAndDeletes() throws Exception {
        Photos.reset();
        File older = Photos.photo(new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER, "20240101_100000_pic.jpg"), 60, 40, Color.RED);
        // Only the older photo gets an earlier modification time; the newer one keeps the time it
        // was written.
        older.setLastModified(1704103200000L);
        File newer = Photos.photo(new File(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER, "20240102_100000_pic.jpg"), 60, 40, Color.BLUE);

        // Opened on the older photo: second of two; paging moves the counter and the current photo.
        ActivityController<PicPreviewActivity> controller = preview(older.getAbsolutePath());
        PicPreviewActivity pic = controller.get();
        // The counter and the page index show that the preview orders the folder newest first and
        // opens on the photo it was given. Paging to 0 updates both the counter and currentPath.
        assertEquals("2/2", pic.binding.numberTv.getText().toString());
        assertEquals(1, pic.binding.picPreviewVp.getCurrentItem());
        pic.binding.picPreviewVp.setCurrentItem(0);
        assertEquals("1/2", pic.binding.numberTv.getText().toString());
        assertEquals(newer.getAbsolutePath(), pic.currentPath);

        // Edit: the editor runs for a result and hands back the edited file, which the preview
        // then shows alone, with a save button and no delete.
        pic.binding.tvEdit.performClick();
        ShadowActivity.IntentForResult forEdit = shadowOf(pic).getNextStartedActivityForResult();
        // Editing starts the editor for a result on the current photo, the newer one.
        assertEquals(PicPreviewActivity.PIC_EDIT_REQUEST_CODE, forEdit.requestCode);
        WatermarkEditActivity edit = Robolectric.buildActivity(WatermarkEditActivity.class, forEdit.intent).setup().get();
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        File edited = new File(result.getStringExtra("intent_edit_pic_result"));
        // The editor writes into the edit folder, naming the file after its source with _edit
        // added, while the album still holds only the two originals.
        assertEquals(new File(FileConstant.CAMERA_EDIT_FOLDER, "20240102_100000_pic_edit.jpg"), edited);
        assertTrue(edited.exists());
        assertEquals(2, Photos.list(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER).length);

        // The result is delivered and the preview is paused and resumed before the checks.
        // Afterwards it shows only the edited file: one page, save visible, delete hidden.
        shadowOf(pic).receiveResult(forEdit.intent, Activity.RESULT_OK, result);
        controller.pause().resume();
        assertEquals(edited.getAbsolutePath(), pic.currentPath);
        assertEquals(1, pic.picPreviewPagerAdapter.getCount());
        assertEquals(View.VISIBLE, pic.binding.tvSave.getVisibility());
        assertEquals(View.GONE, pic.binding.tvDel.getVisibility());

        // Save copies it into the album and the gallery, then shows the album.
        pic.binding.tvSave.performClick();
        // Saving adds a third file to the album and one to the gallery, then opens the album and
        // finishes.
        assertEquals(3, Photos.list(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER).length);
        assertEquals(1, Photos.list(FileConstant.CAMERA_SAVE_FOLDER).length);
        assertEquals(AlbumActivity.class.getName(), shadowOf(pic).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pic.isFinishing());

        // Delete removes the photo shown.
        PicPreviewActivity other = preview(older.getAbsolutePath()).get();
        other.binding.tvDel.performClick();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertTrue(other.isFinishing());
    }
}
