/*
 * Groups a block name with its list of WashCarListBean entries, and the list field keeps its
 * capitalised name.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class CarServerListBean extends BaseBean {
    public String blockName;
    public List<WashCarListBean> WashCarList;
}
