/*
 * Builds ACTION_SEND or ACTION_SEND_MULTIPLE intents that carry the files as Uris from UtilCode's
 * UriUtils. It grants the receiving app read access to them and opens the chooser with the given
 * title. Single images and single videos go through one path and differ only in MIME type.
 */
package com.velnovex.xiangji.utlis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares files with other apps through the system chooser; the files go out as content Uris.
 */
public class ShareUtils {

    public static void shareImage(Activity activity, File file, String title) {
        shareFile(activity, file, "image/*", title);
    }

    public static void shareVideo(Activity activity, File file, String title) {
        shareFile(activity, file, "video/*", title);
    }

    public static void shareMultiplePic(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // The Uris keep the order of paths, and the grant flag below covers every one of them.
            uris.add(UriUtils.file2Uri(new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Without this flag the chosen app cannot open the content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享图片"));
    }

    private static void shareFile(Activity activity, File file, String type, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // Only one file goes out, so EXTRA_STREAM holds a single Uri instead of a list.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
