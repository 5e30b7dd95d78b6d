/*
 * The 3:1 grid makes the crop step ask for a wide strip.
 */
package com.velnovex.xiangji.utlis.slicer;

/**
 * Cuts a picture into three pieces: 3 columns by 1 row.
 */
public class ThreePicBitmapSlicer extends BitmapSlicer {

    public ThreePicBitmapSlicer() {
        super(3, 1);
    }
}
