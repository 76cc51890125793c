/*
 * Holds a code, a msg and a DataBean in a layout close to FavorPayData's. It is a standalone class
 * with private fields reached only through getters and setters, and neither it nor its nested
 * types extend BaseRespBean or BaseBean. The nested shop, payment and discount-card types have
 * names like FavorPayData's but different field types, so the two sets cannot stand in for each
 * other. Nothing is computed; values stay as set.
 */
package com.talvolix.lifes.entity;

import java.util.List;

public class NewFavorPayData {

    /**
     * Declared privately here, unlike FavorPayData, where code comes from BaseRespBean.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Has no lijianProportion or lijianMoney fields, unlike FavorPayData.DataBean.
     */
    public static class DataBean {

        private String balance;
        private String couponOpen;
        private String buy_store_id;
        /**
         * store_id is an int and buy_store_id above is a String, the same types as in
         * FavorPayData.
         */
        private int store_id;
        private ShopsListBean shops_list;
        private int is_discount;
        private int recharge_open;
        private String city_name;
        private int yh_way;
        private List<PaymentInfoBean> payment_info;
        /**
         * List<?> instead of FavorPayData's List<VoucherBean>, so elements read only as Object and
         * only null can be added through getVoucher's result.
         */
        private List<?> voucher;
        /**
         * Element type is DiscountCardBean, a different class from
         * FavorPayData.DataBean.DiscountCard.
         */
        private List<DiscountCardBean> discountCard;

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getBuy_store_id() {
            return buy_store_id;
        }

        public void setBuy_store_id(String buy_store_id) {
            this.buy_store_id = buy_store_id;
        }

        /**
         * Returns the stored ShopsListBean itself, null until set.
         */
        public ShopsListBean getShops_list() {
            return shops_list;
        }

        public void setShops_list(ShopsListBean shops_list) {
            this.shops_list = shops_list;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(int is_discount) {
            this.is_discount = is_discount;
        }

        public int getRecharge_open() {
            return recharge_open;
        }

        public void setRecharge_open(int recharge_open) {
            this.recharge_open = recharge_open;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCouponOpen() {
            return couponOpen;
        }

        public void setCouponOpen(String couponOpen) {
            this.couponOpen = couponOpen;
        }



        public int getYh_way() {
            return yh_way;
        }

        public void setYh_way(int yh_way) {
            this.yh_way = yh_way;
        }

        public List<PaymentInfoBean> getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(List<PaymentInfoBean> payment_info) {
            this.payment_info = payment_info;
        }

        public List<?> getVoucher() {
            return voucher;
        }

        public void setVoucher(List<?> voucher) {
            this.voucher = voucher;
        }

        public List<DiscountCardBean> getDiscountCard() {
            return discountCard;
        }

        public void setDiscountCard(List<DiscountCardBean> discountCard) {
            this.discountCard = discountCard;
        }

        public static class ShopsListBean {

            /**
             * A double here but a String in FavorPayData's ShopsListBean; never set, it reads 0.0.
             */
            private double vip_discount;
            private String shops_logo;
            private String address;
            private String free_text;
            private String shopsname;
            private String shops_longitude;
            /**
             * A String here while DataBean.yh_way is an int, as in FavorPayData.
             */
            private String yh_way;
            /**
             * An int here versus a double in FavorPayData, so fractions cannot be kept: storing
             * 0.85 needs a cast, and (int) 0.85 truncates to 0.
             */
            private int payment_discount2;

            public int getPayment_discount2() {
                return payment_discount2;
            }

            public void setPayment_discount2(int payment_discount2) {
                this.payment_discount2 = payment_discount2;
            }

            public String getYh_way() {
                return yh_way;
            }

            public void setYh_way(String yh_way) {
                this.yh_way = yh_way;
            }

            public String getFree_text() {
                return free_text;
            }

            public void setFree_text(String free_text) {
                this.free_text = free_text;
            }

            public String getShopsname() {
                return shopsname;
            }

            public void setShopsname(String shopsname) {
                this.shopsname = shopsname;
            }

            public String getShops_logo() {
                return shops_logo;
            }

            public void setShops_logo(String shops_logo) {
                this.shops_logo = shops_logo;
            }

            public String getShops_longitude() {
                return shops_longitude;
            }

            public void setShops_longitude(String shops_longitude) {
                this.shops_longitude = shops_longitude;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getVip_discount() {
                return vip_discount;
            }

            public void setVip_discount(double vip_discount) {
                this.vip_discount = vip_discount;
            }
        }

        /**
         * Same two String fields as FavorPayData's PaymentInfoBean, but private and with no
         * BaseBean parent.
         */
        public static class PaymentInfoBean {

            private String paymentId;
            private String type;

            public String getPaymentId() {
                return paymentId;
            }

            public void setPaymentId(String paymentId) {
                this.paymentId = paymentId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class DiscountCardBean {

            /**
             * id and card_type are Strings here but ints in FavorPayData.DataBean.DiscountCard.
             */
            private String id;
            private String card_type;
            private String name;
            private String cardTyle;
            private String cardMoney;
            /**
             * Typed Object, so any value can be stored and readers must check its runtime type
             * before use; FavorPayData keeps these as Strings.
             */
            private Object range_start;
            private Object range_end;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCard_type() {
                return card_type;
            }

            public void setCard_type(String card_type) {
                this.card_type = card_type;
            }

            public String getCardTyle() {
                return cardTyle;
            }

            public void setCardTyle(String cardTyle) {
                this.cardTyle = cardTyle;
            }

            public String getCardMoney() {
                return cardMoney;
            }

            public void setCardMoney(String cardMoney) {
                this.cardMoney = cardMoney;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            /**
             * Returns the stored Object as is; null means it was never set or was set to null.
             */
            public Object getRange_start() {
                return range_start;
            }

            public void setRange_start(Object range_start) {
                this.range_start = range_start;
            }

            public Object getRange_end() {
                return range_end;
            }

            public void setRange_end(Object range_end) {
                this.range_end = range_end;
            }
        }
    }
}
