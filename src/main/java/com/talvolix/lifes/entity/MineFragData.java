package com.talvolix.lifes.entity;

/**
 * Answer of the mine page request (ClientSide/MyCenter.php): 200 is success, 201 an expired
 * token.
 */
public class MineFragData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user as the mine tab shows it.
     */
    public static class DataBean {

        private String nickName;
        private String phone;
        private String headPic;
        /**
         * 1 会员, 0 not
         */
        private int is_vip;
        /**
         * 会员到期日, "" for a non-member
         */
        private String vipEndTime;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }
    }
}
