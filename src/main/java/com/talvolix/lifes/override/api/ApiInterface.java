/*
 * Declares the HTTP endpoints this client calls, as a Retrofit service interface. Retrofit turns
 * each method into a POST request, and each returned Call into one network exchange whose body is
 * converted into the named response bean. Most methods are form-encoded, so each parameter goes
 * out as a key=value field under its @Field name; the server sees that key, not the Java parameter
 * name. The five methods without parameters post no form fields. Many calls repeat the userId,
 * zzUserID and token trio or send longitude and latitude, and several response beans are shared by
 * more than one endpoint. Every path starts with a slash, so Retrofit resolves it against the host
 * of the base URL and drops any path that the base URL carries.
 */
package com.talvolix.lifes.override.api;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.resp.AddressListRespBean;
import com.talvolix.lifes.override.api.beans.resp.AddressRespBean;
import com.talvolix.lifes.override.api.beans.resp.AdvertiseRespBean;
import com.talvolix.lifes.override.api.beans.resp.AreaListRespBean;
import com.talvolix.lifes.override.api.beans.resp.BillListRespBean;
import com.talvolix.lifes.override.api.beans.resp.BusinessDetailRespBean;
import com.talvolix.lifes.override.api.beans.resp.BusinessListRespBean;
import com.talvolix.lifes.override.api.beans.resp.CarCardRespBean;
import com.talvolix.lifes.override.api.beans.resp.CarHomeRespBean;
import com.talvolix.lifes.override.api.beans.resp.CarServiceInfoRespBean;
import com.talvolix.lifes.override.api.beans.resp.CarServiceOrderRespBean;
import com.talvolix.lifes.override.api.beans.resp.CarServiceQuickScanRespBean;
import com.talvolix.lifes.override.api.beans.resp.CityChooseRespBean;
import com.talvolix.lifes.override.api.beans.resp.CityCurrentRespBean;
import com.talvolix.lifes.override.api.beans.resp.ClassListRespBean;
import com.talvolix.lifes.override.api.beans.resp.CollectDataRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiOrderRespBean;
import com.talvolix.lifes.override.api.beans.resp.MessageFreeSendRespBean;
import com.talvolix.lifes.override.api.beans.resp.MoneyRespBean;
import com.talvolix.lifes.override.api.beans.resp.NewHomeListRespBean;
import com.talvolix.lifes.override.api.beans.resp.NewHomeTopRespBean;
import com.talvolix.lifes.override.api.beans.resp.NotifyRespBean;
import com.talvolix.lifes.override.api.beans.resp.OrderDetailRespBean;
import com.talvolix.lifes.override.api.beans.resp.OrderNowCookieRespBean;
import com.talvolix.lifes.override.api.beans.resp.OrderVerificationRespBean;
import com.talvolix.lifes.override.api.beans.resp.PayFinishResBean;
import com.talvolix.lifes.override.api.beans.resp.PushLinkRespBean;
import com.talvolix.lifes.override.api.beans.resp.PushTJRespBean;
import com.talvolix.lifes.override.api.beans.resp.PushTagRespBean;
import com.talvolix.lifes.override.api.beans.resp.QRRespBean;
import com.talvolix.lifes.override.api.beans.resp.ReportLocationRespBean;
import com.talvolix.lifes.override.api.beans.resp.ReportRespBean;
import com.talvolix.lifes.override.api.beans.resp.SearchRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessClassListRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessDetailRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessListRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillBusinessSearchRespBean;
import com.talvolix.lifes.override.api.beans.resp.SecKillToastRespBean;
import com.talvolix.lifes.override.api.beans.resp.SharedDataRespBean;
import com.talvolix.lifes.override.api.beans.resp.ShopOrderRespBean;
import com.talvolix.lifes.override.api.beans.resp.ShopRespBean;
import com.talvolix.lifes.override.api.beans.resp.StoreBranchRespBean;
import com.talvolix.lifes.override.api.beans.resp.StoreHomeRespBean;
import com.talvolix.lifes.override.api.beans.resp.StoreInfoRespBean;
import com.talvolix.lifes.override.api.beans.resp.StoreProRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelCardActivationRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelContactsRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelPicRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelRechargeRecordRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelRecordRespBean;
import com.talvolix.lifes.override.api.beans.resp.TTelRespBean;
import com.talvolix.lifes.override.api.beans.resp.UserFavoritesSaveRespBean;
import com.talvolix.lifes.override.api.beans.resp.VerifyGiftBagRespBean;
import com.talvolix.lifes.override.api.beans.resp.WashCarOrderRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDGenerateOrderRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDTrackRespBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation of this interface at run time, so any change here changes
 * what goes over the wire. Each method only returns a Call. Nothing is sent until the caller runs
 * execute() or enqueue(), and a Call can run only once, so a retry needs clone() or a new call to
 * the method. Overloading works, as the two messageFreeSend methods show, because Retrofit reads
 * each Method separately.
 */
public interface ApiInterface {
    /**************
     * 主页轮播
     ******************/
    @POST("/TalvoLix_Api/ClientSide/IndexNotice.php")
    Call<NotifyRespBean> indexNotice();

    /*************
     * 首页
     **********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/IndexOldTop_P0.php")
    Call<NewHomeTopRespBean> indexTopData(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("cityName") String city,
            @Field("countyName") String county,
            @Field("longitude") double lng,
            @Field("latitude") double lat,
            @Field("userName") String addressName
    );

    /**
     * This pairs with indexTopData, but it sends a page number and coordinates instead of city,
     * county and userName. The parameter named phone is sent under the key userId. page, longitude
     * and latitude are primitives, so they are always in the body. Page 0 goes out as "0" and a
     * zero coordinate as "0.0", so a caller cannot leave them out by passing a placeholder.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/IndexOldList_P0.php")
    Call<NewHomeListRespBean> indexListData(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("longitude") double lng,
            @Field("latitude") double lat,
            @Field("page") int page
    );

    /**
     * default_status is an int, so it is always sent. updateUserAddress sends the same address
     * fields plus id, but it parses only into BaseRespBean, whereas this add returns
     * AddressRespBean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserAddressAdd.php")
    Call<AddressRespBean> addUserAddress(
            @Field("fullname") String name,
            @Field("mobile") String phone,
            @Field("address") String address,
            @Field("province_id") String sheng_id,
            @Field("city_id") String shi_id,
            @Field("district_id") String qu_id,
            @Field("province_name") String sheng_name,
            @Field("city_name") String shi_name,
            @Field("district_name") String qu_name,
            @Field("default_status") int status
    );

    /**
     * Unlike the address methods around it, this one is not form-encoded and takes no arguments.
     * It posts with no form fields and no credentials, and parses the reply into AreaListRespBean.
     */
    @POST("/TalvoLix_Api/ClientSide/UserAddressCity.php")
    Call<AreaListRespBean> queryArea();
    /**
     * The id key names the stored address. deleteUserAddress, setDefayltUserAddress and
     * queryUserAddress send their id under the same key. The parameters sheng_id, shi_id and qu_id
     * go out as province_id, city_id and district_id. Retrofit drops any String passed as null
     * from the form rather than sending it empty, while status, an int, is always present.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserAddressUpd.php")
    Call<BaseRespBean> updateUserAddress(
            @Field("id") String id,
            @Field("fullname") String name,
            @Field("mobile") String phone,
            @Field("address") String address,
            @Field("province_id") String sheng_id,
            @Field("city_id") String shi_id,
            @Field("district_id") String qu_id,
            @Field("province_name") String sheng_name,
            @Field("city_name") String shi_name,
            @Field("district_name") String qu_name,
            @Field("default_status") int status
    );
    /**
     * Only the id is sent, with no user credentials in the body. The reply is read as
     * BaseRespBean, so the caller gets no address data back, only what that bean holds.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserAddressDel.php")
    Call<BaseRespBean> deleteUserAddress(
            @Field("id") String id
    );
    /**
     * This takes the same single id as deleteUserAddress and also returns BaseRespBean. The two
     * differ only in the endpoint path, so neither the compiler nor the form contents would catch
     * a mix-up between them.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserAddresssStatus.php")
    Call<BaseRespBean> setDefayltUserAddress(
            @Field("id") String id
    );
    /**
     * This sends a bare id instead of the userId/zzUserID/token trio. The reply is parsed into
     * AddressListRespBean, not the single AddressRespBean that addUserAddress returns.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserAddress.php")
    Call<AddressListRespBean> queryUserAddress(
            @Field("id") String id
    );
    /*************
     * 首页-快速扫描
     **********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/CarServiceQuickScan_V1.php")
    Call<CarServiceQuickScanRespBean> carServiceQuickScan(
            @Field("buId") String buId,
            @Field("plateNumber") String plateNumber
    );
    /*************
     * 首页-洗车
     **********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/orderApi/order_action.php")
    Call<WashCarOrderRespBean> orderWashCar(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("type") int orderType,
            @Field("big_id") int bigClassId,
            @Field("small_id") int smallClassId,
            @Field("param_id") String paramId,
            @Field("car_number") String carNumber,
            @Field("server_type") int serverType,
            @Field("card_id") int cardID,
            @Field("password") String password,
            @Field("business_userid") String businessUserid,
            @Field("is_reserve") int is_reserve,
            @Field("reserve_date") String reserve_date,
            @Field("reserve_times") String reserve_times,
            @Field("total_times") int total_times
    );

    /**
     * This posts to order_action.php, the same path as orderWashCar and useCountCard. All three
     * send a type key, and the rest of their fields differ. Here every field is a String,
     * including the ids that orderWashCar sends as ints, so the caller formats numbers itself, and
     * any null argument is left out of the form. This method sends no userId, zzUserID or token.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/orderApi/order_action.php")
    Call<WashCarOrderRespBean> confirmWashCar(
            @Field("type") String type,
            @Field("big_id") String bigClassId,
            @Field("small_id") String smallClassId,
            @Field("param_id") String servicesId,
            @Field("car_number") String carNumber,
            @Field("server_type") String serverType,
            @Field("card_id") String cardId,
            @Field("business_userid") String buId
    );


    /**
     * The date query, queryWashCarOrderinfo and queryWashCarSpeedOrderinfo all parse into
     * WashCarOrderRespBean, as orderWashCar and confirmWashCar do. A change to that bean's fields
     * affects all five endpoints.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ReserveCarwashChooseTime.php")
    Call<WashCarOrderRespBean> queryWashCarDate(
            @Field("serverId") String serverId,
            @Field("serverSmallId") String serverSmallId,
            @Field("carNumber") String carNumber,
            @Field("cardId") String cardId,
            @Field("businessUserid") String businessUserid
    );

    /**
     * reserveId and serverSmallClassId are Strings and are left out when null. type is an int and
     * always sent, so a value of 0 goes out as "0".
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ReserveCarwashInfo.php")
    Call<WashCarOrderRespBean> queryWashCarOrderinfo(
            @Field("reserveId") String reserveId,
            @Field("serverSmallClassId") String serverSmallClassId,
            @Field("type") int type
    );

    /**
     * This looks up an order by orderId, not by the reserveId that queryWashCarOrderinfo uses.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/CarServerSuccessInfo.php")
    Call<WashCarOrderRespBean> queryWashCarSpeedOrderinfo(
            @Field("orderId") String orderId,
            @Field("type") int type
    );
    /*************
     * 首页-钱币 P1
     **********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ZhuanBei.php")
    Call<MoneyRespBean> zhuanData(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("cityName") String city
    );

    /*************
     * 首页- 验券，发券，免费券
     **********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ReceiveCardBagGiftBag.php")
    Call<VerifyGiftBagRespBean> verifyGiftBag(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("userName") String userName,
            @Field("cityName") String city,
            @Field("countyName") String county,
            @Field("id") String id,
            @Field("is_client") String is_client,
            @Field("password") String password
    );

    /**
     * This sends the same five fields as verifiFreeEntity; only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ReceiveCardBagFreeSheet.php")
    Call<BaseRespBean> verifiFreeCard(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("id") String id,
            @Field("password") String password
    );
    /**
     * Unlike verifyGiftBag, this sends no userName, city or county. The reply is only a
     * BaseRespBean, so the caller receives none of the content that VerifyGiftBagRespBean carries.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ReceiveCardBagEntity.php")
    Call<BaseRespBean> verifiFreeEntity(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("id") String id,
            @Field("password") String password
    );

    /*************
     * 首页-洗车卡 P2
     ***********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/CardList_V1.php")
    Call<CarCardRespBean> queryCarCard(
            @Field("page") int page
    );
    /**
     * This shares order_action.php with orderWashCar and confirmWashCar. Every field is a String,
     * so hxNum and serverType go out exactly as the caller formats them. The key here is
     * serverType in camel case, while the other two methods send server_type, and each key has to
     * match what its endpoint reads. The reply is only a BaseRespBean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/orderApi/order_action.php")
    Call<BaseRespBean> useCountCard(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("type") String type,
            @Field("password") String password,
            @Field("cardBagId") String cardBagId,
            @Field("businessId") String businessId,
            @Field("hxNum") String hxNum,
            @Field("serverType") String serverType
    );

    /*************
     * 首页-车服务首页 P3
     **********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/CarServiceInfo.php")
    Call<CarServiceInfoRespBean> confirmCarServiceInfo(
            @Field("shopId") String shopId,
            @Field("orderId") String orderId,
            @Field("servicesId") String servicesId,
            @Field("type") int type
    );

    /**
     * The parameter payChannel is sent under the key type, and paymentId under payment_id. price
     * is a String and is posted exactly as given: a caller passing "12.50" sends those five
     * characters, and nothing here rounds or formats the number. type and serverType are ints and
     * are always present.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/CarServiceOrder.php")
    Call<CarServiceOrderRespBean> confirmCarServiceOrder(
            @Field("type") int payChannel,
            @Field("payment_id") String paymentId,
            @Field("price") String price,
            @Field("mark") String mark,
            @Field("orderId") String orderId,
            @Field("servicesId") String servicesId,
            @Field("serverType") int serverType
    );

    /**
     * No user credentials are sent, only location: cityName, countyName and the two coordinates. A
     * null city or county name is left out of the form, but longitude and latitude are always
     * present, as 0.0 when the caller passes zero.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/CarServiceIndex_V1.php")
    Call<CarHomeRespBean> queryCarHome(
            @Field("cityName") String cityName,
            @Field("countyName") String countyName,
            @Field("longitude") double lng,
            @Field("latitude") double lat
    );

    /*************
     * 首页-秒杀 P4
     ***********/
    //获取秒杀商家分类
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/SeckillBusinessListTop.php")
    Call<SecKillBusinessClassListRespBean> querySecKillBusinessClassList(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token
    );

    //获取秒杀商家列表
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/SeckillBusinessListNew.php")
    Call<SecKillBusinessListRespBean> querySecKillBusinessList(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("longitude") double lng,
            @Field("latitude") double lat,
            @Field("people") String peopleFilter,
            @Field("class") String businessClass,
            @Field("nearby") String nearby,
            @Field("inteSort") String inteSort
    );

    //获取指定商家的秒杀详情
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/SeckillIndex.php")
    Call<SecKillBusinessDetailRespBean> querySecKillBusinessDetail(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("SeckillId") String businessId,
            @Field("longitude") double lng,
            @Field("latitude") double lat
    );

    /**
     * This sends the credential trio plus orderId to OrderIndex.php and parses the reply into
     * OrderDetailRespBean. The similarly named orderDetail posts orderId alone to OrderDetail.php
     * and returns HuiOrderRespBean. Calling the wrong one still compiles but produces a different
     * bean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/OrderIndex.php")
    Call<OrderDetailRespBean> queryOrderDetail(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("orderId") String orderId
    );

    /**
     * This posts to order_action_P1.php, not the order_action.php used by the wash-car and
     * count-card calls, and it returns a bean from the jd package. Every amount is a String, so
     * sumMoney, payMoney, sendMoney and lijianMoney carry whatever text the caller built. Only
     * isWap is an int and is therefore always sent. The credentials come last in this signature,
     * so positional arguments written against other methods here will not line up.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/orderApi/order_action_P1.php")
    Call<JDGenerateOrderRespBean> generateOrderNew(
            @Field("type") String type,
            @Field("orderId") String orderId,
            @Field("vipCardId") String vipCardId,
            @Field("payment_id") String payment_id,
            @Field("addressId") String addressId,
            @Field("orderType") String orderType,
            @Field("sumMoney") String sumMoney,
            @Field("payMoney") String payMoney,
            @Field("sendMoney") String sendMoney,
            @Field("lijianMoney") String lijianMoney,
            @Field("sheng") String sheng,
            @Field("sendType") String sendType,
            @Field("timeType") String timeType,
            @Field("supplierPro") String supplierPro,
            @Field("addressUsername") String addressUsername,
            @Field("addressTel") String addressTel,
            @Field("addressDesc") String addressDesc,
            @Field("isWap") int isWap,
            @Field("userId") String userID,
            @Field("zzUserID") String zzUserID,
            @Field("token") String token
    );
    /**
     * This works like queryOrderDetail with one extra field, pass, and has its own endpoint.
     * orderId and pass are both Strings, so a null value drops that key from the form instead of
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/OrderVerification.php")
    Call<OrderVerificationRespBean> queryOrderVerification(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("orderId") String orderId,
            @Field("pass") String pass
    );

    /**
     * The key here is order_id in snake case, while queryOrderDetail uses orderId. Each key
     * has to match its own endpoint, so don't make them the same.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/orderApi/order_detail.php")
    Call<PayFinishResBean> payFinish(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("order_id") String orderId
    );

    //搜索获取商品列表
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/SeckillSearch.php")
    Call<SearchRespBean> perfereSearch(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("longitude") double lng,
            @Field("latitude") double lat,
            @Field("type") String type,
            @Field("search") String search
    );

    //搜索获取秒杀商家列表
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/SeckillSearch.php")
    Call<SecKillBusinessSearchRespBean> perfereSearchResult(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("longitude") double lng,
            @Field("latitude") double lat,
            @Field("type") String type,
            @Field("search") String search
    );

    //获取秒杀弹框数据
    @POST("/TalvoLix_Api/ClientSide/SecKillIndexToast.php")
    Call<SecKillToastRespBean> querySecKillIndexToast();

    /*************
     * 首页-点赞，推送 P5
     ***********/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/GiveThumbsUp.php")
    Call<BaseRespBean> giveThumbsUp(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("order_id") String orderId
    );

    /**
     * This takes the same four fields as giveThumbsUp, including order_id in snake case. It parses
     * into AdvertiseRespBean rather than BaseRespBean, so code written for one result type cannot
     * take the other call's Call.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/GetLuckUrl.php")
    Call<AdvertiseRespBean> getLuckUrl(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("order_id") String orderId
    );

    /**-------------- 商家分类 ----------**/
    //获取所有商家
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/IndexNewList_P0.php")
    Call<BusinessListRespBean> queryBusinessList(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("classId") int classId,
            @Field("order") String order,
            @Field("distance") String distance,
            @Field("longitude") double lng,
            @Field("latitude") double lat
    );

    /**-------------- 资金流水 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/SaveMoney_P0.php")
    Call<BillListRespBean> queryBillList(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("page") int page
    );

    /**
     * This and messageLink both parse into OrderNowCookieRespBean, although they post to
     * different endpoints.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/Cookie.php")
    Call<OrderNowCookieRespBean> queryOrderNowCookie(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("dinnercid") String dinnercid,
            @Field("busId") String busId,
            @Field("channel_id") String channel_id
    );

    /**
     * push_code is the same key that pushTJ and pushLink send. Only the credential trio and that
     * one code go out.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/GenerateLink.php")
    Call<OrderNowCookieRespBean> messageLink(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("push_code") String push_code
    );

    /**
     * This food-order list sends the key classId, with popular and near as its filters. The pay
     * list (queryPayShopList) sends class_id, with order and distance. The two must not be mixed up.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/OrderFood_P0.php")
    Call<ShopOrderRespBean> queryOrderShopList(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("classId") int class_id,
            @Field("popular") String popular,
            @Field("near") String near,
            @Field("longitude") double lng,
            @Field("latitude") double lat
    );

    /**
     * This uses class_id, order and distance, whereas queryOrderShopList uses classId, popular and near. page and
     * class_id are ints, so they are always sent, even when zero.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/PayBill_P0New.php")
    Call<ShopRespBean> queryPayShopList(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("page") int page,
            @Field("class_id") int class_id,
            @Field("order") String order,
            @Field("distance") String distance,
            @Field("longitude") double lng,
            @Field("latitude") double lat
    );
    /**
     * business_userid is the same snake-case key that the shop-home methods below send. The
     * coordinates are primitives and always sent, as 0.0 when zero.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/BusinessDetail.php")
    Call<BusinessDetailRespBean> queryBusinessDetail(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("business_userid") String business_userid,
            @Field("longitude") double lng,
            @Field("latitude") double lat
            );

    @POST("/TalvoLix_Api/ClientSide/IndexNewTop_P0.php")
    @FormUrlEncoded
    Call<ClassListRespBean> queryClassList(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("cityName") String city
    );

    /**
     * Only orderId is sent, with no credentials. The Java parameter order_id feeds the camel-case
     * key orderId, which is the reverse of payFinish, where the parameter orderId feeds the key
     * order_id.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/OrderDetail.php")
    Call<HuiOrderRespBean> orderDetail(
            @Field("orderId") String order_id
    );

    /*************
     * 商家详情页
     ********************/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ShopHomeTitle.php")
    Call<StoreHomeRespBean> shopHomeInfo(
            @Field("business_userid") String buId
    );


    /**
     * This returns the same StoreHomeRespBean as shopHomeInfo, so both replies are parsed through
     * one bean. It adds a page number, which is always sent because it is an int.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ShopHomeIndex.php")
    Call<StoreHomeRespBean> shopHomeIndex(
            @Field("business_userid") String buId,
            @Field("page") int page
    );
    /**
     * Only business_userid is sent, with no credentials or coordinates, and the reply is parsed
     * into StoreInfoRespBean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ShopInfo.php")
    Call<StoreInfoRespBean> queryShopInfo(
            @Field("business_userid") String buId
    );
    /**
     * Longitude and latitude are added to business_userid. Both are doubles, so they are always
     * sent, each written as its decimal text; for example, 31.25 goes out as "31.25".
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ShopBranchStore.php")
    Call<StoreBranchRespBean> queryShopBranch(
            @Field("business_userid") String buId,
            @Field("longitude") double lng,
            @Field("latitude") double lat
    );

    /**
     * This sends the credential trio, the caller's position and a page number. page, longitude and
     * latitude are primitives and are always present. delCollectData parses its reply into the
     * same bean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserFavorites.php")
    Call<CollectDataRespBean> queryCollectData(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("longitude") double lng,
            @Field("latitude") double lat,
            @Field("page") int page
    );

    /**
     * ids is a single form field. If several entries are to be removed, the caller must pack them
     * into this one string. The response parses into the same bean as queryCollectData.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserFavoriteDel.php")
    Call<CollectDataRespBean> delCollectData(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("ids") String ids
    );

    /**
     * This sends the same two fields as shopHomeIndex, but to a different endpoint, and it parses
     * into a different bean, StoreProRespBean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ShopRushBuy.php")
    Call<StoreProRespBean> shopHomePro(
            @Field("business_userid") String buId,
            @Field("page") int page
    );

    /**-------------- 商圈界面 ----------**/
    //获取推送标签
    @POST("/TalvoLix_Api/ClientSide/PushTag.php")
    Call<PushTagRespBean> queryPushTag();

    /**-------------- 二维码页面 ----------**/
    //根据url获取二维码
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/Scan.php")
    Call<QRRespBean> queryQR(
            @Field("userId") String uId,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("url") String url
    );

    /**
     * All seven fields are Strings, so any of type, content, tag or id passed as null is left out
     * of the form. As in queryQR, the user parameter is named uId here, but it is still sent under
     * the key userId.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/UserFavoritesSave.php")
    Call<UserFavoritesSaveRespBean> queryUserFavoritesSave(
            @Field("userId") String uId,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("type") String type,
            @Field("content") String content,
            @Field("tag") String tag,
            @Field("id") String id
    );

    /**-------------- 同城类型界面上报地理位置 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/PushCBDMessage.php")
    Call<ReportLocationRespBean> reportLocation(
            @Field("longitude") double lng,
            @Field("latitude") double lat
    );

    /**-------------- 同城推荐 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/PushTJ.php")
    Call<PushTJRespBean> pushTJ(
            @Field("type") int num,
            @Field("page") String page,
            @Field("push_code") String push_code,
            @Field("sign") String sign
    );

    /**-------------- 免费发送信息短信 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/MessageFreeSend.php")
    Call<BaseRespBean> messageFreeSend(
            @Field("fid") String fid,
            @Field("pwd") String pwd
    );

    //验证手机号，无要求验证密码短信
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/ValidateNewPhone.php")
    Call<MessageFreeSendRespBean> messageFreeSend(
            @Field("phone") String phone
    );

    /**-------------- 图片播放 ----------**/
    @POST("/TalvoLix_Api/ClientSide/TtelPic.php")
    Call<TTelPicRespBean> tTelPic();

    /**-------------- 手机网络查询余额 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/Ttel.php")
    Call<TTelRespBean> tTel(
            @Field("c_phone") String phoneNum
    );

    /**-------------- 手机网络查询通话记录 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/TtelRecord.php")
    Call<TTelRecordRespBean> tTelRecord(
            @Field("c_phone") String phoneNum,
            @Field("start_time") String start,
            @Field("end_time") String end
    );

    /**-------------- 手机网络查询充值记录 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/TtelRechargeRecord.php")
    Call<TTelRechargeRecordRespBean> tTelRechargeRecord(
            @Field("page") int page
    );

    /**-------------- 手机网络查询通讯录查话费 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/TtelContacts.php")
    Call<TTelContactsRespBean> tTelContacts(
            @Field("phone_json") String phoneJson
    );

    /**-------------- 手机网络充值激活 ----------**/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/TtelCardActivation.php")
    Call<TTelCardActivationRespBean> tTelCardActivation(
            @Field("card_pwd") String card_pwd
    );

    /**
     * This path sits under the ClientSSchool directory rather than ClientSide, as queryCityChoose
     * and queryCityCurrent do. The directory is part of the path, so changing it points the
     * request at a different script. num and sign are Strings and are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSSchool/SShare.php")
    Call<SharedDataRespBean> querySharedData(
            @Field("userId") String phone,
            @Field("zzUserID") String createUserId,
            @Field("token") String token,
            @Field("num") String num,
            @Field("sign") String sign
    );

    /**
     * Only one key is sent, countryCode, and the reply is parsed into CityChooseRespBean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSSchool/SChoose.php")
    Call<CityChooseRespBean> queryCityChoose(
            @Field("countryCode") String countryCode
    );

    /**
     * The key here is countryName, while indexTopData and queryCarHome send countyName. The two
     * keys differ by one letter, and each must stay as its own endpoint expects. upcode is sent
     * exactly as given.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSSchool/SCurrent.php")
    Call<CityCurrentRespBean> queryCityCurrent(
            @Field("cityName") String cityName,
            @Field("countryName") String countryName,
            @Field("upcode") String upcode
    );

    /************
     * 京东物流
     ****************************/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/OrderLogistiInfo.php")
    Call<JDTrackRespBean> orderLogistiInfo(
            @Field("orderId") String orderId
    );

    /***************
     * 通知公告接口
     ******************/
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/PushLink.php")
    Call<PushLinkRespBean> pushLink(
            @Field("push_code") String push_code
    );

    /**
     * ptoken is a separate key from the token field that the credential trio sends elsewhere, and
     * it is the only field here. The reply is parsed into ReportRespBean.
     */
    @FormUrlEncoded
    @POST("/TalvoLix_Api/ClientSide/PushReport.php")
    Call<ReportRespBean> pushReport(
            @Field("ptoken") String ptoken
    );
}
