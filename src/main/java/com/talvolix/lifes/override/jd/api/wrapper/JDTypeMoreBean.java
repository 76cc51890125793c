/*
 * Models a category page reply. It holds the first-level classes, the second-level classes with
 * their third-level classes nested inside each entry, an advert block and a recommendation block.
 * No field carries SerializedName, so every field name must match its JSON key exactly.
 */
package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.origin.ParameterBean;

import java.util.List;

public class JDTypeMoreBean extends BaseBean {

    public List<FirstClassInfoBean> first_class_info;
    public List<SecondClassInfoBean> second_class_info;

    public AdvInfoBean adv_info;
    public RecommendInfoBean recommend_info;

    /**
     * Extends ParameterBean rather than BaseBean, so the advert block also inherits whatever
     * fields ParameterBean declares.
     */
    public static class AdvInfoBean extends ParameterBean{
        public int is_adv;
        public String adv_url;
    }


    public static class SecondClassInfoBean extends BaseBean {
        public String id;
        public String name;
        public String pic;
        public int pid;
        /**
         * Third-level classes are not in a flat top-level list; each one sits inside the
         * second-level entry that owns it.
         */
        public List<ThreeClassInfoBean> three_class_info;

        public static class ThreeClassInfoBean extends BaseBean {
            public String id;
            public String name;
            public String pic;
            public int pid;
        }
    }

    public static class FirstClassInfoBean extends BaseBean {
        public String id;
        public String name;
        public String pic;
        public int pid;
    }

    /**
     * Recommendation block: an int is_recommend value together with the list of recommended
     * entries, each with an id, a name and a picture.
     */
    public static class RecommendInfoBean extends BaseBean{
        public int is_recommend;
        public List<RecommendArrBean> recommend_arr;

        public static class RecommendArrBean extends BaseBean{
            public String id;
            public String name;
            public String pic;
        }
    }

}
