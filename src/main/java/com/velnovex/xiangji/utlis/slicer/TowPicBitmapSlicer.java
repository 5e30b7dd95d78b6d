/*
 * The 2:1 grid makes the crop step ask for a picture twice as wide as it is high.
 */
package com.velnovex.xiangji.utlis.slicer;

/**
 * Cuts a picture into two pieces: 2 columns by 1 row.
 */
public class TowPicBitmapSlicer extends BitmapSlicer {

    public TowPicBitmapSlicer() {
        super(2, 1);
    }
}
