/*
 * Holds one node of a tree. Each entry nests its own list of the same type and keeps a selected
 * flag.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * 地址
 */
public class CityBean extends BaseBean {

    public String pid;
    public String name;
    public List<CityBean> city;
    public boolean selected;

    public CityBean() {

    }

}
