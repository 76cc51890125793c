package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

/**
 * 文章里的商品 (HuiArticleBean.goods_info). No screen reads a key of it yet.
 */
public class HuiFindProBean extends BaseBean {
}
