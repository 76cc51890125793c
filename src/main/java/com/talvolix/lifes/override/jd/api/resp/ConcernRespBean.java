/*
 * Response type that adds no fields beyond the shared response base.
 */
package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

public class ConcernRespBean extends BaseRespBean {
}
