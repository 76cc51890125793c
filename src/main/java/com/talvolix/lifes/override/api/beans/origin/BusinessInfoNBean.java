/*
 * Shop summary that holds a company name, a logo and a follower count, all as strings.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class BusinessInfoNBean extends BaseBean {
    public String companycn;
    //    商铺logo
    public String logo;
    // 关注人数
    public String visitNumStr;
}
