package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * One row of the preferential search list; obj is the row's payload (a SecKillPreListBean for a
 * seckill row).
 */
public class PreferentialBean extends BaseBean {
    public final Object obj;

    public PreferentialBean(Object obj) {
        this.obj = obj;
    }
}
