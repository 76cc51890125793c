package com.talvolix.lifes.entity;

/**
 * Answer of the profile request (ClientSide/MyProfile.php): 200 is success, 201 an expired token.
 */
public class MineData {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user's profile; date is the birthday as yyyy-MM-dd.
     */
    public static class DataBean {

        private String headPic;
        private String nickName;
        private String sex;
        private String date;
        private String phone;

        public String getHeadPic() {
            return headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getDate() {
            return date;
        }

        public String getPhone() {
            return phone;
        }
    }
}
