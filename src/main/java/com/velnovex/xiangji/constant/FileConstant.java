/*
 * Builds absolute paths once, when the class is first loaded, from the external storage roots. The
 * folder constants end in a slash so callers can append a file name directly.
 */
package com.velnovex.xiangji.constant;

import android.os.Environment;

/**
 * Where the app keeps its files. Gallery copies go to a public folder that the media scanner is
 * told about; the album, the working edits and the QR temp images stay in the app's own folder
 * on shared storage.
 */
public class FileConstant {

    /**
     * Built from the storage root and a fixed package path, so every app-folder constant below
     * shares this prefix.
     */
    private static final String APP_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.cysator.xianji/files";

    /** Public gallery folder for the copies the user keeps. */
    public static final String CAMERA_SAVE_FOLDER = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getAbsolutePath() + "/水印相机/";

    /** The app's own album: shots, saved edits and videos. */
    public static final String CAMERA_PREVIEW_SAVE_FOLDER = APP_FOLDER + "/album/";

    /** Working output of adding a watermark to a gallery photo. */
    public static final String CAMERA_EDIT_FOLDER = APP_FOLDER + "/edit/";

    /** The chosen QR code logo (PNG). */
    public static final String QR_LOGO_TEMP = APP_FOLDER + "/qr/qr_logo_temp.png";

    /** The chosen QR code background (PNG). */
    public static final String QR_BG_TEMP = APP_FOLDER + "/qr/qr_bg_temp.png";
}
