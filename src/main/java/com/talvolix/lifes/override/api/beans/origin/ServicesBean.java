package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * valid is an int flag where 1 means selectable. selected is a boolean meaning required.
 */
public class ServicesBean extends BaseBean {
    //服务描述
    public String description;
    //服务id
    public String id;
    //服务名称
    public String name;
    //服务数量
    public int number;
    //是否可选，1，可选   0 不可选
    public int valid;
    //图标
    public String pic;
    //服务价格
    public String price;
    //是否必选，true为必选 false为自选
    public boolean selected;
}
