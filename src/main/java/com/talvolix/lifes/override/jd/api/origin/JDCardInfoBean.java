/*
 * Holds a card's display data; price and unit are kept as strings, not numbers.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class JDCardInfoBean extends BaseBean {
    public String name;
    public String des;
    public String pic;
    public String id;
    public String price;
    public String unit;
}
