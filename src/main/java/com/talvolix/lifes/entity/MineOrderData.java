/*
 * Extends BaseRespBean for code and msg, and adds a DataBean holding payment ids, a balance value,
 * an is_last_page field and a list of OrderInfoBean entries. Each OrderInfoBean nests a ShopBean
 * and a list of ProDataBean items. Fields are public, and many also have accessors that read the
 * same storage. Nothing is computed or validated; values stay as set.
 */
package com.talvolix.lifes.entity;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

import java.util.List;

public class MineOrderData extends BaseRespBean {

    /**
     * Public and also reachable through getData; null until set.
     */
    public DataBean data;

    /**
     * Reads the code inherited from BaseRespBean; this class declares no msg accessors of its own.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean does not extend BaseBean, unlike OrderInfoBean, ShopBean and ProDataBean below.
     */
    public static class DataBean {
        public String zz_use_balance;
        /**
         * The three payid fields are ints that read 0 until set, while zz_use_balance above is a
         * String.
         */
        public int wx_payid;
        public int ali_payid;
        /**
         * Stored as an int rather than a boolean; unset it reads 0.
         */
        public int is_last_page;
        public int balnce_payid;
        public List<OrderInfoBean> order_info;

        public int getIs_last_page() {
            return is_last_page;
        }

        public void setIs_last_page(int is_last_page) {
            this.is_last_page = is_last_page;
        }

        public String getZz_use_balance() {
            return zz_use_balance;
        }

        public void setZz_use_balance(String zz_use_balance) {
            this.zz_use_balance = zz_use_balance;
        }

        public int getWx_payid() {
            return wx_payid;
        }

        public void setWx_payid(int wx_payid) {
            this.wx_payid = wx_payid;
        }

        public int getAli_payid() {
            return ali_payid;
        }

        public void setAli_payid(int ali_payid) {
            this.ali_payid = ali_payid;
        }

        public int getBalnce_payid() {
            return balnce_payid;
        }

        public void setBalnce_payid(int balnce_payid) {
            this.balnce_payid = balnce_payid;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<OrderInfoBean> order_info) {
            this.order_info = order_info;
        }

        /**
         * Accessors exist for only part of the fields; the rest are read and written directly.
         */
        public static class OrderInfoBean extends BaseBean{

            public String is_balance;
            public String order_id;
            public String input_time;
            /**
             * An int here, whereas BillData.DataBean.ShopsBean.state is a boolean.
             */
            public int state;
            /**
             * need_pay_price and price are Strings, so no arithmetic happens on them in this
             * class.
             */
            public String need_pay_price;
            public String price;
            public String send_txt;
            public int sale_type;
            public int sale_num;
            /**
             * pay, cancel, apply, buy and del buttons have accessors; is_send, logistics_button
             * and store_button are public fields only.
             */
            public int pay_button;
            public int cancel_button;
            public int apply_button;
            public int buy_button;
            public int del_button;
            public int is_send;
            public int logistics_button;
            /**
             * From here down only pro_data has accessors; the other fields are used directly.
             */
            public String aliPaymentId;
            public String weChatPaymentId;
            public String bus_companycn;
            public String past_time;
            /**
             * A String here, as in BillData.DataBean.ShopsBean.
             */
            public String cj_time;
            public String is_hyx;
            public String store_tel;
            public int store_button;
            public List<ProDataBean> pro_data;
            public String is_jd;
            public String jd_order_id;
            public int type;
            public int hedan_type;
            public int hexiao;
            /**
             * Null until assigned directly, since it has no setter.
             */
            public ShopBean shop_info;

            public String getIs_balance() {
                return is_balance;
            }

            public void setIs_balance(String is_balance) {
                this.is_balance = is_balance;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getInput_time() {
                return input_time;
            }

            public void setInput_time(String input_time) {
                this.input_time = input_time;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getNeed_pay_price() {
                return need_pay_price;
            }

            public void setNeed_pay_price(String need_pay_price) {
                this.need_pay_price = need_pay_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }


            public int getSale_type() {
                return sale_type;
            }

            public void setSale_type(int sale_type) {
                this.sale_type = sale_type;
            }

            public int getSale_num() {
                return sale_num;
            }

            public void setSale_num(int sale_num) {
                this.sale_num = sale_num;
            }

            public int getPay_button() {
                return pay_button;
            }

            public void setPay_button(int pay_button) {
                this.pay_button = pay_button;
            }

            public int getCancel_button() {
                return cancel_button;
            }

            public void setCancel_button(int cancel_button) {
                this.cancel_button = cancel_button;
            }

            public int getApply_button() {
                return apply_button;
            }

            public void setApply_button(int apply_button) {
                this.apply_button = apply_button;
            }

            public int getBuy_button() {
                return buy_button;
            }

            public void setBuy_button(int buy_button) {
                this.buy_button = buy_button;
            }

            public int getDel_button() {
                return del_button;
            }

            public void setDel_button(int del_button) {
                this.del_button = del_button;
            }

            public List<ProDataBean> getPro_data() {
                return pro_data;
            }

            public void setPro_data(List<ProDataBean> pro_data) {
                this.pro_data = pro_data;
            }

            /**
             * Has no accessors, so id and name are used only as public fields.
             */
            public static class ShopBean extends BaseBean{

                public String id;
                public String name;

            }

            public static class ProDataBean extends BaseBean{

                public String title;
                public String param;
                public String pic;
                /**
                 * A String, yet getNum below returns it typed as Object.
                 */
                public String num;
                /**
                 * pay_price and original_price are doubles while price below is a String.
                 */
                public double pay_price;
                public double original_price;
                public String closing_date;
                public String price;
                public String companycn;
                /**
                 * Declared as List<?>, so elements read only as Object and only null can be added
                 * through this reference.
                 */
                public List<?> buy_param;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getParam() {
                    return param;
                }

                public void setParam(String param) {
                    this.param = param;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                /**
                 * Declared to return Object even though setNum accepts only a String, so callers
                 * must cast to String before using String methods.
                 */
                public Object getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                /**
                 * The double is autoboxed on return; a stored 12.5 comes back as a Double 12.5
                 * typed as Object, so callers cast before doing arithmetic.
                 */
                public Object getPay_price() {
                    return pay_price;
                }

                public void setPay_price(double pay_price) {
                    this.pay_price = pay_price;
                }

                /**
                 * Boxed the same way as getPay_price; if never set, the default 0.0 comes back as
                 * a Double 0.0.
                 */
                public Object getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(double original_price) {
                    this.original_price = original_price;
                }

                /**
                 * Returns the stored list itself, not a copy.
                 */
                public List<?> getBuy_param() {
                    return buy_param;
                }

                public void setBuy_param(List<?> buy_param) {
                    this.buy_param = buy_param;
                }

            }
        }
    }
}
