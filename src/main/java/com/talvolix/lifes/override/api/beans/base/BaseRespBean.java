package com.talvolix.lifes.override.api.beans.base;

/**
 * The plain server answer: code and msg only. Code 200 is success; 201 means the token expired.
 * Each XxxRespBean adds its own typed "data" field, so this class declares none (Gson refuses a
 * field name declared twice in one class hierarchy).
 */
public class BaseRespBean extends IBaseRespBean {
    private static final long serialVersionUID = 1L;

    /**
     * 服务器返回成功的状态码
     */
    public static final int CODE_SUCCESS = 200;

    @Override
    public boolean isSuccessful() {
        return CODE_SUCCESS == code;
    }
}
