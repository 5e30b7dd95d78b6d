/*
 * A 3 by 3 grid makes the crop step ask for a square picture.
 */
package com.velnovex.xiangji.utlis.slicer;

/**
 * Cuts a picture into nine pieces: 3 columns by 3 rows.
 */
public class NinePicBitmapSlicer extends BitmapSlicer {

    public NinePicBitmapSlicer() {
        super(3, 3);
    }
}
