/*
 * Turns views into bitmaps and writes bitmaps to files.
 */
package com.velnovex.xiangji.utlis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps from views, and bitmaps written to files.
 */
public class BitmapUtils {

    /**
     * Draws the view, with its children, into a bitmap of its size.
     */
    public static Bitmap getBitmapByView(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap at full quality into an existing folder.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, Bitmap.CompressFormat format) {
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG ignores the quality of 100 since it is lossless. The result is false when
            // compress fails or the stream cannot be opened or closed.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
