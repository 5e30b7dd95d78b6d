/*
 * The 3:2 grid makes the crop step ask for a picture wider than it is high.
 */
package com.velnovex.xiangji.utlis.slicer;

/**
 * Cuts a picture into six pieces: 3 columns by 2 rows.
 */
public class SixPicBitmapSlicer extends BitmapSlicer {

    public SixPicBitmapSlicer() {
        super(3, 2);
    }
}
