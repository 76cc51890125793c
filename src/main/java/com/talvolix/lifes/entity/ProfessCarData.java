/*
 * Holds the car-wash businesses for a service: a DataBean wraps CarWashBusinessBean rows, each
 * giving ids, names, logo, address, phone, location, distance, service count, booking state, and
 * morning and afternoon hours. It has no code or msg field, only data.
 */
package com.talvolix.lifes.entity;

import java.util.List;

/**
 * The car-wash businesses offering a service.
 */
public class ProfessCarData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Has no initializer, so it stays null until it is filled; check it before iterating.
         */
        private List<CarWashBusinessBean> carWash_business;

        public List<CarWashBusinessBean> getCarWash_business() {
            return carWash_business;
        }

        /**
         * One business. Times are text such as "08:30"; distance is in km, 0 when unknown.
         */
        public static class CarWashBusinessBean {

            private String business_userid;
            private String carWash_info_id;
            private String companycn;
            private String shopsname;
            private String logo;
            private String address;
            private String mobile;
            /**
             * "longitude,latitude" in one string
             */
            private String longitude;
            /**
             * This is a double in km. Test it for 0 before showing it, since 0 stands for unknown
             * and not for a shop next door.
             */
            private double distance;
            /**
             * 已服务次数
             */
            private int times;
            /**
             * Booking is open only above 0.
             */
            public int reserve_status;
            /**
             * The opening hours come as two spans, am and pm, each with a start and an end as
             * text. To test a time, compare parsed values: e.g. 12:30 falls in neither 08:30–12:00
             * nor 13:30–18:00.
             */
            private String start_time_am;
            private String end_time_am;
            private String start_time_pm;
            private String end_time_pm;

            public String getBusiness_userid() {
                return business_userid;
            }

            public String getCarWash_info_id() {
                return carWash_info_id;
            }

            public String getCompanycn() {
                return companycn;
            }

            public String getShopsname() {
                return shopsname;
            }

            public String getLogo() {
                return logo;
            }

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * Returns both coordinates in one string, so split it on the comma: "116.40,39.90"
             * gives longitude 116.40 and latitude 39.90.
             */
            public String getLongitude() {
                return longitude;
            }

            public double getDistance() {
                return distance;
            }

            public int getTimes() {
                return times;
            }

            public String getStart_time_am() {
                return start_time_am;
            }

            public String getEnd_time_am() {
                return end_time_am;
            }

            public String getStart_time_pm() {
                return start_time_pm;
            }

            public String getEnd_time_pm() {
                return end_time_pm;
            }
        }
    }
}
