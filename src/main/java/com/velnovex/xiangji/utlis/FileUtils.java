/*
 * Resolves files in the app's private folder and lists the pictures and videos of a folder,
 * matching them by file extension only. getTargetFile depends on BaseUtils.init having stored a
 * Context.
 */
package com.velnovex.xiangji.utlis;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's own file helpers (not UtilCode's FileUtils): its private files and the media in a
 * folder.
 */
public class FileUtils {

    /**
     * A file of that name in the app's private files folder.
     */
    public static File getTargetFile(String name) {
        // Before BaseUtils.init runs, getContext is null and this call throws.
        return new File(BaseUtils.getContext().getFilesDir(), name);
    }

    /**
     * The pictures in the folder, and its videos too unless onlyPictures, newest first. Empty when
     * the folder is missing.
     */
    public static List<File> getFilesAllMedia(String folder, boolean onlyPictures) {
        List<File> media = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return media;
        }
        for (File file : files) {
            // Lower-cased so that upper-case extensions such as .JPG match too.
            String name = file.getName().toLowerCase(Locale.ROOT);
            boolean picture = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
            boolean video = name.endsWith(".mp4");
            if (file.isFile() && (picture || (video && !onlyPictures))) {
                media.add(file);
            }
        }
        // Newest last-modified time comes first; files with equal times keep the order listFiles
        // gave, which is not fixed.
        Collections.sort(media, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return media;
    }

    public static void deleteSingleFile(String path) {
        File file = new File(path);
        // Folders and missing paths are left alone.
        if (file.isFile()) {
            file.delete();
        }
    }
}
