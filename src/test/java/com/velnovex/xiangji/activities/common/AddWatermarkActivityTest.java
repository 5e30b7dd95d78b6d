/*
 * Robolectric tests of AddWatermarkActivity with native graphics, so the saved photo holds real
 * pixels. A plain blue photo is written and opened the way the home page opens it. The first test
 * lays a template over it, saves, and finds the watermark in the file by counting pixels far from
 * that blue, then checks that a non-VIP user can save only once. The second test follows the
 * location permission flow after only part of it was granted. tearDown resets Photos and MapUtil
 * between tests.
 */
package com.velnovex.xiangji.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.velnovex.xiangji.constant.FileConstant;
import com.velnovex.xiangji.fragment.WatermarkDialogFragment;
import com.velnovex.xiangji.model.watermark_temp.WmGenericTemplate;
import com.velnovex.xiangji.utlis.MapUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWatermarkActivityTest {
    /**
     * The photo's colour. Pixels near it belong to the photo, and pixels far from it belong to
     * something drawn on top.
     */
    private static final int BLUE = 0xFF2050A0;

    @After
    public void tearDown() {
        Photos.reset();
        MapUtil.instance = null;
    }

    /** Opens the page as the home page's pick does, with the photo on screen. */
    private static AddWatermarkActivity open(Activity home, File photo) throws InterruptedException {
        // start only starts an intent from home. The activity is built from that intent, and the
        // helper waits until the photo is set and its frame laid out, since later checks use the
        // frame's width.
        AddWatermarkActivity.start(home, photo.getPath(), true);
        AddWatermarkActivity add = Robolectric.buildActivity(AddWatermarkActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Photos.waitFor(() -> add.binding.ivPic.getDrawable() != null && add.binding.rlPic.getWidth() > 0);
        return add;
    }

    /**
     * True when the summed RGB channel differences from BLUE exceed 120. White gives 223 + 175 +
     * 95 = 493, so it counts, while pure BLUE gives 0. The margin lets JPEG noise in the photo
     * still count as blue.
     */
    private static boolean farFromBlue(int pixel) {
        return Math.abs(Color.red(pixel) - Color.red(BLUE)) + Math.abs(Color.green(pixel) - Color.green(BLUE))
                + Math.abs(Color.blue(pixel) - Color.blue(BLUE)) > 120;
    }

    @Test
    public void savedPhotoCarriesTheWatermarkAndANonVipSavesOnce() throws Exception {
        Photos.reset();
        File photo = Photos.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png"), 300, 200, BLUE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AddWatermarkActivity add = open(home, photo);

        // a template picked in the watermark dialog is laid over the photo
        add.selectWmTemplate(new WmGenericTemplate().setDeserialize(), false);
        // Saving waits until the template's view is in the frame and laid out, so the saved image
        // includes it.
        Photos.waitFor(() -> add.binding.subview.getChildCount() == 1 && add.binding.subview.getChildAt(0).getWidth() > 0);
        add.binding.tvSave.performClick();

        File saved = new File(FileConstant.CAMERA_EDIT_FOLDER, "gallery.png_watermark.jpg");
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is as wide as the on-screen frame, not the 300 px source file.
        assertEquals(add.binding.rlPic.getWidth(), bitmap.getWidth());
        assertFalse("the photo fills the corner", farFromBlue(bitmap.getPixel(1, 1)));
        int marked = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                marked += farFromBlue(bitmap.getPixel(x, y)) ? 1 : 0;
            }
        }
        // More than 200 pixels far from blue shows the template was drawn into the file, and the
        // corner check above shows the photo is still underneath.
        assertTrue("watermark pixels: " + marked, marked > 200);
        // The save also puts an equally sized file into the preview folder, one under the same
        // name in the camera folder, and then opens AlbumActivity.
        File[] album = Photos.list(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER);
        assertEquals(1, album.length);
        assertEquals(saved.length(), album[0].length());
        assertTrue(new File(FileConstant.CAMERA_SAVE_FOLDER, album[0].getName()).exists());
        assertEquals(AlbumActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertTrue(add.isFinishing());

        // the free use is spent: the next save is refused and the page stays
        AddWatermarkActivity again = open(home, photo);
        again.binding.tvSave.performClick();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, Photos.list(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER).length);
    }

    @Test
    public void afterAPartialGrantCompletedInSettingsTheWatermarkDialogOpens() throws Exception {
        Photos.reset();
        File photo = Photos.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png"), 300, 200, BLUE);
        AddWatermarkActivity add = open(Robolectric.buildActivity(Activity.class).setup().get(), photo);
        Application app = RuntimeEnvironment.getApplication();
        // Set before the tap, so the rationale answer for precise location is already in place
        // when the permission result comes back.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);

        // the system dialog grants the approximate location only
        add.binding.llAddWatermark.performClick();
        // Coarse location is granted in the shadow, while every result passed to the activity is
        // -1 (PERMISSION_DENIED), so the activity handles a partial grant.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, -1);
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Whatever the denial handling started is dropped, so the null check after the second tap
        // sees only what that tap starts.
        shadowOf(add).clearNextStartedActivities();

        // the precise location granted on the settings page: the next tap opens the templates
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With both location permissions now granted, the tap must open the template dialog on the
        // page and start no activity.
        add.binding.llAddWatermark.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(add).getNextStartedActivity());
        assertTrue(add.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WatermarkDialogFragment));
    }
}
