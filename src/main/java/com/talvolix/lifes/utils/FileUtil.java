/*
 * Writes a Bitmap as a JPEG into a directory under external storage, creating the directory if
 * needed, and returns the new file, or null on failure; a failed write removes the partial file.
 */
package com.talvolix.lifes.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.talvolix.lifes.override.helper.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File helpers for saving images to shared storage.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 将图片以 JPEG 保存到 dir 目录，文件名取当前时间，如 IMG_1700000000000.jpg。
     * 相对目录（如 "DCIM/Camera/"）以外部存储根目录为起点，绝对路径原样使用。
     *
     * @param quality JPEG 质量，0 到 100
     * @return 保存成功的文件，失败返回 null
     */
    public static File saveBitmap(Bitmap bitmap, String dir, int quality) {
        if (bitmap == null || dir == null) {
            return null;
        }
        File folder = dir.startsWith(File.separator) ? new File(dir)
                : new File(Environment.getExternalStorageDirectory(), dir);
        // An existing folder is used without calling mkdirs; if mkdirs fails for a missing folder,
        // the method returns null before any file is created.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e("mkdirs failed: " + folder);
            return null;
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            Log.e(e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(e.toString());
                    // A failed close counts as a failed save, because buffered bytes may not have
                    // reached the file.
                    saved = false;
                }
            }
        }
        if (!saved) {
            // A false result from compress, an IOException and a failed close all end here, and
            // the partial file is deleted.
            file.delete();
            return null;
        }
        return file;
    }
}
