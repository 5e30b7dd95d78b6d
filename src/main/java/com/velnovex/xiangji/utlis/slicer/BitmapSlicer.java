/*
 * Holds a fixed grid shape set by each subclass, plus a source bitmap and a listener, which are
 * set through chained calls before slice runs. The crop step reads getAspectX and getAspectY and
 * calls calculateOutputX and calculateOutputY to size its output. slice then cuts that picture and
 * reports either the pieces or a failure.
 */
package com.velnovex.xiangji.utlis.slicer;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a picture into a grid of equal square pieces, row by row. The crop step before it uses the
 * grid's aspect ratio, so the picture it gets is columns wide by rows high.
 */
public abstract class BitmapSlicer {

    private final int columns;
    private final int rows;
    private Bitmap srcBitmap;
    private BitmapSliceListener listener;

    protected BitmapSlicer(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public BitmapSlicer setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
        return this;
    }

    public BitmapSlicer registerListener(BitmapSliceListener listener) {
        this.listener = listener;
        return this;
    }

    public int getAspectX() {
        return columns;
    }

    public int getAspectY() {
        return rows;
    }

    /**
     * Width of the largest grid-shaped area that fits in a w x h picture.
     */
    public int calculateOutputX(int w, int h) {
        // For a 1000 x 700 picture and a 3 x 2 grid the piece is min(333, 350) = 333, which gives
        // 999 wide and 666 high.
        return pieceSize(w, h) * columns;
    }

    public int calculateOutputY(int w, int h) {
        return pieceSize(w, h) * rows;
    }

    private int pieceSize(int w, int h) {
        // Integer division drops the remainder, so the output can be a few pixels smaller than the
        // picture.
        return Math.min(w / columns, h / rows);
    }

    /**
     * Slices on the calling thread and reports to the listener; a picture too small to cut fails.
     * The pieces are new bitmaps, so the source may be recycled in onSliceSuccess.
     */
    public void slice() {
        int pieceW = srcBitmap.getWidth() / columns;
        int pieceH = srcBitmap.getHeight() / rows;
        // True only when the picture has fewer pixels across than columns, or fewer down than
        // rows, because the division then gives 0.
        if (pieceW < 1 || pieceH < 1) {
            listener.onSliceFailed();
            return;
        }
        List<Bitmap> pieces = new ArrayList<>();
        // Pieces are added row by row, so the piece at row r and column c sits at index r *
        // columns + c.
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                pieces.add(Bitmap.createBitmap(srcBitmap, column * pieceW, row * pieceH, pieceW, pieceH));
            }
        }
        listener.onSliceSuccess(srcBitmap, pieces);
    }

    public interface BitmapSliceListener {
        void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps);

        void onSliceFailed();
    }
}
