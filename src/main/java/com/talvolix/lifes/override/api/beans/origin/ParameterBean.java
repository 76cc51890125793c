package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.Map;

/**
 * 跳转具体页面的参数: base of every bean that can open a page (banners, pushes, QR results, ...),
 * read by DispatchPage. PushLinkDataBean and ReportDataBean add nothing, so the target lives here.
 * Subclasses keep their own link/type keys; Gson refuses a key declared both here and in a
 * subclass, so none of those names may be added here.
 */
public class ParameterBean extends BaseBean {
    //    目标页面，Activity 的类名（简单类名或全名）；为空表示不跳转
    public String page;
    //    页面参数，按键值放进 Intent 的 extras
    public Map<String, String> params;
}
