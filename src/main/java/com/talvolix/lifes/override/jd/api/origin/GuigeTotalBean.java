/*
 * Combines one sku data record with the list of guige values offered.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class GuigeTotalBean extends BaseBean {
    public JDProSkuBean skuData;
    public List<GuigeBean> guigeValue;
}
