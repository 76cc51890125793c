/*
 * Builds image file paths under HuiApplication.PICTURE_DIR and PICTURE_SAVE, and copies a picture
 * file into one of them on a background thread. The new file's Uri is then reported on the UI
 * thread. copyAndCrop pairs with createAvatarPath and copyAndCropPicture with
 * createAvatarPathPicture; both name the copy after System.currentTimeMillis() and need mounted
 * external storage. The static helpers can be called directly, while the copy methods go through
 * the eagerly created instance from getInstance.
 */
package com.talvolix.lifes.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.talvolix.lifes.HuiApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class FileHelper {
    private static FileHelper mInstance = new FileHelper();

    public static FileHelper getInstance(){
        return mInstance;
    }


    /**
     * True only when the external storage state is MEDIA_MOUNTED, so read-only or removed storage
     * counts as absent.
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * Creates PICTURE_DIR if it is missing and returns an absolute path ending in .png. A non-null
     * userName becomes the file name, so 42 gives 42.png; null falls back to a yyyy_MMdd_hhmmss
     * time stamp with a 12-hour hour field. The file itself is not created.
     */
    public static String createAvatarPath(String userName) {
        // 先判断文件夹是否存在 如果不存在 则先创建文件夹
        String dirPath = HuiApplication.PICTURE_DIR;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file;
        if (userName != null) {
            file = new File(dirPath, userName + ".png");
        } else {
            DateFormat format = new DateFormat();
            file = new File(dirPath, format.format("yyyy_MMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png");
        }
        return file.getAbsolutePath();
    }

    /**
     * Follows the same rules as createAvatarPath, but uses PICTURE_SAVE as the directory.
     */
    public static String createAvatarPathPicture(String userName) {
        // 先判断文件夹是否存在 如果不存在 则先创建文件夹
        String dirPath = HuiApplication.PICTURE_SAVE;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file;
        if (userName != null) {
            file = new File(dirPath, userName + ".png");
        } else {
            DateFormat format = new DateFormat();
            file = new File(dirPath, format.format("yyyy_MMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png");
        }
        return file.getAbsolutePath();
    }


    /**
     * Concatenates without adding a separator, so the result matches createAvatarPath's only when
     * PICTURE_DIR ends with one. No directory is created.
     */
    public static String getUserAvatarPath(String userName) {
        return HuiApplication.PICTURE_DIR + userName + ".png";
    }

    /**
     * Copies the file into PICTURE_DIR under the current millisecond count. The copy runs on a new
     * thread and the callback runs on the UI thread. Without mounted external storage, only a
     * toast is shown.
     */
    public void copyAndCrop(final File file, final Activity context, final CopyFileCallback callback) {
        if (isSdCardExist()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        // The copy is named after the current millisecond count, so the original
                        // name and extension do not carry over; the copy always ends in .png.
                        String path = createAvatarPath(String.valueOf(System.currentTimeMillis()));
                        final File tempFile = new File(path);
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        byte[] bt = new byte[1024];
                        int c;
                        // Copies in 1024-byte chunks until read returns -1. A 2500-byte file is
                        // read as 1024, 1024 and 452 bytes, and then the loop breaks.
                        while (true) {
                            if ((c = fis.read(bt)) > 0)
                                fos.write(bt, 0, c);
                            else
                                break;
                        }
                        fis.close();
                        fos.close();
                        // The callback is posted only after both streams are closed, so the file
                        // is complete when the UI sees its Uri.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.copyCallback(Uri.fromFile(tempFile));

                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            });
            thread.start();
        } else {
            Toast.makeText(context, "暂无外部存储", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the same copy as copyAndCrop, but the target comes from createAvatarPathPicture and so
     * lands in PICTURE_SAVE. Without mounted storage, only the toast appears.
     */
    public void copyAndCropPicture(final File file, final Activity context, final CopyFileCallback callback) {
        if (isSdCardExist()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        String name = String.valueOf(System.currentTimeMillis());
                        String path = createAvatarPathPicture(name);
                        final File tempFile = new File(path);
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        byte[] bt = new byte[1024];
                        int c;
                        while (true) {
                            if ((c = fis.read(bt)) > 0)
                                fos.write(bt, 0, c);
                            else
                                break;
                        }
                        fis.close();
                        fos.close();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.copyCallback(Uri.fromFile(tempFile));

                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            });
            thread.start();
        } else {
            Toast.makeText(context, "暂无外部存储", Toast.LENGTH_SHORT).show();
        }
    }
    public interface CopyFileCallback {
        void copyCallback(Uri uri);
    }
}
