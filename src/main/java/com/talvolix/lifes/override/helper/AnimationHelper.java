/*
 * Builds a looping frame animation from drawable resources and sets it on an ImageView. When no
 * resources are passed it falls back to six built-in loading frames. The drawable is returned
 * without being started.
 */
package com.talvolix.lifes.override.helper;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.talvolix.lifes.R;

/***
 * 页面加载动画
 */
public class AnimationHelper {

    private AnimationHelper() {
    }

    public static AnimationDrawable buildAnimation(ImageView loadingImg, int frameDuration, int... loadingRes){
        AnimationDrawable animationDrawable = new AnimationDrawable();
        // A null view gets back an empty, unattached drawable, so callers need no null check on
        // the result.
        if (loadingImg == null) return animationDrawable;
        int[] frames = loadingRes.length == 0 ? new int[]{R.mipmap.loading_0, R.mipmap.loading_1, R.mipmap.loading_2, R.mipmap.loading_3, R.mipmap.loading_4, R.mipmap.loading_5} : loadingRes;
        // Each frame shows for frameDuration milliseconds, so the six default frames at 100 make a
        // 600 ms cycle.
        for (int frame : frames) animationDrawable.addFrame(loadingImg.getContext().getResources().getDrawable(frame), frameDuration);
        animationDrawable.setOneShot(false); //是否只循环一次，true：是，false：否
        loadingImg.setImageDrawable(animationDrawable);
        return animationDrawable;
    }
}
