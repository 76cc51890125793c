/*
 * Declares the Retrofit service contract for the app's city, home, store, product, search, cart
 * and order endpoints. Retrofit generates the implementation at runtime, and each method describes
 * one POST request. Each @Field value is form-encoded under the name in its annotation, not under
 * the Java parameter name. Calling a method sends nothing: it returns a Call that the caller must
 * execute or enqueue, and the converter configured on the Retrofit instance turns the body into
 * the named bean. Of these methods, only the two generateOrder overloads carry userId, zzUserID
 * and token as form fields.
 */
package com.talvolix.lifes.override.jd.api;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.resp.HomeIndexRespBean;
import com.talvolix.lifes.override.api.beans.resp.HomeJdGoodsRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiCityRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiFollowRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiProRespBean;
import com.talvolix.lifes.override.jd.api.resp.BrandInfoRespBean;
import com.talvolix.lifes.override.jd.api.resp.ConcernRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDCancelRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDCartRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDConfirmOrderRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDGenerateOrderRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDHomeProRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDHomeRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDOrderDetailRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDOrderListRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDProGuigeRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDProListRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDProRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDSearchRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDSpecialRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDTrackRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDTypeMoreRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreCategoryRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreInfoRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreNRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreSearchRespBean;
import com.talvolix.lifes.override.jd.api.resp.StoreThreeRespBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segment the base URL has. A returned Call can run only once, and clone()
 * gives a fresh copy for a retry.
 */
public interface ApiInterface {


    /**
     * 请求更换城市
     */
    @FormUrlEncoded
    @POST("/huiindex/requestHotStore")
    Call<HuiCityRespBean> requestHotStore(@Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * 请求判断是否更换城市
     */
    @FormUrlEncoded
    @POST("/huiindex/requestCheckStore")
    Call<HuiCityRespBean> checkSameCity(@Field("longitude")double longitude,@Field("latitude")double latitude);

    /**
     * Doubles are written with String.valueOf, so homeIndex("X", 116.4, 39.9) posts
     * city_name=X&longitude=116.4&latitude=39.9. A null city_name is left out of the body rather
     * than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/index/index")
    Call<HomeIndexRespBean> homeIndex(@Field("city_name") String city_name, @Field("longitude")double longitude,@Field("latitude")double latitude);

    @POST("/Jdhome/index")
    Call<JDHomeRespBean> jdIndex();

    /**
     * The Java parameter page is sent under the key pageNo. Renaming the Java parameter therefore
     * changes nothing on the wire, but editing the annotation string does.
     */
    @FormUrlEncoded
    @POST("/index/cutClass")
    Call<HomeJdGoodsRespBean> queryHomePro(@Field("classId") String classId,@Field("pageNo")int page,@Field("pageSize")int pageSize);

    /**
     * This endpoint pages with the key page, while queryHomePro uses pageNo. Each endpoint's key
     * has to be kept exactly as declared.
     */
    @FormUrlEncoded
    @POST("/Jdhome/getPreferGoods")
    Call<JDHomeProRespBean> getPreferGoods(@Field("typeId") String typeId,@Field("page")int page,@Field("id")String id);

    /**
     * This method shares its path with orderList, but it sends classId, pageNo and pageSize and
     * parses the reply as JDSpecialRespBean. pageSize is a String here, so a value such as "20" is
     * posted as given.
     */
    @FormUrlEncoded
    @POST("/Jdgoodsspepre/getGoodsSpePre")
    Call<JDSpecialRespBean> special(@Field("classId") String classId,@Field("pageNo")int page,@Field("pageSize")String pageSize);

    /**
     * queryFind has the same single page field and response type; the two methods differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("/huiindex/huiFollow")
    Call<HuiFollowRespBean> queryFollow(@Field("page") int page);

    @FormUrlEncoded
    @POST("/huiindex/huiFound")
    Call<HuiFollowRespBean> queryFind(@Field("page") int page);

    /**
     * querySameCityFromClass below posts the same three fields plus page. A null class_id is
     * dropped from the body.
     */
    @FormUrlEncoded
    @POST("/huiindex/huiSameCity")
    Call<HuiCityRespBean> querySameCity(@Field("longitude") double longitude, @Field("latitude")double latitude, @Field("class_id")String class_id);

    @FormUrlEncoded
    @POST("/huiindex/cutClassSame")
    Call<HuiCityRespBean> querySameCityFromClass(@Field("longitude") double longitude, @Field("latitude")double latitude, @Field("class_id")String class_id, @Field("page")int page);

    @FormUrlEncoded
    @POST("/Jdgoodsclassify/obtainGoodsClass")
    Call<JDTypeMoreRespBean> typeMore(@Field("classId") String classId);


    /**
     * queryJDBrandInfo also returns BrandInfoRespBean, so changes to that bean must still parse
     * both endpoints' replies.
     */
    @FormUrlEncoded
    @POST("/HuiShopIndex/shopBrandInfo")
    Call<BrandInfoRespBean> queryStoreBrandInfo(@Field("shop_id") String shop_id,@Field("channel_id") String channel_id,@Field("big_id") String big_id);

    /**
     * All filters are passed as Strings, including min_price and max_price, and any null filter is
     * omitted from the body. page is the only int, so page 2 is posted as page=2.
     */
    @FormUrlEncoded
    @POST("/HuiShopIndex/classShopInfo")
    Call<StoreThreeRespBean> queryStoreProduct(@Field("shop_id") String shop_id,@Field("channel_id") String channel_id,@Field("sub_sub_id") String sub_sub_id,@Field("order_type") String order_type,@Field("manu_id") String manu_id,@Field("min_price") String min_price,@Field("max_price") String max_price,@Field("page") int page);

    @FormUrlEncoded
    @POST("/huishopindex/shopAllClass")
    Call<StoreCategoryRespBean> queryAllClass(@Field("shop_id") String shop_id, @Field("channel_id")String channel_id, @Field("class_id")String class_id);

    /**
     * queryStoreIndex posts the same four fields (shop_id, column_id, class_id, pageNo) to a
     * different path and parses into StoreRespBean.
     */
    @FormUrlEncoded
    @POST("/huishopindex/indexSwitcherClass")
    Call<StoreNRespBean> queryStoreClass(@Field("shop_id") String shop_id, @Field("column_id")String column_id, @Field("class_id")String class_id, @Field("pageNo")int page);

    /**
     * Form encoding escapes goods_name, so spaces and non-ASCII search text reach the server
     * percent-encoded without manual escaping.
     */
    @FormUrlEncoded
    @POST("/HuiShopIndex/searchGoods")
    Call<StoreSearchRespBean> searchGoods(@Field("shop_id") String shop_id, @Field("channel_id")String channel_id, @Field("goods_name")String goods_name, @Field("page")int page);

    @FormUrlEncoded
    @POST("/huishopindex/index")
    Call<StoreRespBean> queryStoreIndex(@Field("shop_id") String shop_id, @Field("column_id")String column_id, @Field("class_id")String class_id, @Field("pageNo")int page);

    /**
     * confirmConcern4City posts to the same path and adds is_flag. Which overload of the server
     * behaviour runs depends only on whether that extra field is present.
     */
    @FormUrlEncoded
    @POST("/huishopindex/clickConcern")
    Call<ConcernRespBean> confirmConcern(@Field("shop_id") String shop_id, @Field("is_concern")String is_concern);

    @FormUrlEncoded
    @POST("/huishopindex/clickConcern")
    Call<ConcernRespBean> confirmConcern4City(@Field("shop_id") String shop_id, @Field("is_concern")String is_concern, @Field("is_flag")String is_flag);

    @FormUrlEncoded
    @POST("/huishopindex/shopTinyBrief")
    Call<StoreInfoRespBean> queryStoreInfo(@Field("shop_id") String shop_id);

    /**
     * confirmOrderNew sends the identical five fields to /orderhui/index and parses into the same
     * JDConfirmOrderRespBean.
     */
    @FormUrlEncoded
    @POST("/order/index")
    Call<JDConfirmOrderRespBean> confirmOrder(@Field("type")String type, @Field("isBuy")String isBuy, @Field("pids")String pids, @Field("addressId")String addressId, @Field("address")String address);

    @FormUrlEncoded
    @POST("/orderhui/index")
    Call<JDConfirmOrderRespBean> confirmOrderNew(@Field("type")String type, @Field("isBuy")String isBuy, @Field("pids")String pids, @Field("addressId")String addressId, @Field("address")String address);

    /**
     * All fifteen fields are Strings, including the three money amounts. They bind by position, so
     * callers must pass arguments in exactly this order; swapping sumMoney and payMoney would
     * still compile.
     */
    @FormUrlEncoded
    @POST("/order/order")
    Call<JDGenerateOrderRespBean> generateOrder(@Field("type")String type, @Field("remarks")String remarks, @Field("cardId")String cardId, @Field("paymentId")String paymentId, @Field("addressId")String addressId, @Field("orderType")String orderType, @Field("sumMoney")String sumMoney, @Field("payMoney")String payMoney, @Field("sendMoney")String sendMoney, @Field("sendType")String sendType, @Field("timeType")String timeType, @Field("pids")String pids, @Field("userId")String userId, @Field("zzUserID")String zzUserID, @Field("token")String token);

    /**
     * This overload shares /order/order with the fifteen-argument one. Java picks between them by
     * argument count: six arguments send orderId instead of the full order details.
     */
    @FormUrlEncoded
    @POST("/order/order")
    Call<JDGenerateOrderRespBean> generateOrder(@Field("type")String type, @Field("paymentId")String paymentId, @Field("orderId")String orderId,@Field("userId")String userId, @Field("zzUserID")String zzUserID, @Field("token")String token);

    @POST("/Shopcart/myCart")
    @FormUrlEncoded
    Call<JDCartRespBean> shopCar(@Field("type") int type, @Field("address")String address);

    /**
     * The /Shopcart family below identifies items with pids, except deleteShopCar, which takes a
     * single pid.
     */
    @POST("/Shopcart/edMyPro")
    @FormUrlEncoded
    Call<JDRespBean> edMyPro(@Field("type") int type, @Field("buId")String buId, @Field("pids")String pids);

    @POST("/Shopcart/delMyPro")
    @FormUrlEncoded
    Call<JDRespBean> deleteShopCar(@Field("type") int type,@Field("pid") String pid);

    @POST("/Shopcart/addMyCart")
    @FormUrlEncoded
    Call<JDRespBean> addShopCar(@Field("type")int type, @Field("buId")String buId, @Field("pids")String pids);

    /**
     * oldPid is posted alongside the new pids so the server can tell which entry is being
     * replaced.
     */
    @POST("/Shopcart/upMyPro")
    @FormUrlEncoded
    Call<JDRespBean> updateShopCar(@Field("type") int type,@Field("buId") String buId, @Field("pids")String pids,@Field("oldPid") String oldPid);

    @POST("/Shopcart/clInvPro")
    @FormUrlEncoded
    Call<JDRespBean> clearShopCar(@Field("type") int type,@Field("pids") String pids);

    @POST("/Shopcart/delmoMyPro")
    @FormUrlEncoded
    Call<JDRespBean> deleteMoreShopCar(@Field("type")int type,@Field("pids") String pids);

    /**
     * This path sits under a different prefix but still resolves against the same host root.
     * cancel_desc is free text, and form encoding escapes it.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/orderApi/order_update.php")
    Call<JDCancelRespBean> deleteOrder(@Field("order_num")String order_num, @Field("cancel_id")String cancel_id,  @Field("cancel_desc")String cancel_desc);

    @FormUrlEncoded
    @POST("/Jdgoodsorderform/getGoodsOrderDetails")
    Call<JDOrderDetailRespBean> orderDetail(@Field("order_num")String order_num);

    /**
     * This method posts to the same path as special, but with order_status and String paging
     * fields, and parses into JDOrderListRespBean.
     */
    @FormUrlEncoded
    @POST("/Jdgoodsspepre/getGoodsSpePre")
    Call<JDOrderListRespBean> orderList(@Field("order_status")String order_status, @Field("pageNo")String pageNo, @Field("pageSize")String pageSize);

    @FormUrlEncoded
    @POST("/Jdgoodsorderform/payGoodsOrder")
    Call<JDCancelRespBean> orderPay(@Field("order_num")String order_num, @Field("order_price")String order_price);

    @FormUrlEncoded
    @POST("/Jdgoodsorderform/returnGoodsOrderCause")
    Call<JDCancelRespBean> cancelReason(@Field("order_num")String order_num);

    @FormUrlEncoded
    @POST("/Jdgoodsorderform/tailAfterGoodsOrder")
    Call<JDTrackRespBean> orderTrack(@Field("order_num")String order_num);

    /**
     * Fourteen fields bind by position across the two lines. Two page counters, page and jd_page,
     * travel together with last_sku, and null sort or filter values are dropped.
     */
    @FormUrlEncoded
    @POST("/Jdgoods/getAllGoods")
    Call<JDProListRespBean> getAllGoods(@Field("firstClass")String firstClass,@Field("twoClass")String twoClass,@Field("threeClass")String threeClass,@Field("searchWord")String searchWord,@Field("page")int page,@Field("last_sku")String last_sku,
                                        @Field("jd_page")int jd_page, @Field("compre")String compre, @Field("discount")String discount, @Field("salesVol")String salesVol, @Field("price")String price, @Field("brandIds")String brandIds,@Field("minPrice")String minPrice, @Field("maxPrice")String maxPrice);

    @FormUrlEncoded
    @POST("/Jdgoods/getGoodsDescData")
    Call<JDProRespBean> getGoodsDescData(@Field("goodsSku")String goodsSku, @Field("address")String address, @Field("goodsNum")int goodsNum);

    @FormUrlEncoded
    @POST("/Jdgoods/getBrandData")
    Call<BrandInfoRespBean> queryJDBrandInfo(@Field("twoClass")String twoClass, @Field("threeClass")String threeClass);

    @POST("/Jdgoods/getSearchHis")
    Call<JDSearchRespBean> getSearchHis();

    @FormUrlEncoded
    @POST("/Jdgoods/delOneSearch")
    Call<JDRespBean> delOneSearch(@Field("searchWord")String searchWord);

    @POST("/Jdgoods/delAllSearch")
    Call<JDRespBean> delAllSearch();

    /**
     * querySpecData below takes the same five fields but parses into JDProGuigeRespBean.
     */
    @FormUrlEncoded
    @POST("/Huigoods/getHuiGoodsInfo")
    Call<HuiProRespBean> queryHuiGoodsInfo(@Field("goodsId")String goodsId, @Field("channelId")String channelId, @Field("shopId")String shopId, @Field("paramId")String paramId, @Field("goodsNum")int goodsNum);

    @FormUrlEncoded
    @POST("/Huigoods/getSpecData")
    Call<JDProGuigeRespBean> querySpecData(@Field("goodsId")String goodsId,@Field("channelId")String channelId,@Field("shopId")String shopId,@Field("paramId")String paramId,@Field("goodsNum")int goodsNum);

    @FormUrlEncoded()
    @POST("/Jdgoods/getSpecifiGoods")
    Call<JDProGuigeRespBean> getSpecifiGoods(@Field("goodsSku") String goodsSku, @Field("address") String address);

    @FormUrlEncoded()
    @POST("/Huiarticle/addZan")
    Call<BaseRespBean> confirmLike(@Field("articleId")String articleId, @Field("isZan")String isZan);

    /**
     * No form fields are sent, and the count comes back inside HuiProRespBean, the same bean used
     * by queryHuiGoodsInfo.
     */
    @POST("/Mycart/cartNum")
    Call<HuiProRespBean> getCartNum();

    /**
     * The /Mycart family mirrors /Shopcart, but its edit, delete and clear calls identify items
     * with cids instead of pids.
     */
    @FormUrlEncoded
    @POST("/Mycart/myCart")
    Call<JDCartRespBean> shopCarNew(@Field("type")int type, @Field("address")String address);

    @FormUrlEncoded
    @POST("/Mycart/addCart")
    Call<JDRespBean> addShopCarNew(@Field("type")int type, @Field("buId")String buId, @Field("pids")String pids);

    /**
     * This call sends both pids and cids, so the caller must supply the product ids and the cart
     * entry ids together.
     */
    @FormUrlEncoded
    @POST("/Mycart/upCartPro")
    Call<JDRespBean> updateShopCarNew(@Field("type")int type, @Field("buId")String buId, @Field("pids")String pids, @Field("cids")String cids);


    /**
     * isAdd is a String flag posted as given alongside cids.
     */
    @FormUrlEncoded
    @POST("/Mycart/edCart")
    Call<JDRespBean> edMyProNew(@Field("type") int type, @Field("buId")String buId, @Field("cids")String cids, @Field("isAdd")String isAdd);


    @FormUrlEncoded
    @POST("/Mycart/delCart")
    Call<JDRespBean> deleteShopCarNew(@Field("type")int type,@Field("cids") String cids);


    /**
     * clearShopCarNew posts a cids list, while clearShopCar takes pids. Switching between the two
     * families means changing which id list is built.
     */
    @FormUrlEncoded
    @POST("/Mycart/clInvPro")
    Call<JDRespBean> clearShopCarNew(@Field("type")int type,@Field("cids") String cids);
}
