/*
 * Each run copies the path list, then on a new thread decodes every picture, scales them to a
 * shared side and draws them on a white canvas before writing the result. The listener then hears,
 * on the UI thread, either success with the path or failure. Failure covers a picture that cannot
 * be decoded and a write that fails. The listener is read only when the result arrives, so one set
 * after a run has started still hears it.
 */
package com.velnovex.xiangji.utlis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.blankj.utilcode.util.FileUtils;
import com.velnovex.xiangji.constant.FileConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Joins the pictures of the list, in list order, into one JPEG in the gallery folder: one under
 * another at the width of the narrowest, or side by side at the height of the lowest. The work runs
 * off the main thread and the listener hears the result on it.
 */
public class PicSplicingUtils {

    private final Activity activity;
    private final List<String> paths;
    /**
     * Read on the UI thread at the end of each run; when it is null the result is dropped.
     */
    private Listener listener;

    public PicSplicingUtils(Activity activity, List<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void drawVerticalSplicing() {
        draw(false);
    }

    public void drawHorizontalSplicing() {
        draw(true);
    }

    private void draw(boolean horizontal) {
        // A copy, so a change to the screen's list while drawing does not reach this run.
        List<String> pics = new ArrayList<>(paths);
        // A new thread for every call, so runs started together work in parallel and each holds
        // all of its bitmaps in memory.
        new Thread(() -> {
            String path;
            try {
                path = splice(pics, horizontal);
            } catch (IOException e) {
                // The spliced picture could not be written.
                e.printStackTrace();
                path = null;
            }
            // A final copy for the lambda, since path is assigned in two branches.
            String result = path;
            activity.runOnUiThread(() -> {
                if (listener == null) {
                    return;
                }
                if (result != null) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail();
                }
            });
        }).start();
    }

    private String splice(List<String> pics, boolean horizontal) throws IOException {
        List<Bitmap> bitmaps = new ArrayList<>();
        try {
            // Starts at the largest int so the first picture sets it. It ends as the smallest
            // height (side by side) or the smallest width (stacked).
            int side = Integer.MAX_VALUE;
            for (String pic : pics) {
                Bitmap bitmap = BitmapFactory.decodeFile(pic);
                if (bitmap == null) {
                    // One path that cannot be decoded fails the whole run; the outer finally still
                    // frees the bitmaps already decoded.
                    return null;
                }
                bitmaps.add(bitmap);
                side = Math.min(side, horizontal ? bitmap.getHeight() : bitmap.getWidth());
            }
            // Each picture is scaled to the common side; the other sides add up.
            int length = 0;
            for (Bitmap bitmap : bitmaps) {
                // The other side of each picture, scaled to the common side and rounded. Example,
                // stacked: widths 1000 and 500 give side 500. A 1000×2000 picture becomes 500×1000
                // and a 500×800 one stays as it is, so length is 1800.
                length += horizontal ? scaled(bitmap.getWidth(), side, bitmap.getHeight())
                        : scaled(bitmap.getHeight(), side, bitmap.getWidth());
            }
            Bitmap result = horizontal ? Bitmap.createBitmap(length, side, Bitmap.Config.ARGB_8888)
                    : Bitmap.createBitmap(side, length, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // White shows through transparent parts of PNG sources, since the JPEG keeps no alpha.
            canvas.drawColor(Color.WHITE);
            // Filtering smooths the pictures as they are scaled down.
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            int pos = 0;
            for (Bitmap bitmap : bitmaps) {
                int size;
                Rect dst;
                if (horizontal) {
                    // Recomputed with the same rounding used for length, so the last slice ends
                    // exactly at the canvas edge.
                    size = scaled(bitmap.getWidth(), side, bitmap.getHeight());
                    dst = new Rect(pos, 0, pos + size, side);
                } else {
                    size = scaled(bitmap.getHeight(), side, bitmap.getWidth());
                    dst = new Rect(0, pos, side, pos + size);
                }
                // A null source rect draws the whole picture, stretched into dst.
                canvas.drawBitmap(bitmap, null, dst, paint);
                pos += size;
            }
            // Creates the gallery folder on first use.
            FileUtils.createOrExistsDir(FileConstant.CAMERA_SAVE_FOLDER);
            // Names change only once a second, so two runs in the same second write the same file
            // and the later one replaces the earlier.
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_splicing.jpg";
            File file = new File(FileConstant.CAMERA_SAVE_FOLDER, name);
            try (OutputStream os = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } finally {
                // The result is recycled even when the write throws; the IOException then passes
                // up to draw.
                result.recycle();
            }
            return file.getAbsolutePath();
        } finally {
            // Frees every decoded picture on all paths, including the early null return.
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }
        }
    }

    private static int scaled(int length, int side, int ownSide) {
        // Computes length × side / ownSide in float, so the product cannot overflow an int, then
        // rounds to the nearest pixel.
        return Math.round((float) length * side / ownSide);
    }

    /**
     * Called on the main thread: onSuccess with the absolute path of the new JPEG, or onFail when
     * a picture could not be decoded or the file could not be written.
     */
    public interface Listener {
        void onSuccess(String pathName);

        void onFail();
    }
}
