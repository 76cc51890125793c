package com.talvolix.lifes;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.baidu.location.BDLocation;
import com.talvolix.lifes.base.AppConfig;
import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.SharedPrefsHelper;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.push.PushHelper;
import com.talvolix.lifes.override.push.PushPageCallbacks;
import com.talvolix.lifes.utils.BDLocationHelper;
import com.talvolix.lifes.utils.ToastMgr;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The application: the logged-in user (kept in the default SharedPreferences under the keys the
 * login writes: uid, uuid, userName, zzUserName, token), the last location fix, and the stack of
 * open activities that register themselves.
 */
public class HuiApplication extends Application {

    /**
     * 正式包：不输出日志
     */
    public static final boolean RELEASE = !BuildConfig.DEBUG;

    /**
     * 头像等图片的目录，以分隔符结尾
     */
    public static final String PICTURE_DIR = StringHandler.format("%s%sTalvolix%spicture%s",
            Environment.getExternalStorageDirectory().getAbsolutePath(), File.separator, File.separator, File.separator);

    /**
     * 保存到相册的图片目录，以分隔符结尾
     */
    public static final String PICTURE_SAVE = StringHandler.format("%s%sTalvolix%s",
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), File.separator, File.separator);

    private static final String KEY_USER_ID = "uid";
    private static final String KEY_Z_USER_ID = "uuid";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_Z_USER_NAME = "zzUserName";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_CITY = "city";
    private static final String KEY_DISTRICT = "district";

    private static HuiApplication mInstance;
    private static IWXAPI mWxapi;

    private final List<Activity> mActivities = new ArrayList<>();

    private String mStyle;
    private String mStyleUrl;

    public static HuiApplication getInstance() {
        return mInstance;
    }

    /**
     * The most recently added open activity, or null when none is registered.
     */
    public static Activity getTopActivity() {
        List<Activity> activities = mInstance == null ? Collections.<Activity>emptyList() : mInstance.getActivityStack();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The WeChat API registered with this app's WeChat id, made on first use.
     */
    public static synchronized IWXAPI getWxapi() {
        if (mWxapi == null) {
            mWxapi = WXAPIFactory.createWXAPI(mInstance, AppConfig.WEACHAT_ID);
            mWxapi.registerApp(AppConfig.WEACHAT_ID);
        }
        return mWxapi;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // ToastMgr.display is used by presenters before any screen has initialised it.
        try {
            ToastMgr.builder.init(this);
        } catch (Throwable e) {
            Log.e(e.toString());
        }

        // 推送：按机型选平台并注册，之后每个页面打开时校验推送标签
        PushHelper.getInstance().initialize();
        registerActivityLifecycleCallbacks(new PushPageCallbacks());

        // 启动时定位一次，之后的请求都带上这个位置
        BDLocationHelper.getInstance().requestLocation(new BDLocationHelper.BDLocationCallback() {
            @Override
            public void failure() {
                Log.e("Location failure");
            }

            @Override
            public void successful(BDLocation bdLocation) {
                setLocation(bdLocation);
            }
        });
    }

    /**
     * Adds the activity on top of the stack; an activity already there is not added twice.
     */
    public synchronized HuiApplication addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
        return this;
    }

    public synchronized HuiApplication removeActivity(Activity activity) {
        mActivities.remove(activity);
        return this;
    }

    /**
     * A copy of the open activities, oldest first.
     */
    public synchronized List<Activity> getActivityStack() {
        return new ArrayList<>(mActivities);
    }

    public String getUserId_2() {
        return SharedPrefsHelper.getValue(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        SharedPrefsHelper.putValue(KEY_USER_ID, userId);
    }

    public String getzUserId() {
        return SharedPrefsHelper.getValue(KEY_Z_USER_ID, "");
    }

    /**
     * null logs the user out of this id.
     */
    public void setzUserId(String zUserId) {
        SharedPrefsHelper.putValue(KEY_Z_USER_ID, zUserId);
    }

    public void setzUserName(String zUserName) {
        SharedPrefsHelper.putValue(KEY_Z_USER_NAME, zUserName);
    }

    public String getUserName() {
        return SharedPrefsHelper.getValue(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        SharedPrefsHelper.putValue(KEY_USER_NAME, userName);
    }

    public String getTocken() {
        return SharedPrefsHelper.getValue(KEY_TOKEN, "");
    }

    /**
     * null removes the token, which ends the session.
     */
    public void setTocken(String token) {
        SharedPrefsHelper.putValue(KEY_TOKEN, token);
    }

    /**
     * 首页样式（登录时下发）
     */
    public void setStyle(String style) {
        mStyle = style;
    }

    /**
     * 首页地址（登录时下发）
     */
    public void setStyleUrl(String styleUrl) {
        mStyleUrl = styleUrl;
    }

    /**
     * Keeps a location fix for every later request; parts the fix lacks keep their last value.
     */
    public void setLocation(BDLocation bdLocation) {
        if (bdLocation == null) {
            return;
        }
        SharedPrefsHelper.putValue(KEY_LATITUDE, String.valueOf(bdLocation.getLatitude()));
        SharedPrefsHelper.putValue(KEY_LONGITUDE, String.valueOf(bdLocation.getLongitude()));
        if (!StringHandler.isEmpty(bdLocation.getCity())) {
            SharedPrefsHelper.putValue(KEY_CITY, bdLocation.getCity());
        }
        if (!StringHandler.isEmpty(bdLocation.getDistrict())) {
            SharedPrefsHelper.putValue(KEY_DISTRICT, bdLocation.getDistrict());
        }
    }

    /**
     * 用户选择的城市：替换定位得到的城市和区县，直到下次定位
     */
    public void setCity(String city, String district) {
        SharedPrefsHelper.putValue(KEY_CITY, StringHandler.defVal(city));
        SharedPrefsHelper.putValue(KEY_DISTRICT, StringHandler.defVal(district));
    }

    /**
     * Latitude of the last fix, 0 before the first one.
     */
    public double getLatitude() {
        return parse(SharedPrefsHelper.getValue(KEY_LATITUDE, ""));
    }

    public double getLongitude() {
        return parse(SharedPrefsHelper.getValue(KEY_LONGITUDE, ""));
    }

    /**
     * City of the last fix, "" before the first one.
     */
    public String getCity() {
        return SharedPrefsHelper.getValue(KEY_CITY, "");
    }

    public String getDistrict() {
        return SharedPrefsHelper.getValue(KEY_DISTRICT, "");
    }

    private static double parse(String value) {
        try {
            return StringHandler.isEmpty(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Log.e(e.toString());
            return 0;
        }
    }
}
