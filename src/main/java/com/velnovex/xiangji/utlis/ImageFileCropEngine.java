/*
 * Plugs UCrop into PictureSelector's crop step: each picked image opens UCrop with the aspect
 * ratio given to the constructor, and the result comes back to the fragment under the picker's
 * request code.
 */
package com.velnovex.xiangji.utlis;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * Crops the picked picture in UCrop at a fixed aspect ratio. PictureSelector reads UCrop's output
 * and hands it back as the LocalMedia's cut path.
 */
public class ImageFileCropEngine implements CropFileEngine {

    private final int aspectX;
    private final int aspectY;

    public ImageFileCropEngine(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop.of(srcUri, destinationUri)
                .withAspectRatio(aspectX, aspectY)
                .start(fragment.requireActivity(), fragment, requestCode);
    }
}
