package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 商铺分类. id is text that the list pages parse as an int class id; selected marks the chosen tab
 * and is kept on the client.
 */
public class CategoryBean extends BaseBean {
    public String id;
    //    分类名称
    public String className;
    public boolean selected;
}
