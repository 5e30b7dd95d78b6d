/*
 * Walks the crop-to-grid screen through every piece count. Saving is refused first because no
 * picture has been chosen. Then, for each grid option, the test answers the gallery pick and
 * UCrop's request by hand and checks the preview grid and the saved pieces. Each loop pass uses
 * exactly two for-result starts, in order: the pick, then the crop. The loop runs with a VIP level
 * of 1 stored in the login preferences.
 */
package com.velnovex.xiangji.activities.crop;

import static com.velnovex.xiangji.BackendAndWeChat.toast;
import static com.velnovex.xiangji.BackendAndWeChat.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cysator.xianji.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgCropActivityTest {

    @After
    public void forgetUser() {
        // UtilCode keeps its preferences objects across tests.
        SPUtils.getInstance("sp_name_login").clear();
        // Both the named login file and the default file are emptied, so the VIP level this test
        // stores is gone before the next test runs.
        SPUtils.getInstance().clear();
    }

    @Test
    public void aPictureIsCutIntoTwoThreeFourSixOrNineSquarePiecesAndSaved() throws Exception {
        File picked = save(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        ImgCropActivity activity = Robolectric.buildActivity(ImgCropActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.binding.tvSavePic.performClick();
        assertEquals("请先选择图片", toast());

        // The first save above ran before this level was stored; every grid case below runs with
        // it.
        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", 1);
        // option, pieces, columns, piece side for a 300 x 200 picture
        int[][] cases = {{R.id.tv_two, 2, 2, 150}, {R.id.tv_three, 3, 3, 100}, {R.id.tv_four, 4, 2, 100},
                {R.id.tv_six, 6, 3, 100}, {R.id.tv_nine, 9, 3, 66}};
        // The expected sides fit a grid of columns by pieces/columns rows laid over the 300 x 200
        // picture. Two pieces make a 2 by 1 grid of 150 squares, six make 3 by 2 of 100, and nine
        // make 3 by 3, whose side is 200 / 3, rounded down to 66.
        for (int[] c : cases) {
            activity.binding.tvSelectPic.performClick();
            activity.commonPopupWindow.getContentView().findViewById(c[0]).performClick();
            ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // Answers the gallery pick with a file URI to the saved PNG, the way the system picker
            // would.
            shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

            // UCrop's part: the picture cut to the grid's shape at the largest size asked for.
            Intent crop = shadow.getNextStartedActivityForResult().intent;
            assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
            int width = crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
            int height = crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            // The aspect ratio handed to UCrop must match the shape of the max size, so the cut
            // rectangle is exactly the grid's rectangle.
            assertEquals((float) width / height, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0)
                    / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0.001f);
            Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            // UCrop does not run here, so the test writes its output itself: a blank bitmap of
            // exactly the width and height the activity asked for, at the URI the activity chose.
            save(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), new File(output.getPath()));
            // The result carries no extras; the count and span checked next depend only on the
            // file written to the output URI.
            shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
            assertEquals(c[1], activity.binding.rvCropImg.getAdapter().getItemCount());
            assertEquals(c[2], ((GridLayoutManager) activity.binding.rvCropImg.getLayoutManager()).getSpanCount());

            // The folder is emptied before each save, so exactly one folder must appear; without
            // this, the second pass would also count the first pass's folder.
            FileUtils.deleteAllInDir(ImgCropActivity.baseDir);
            // The toast is reset so until waits for this pass's success message, not one left over
            // from the previous pass.
            ShadowToast.reset();
            activity.binding.tvSavePic.performClick();
            // Saving ends asynchronously, so the test polls until the success toast shows before
            // it reads the folder.
            until(() -> "保存成功！".equals(toast()));
            File[] folders = new File(ImgCropActivity.baseDir).listFiles();
            assertEquals(1, folders.length);
            File[] pieces = folders[0].listFiles();
            assertEquals(c[1], pieces.length);
            for (File piece : pieces) {
                BitmapFactory.Options size = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels.
                size.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(piece.getPath(), size);
                assertEquals(c[3], size.outWidth);
                assertEquals(c[3], size.outHeight);
            }
        }
    }

    /**
     * Writes the bitmap as lossless PNG, where the quality value of 100 is ignored, and returns
     * the same file so the call can be chained.
     */
    private static File save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
