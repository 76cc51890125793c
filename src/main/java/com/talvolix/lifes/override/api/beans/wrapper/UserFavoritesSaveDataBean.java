/*
 * Holds result and id as strings on BaseBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class UserFavoritesSaveDataBean extends BaseBean {
    public String result;
    public String id;
}
