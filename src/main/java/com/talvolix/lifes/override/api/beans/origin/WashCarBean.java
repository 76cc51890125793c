/*
 * ParameterBean subclass with a server id, a server name, a more label and an int isMore flag.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class WashCarBean extends ParameterBean {
    public String serverId;
    public String serverName;
    public String moreName;
    //    是否大于2个，0为小于2个，1为大于2个
    public int isMore;
}
