/*
 * Business scope entry that adds id, name, icon and description strings on top of ParameterBean.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class StoreHomeEnterBean extends ParameterBean {
    // 经营范围名称
    public String id;
    public String name;
    public String icon;
    public String desc;
}
