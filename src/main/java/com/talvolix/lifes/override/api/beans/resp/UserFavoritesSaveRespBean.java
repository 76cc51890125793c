/*
 * Response bean that adds one UserFavoritesSaveDataBean, held in data, to the fields it inherits
 * from BaseRespBean.
 */
package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.wrapper.UserFavoritesSaveDataBean;

/**
 * @类描述：收藏
 */
public class UserFavoritesSaveRespBean extends BaseRespBean {
    public UserFavoritesSaveDataBean data;
}
