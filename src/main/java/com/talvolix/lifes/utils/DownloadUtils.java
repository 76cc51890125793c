package com.talvolix.lifes.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.ui.home.MainModule;

import java.io.File;

/**
 * Downloads an APK through the system DownloadManager into the public Downloads folder, with the
 * system notification, and starts the install when that download completes.
 */
public class DownloadUtils {

    private final Context mContext;
    private DownloadManager mDownloadManager;
    private long mDownloadId = -1;
    private File mFile;

    /**
     * Receives the system's completion broadcast. It ignores other downloads and unregisters itself
     * once this download has ended.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (id != mDownloadId) {
                return;
            }
            try {
                mContext.unregisterReceiver(this);
            } catch (Throwable e) {
                Log.e(e.toString());
            }
            checkStatus();
        }
    };

    public DownloadUtils(Context context) {
        mContext = context;
    }

    /**
     * 下载 APK
     *
     * @param url  安装包地址
     * @param name 保存在 Download 目录下的文件名，同名旧文件先删除
     */
    public void downloadAPK(String url, String name) {
        try {
            mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
            // An old file of the same name would make DownloadManager pick another name.
            if (mFile.exists()) {
                mFile.delete();
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle("新版本下载");
            request.setDescription(name);
            request.setMimeType("application/vnd.android.package-archive");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            mDownloadId = mDownloadManager.enqueue(request);

            mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            ToastMgr.builder.display("正在后台下载新版本");
        } catch (Throwable e) {
            Log.e(e.toString());
            ToastMgr.builder.display("下载失败，请稍后重试");
        }
    }

    /**
     * Installs the file when the download succeeded; any other end state is reported as a failure.
     */
    private void checkStatus() {
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (DownloadManager.STATUS_SUCCESSFUL != status) {
            ToastMgr.builder.display("下载失败，请稍后重试");
        } else if (!MainModule.installApk(mContext, mFile)) {
            // installApk refuses a package whose name or signature differs from this app.
            ToastMgr.builder.display("安装包校验失败");
        }
    }
}
