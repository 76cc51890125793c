/*
 * Extends BaseRespBean, reusing its code and msg fields, and adds a DataBean with a balance,
 * switches, city and store ids, shop details, payment options, vouchers and discount cards. Fields
 * here are public and most also have getters and setters, so callers can reach them either way and
 * both paths read the same storage. Every nested type extends BaseBean. Nothing is computed;
 * values stay as set.
 */
package com.talvolix.lifes.entity;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

import java.util.List;

public class FavorPayData extends BaseRespBean {

    /**
     * Public as well as reachable through getData and setData; null until assigned.
     */
    public DataBean data;

    /**
     * code is not declared in this class, so this accessor reads and writes the field inherited
     * from BaseRespBean.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * msg likewise comes from BaseRespBean.
     */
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

    public static class DataBean extends BaseBean{

        /**
         * balance and couponOpen are Strings, while is_discount and recharge_open below are ints
         * that read 0 until set.
         */
        public String balance;
        public String couponOpen;
        public int is_discount;
        public int recharge_open;
        public String city_name;
        public String buy_store_id;
        public List<PaymentInfoBean> payment_info;
        public List<VoucherBean> voucher;
        public ShopsListBean shops_list;
        /**
         * yh_way is an int here but a String in ShopsListBean, so the two cannot be compared
         * directly.
         */
        public int yh_way;
        public int store_id;
        public List<DiscountCard> discountCard;
        /**
         * lijianProportion and lijianMoney have no accessors, so they are reachable only as public
         * fields; unset they read 0.0.
         */
        public double lijianProportion;
        public double lijianMoney;
        public int getYh_way() {
            return yh_way;
        }

        public void setYh_way(int yh_way) {
            this.yh_way = yh_way;
        }

        /**
         * buy_store_id is a String but store_id is an int, so matching one against the other needs
         * a conversion.
         */
        public String getBuy_store_id() {
            return buy_store_id;
        }

        public void setBuy_store_id(String buy_store_id) {
            this.buy_store_id = buy_store_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        /**
         * Returns the stored ShopsListBean itself, not a copy; null until set.
         */
        public ShopsListBean getShops_list() {
            return shops_list;
        }

        public void setShops_list(ShopsListBean shops_list) {
            this.shops_list = shops_list;
        }

        public List<DiscountCard> getDiscountCard() {
            return discountCard;
        }

        public void setDiscountCard(List<DiscountCard> discountCard) {
            this.discountCard = discountCard;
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

        public List<PaymentInfoBean> getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(List<PaymentInfoBean> payment_info) {
            this.payment_info = payment_info;
        }

        public List<VoucherBean> getVoucher() {
            return voucher;
        }

        public void setVoucher(List<VoucherBean> voucher) {
            this.voucher = voucher;
        }




        /**
         * Discount values here mix a String (vip_discount) with doubles (payment_discount2,
         * business_discount, novip_discount).
         */
        public static class ShopsListBean extends BaseBean{

            public String vip_discount;
            public String shops_logo;
            public String address;
            public String free_text;
            public String preStr;
            public String yh_way;
            /**
             * Only payment_discount2 of the three doubles has accessors; business_discount and
             * novip_discount are public fields only.
             */
            public double payment_discount2;
            public double business_discount;
            public double novip_discount;

            public double getPayment_discount2() {
                return payment_discount2;
            }

            public void setPayment_discount2(double payment_discount2) {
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

            /**
             * Declared between methods, but shopsname and shops_longitude are ordinary instance
             * fields like those above.
             */
            public String shopsname;
            /**
             * Kept as a String, so any numeric use means parsing it first.
             */
            public String shops_longitude;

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

            public String getVip_discount() {
                return vip_discount;
            }

            public void setVip_discount(String vip_discount) {
                this.vip_discount = vip_discount;
            }



            public String getPreStr() {
                return preStr;
            }

            public void setPreStr(String preStr) {
                this.preStr = preStr;
            }
        }

        /**
         * Both fields are Strings, so paymentId stays text even when it holds digits.
         */
        public static class PaymentInfoBean extends BaseBean{

            public String paymentId;
            public String type;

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

        /**
         * coupon_id is an int, while both money amounts are Strings.
         */
        public static class VoucherBean extends BaseBean{

            public int coupon_id;
            public String coupon_manMoney;
            public String coupon_money;
            /**
             * The only constructor. Declaring it removes Java's implicit no-argument constructor,
             * so every instance must be built with coupon_id, coupon_manMoney and coupon_money.
             */
            public VoucherBean(int coupon_id, String coupon_manMoney, String coupon_money) {
                this.coupon_id = coupon_id;
                this.coupon_manMoney = coupon_manMoney;
                this.coupon_money = coupon_money;

            }
            public int getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(int coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getCoupon_manMoney() {
                return coupon_manMoney;
            }

            public void setCoupon_manMoney(String coupon_manMoney) {
                this.coupon_manMoney = coupon_manMoney;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(String coupon_money) {
                this.coupon_money = coupon_money;
            }
        }

        /**
         * Its fields have package access rather than public, so code outside
         * com.talvolix.lifes.entity reaches them only through the accessors.
         */
        public static class DiscountCard extends BaseBean{

            /**
             * id and card_type are ints here, whereas NewFavorPayData.DataBean.DiscountCardBean
             * holds the same names as Strings.
             */
            int id;
            int card_type;
            String name;
            String cardTyle;
            String cardMoney;
            /**
             * range_start and range_end are Strings here but Objects in
             * NewFavorPayData.DataBean.DiscountCardBean.
             */
            String range_start;
            String range_end;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCard_type() {
                return card_type;
            }

            public void setCard_type(int card_type) {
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


            public String getRange_start() {
                return range_start;
            }

            public void setRange_start(String range_start) {
                this.range_start = range_start;
            }

            public String getRange_end() {
                return range_end;
            }

            public void setRange_end(String range_end) {
                this.range_end = range_end;
            }
        }

    }
}
