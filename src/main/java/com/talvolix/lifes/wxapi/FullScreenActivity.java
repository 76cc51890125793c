/*
 * Handles Android API level 26 only (SDK_INT must equal O exactly) when the theme is translucent
 * or floating. In that case onCreate clears the locked orientation in the activity's private
 * ActivityInfo before the superclass runs, and setRequestedOrientation drops new requests. Both
 * depend on isTranslucentOrFloating, which reads the platform's internal Window styleable array
 * and calls a hidden static check on ActivityInfo by reflection. If any reflective step fails, the
 * check yields false and the activity behaves as usual.
 */
package com.talvolix.lifes.wxapi;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import com.talvolix.lifes.override.helper.Log;
import com.talvolix.lifes.override.helper.StringHandler;
import com.talvolix.lifes.override.ui.activity.base.IBaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Works around the Android 8.0 crash for translucent or floating activities with a fixed orientation
public abstract class FullScreenActivity extends IBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                Log.e(StringHandler.format("Orientation fix when Oreo, result -> %s", Boolean.valueOf(result)));
            }
        }
        // Because the fix runs first, super.onCreate already sees SCREEN_ORIENTATION_UNSPECIFIED
        // instead of the fixed orientation.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                Log.e("Avoid calling setRequestedOrientation when Oreo.");
                // Returning without calling super drops the request silently; on other API levels
                // or opaque themes the call passes through unchanged.
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    private boolean fixOrientation(){
        try{
            // mActivityInfo is private to Activity, so it is read by reflection, and the write
            // changes the object that field refers to.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo)field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        }
        catch(Exception e){
            Log.e(e.toString());
            // onCreate only logs this false result and goes on with creation.
            return false;
        }
    }


    private boolean isTranslucentOrFloating(){
        boolean result = false;
        try{
            int[] styleableRes = null;
            // The static int[] of window attribute ids is read with a null receiver.
            Field field = Class.forName("com.android.internal.R$styleable").getDeclaredField("Window");
            field.setAccessible(true);
            styleableRes = (int[])field.get(null);
            // Resolves those attributes against this activity's own theme.
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The hidden method is static, hence the null receiver; its Boolean result is unboxed
            // into result.
            result = (Boolean)m.invoke(null, ta);
            m.setAccessible(false);
        }
        catch(Exception e){
            Log.e(e.toString());
        }
        return result;
    }
}
