package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

/**
 * is_flag, is_like and is_concern are int flags, not booleans. list_type picks one of four article
 * kinds, 0 to 3.
 */
public class HuiArticleBean extends BaseBean {
    //    文章id
    public String article_id;
    public String logo;
    public String name;
    //    文章标题
    public String title;
    //    文章类型
    public String flag_str;
    //    发表时间
    public String time_str;
    //    是否显示动态
    public int is_flag;
    //    0优选好物 1惠生活 2种草文 3专属标签的种草文
    public int list_type;
    //    浏览量
    public String looked_str;
    //    是否点赞
    public int is_like;
    //    是否关注
    public int is_concern;
    //    图片地址
    public List<String> pic;
    //    跳转地址
    public String url;
    //    推广字段
    public String stars;
    //    店铺id
    public String buId;
    //商品信息
    public List<HuiFindProBean> goods_info;
}
