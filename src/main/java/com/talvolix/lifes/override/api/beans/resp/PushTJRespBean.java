package com.talvolix.lifes.override.api.beans.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

/**
 * @类描述：同城推荐
 * No screen reads a data key of this answer yet, so only code and msg are kept.
 */
public class PushTJRespBean extends BaseRespBean {
}
