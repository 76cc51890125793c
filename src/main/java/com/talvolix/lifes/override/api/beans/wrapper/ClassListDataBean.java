/*
 * Holds a count, banner and advertisement lists, a MemberDaysBean, category and function lists, a
 * string flag and two IDNameBean lists, all as public fields on BaseBean.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.AdvertiseArrBean;
import com.talvolix.lifes.override.api.beans.origin.BannerArrBean;
import com.talvolix.lifes.override.api.beans.origin.ClassNameBean;
import com.talvolix.lifes.override.api.beans.origin.FunctionArrBean;
import com.talvolix.lifes.override.api.beans.origin.IDNameBean;
import com.talvolix.lifes.override.api.beans.origin.MemberDaysBean;

import java.util.List;

/**
 * @类描述：分类列表数据
 */
public class ClassListDataBean extends BaseBean {
    public int cnt;
    public List<AdvertiseArrBean> advertiseArr;
    public List<BannerArrBean> bannerArr;
    public MemberDaysBean memberDays;
    public List<ClassNameBean> className;
    public List<FunctionArrBean> functionArr;
    public String zz_vip;
    /**
     * orderArr and dist share the IDNameBean element type, so the same rendering code can serve
     * both.
     */
    public List<IDNameBean> orderArr;
    public List<IDNameBean> dist;
}
