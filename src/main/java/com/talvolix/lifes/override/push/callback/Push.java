package com.talvolix.lifes.override.push.callback;

import android.content.Context;

import java.io.Serializable;

/**
 * <p>
 * This is an abstract protocol interface which may be implemented by all platforms
 * </p>
 */
public interface Push extends Serializable {

    /**
     * Implementations start their own platform push service with the given context.
     */
    void initialize(Context context); // 初始化推送服务
}
