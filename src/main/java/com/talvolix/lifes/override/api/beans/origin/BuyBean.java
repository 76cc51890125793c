/*
 * ParameterBean subclass that adds three strings: serverId, serverSmallId and buyName.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class BuyBean extends ParameterBean {
    public String serverId;
    public String serverSmallId;
    public String buyName;
}
