package com.talvolix.lifes.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.R;
import com.talvolix.lifes.inter.PermissionsResultListener;
import com.talvolix.lifes.override.callback.view.LocationCallback;
import com.talvolix.lifes.override.helper.IntentHelper;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.utils.BDLocationHelper;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.StringUtils;
import com.talvolix.lifes.utils.ToastMgr;
import com.talvolix.lifes.widget.LoadingDialog;

/**
 * Base screen: sets the layout of getContentViewId, binds views with ButterKnife, builds the
 * loading dialog (initDialog), then calls init. Offers navigation helpers, runtime permission
 * requests and a network-checked location request.
 */
public abstract class BaseActivity extends BlankActivity {

    private LoadingDialog mLoadingDialog;
    private int mRequestCode;
    private PermissionsResultListener mListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding comes before init so the bound fields are set when it runs.
        ButterKnife.bind(this);
        initDialog();
        init();
    }

    /**
     * 布局
     */
    public abstract int getContentViewId();

    /**
     * 初始化，视图已绑定
     */
    public abstract void init();

    /**
     * Builds the loading dialog that showDialog and dismissDialog use.
     */
    public void initDialog() {
        mLoadingDialog = new LoadingDialog.Builder(this).setMessage("加载中...").setCancelable(true).create();
    }

    public void showDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String content) {
        ToastMgr.builder.display(content, Toast.LENGTH_SHORT);
    }

    /**
     * 当前联网情况，0 为无网络
     */
    public int netType() {
        return NetHelperUtils.getNetWorkType(this);
    }

    /**
     * The extra of this screen's intent read as the default's type, or the default when missing.
     */
    public <T> T getIntentData(String key, T defaultValue) {
        return IntentHelper.getValue(getIntent(), key, defaultValue);
    }

    public void toActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(mContext, activity));
    }

    /**
     * Only String and Integer values are put; any other value starts the activity without it.
     */
    public void toActivity(Class<? extends Activity> activity, String key, Object value) {
        Intent intent = new Intent(mContext, activity);
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (int) value);
        }
        startActivity(intent);
    }

    /**
     * valus[i] goes under keys[i]; valus needs at least keys.length entries.
     */
    public void toActivity(Class<? extends Activity> activity, String[] valus, String... keys) {
        Intent intent = new Intent(mContext, activity);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], valus[i]);
        }
        startActivity(intent);
    }

    public void toActivityForResult(Class<? extends Activity> activity, int requestCode) {
        startActivityForResult(new Intent(mContext, activity), requestCode);
    }

    public void toActivityForResult(Class<? extends Activity> activity, String[] valus, int requestCode, String... keys) {
        Intent intent = new Intent(mContext, activity);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], valus[i]);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when everything is already granted, after calling onPermissionGranted. Returns
     * false when the array is empty or a request was started; the answer then comes through the
     * listener. Only the last call's code and listener are kept.
     */
    protected boolean performRequestPermissions(String msg, String[] permissions, int requestCode, PermissionsResultListener listener) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        mRequestCode = requestCode;
        mListener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkEachSelfPermission(permissions)) {
            requestEachPermissions(msg, permissions, requestCode);
            return false;
        }
        if (mListener != null) {
            mListener.onPermissionGranted();
        }
        return true;
    }

    /**
     * Shows msg first when the system asks for a rationale on any of the permissions.
     */
    private void requestEachPermissions(String msg, final String[] permissions, final int requestCode) {
        boolean rationale = false;
        for (String permission : permissions) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (!rationale) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tips))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.confrim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode);
                    }
                })
                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.onPermissionDenied();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 是否全部权限都已打开
     */
    private boolean checkEachSelfPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int grantResult : grantResults) {
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mListener.onPermissionGranted();
        } else {
            mListener.onPermissionDenied();
        }
    }

    /**
     * Without a network a toast is shown and failure reported. Otherwise the location permission
     * is asked for, then one fix requested; the fix is kept by HuiApplication for later requests
     * and handed to the callback. type comes back unchanged.
     */
    public void checkNetAndLocation(final int type, final LocationCallback callback) {
        if (netType() == NetHelperUtils.NETWORK_NONE) {
            showToast(StringUtils.getNetString());
            if (callback != null) {
                callback.failure(type);
            }
            return;
        }
        performRequestPermissions("应用需要开启定位权限", new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, AppConfig.PER_REQUEST_CODE, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                BDLocationHelper.getInstance().requestLocation(new BDLocationHelper.BDLocationCallback() {
                    @Override
                    public void failure() {
                        if (callback != null) {
                            callback.failure(type);
                        }
                    }

                    @Override
                    public void successful(BDLocation bdLocation) {
                        HuiApplication.getInstance().setLocation(bdLocation);
                        if (callback != null && !isFinishing()) {
                            callback.successful(type, bdLocation);
                        }
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                showToast("已拒绝定位权限");
                if (callback != null) {
                    callback.failure(type);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        try {
            dismissDialog();
        } catch (Throwable e) {
            Log.e(e.toString());
        }
        super.onDestroy();
    }
}
