/*
 * With equal columns and rows, the crop step asks for a square picture.
 */
package com.velnovex.xiangji.utlis.slicer;

/**
 * Cuts a picture into four pieces: 2 columns by 2 rows.
 */
public class FourPicBitmapSlicer extends BitmapSlicer {

    public FourPicBitmapSlicer() {
        super(2, 2);
    }
}
