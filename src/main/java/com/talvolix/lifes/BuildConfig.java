package com.talvolix.lifes;

/**
 * Build constants as a debug build of this app has them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.talvolix.lifes";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 103;
    public static final String VERSION_NAME = "1.0.3";
    /**
     * 网络环境：0 开发，1 测试，其它为正式（见 GlobalApiManager）
     */
    public static final int ENVIRONMENT = 0;

    private BuildConfig() {
    }
}
