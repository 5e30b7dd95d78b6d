/*
 * Checks the watermark editor from drawing to saving. The photo is opened as a one-photo pick
 * would open it. Two strokes are drawn and one is undone, black text is placed, and the result is
 * saved. The saved JPEG is read back to find the kept stroke and the text at the photo's own
 * coordinates and to confirm the undone stroke left no mark. The test also checks the copies in
 * both camera folders and the media-scan broadcast. A second save is refused once the non-VIP
 * trial is spent. Photos.reset runs before and after, so whatever it holds does not cross tests.
 */
package com.velnovex.xiangji.activities.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;

import com.cysator.xianji.R;
import com.velnovex.xiangji.activities.common.AlbumActivity;
import com.velnovex.xiangji.activities.common.Photos;
import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.utlis.VipUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkEditActivityTest {

    @After
    public void tearDown() {
        Photos.reset();
    }

    /** Opens the editor as the home page's one-photo pick does. */
    private static WatermarkEditActivity open(Activity home, String path) {
        // start only queues the intent on home; building the activity from that queued intent is
        // what runs the editor's setup.
        WatermarkEditActivity.start(home, path, true);
        return Robolectric.buildActivity(WatermarkEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * The loose limits allow for JPEG loss and antialiased stroke edges: for example (240, 16, 16)
     * still counts as red.
     */
    private static boolean red(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.blue(pixel) < 80;
    }

    @Test
    public void drawnStrokesAndTextAreSavedToTheAlbumOnceForNonVip() throws Exception {
        Photos.reset();
        File gallery = Photos.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png"), 200, 100, Color.WHITE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WatermarkEditActivity edit = open(home, gallery.getPath());

        // The photo is fitted into the canvas: photo point (x, y) sits at (cx + (x-100)s, cy + (y-50)s).
        WatermarkEditActivity.DoodleView doodle = edit.doodleView;
        // The smaller of the two ratios keeps the whole 200 x 100 photo inside the view. For a 400
        // x 300 view, s is min(2, 3) = 2, so photo x 20 maps to cx + (20 - 100) * 2 = cx - 160.
        float s = Math.min(doodle.getWidth() / 200f, doodle.getHeight() / 100f);
        float cx = doodle.getWidth() / 2f;
        float cy = doodle.getHeight() / 2f;
        // A view that has not been laid out would give s = 0 and collapse every drag onto the
        // centre point.
        assertTrue(s > 0);
        // a red line across the middle stays; a second one a quarter down is undone
        Photos.drag(doodle, cx - 80 * s, cy, cx + 80 * s, cy);
        Photos.drag(doodle, cx - 80 * s, cy - 25 * s, cx + 80 * s, cy - 25 * s);
        edit.findViewById(R.id.tv_undo).performClick();
        // text in black, placed where the finger lifts
        edit.findViewById(R.id.rb_text).performClick();
        ((EditText) edit.findViewById(R.id.et_text)).setText("水印");
        ((android.view.ViewGroup) edit.findViewById(R.id.ll_brush)).getChildAt(2).performClick();
        // A drag of zero length is a tap at photo point (100, 90). The dark-pixel scan later
        // covers x 80 to 119 and y 75 to 91 around it.
        Photos.drag(doodle, cx, cy + 40 * s, cx, cy + 40 * s);

        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());
        // Saving finishes the editor and opens the album screen.
        assertEquals(AlbumActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // The trial flag turns true with this save, which is what makes the second save below
        // refused.
        assertTrue(VipUtils.isUseEditPic());
        File[] album = Photos.list(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER);
        assertEquals(1, album.length);
        assertTrue(album[0].getName().endsWith("edit.jpg"));
        // The same file name must exist in both the preview folder and the camera save folder.
        assertTrue(new File(FileConstant.CAMERA_SAVE_FOLDER, album[0].getName()).exists());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, because the scan request for the saved file is
        // expected to be the most recent one.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(album[0].getName(), scan.getData().getLastPathSegment());

        Bitmap saved = BitmapFactory.decodeFile(album[0].getPath());
        // The saved image keeps the photo's 200-pixel width, not the view's size, so (100, 50) is
        // the photo's centre, where the kept stroke ran.
        assertEquals(200, saved.getWidth());
        assertTrue(red(saved.getPixel(100, 50)));
        // OR-ing with 0x0F0F0F sets the low four bits of each channel. The result equals white
        // only when every channel is 240 or more, so the undone stroke left no red at y 25.
        assertEquals(Color.WHITE, saved.getPixel(100, 25) | 0x0F0F0F);
        int dark = 0;
        // Counts pixels with red under 100 in a 40 x 17 box. The white photo and the red stroke
        // (red above 200) never count, so more than 20 hits means dark text was drawn there.
        for (int x = 80; x < 120; x++) {
            for (int y = 75; y < 92; y++) {
                if (Color.red(saved.getPixel(x, y)) < 100) {
                    dark++;
                }
            }
        }
        assertTrue("text drawn: " + dark, dark > 20);

        // The trial is used up: a second save is refused and the editor stays.
        WatermarkEditActivity again = open(home, gallery.getPath());
        again.findViewById(R.id.tv_save).performClick();
        assertFalse(again.isFinishing());
        // No album screen was started, and the single-file check below shows nothing new was
        // written.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, Photos.list(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER).length);
    }
}
