/*
 * Checks the server for a newer app version and drives the whole upgrade flow from the reply.
 * toUpdate posts the version name and device brand, parses the answer into UpdateBean and, when an
 * update applies, shows a dialog whose button handler either opens an app store or downloads the
 * APK. downloadApk saves the file to local storage while updating the dialog's progress, then
 * hands the finished file to installApk. installApk starts the system package installer only after
 * hasMatchingSignature confirms the archive has this app's package name and the same signatures.
 */
package com.talvolix.lifes.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.inter.OnHttpCallBack;
import com.talvolix.lifes.override.api.net.download.DownloadService;
import com.talvolix.lifes.override.api.net.download.services.DownloadCallback;
import com.talvolix.lifes.override.callback.view.DialogCallback;
import com.talvolix.lifes.override.helper.DeviceHelper;
import com.talvolix.lifes.override.helper.LaunchHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.helper.SystemHelper;
import com.talvolix.lifes.override.helper.TipsHelper;
import com.talvolix.lifes.override.widget.UpdateDialog;
import com.talvolix.lifes.ui.home.test.AppStoreBean;
import com.talvolix.lifes.ui.home.test.UpdateBean;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.utils.ToastMgr;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class MainModule implements MainContract.MainModule {
    @Override
    public void toUpdate(String verName, OnHttpCallBack callBack) {
        PostRequest postRequest = OkGo.post(AppConfig.BASE_URL + "ClientSSchool/SUpdate.php");
        postRequest.tag(this);
        postRequest.params("versionName", verName);
        postRequest.params("supplier", DeviceHelper.generateBrandInfo());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    UpdateBean updateBean = new Gson().fromJson(s, UpdateBean.class);
                    // A null result from Gson, as for an empty body, or any Code other than 200
                    // goes to the else branch, which reports the generic network message.
                    if (updateBean != null && 200 == updateBean.Code) {//校验网络返回有效性

                        // storeUpgrade is final because the button handler later uses it to choose
                        // the app store over a direct download.
                        final boolean storeUpgrade = updateBean.verifyStoreUpdate(4);

                        // A dialog appears only when a store update or a regular update applies;
                        // otherwise the caller is told through onFailed.
                        if (!storeUpgrade && !updateBean.verifyUpdate(4)) {
                            if (null != callBack) {
                                callBack.onFailed(StringUtils.getNetString());
                            }
                        } else {
                            // 更新状态为 2 时为强制更新
                            final boolean normal = 2 != updateBean.UpdateStatus;

                            // The third argument is true only for a forced update, the opposite of
                            // normal.
                            TipsHelper.showDialog(updateBean.VersionName, updateBean.ModifyContent, !normal, new DialogCallback() {
                                @Override
                                public void onClick(int whichButton, Object... args) {
                                    UpdateDialog updateDialog = null;

                                    try {
                                        // The dialog objects arrive through args; scanning them
                                        // before the switch makes updateDialog available to every
                                        // button case.
                                        for (Object obj : args) {

                                            if (obj instanceof UpdateDialog) {
                                                updateDialog = (UpdateDialog) obj;
                                            }

                                            if (obj instanceof Dialog) {
                                                Dialog dialog = (Dialog) obj;
                                                if (!normal) {//非正常情况不消失
                                                    SystemHelper.reflect(dialog, "mShowing", false);
                                                }

                                            }

                                        }

                                        switch (whichButton) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                AppStoreBean appStoreBean = updateBean.appStore;
                                                // Short-circuiting means appStore.params is read
                                                // only when storeUpgrade is true; if the store
                                                // launch returns false, the flow falls back to a
                                                // direct download.
                                                if (!storeUpgrade || !LaunchHelper.launchAppStoreActivity(HuiApplication.getInstance(), appStoreBean.params)) {
                                                    //应用商店启动失败时调用默认更新方式
                                                    String storage = StringHandler.format("%s/%s/upgrade.apk", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Campus");
                                                    // The target is the public Downloads folder plus
                                                    // Campus/upgrade.apk, and the same path is later
                                                    // used for the size check and install.
                                                    downloadApk(storage, updateBean.DownloadUrl, updateDialog);
                                                }
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                if (updateDialog != null) {
                                                    updateDialog.dismiss();
                                                }
                                                break;
                                            case UpdateDialog.BUTTON_INSTALL:
                                                // The install button's View carries the APK path in
                                                // its tag under R.id.tag_key; a missing tag becomes
                                                // the string "null", which names no file and leads
                                                // to the else-if branch.
                                                for (Object obj : args) {
                                                    if (obj instanceof View) {//更新下载安装
                                                        View updateView = (View) obj;
                                                        File file = new File(String.valueOf(updateView.getTag(R.id.tag_key)));
                                                        if (file.exists()) {//本地安装包存在，直接安装更新
                                                            installApk(updateView.getContext(), file);
                                                        } else if (updateDialog != null) {
                                                            ToastMgr.builder.display("更新文件未找到，请重新下载");
                                                            updateDialog.hideUpdate();
                                                        }
                                                    }
                                                }
                                                break;
                                            default:
                                                break;

                                        }

                                    } catch (Throwable ex) {
                                        // Any throwable in the click handler is reported as the
                                        // generic network message and logged, so a button failure
                                        // does not escape the callback.
                                        if (null != callBack) {
                                            callBack.onFailed(StringUtils.getNetString());
                                        }
                                        Log.e(ex.toString());
                                    }

                                }
                            });
                        }


                    } else {

                        if (null != callBack) {
                            callBack.onFailed(StringUtils.getNetString());
                        }

                    }
                } catch (Throwable ex) {
                    // This outer catch covers Gson parse errors and any failure while building the
                    // dialog.
                    if (null != callBack) {
                        callBack.onFailed(StringUtils.getNetString());
                    }
                    Log.e(ex.toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Every transport error maps to the same generic message, unlike FirstModule,
                // which tells connect and timeout errors apart.
                callBack.onFailed(StringUtils.getNetString());
            }
        });
    }

    /**
     * 下载 Apk
     */
    public static boolean downloadApk(final String storage, String uri, final UpdateDialog updateDialog) {
        // Returns true once a download has been handed to DownloadService, and false without
        // starting anything when the storage path or the URL is empty; completion is reported only
        // through the callback and the dialog.
        boolean running = false;
        if (!StringHandler.isEmpty(storage) && !StringHandler.isEmpty(uri)) {
            DownloadService.download(new DownloadCallback() {
                // Holds the first positive total length seen; -1 means none yet, and onSuccess
                // compares the file size against it.
                private long mLength = -1;

                @Override
                public void onStart() {
                    Log.e(StringHandler.format("Thread -> %s", Thread.currentThread().getName()));
                }

                @Override
                public int onProgress(final long progress, final long length) {
                    // 记录首次获得的有效总长度
                    mLength = 0 >= mLength && 0 < length ? length : mLength;
                    // mLength above changes only while it is not positive and length is: from -1
                    // with length 5000 it becomes 5000 and then stays. The percent is progress
                    // over length times 100, so 2500 of 5000 gives 50.
                    final int dx = (int) (((float) progress / length) * 100);

                    if (updateDialog != null) {
                        updateDialog.updateProgress(dx);
                    }

                    Log.e(StringHandler.format("Thread -> %s -> %s -> %s -> %s -> %s", Thread.currentThread().getName(), dx,
                            progress, length, mLength));

                    return 0;
                }

                @Override
                public void onSuccess() {
                    if (updateDialog != null) {

                        final File file = new File(storage);
                        // A size match is the completeness check; if no positive length was ever
                        // reported, mLength stays -1, no file size matches, and the dialog just
                        // hides its update state.
                        if (file.length() == mLength) {
                            // Installation runs 2000 ms later through the dialog; if installApk
                            // refuses or fails, hideUpdate receives the path, while a size
                            // mismatch calls hideUpdate with no argument.
                            updateDialog.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Context context = updateDialog.getContext();
                                    if (!installApk(context, file)) {
                                        updateDialog.hideUpdate(storage);
                                    }
                                }
                            }, 2000, storage);
                        } else {
                            updateDialog.hideUpdate();
                        }
                    }

                    Log.e(StringHandler.format("Thread -> %s", Thread.currentThread().getName()));
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (updateDialog != null) {
                        updateDialog.hideUpdate();
                    }
                    Log.e(StringHandler.format("Thread -> %s -> %s", Thread.currentThread().getName(), throwable.toString()));
                }
            }, storage, uri);
            running = true;
        }
        return running;
    }

    /**
     * 安装 APK 应用
     */
    public static boolean installApk(final Context context, final File file) {

        // Returns false for a null context or file, a missing file, a failed signature check, or
        // any exception while building or starting the intent; true means the installer activity
        // was started.
        if (context != null && file != null && file.exists()) {
            try {
                if (!hasMatchingSignature(context, file)) {
                    return false;
                }
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK allows starting the installer from a context that is not an activity.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        ? FileProvider.getUriForFile(context, StringHandler.format("%s.fileProvider", "com.talvolix.lifes"), file)
                        : Uri.fromFile(file);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                // The grant flags let the installer read the content URI it receives.
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                context.startActivity(installIntent);
                return true;
            } catch (Throwable ex) {
                Log.e(ex.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private static boolean hasMatchingSignature(Context context, File file) throws PackageManager.NameNotFoundException {
        // Rejects an archive that cannot be parsed, carries no signatures, or has another package
        // name, before the installed package is looked up at all.
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        // Arrays.equals requires the same count and order of signatures; a NameNotFoundException
        // here propagates to installApk, whose catch turns it into false.
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
    }
}
