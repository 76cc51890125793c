/*
 * Holds three IDNameBean lists, a string list and a NumberMealsBean list as public fields on
 * BaseBean, with no behavior.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.IDNameBean;
import com.talvolix.lifes.override.api.beans.origin.NumberMealsBean;

import java.util.List;

public class SecKillBusinessClassListDataBean extends BaseBean {

    public List<IDNameBean> SeckillClass;
    public List<String> GuideMap;
    /**
     * inteSort and nearby share IDNameBean with SeckillClass.
     */
    public List<IDNameBean> inteSort;
    public List<IDNameBean> nearby;
    public List<NumberMealsBean> NumberMeals;
}
