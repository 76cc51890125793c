package com.talvolix.lifes.override.api.controller;

/**
 * 网络环境。顺序不可改变：ordinal 即 AbstractApiService.buildServer 的 env 参数。
 */
public enum Environment {
    /**
     * 开发环境
     */
    DEVELOP,
    /**
     * 测试环境
     */
    TESTING,
    /**
     * 正式环境
     */
    PRODUCT
}
