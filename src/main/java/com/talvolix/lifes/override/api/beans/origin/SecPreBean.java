/*
 * Top section of a seckill or booking page, with a title, a description and its SecKillPreListBean
 * items.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class SecPreBean extends BaseBean {
    /**
     * 秒杀或预约顶部标题
     */
    public String title;
    /**
     * 秒杀或预约顶部描述
     */
    public String title_desc;
    /**
     * 秒杀或预约顶部数值
     */
    public List<SecKillPreListBean> sec_info;
}
