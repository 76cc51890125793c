/*
 * Extends ParameterBean with a link, two int fields, an id string, a string-to-string map and a
 * message string.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.origin.ParameterBean;

import java.util.Map;

/**
 * @类描述： 二维码业务管理--跳转的时候参数
 */
public class QRDataBean extends ParameterBean {
    public String link;
    public int type;
    public int vip;
    public String business_id;
    public Map<String, String> market;
    public String success_msg;
    //加入秒杀场次ID
    public String skecillId;

}
