package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 秒杀筛选的就餐人数 (SecKillBusinessClassListDataBean.NumberMeals). No screen reads a key of it yet.
 */
public class NumberMealsBean extends BaseBean {
}
