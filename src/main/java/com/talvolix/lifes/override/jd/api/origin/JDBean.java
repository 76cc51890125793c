package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * One row of the JD home and order lists. The rows only log the bean, so no field is read yet.
 */
public class JDBean extends BaseBean {
}
