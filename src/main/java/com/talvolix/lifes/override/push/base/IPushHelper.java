/*
 * Declares the page filter for push handling. checkPushTag is the entry point, and verifyPushTag
 * chooses between the matcher and defeat steps by looking up the activity's class in the rule list
 * from checkRule.
 */
package com.talvolix.lifes.override.push.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.talvolix.lifes.override.helper.Log;

import java.util.Collection;

/**
 * 用于处理推推的标签注册，页面过滤等
 * 标签的注册，反注册等消息返回依赖于{@link com.talvolix.lifes.override.push.callback.RCallback}
 */
public abstract class IPushHelper<H extends IPushHelper, T extends Activity> {

    /**
     * 满足条件的页面触发上报，返回是否已上报
     */
    public abstract boolean feedbackReport(@NonNull T activity);

    /**
     * 返回允许处理的页面列表，未传入时使用默认列表
     */
    public abstract Collection<Class<T>> checkRule(Class<T>... targets);

    /**
     * 校验页面并返回自身
     */
    public abstract H checkPushTag(@NonNull T activity);

    /**
     * 校验通过的操作
     */
    public abstract void matcherActivity(@NonNull T matcher);

    /**
     * 校验失败的操作
     */
    public abstract void defeatActivity(@NonNull T defeat);

    /**
     * 判断页面是否存在于过滤规则列表，存在，则进入处理流程，否则进入失败处理
     */
    protected H verifyPushTag(T activity, @NonNull Class<T>... targets) {
        // Any exception from the rule lookup or either step is logged and swallowed, and a null
        // activity does nothing; the helper itself is still returned so calls can be chained.
        try {
            if (activity != null) {
                // The lookup compares the exact runtime class, so a subclass of a listed activity
                // does not match. With no targets passed, checkRule receives an empty array, which
                // the default implementation answers with its built-in list.
                if (checkRule(targets).contains(activity.getClass())) {
                    matcherActivity(activity);
                } else {
                    defeatActivity(activity);
                }
            }
        } catch (Exception e) {
            Log.e(e.toString());
        }
        return (H) this;
    }
}
