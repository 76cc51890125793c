/*
 * Abstract base for response beans that carry a numeric code and a message, while each subclass
 * decides what counts as success.
 */
package com.talvolix.lifes.override.api.beans.base;

public abstract class IBaseRespBean extends BaseBean {
    private static final long serialVersionUID = 8881866797794888888L;
    public int code;
    public String msg;

    public abstract boolean isSuccessful();
}
