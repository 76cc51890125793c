/*
 * Carries the send_info options of a cancel reply, each with an id, a name and a checked flag for
 * the selection list, which isCheck and setCheck read and write.
 */
package com.talvolix.lifes.override.jd.api.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class JDCancelBean extends BaseBean {

    public List<SendInfoBean> send_info;

    public static class SendInfoBean extends BaseBean {

        public String id;
        public String name;

        /**
         * view 用 是否点击了
         */
        public boolean checked;

        public boolean isCheck() {
            return checked;
        }

        public void setCheck(boolean checked) {
            this.checked = checked;
        }
    }

}
