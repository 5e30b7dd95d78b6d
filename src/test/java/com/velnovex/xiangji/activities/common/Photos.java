/*
 * Shared helpers for the screen tests: writing one-colour pictures into the app folders, resetting
 * folders and preferences between tests, listing a folder, replaying a drag and waiting for
 * background work. The looper helpers drive the main looper through Robolectric's shadows, so they
 * only work under its runner.
 */
package com.velnovex.xiangji.activities.common;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velnovex.xiangji.constant.FileConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures the tests make, the app's folders emptied, and a finger on the screen. */
public class Photos {

    /** A photo of one colour, written as a PNG. */
    public static File photo(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every pixel gets the given colour. PNG is lossless, so the pixels read back keep that
        // colour, and the quality argument has no effect for PNG.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Empties the album, gallery and edit folders, and forgets trials and logins. */
    public static void reset() {
        // FileUtils.delete removes each folder itself along with its contents, so a writer must
        // create the folder again, as photo does with mkdirs. Both the default and the login
        // preference files are then cleared.
        FileUtils.delete(FileConstant.CAMERA_PREVIEW_SAVE_FOLDER);
        FileUtils.delete(FileConstant.CAMERA_SAVE_FOLDER);
        FileUtils.delete(FileConstant.CAMERA_EDIT_FOLDER);
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
    }

    public static File[] list(String folder) {
        // listFiles returns null for a missing folder, e.g. right after reset, so callers get an
        // empty array instead.
        File[] files = new File(folder).listFiles();
        return files == null ? new File[0] : files;
    }

    /** A finger drawn from one point to another. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        // All three events share the down time t. The move goes to the midpoint 10 ms later and
        // the up to the end point 20 ms later; from (0,0) to (100,40) the move is at (50,20).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Runs the main thread until the condition holds (Glide decodes on its own threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about 5 s, idling the looper each round. A
        // final idle runs work posted after the last check. The method returns without failing on
        // a timeout, so the caller's assertion reports it.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
