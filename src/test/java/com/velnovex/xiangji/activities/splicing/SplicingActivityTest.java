/*
 * Drives the picture-splicing screen under Robolectric with native graphics, so real bitmaps are
 * written, decoded and compared pixel by pixel. The test fills the activity's picture list the way
 * the picker callback would and removes one picture through its row's delete button. It then runs
 * the splice twice through the direction popup. For each run, splice waits for the success toast
 * and decodes the file whose path that toast carries. forgetUser wipes the login preferences after
 * each test, because the horizontal run stores a VIP level there.
 */
package com.velnovex.xiangji.activities.splicing;

import static com.velnovex.xiangji.BackendAndWeChat.toast;
import static com.velnovex.xiangji.BackendAndWeChat.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingActivityTest {

    @After
    public void forgetUser() {
        // UtilCode keeps its preferences objects across tests.
        SPUtils.getInstance("sp_name_login").clear();
        // Both the named login store and the default store are wiped, so no test starts with a
        // user left over from another.
        SPUtils.getInstance().clear();
    }

    @Test
    public void picturesAreJoinedDownOrAcrossInListOrderAndFewerThanTwoAreRefused() throws Exception {
        SplicingActivity activity = Robolectric.buildActivity(SplicingActivity.class).setup().get();
        // With the list still empty, a tap on start only shows the refusal toast; toast() reads
        // the latest toast shown.
        activity.binding.tvSplicing.performClick();
        assertEquals("拼接的图片不得少于2张", toast());

        // What the picker's callback does with three picked pictures.
        activity.picPathList.add(picture("red", 60, 40, Color.RED));
        activity.picPathList.add(picture("green", 60, 40, Color.GREEN));
        activity.picPathList.add(picture("blue", 60, 40, Color.BLUE));
        // initAdapter runs only after the list is filled; once pictures exist, the picker area is
        // hidden.
        activity.initAdapter();
        assertEquals(View.GONE, activity.binding.llSelectPic.getVisibility());
        // Idling the main looper lets the RecyclerView lay out its rows, so a view holder for
        // position 1 exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting row 1 (green) leaves red at index 0 and blue at index 1, so both splices use
        // red and then blue.
        activity.binding.rvPic.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(2, activity.picPathList.size());
        assertTrue(activity.picPathList.get(1).endsWith("blue.png"));

        // Stacking two 60x40 pictures keeps the width at 60 and gives a height of 40+40=80; y=10
        // lies in the red upper half and y=70 in the blue lower half.
        Bitmap down = splice(activity, R.id.radio_btn_vertical);
        assertEquals(60, down.getWidth());
        assertEquals(80, down.getHeight());
        assertRed(down.getPixel(30, 10), true);
        assertRed(down.getPixel(30, 70), false);

        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", 1);
        // Side by side the widths add up, 60+60=120, and the height stays 40.
        Bitmap across = splice(activity, R.id.radio_btn_horizontal);
        assertEquals(120, across.getWidth());
        assertEquals(40, across.getHeight());
    }

    /**
     * Picks the direction in the popup, starts, and waits for the saved picture.
     */
    private static Bitmap splice(SplicingActivity activity, int direction) throws InterruptedException {
        activity.binding.tvSplicing.performClick();
        View popup = activity.commonPopupWindow.getContentView();
        popup.findViewById(direction).performClick();
        popup.findViewById(R.id.tv_start_splicing).performClick();
        String prefix = "图片制作成功，已保存至：";
        // The condition turns true only once a toast starting with the success prefix is shown;
        // the rest of that text is the saved file's path.
        until(() -> toast() != null && toast().startsWith(prefix));
        String path = toast().substring(prefix.length());
        // Resetting the shadow toasts makes the next call wait for a fresh success toast instead
        // of reading this one again.
        ShadowToast.reset();
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Pure red gives 255 and 0 and passes, while pure blue gives 0 and 255 and fails, so the
     * cut-offs leave room for small colour shifts from decoding.
     */
    private static void assertRed(int pixel, boolean red) {
        assertEquals(red, Color.red(pixel) > 200 && Color.blue(pixel) < 50);
    }

    /**
     * Writes a w by h bitmap of one colour as a PNG in the app cache directory and returns its
     * path; the name becomes the file name, which the delete check matches by suffix.
     */
    private static String picture(String name, int w, int h, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file.getPath();
    }
}
