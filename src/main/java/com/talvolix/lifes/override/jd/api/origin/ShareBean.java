package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 分享信息 of a product or store. No field is read yet.
 */
public class ShareBean extends BaseBean {
}
