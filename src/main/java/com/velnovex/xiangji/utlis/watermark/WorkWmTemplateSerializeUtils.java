/*
 * Writes one template to a file with ObjectOutputStream and reads it back with ObjectInputStream,
 * so the template and everything it references must be Serializable. Neither method throws.
 * Failures are only logged, and a failed read answers null.
 */
package com.velnovex.xiangji.utlis.watermark;

import com.blankj.utilcode.util.LogUtils;
import com.velnovex.xiangji.model.watermark_temp.BaseWorkWmTemplate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saves a template to a file with Java serialization and reads it back.
 */
public class WorkWmTemplateSerializeUtils {

    public static void serializeTemplate(BaseWorkWmTemplate template, File file) {
        File parent = file.getParentFile();
        // Missing parent directories are created first, because FileOutputStream does not create
        // them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing file is overwritten, and try-with-resources closes the stream even when
        // writing fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(template);
        } catch (IOException e) {
            LogUtils.e("serializeTemplate", e);
        }
    }

    /**
     * The saved template, or null when the file cannot be read as one (missing, or written by an
     * older version of the classes).
     */
    public static BaseWorkWmTemplate getDeserialize(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object object = in.readObject();
            // A readable object of any other type also gives null.
            return object instanceof BaseWorkWmTemplate ? (BaseWorkWmTemplate) object : null;
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.e("getDeserialize", e);
            return null;
        }
    }
}
