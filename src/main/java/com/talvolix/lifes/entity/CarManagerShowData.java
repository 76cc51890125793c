package com.talvolix.lifes.entity;

import java.util.List;

/**
 * The user's bound cars.
 */
public class CarManagerShowData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * One bound car. id is text but holds a number (the delete call parses it).
         */
        public static class ResultBean {

            private String id;
            private String plateNumber;
            /**
             * "1" for the car chosen last (the default one), else "0"
             */
            private String is_default;

            public String getId() {
                return id;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getIs_default() {
                return is_default;
            }
        }
    }
}
