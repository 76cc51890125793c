/*
 * Base fragment that builds its view in a fixed order: initialData, then inflate the layout from
 * getLayoutId, bind ButterKnife, then initialView. It falls back to the superclass view and
 * finally to a TextView bearing the app name. A permission helper stores one pending request code
 * and listener, asks the system or shows a rationale dialog, and routes the result back through
 * onRequestPermissionsResult. It also offers navigation helpers that copy string or int extras
 * into intents, loading-dialog calls forwarded to a BaseActivity host, and system-bar toggles.
 * Most helpers use mContext and so need the fragment to be attached.
 */
package com.talvolix.lifes.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.talvolix.lifes.R;
import com.talvolix.lifes.inter.PermissionsResultListener;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StatusBarHelper;
import com.talvolix.lifes.utils.NetHelperUtils;
import com.talvolix.lifes.utils.ToastMgr;

public abstract class BaseFragment extends Fragment {
    /**
     * Set from getActivity in onAttach; it is null before attachment, which would break every
     * helper that uses it.
     */
    protected Activity mContext;
    protected final int DEFAULT_PAGE = 1;
    /**
     * Only one pending request is remembered: a second performRequestPermissions before the first
     * result arrives overwrites this code and listener.
     */
    private int mRequestCode;
    private PermissionsResultListener mListener;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialData runs before inflation, so bound views are not available inside it.
        try {
            initialData();
            int layoutId = getLayoutId();
            // The default getLayoutId returns -1, meaning no layout, which skips inflation and
            // goes to the superclass view.
            if (-1 != layoutId) {
                return getMyRootView(inflater, layoutId, container);
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
        try {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            if (view != null) {
                return view;
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
        // 无可用布局时以应用名占位
        TextView tv = new TextView(mContext);
        tv.setText(getText(R.string.app_name));
        return tv;
    }

    public boolean setStatusColor(String color) {
        // Goes through the host activity's window, so it needs the fragment attached.
        return StatusBarHelper.setStatusColor(mContext.getWindow(), color, 0);
    }

    public boolean setStatusColor(int color) {
        return StatusBarHelper.setStatusColor(mContext.getWindow(), color, 0);
    }

    public View getMyRootView(@NonNull LayoutInflater inflater, int layoutId, ViewGroup container) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        // Binding happens before initialView so annotated view fields are already set when
        // subclasses use them.
        ButterKnife.bind(this, view);
        initialView();
        return view;
    }

    public int getLayoutId() {
        return -1;
    }

    @CallSuper
    public void initialData() {
    }

    @CallSuper
    public void initialView() {
    }

    public void showToast(String content) {
        ToastMgr.builder.display(content, Toast.LENGTH_SHORT);
    }

    public void toActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(mContext, activity);
        startActivity(intent);
    }

    /**
     * Only String and Integer values are added; any other type, such as a Long, is dropped but the
     * activity still starts.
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
     * The loop follows keys, so valus must be at least as long: keys {"a","b"} with valus {"x"}
     * throws at index 1. Extra values are ignored.
     */
    public void toActivity(Class<? extends Activity> activity, String[] valus, String... keys) {
        Intent intent = new Intent(mContext, activity);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], valus[i]);
        }
        startActivity(intent);
    }

    public void toActivityForResult(Class<? extends Activity> activity, int requestCode) {
        Intent intent = new Intent(mContext, activity);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same pairing rule as the plain variant: keys drive the loop and valus must cover every key.
     */
    public void toActivityForResult(Class<? extends Activity> activity, String[] valus, int requestCode, String... keys) {
        Intent intent = new Intent(mContext, activity);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], valus[i]);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false for null or empty input without calling the listener, false when a request has
     * been started, and true when everything is already granted, in which case onPermissionGranted
     * fires synchronously before returning.
     */
    protected boolean performRequestPermissions(String msg, String[] permissions, int requestCode, PermissionsResultListener listener) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        mRequestCode = requestCode;
        mListener = listener;
        /* 是否需要动态申请权限 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // True as soon as any single permission is not granted, so the whole array is
            // requested again.
            if (checkEachSelfPermission(permissions)) {
                requestEachPermissions(msg, permissions, requestCode);
                return false; // false  ---> 开始 申请权限
            } else {
                if (mListener != null) {
                    mListener.onPermissionGranted();
                }
                return true; // true   ---> 权限已经打开
            }
        } else {
            // Below Android 6.0 permissions are granted at install time, so success is reported
            // immediately.
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
            return true;
        }
    }

    /**
     * 申请每个权限
     *
     * @param msg
     * @param permissions
     * @param requestCode
     */
    private void requestEachPermissions(String msg, String[] permissions, int requestCode) {
        /* 是否需要显示请求权限的原因 */
        if (shouldShowRequestPermissionRationale(permissions)) {
            // One permission needing a rationale is enough to show the dialog for the whole set.
            showRationaleDialog(msg, permissions, requestCode);
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 显示 请求权限的场景
     *
     * @param msg
     * @param permissions
     * @param requestCode
     */
    private void showRationaleDialog(String msg, final String[] permissions, final int requestCode) {
        new AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.tips))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.confrim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sends the real system request; its answer arrives in
                        // onRequestPermissionsResult.
                        requestPermissions(permissions, requestCode);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog, so neither onPermissionGranted nor
                        // onPermissionDenied is called.
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 某一个权限是否需要显示请求权限的原因
     *
     * @param permissions
     * @return 一个没有点击"不再提醒" ---> true ，否则 false
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        for (String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有一个权限没有打开
     *
     * @param permissions
     * @return 是否有未打开的权限
     */
    private boolean checkEachSelfPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any code other than the last stored one are ignored here.
        if (requestCode == mRequestCode) {
            /* 校验是否已全部授权 */
            if (checkEachPermissionsGranted(grantResults)) {
                if (mListener != null) {
                    mListener.onPermissionGranted();
                }
            } else {
                if (mListener != null) {
                    mListener.onPermissionDenied();
                }
            }
        }
    }

    /**
     * 当前联网情况
     *
     * @return
     */
    public int netType() {
        return NetHelperUtils.getNetWorkType(mContext);
    }


    /**
     * 是否全部权限已打开
     *
     * @param grantResults
     * @return 权限是否全部已打开
     */
    private boolean checkEachPermissionsGranted(int[] grantResults) {
        // An empty array passes as all granted, because no entry can fail the check.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected void showDialog() {
        // Forwards only when the host is a BaseActivity; otherwise nothing happens.
        if (mContext instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            baseActivity.showDialog();
        }
    }

    protected void dismissDialog() {
        if (mContext instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            baseActivity.dismissDialog();
        }
    }


    @SuppressLint("all")
    public void hideVirtualKey() {
        // Any failure, such as mContext being null before attachment, is caught and logged.
        try {
            View decorView = mContext.getWindow().getDecorView();
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 4.4 以上虚拟键盘的隐藏
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }


    @SuppressLint("all")
    public void showVirtualKey() {
        try {
            View decorView = mContext.getWindow().getDecorView();
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
                decorView.setSystemUiVisibility(View.VISIBLE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Drops the hide-navigation and immersive flags but keeps the layout flags, so
                // content does not shift when the bar returns.
                int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(options);
            }
        } catch (Throwable e) {
            Log.e(e.toString());
        }
    }
}
