/*
 * Static request helpers for a shopping backend. Each public method finds the base URL for this
 * service and gets a Retrofit instance for it from the inherited mRetrofitManager. It then creates
 * an ApiInterface proxy and builds a Call from its own arguments. Most helpers then pass the Call
 * and the caller's rx Observer to mRetrofitManager.setSubscribe, store the result in the inherited
 * mCollectors map keyed by that Call, and return the Call. The base URL comes from matchServer,
 * which asks GlobalApiManager for the server matched to this class; buildServer supplies the URL
 * for each environment number. Two helpers differ: deleteOrder takes its URL from the general
 * ApiService, and orderPay builds its Call without registering or subscribing it.
 */
package com.talvolix.lifes.override.jd.api;

import com.talvolix.lifes.HuiApplication;
import com.talvolix.lifes.override.api.beans.base.BaseRespBean;
import com.talvolix.lifes.override.api.beans.resp.HomeIndexRespBean;
import com.talvolix.lifes.override.api.beans.resp.HomeJdGoodsRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiCityRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiFollowRespBean;
import com.talvolix.lifes.override.api.beans.resp.HuiProRespBean;
import com.talvolix.lifes.override.api.controller.AbstractApiService;
import com.talvolix.lifes.override.api.controller.GlobalApiManager;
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

import rx.Observer;

/**
 * Final holder of static request helpers sharing the inherited mRetrofitManager and mCollectors.
 * The only instance method shown is buildServer, which overrides the AbstractApiService version to
 * give this service its own set of environment URLs.
 */
public final class ApiService extends AbstractApiService {

    /**
     * Resolves the base URL by handing this class to GlobalApiManager. Every helper below calls it
     * again for each request, so each request goes to whatever server GlobalApiManager returns at
     * that moment instead of a value cached in this class.
     */
    public static String matchServer() {
        return GlobalApiManager.matchServer(ApiService.class);
    }

    /**
     * Maps an environment number to a base URL: 0 gives the test server and 1 the pre-release
     * server. Any other value falls to the default branch and gives the production server, for
     * example 2, 5 or -1, so no input leaves this method without a URL from one of the three
     * branches.
     */
    @Override
    public String buildServer(int type) {
        String str = "";
        switch (type) {
            case 0:                //测试服
                str = "http://test.api.shop.example";
                break;
            case 1:                //预上线服
                str = "https://mid.api.shop.example";
                break;
            default:                                // 线上服
                str = "https://api.shop.example";
                break;
        }
        return str;
    }

    // ==========================JD Api=======================

    /**
     * 分类商品
     */
    public static Call<JDTypeMoreRespBean> TypeMore(Observer<JDTypeMoreRespBean> subscriber, String class_id) {
        // Steps shared by the helpers below: get the Retrofit for the current base URL, create an
        // ApiInterface proxy from it, then call the proxy method to build the Call. A new proxy is
        // created on each invocation, and building the Call does not by itself send anything;
        // Retrofit only sends a request once the Call is executed or enqueued.
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDTypeMoreRespBean> call = api.typeMore(class_id);
        // Stores what setSubscribe returns in mCollectors, keyed by the Call itself. The same Call
        // object is returned to the caller, so the caller's handle and the map key are one object.
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 京东商品列表
     *
     * @param lastSku   上一页商品sku
     * @param brandId   品牌IDs
     * @param minPrice  价格区间-低值
     * @param maxPrice  价格区间-高值
     */
    public static Call<JDProListRespBean> getAllGoods(Observer<JDProListRespBean> subscriber, String cid1, String cid2,
                                                      String cid3, String search, int page, String lastSku, int jdPage,
                                                      String compre, String discount, String salesVol, String price,
                                                      String brandId, String minPrice, String maxPrice) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // All fourteen query values are passed by position. Swapping two neighbouring String
        // arguments, such as minPrice and maxPrice, would still compile but would send each value
        // under the other's parameter, so keep this order in line with the ApiInterface
        // declaration.
        Call<JDProListRespBean> call = api.getAllGoods(cid1, cid2, cid3, search, page, lastSku, jdPage,
                compre, discount, salesVol, price, brandId, minPrice, maxPrice);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 专题商品
     */
    public static Call<JDSpecialRespBean> special(Observer<JDSpecialRespBean> subscriber, String classId, int page, String pageSize) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The int page and the String pageSize are passed unchanged, with no default or range
        // check here; an empty or null pageSize reaches the request as given.
        Call<JDSpecialRespBean> call = api.special(classId, page, pageSize);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 商品详情
     */
    public static Call<JDProRespBean> getGoodsDescData(Observer<JDProRespBean> subscriber, String id, String area, int goodsNum) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // goodsNum is sent together with the id and area, so the same goods id can produce
        // different responses for different areas or quantities.
        Call<JDProRespBean> call = api.getGoodsDescData(id, area, goodsNum);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 订单列表
     */
    public static Call<JDOrderListRespBean> orderList(Observer<JDOrderListRespBean> subscriber, String orderStatus,
                                                      String pageNo, String pageSize) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Paging here uses Strings for pageNo and pageSize, unlike the int page used by special
        // and the goods list, so callers must format numbers themselves.
        Call<JDOrderListRespBean> call = api.orderList(orderStatus, pageNo, pageSize);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 订单详情
     */
    public static Call<JDOrderDetailRespBean> orderDetail(Observer<JDOrderDetailRespBean> subscriber, String orderNum) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Order detail, tracking and cancel reasons below each take the same single orderNum
        // string and differ only in endpoint and response type.
        Call<JDOrderDetailRespBean> call = api.orderDetail(orderNum);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 订单跟踪
     */
    public static Call<JDTrackRespBean> orderTrack(Observer<JDTrackRespBean> subscriber, String orderNum) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDTrackRespBean> call = api.orderTrack(orderNum);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 取消原因
     */
    public static Call<JDCancelRespBean> cancelReason(Observer<JDCancelRespBean> subscriber, String orderNum) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDCancelRespBean> call = api.cancelReason(orderNum);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 删除订单，使用通用接口服务地址
     */
    public static Call<JDCancelRespBean> deleteOrder(Observer<JDCancelRespBean> subscriber, String orderNum,
                                                     String cancelId, String cancelDesc) {
        // This request takes its base URL from the general ApiService in
        // com.talvolix.lifes.override.api, not from matchServer() of this class. Changing
        // buildServer here does not move order deletion to another host.
        ApiInterface api = mRetrofitManager.getRetrofit(com.talvolix.lifes.override.api.ApiService.matchServer())
                .create(ApiInterface.class);
        // Apart from the host, this request is built and registered in mCollectors the same way as
        // the other helpers, with cancelId and cancelDesc sent together with the order number.
        Call<JDCancelRespBean> call = api.deleteOrder(orderNum, cancelId, cancelDesc);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 订单支付，只创建请求，不订阅
     */
    public static Call<JDCancelRespBean> orderPay(Observer<JDCancelRespBean> subscriber, String orderNum,
                                                  String orderPrice) {
        // No setSubscribe call and no mCollectors entry are made for this request, so nothing here
        // starts it. A Retrofit Call does nothing until the caller executes or enqueues it, and
        // this method never uses the Observer it receives.
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDCancelRespBean> call = api.orderPay(orderNum, orderPrice);
        return call;
    }

    /**
     * 商品规格
     */
    public static Call<JDProGuigeRespBean> getSpecifiGoods(Observer<JDProGuigeRespBean> subscriber, String goodsSku,
                                                           String address) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The goods sku and address are sent together, so the spec data that comes back is tied to
        // that delivery address.
        Call<JDProGuigeRespBean> call = api.getSpecifiGoods(goodsSku, address);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 购物车列表
     */
    public static Call<JDCartRespBean> shopCar(Observer<JDCartRespBean> subscriber, String token) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Every cart call in this class, old and new endpoints alike, passes the fixed value 2 as
        // its first argument; only the later arguments vary.
        Call<JDCartRespBean> call = api.shopCar(2, token);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDCartRespBean> shopCarNew(Observer<JDCartRespBean> subscriber, String token, int type) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDCartRespBean> call;
        // Only type 0 selects the older shopCar endpoint. Every other value, including 1 or 2,
        // uses shopCarNew. Both branches return JDCartRespBean, so the caller's Observer type does
        // not depend on type.
        if (type == 0) {
            call = api.shopCar(2, token);
        } else {
            call = api.shopCarNew(2, token);
        }
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 清空购物车接口
     */
    public static Call<JDRespBean> clearShopCar(Observer<JDRespBean> subscriber, String token) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDRespBean> call = api.clearShopCar(2, token);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDRespBean> clearShopCarNew(Observer<JDRespBean> subscriber, String token, int type) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDRespBean> call;
        // Here the test is on 1 rather than 0: only type 1 picks clearShopCarNew and every other
        // value falls back to clearShopCar. Traced with type 2, shopCarNew would call its new
        // endpoint while this method calls the old one, so keep the type values consistent when
        // changing either method.
        if (type == 1) {
            call = api.clearShopCarNew(2, token);
        } else {
            call = api.clearShopCar(2, token);
        }
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }


    /**
     * 删除购物车商品
     */
    public static Call<JDRespBean> deleteShopCar(Observer<JDRespBean> subscriber, String pid) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDRespBean> call = api.deleteShopCar(2, pid);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDRespBean> deleteShopCarNew(Observer<JDRespBean> subscriber, String cid, int type, boolean delete) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDRespBean> call;
        // The type test wins over the flag. With type 1, delete is ignored and deleteShopCarNew is
        // used. Otherwise delete decides: type 0 with delete true calls deleteMoreShopCar(2, cid),
        // and type 0 with delete false calls deleteShopCar(2, cid).
        if (type == 1) {
            call = api.deleteShopCarNew(2, cid);
        } else if (delete) {
            call = api.deleteMoreShopCar(2, cid);
        } else {
            call = api.deleteShopCar(2, cid);
        }
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 批量删除购物车商品
     */
    public static Call<JDRespBean> deleteMoreShopCar(Observer<JDRespBean> subscriber, String pid) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Calls the same endpoint that deleteShopCarNew reaches when type is not 1 and delete is
        // true; the id string is passed unchanged, so any joining of several ids has to happen in
        // the caller.
        Call<JDRespBean> call = api.deleteMoreShopCar(2, pid);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }


    /**
     * 修改购物车商品
     */
    public static Call<JDRespBean> updateShopCar(Observer<JDRespBean> subscriber, String id, String pid, String spec_id) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // id, pid and spec_id go through in that order behind the fixed 2.
        Call<JDRespBean> call = api.updateShopCar(2, id, pid, spec_id);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDRespBean> updateShopCarNew(Observer<JDRespBean> subscriber, String id, String pid, String cid) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The new update endpoint takes cid where the older one took spec_id; both share the fixed
        // 2 and the same JDRespBean response.
        Call<JDRespBean> call = api.updateShopCarNew(2, id, pid, cid);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }


    /**
     * 添加到购物车
     */
    public static Call<JDRespBean> addShopCar(Observer<JDRespBean> subscriber, String id, String pid) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The older add endpoint takes pid as its last value.
        Call<JDRespBean> call = api.addShopCar(2, id, pid);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDRespBean> addShopCarNew(Observer<JDRespBean> subscriber, String id, String cid) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The new add endpoint takes cid as its last value, matching the pid-to-cid change in the
        // other new cart helpers.
        Call<JDRespBean> call = api.addShopCarNew(2, id, cid);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDRespBean> edMyPro(Observer<JDRespBean> subscriber, String id, String pid) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Same argument shape as addShopCar, the fixed 2 then id and pid, but sent to the edMyPro
        // endpoint.
        Call<JDRespBean> call = api.edMyPro(2, id, pid);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDRespBean> edMyProNew(Observer<JDRespBean> subscriber, String id, String cid, String isAdd) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The new edit endpoint adds the isAdd string after cid, passed as given with no check of
        // its value here.
        Call<JDRespBean> call = api.edMyProNew(2, id, cid, isAdd);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    public static Call<JDConfirmOrderRespBean> confirmOrder(Observer<JDConfirmOrderRespBean> subscriber, String token, String isBuy, String pids,
                                                            String addressId, String address, int type) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        Call<JDConfirmOrderRespBean> call;
        // Type 0 picks confirmOrder and any other value picks confirmOrderNew. Both receive the
        // same five arguments in the same order, so changing type changes only the endpoint, never
        // the data sent.
        if (type == 0) {
            call = api.confirmOrder(token, isBuy, pids, addressId, address);
        } else {
            call = api.confirmOrderNew(token, isBuy, pids, addressId, address);
        }
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 生成订单
     */
    public static Call<JDGenerateOrderRespBean> generateOrder(Observer<JDGenerateOrderRespBean> subscriber, String token, String
            remark, String coupons, String payment, String address, String orderType, String shopMoney, String goodsMoney,
                                                              String fare, String fareType, String timeType, String pids) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // HuiApplication is read each time this method runs, so the user ids and token appended
        // after pids are the ones the application holds at that moment. The Call is built with
        // those values, so a later change in the application does not alter a Call already
        // returned.
        HuiApplication app = HuiApplication.getInstance();
        // The twelve caller-supplied strings come first, in parameter order, then getUserId_2,
        // getzUserId and getTocken from the application. The explicit token parameter and the
        // application token are sent as separate arguments.
        Call<JDGenerateOrderRespBean> call = api.generateOrder(token, remark, coupons, payment, address, orderType, shopMoney,
                goodsMoney, fare, fareType, timeType, pids, app.getUserId_2(),
                app.getzUserId(), app.getTocken());
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * Shorter overload that sends only token, payment and oid plus the same three application
     * values. Java chooses between the two overloads by their parameter counts, four here and
     * thirteen above, so they never clash.
     */
    public static Call<JDGenerateOrderRespBean> generateOrder(Observer<JDGenerateOrderRespBean> subscriber, String token, String
            payment, String oid) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        HuiApplication app = HuiApplication.getInstance();
        Call<JDGenerateOrderRespBean> call = api.generateOrder(token, payment, oid, app.getUserId_2(), app.getzUserId(),
                app.getTocken());
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 京东首页数据
     */
    public static Call<JDHomeRespBean> jdIndex(Observer<JDHomeRespBean> subscriber) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The only request in this class that takes no arguments besides the Observer apart from
        // search history and cart count; the response depends only on the server chosen by
        // matchServer.
        Call<JDHomeRespBean> call = api.jdIndex();
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 首页优选商品
     **/
    public static Call<JDHomeProRespBean> getPreferGoods(Observer<JDHomeProRespBean> subscriber, String typeId, int page, String id) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // typeId, page and id are passed straight through; page is an int, so callers cannot send
        // an empty page value here.
        Call<JDHomeProRespBean> call = api.getPreferGoods(typeId, page, id);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 搜索历史
     */
    public static Call<JDSearchRespBean> getSearchHis(Observer<JDSearchRespBean> subscriber) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Reads search history without a user argument, so any per-user selection has to happen on
        // the server side.
        Call<JDSearchRespBean> call = api.getSearchHis();
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 删除全部搜索历史
     */
    public static Call<JDRespBean> delAllSearch(Observer<JDRespBean> subscriber) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Clears all history with no arguments and answers with the generic JDRespBean.
        Call<JDRespBean> call = api.delAllSearch();
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 删除单条搜索历史
     */
    public static Call<JDRespBean> delOneSearch(Observer<JDRespBean> subscriber, String searchWord) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Removes one entry by its search word, sending the string exactly as given.
        Call<JDRespBean> call = api.delOneSearch(searchWord);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 京东品牌信息
     */
    public static Call<BrandInfoRespBean> queryJDBrandInfo(Observer<BrandInfoRespBean> subscriber, String cid2, String cid3) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Brand info for the goods list is chosen by cid2 and cid3 only, without cid1.
        Call<BrandInfoRespBean> call = api.queryJDBrandInfo(cid2, cid3);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 首页数据
     */
    public static Call<HomeIndexRespBean> homeIndex(Observer<HomeIndexRespBean> subscriber, String cityName,
                                                    double longitude, double latitude) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Longitude and latitude are primitive doubles, so they can never be null; no range check
        // is made here before they are sent with the city name.
        Call<HomeIndexRespBean> call = api.homeIndex(cityName, longitude, latitude);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 首页商品
     */
    public static Call<HomeJdGoodsRespBean> queryHomePro(Observer<HomeJdGoodsRespBean> subscriber, String classId,
                                                         int pageNo, int pageSize) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Unlike the order list, paging here uses ints for both pageNo and pageSize.
        Call<HomeJdGoodsRespBean> call = api.queryHomePro(classId, pageNo, pageSize);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 惠生活商品详情
     */
    public static Call<HuiProRespBean> queryHuiGoodsInfo(Observer<HuiProRespBean> subscriber, String goodsId,
                                                         String channelId, String shopId, String paramId, int goodsNum) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // queryHuiGoodsInfo and querySpecData take the same five values in the same order and
        // differ only in endpoint and response type.
        Call<HuiProRespBean> call = api.queryHuiGoodsInfo(goodsId, channelId, shopId, paramId, goodsNum);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 商品规格数据
     */
    public static Call<JDProGuigeRespBean> querySpecData(Observer<JDProGuigeRespBean> subscriber, String goodsId,
                                                         String channelId, String shopId, String paramId, int goodsNum) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Returns JDProGuigeRespBean, the same type as getSpecifiGoods, so an Observer written for
        // one can be reused for the other.
        Call<JDProGuigeRespBean> call = api.querySpecData(goodsId, channelId, shopId, paramId, goodsNum);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 店铺首页
     */
    public static Call<StoreRespBean> queryStoreIndex(Observer<StoreRespBean> subscriber, String shopId, String columnId,
                                                      String classId, int page) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // shopId, columnId and classId select the store section and page picks the page, all
        // passed unchanged.
        Call<StoreRespBean> call = api.queryStoreIndex(shopId, columnId, classId, page);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 店铺信息
     */
    public static Call<StoreInfoRespBean> queryStoreInfo(Observer<StoreInfoRespBean> subscriber, String shopId) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Needs only shopId and answers with StoreInfoRespBean.
        Call<StoreInfoRespBean> call = api.queryStoreInfo(shopId);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 店铺商品
     */
    public static Call<StoreThreeRespBean> queryStoreProduct(Observer<StoreThreeRespBean> subscriber, String shopId,
                                                             String columnId, String classId, String orderType,
                                                             String brandId, String minPrice, String maxPrice, int page) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Eight filters go through by position: the three ids, then orderType, brandId, minPrice,
        // maxPrice and the int page. Swapping minPrice and maxPrice would still compile.
        Call<StoreThreeRespBean> call = api.queryStoreProduct(shopId, columnId, classId, orderType, brandId,
                minPrice, maxPrice, page);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 店铺品牌信息
     */
    public static Call<BrandInfoRespBean> queryStoreBrandInfo(Observer<BrandInfoRespBean> subscriber, String shopId,
                                                              String columnId, String bigId) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Store brand info is chosen by shopId, columnId and bigId, a different key set from
        // queryJDBrandInfo, although both return BrandInfoRespBean.
        Call<BrandInfoRespBean> call = api.queryStoreBrandInfo(shopId, columnId, bigId);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 店铺商品搜索
     */
    public static Call<StoreSearchRespBean> searchGoods(Observer<StoreSearchRespBean> subscriber, String shopId,
                                                        String columnId, String goodsName, int page) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // The search text goes out as goodsName alongside shop and column, with page for paging.
        Call<StoreSearchRespBean> call = api.searchGoods(shopId, columnId, goodsName, page);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 关注店铺
     */
    public static Call<ConcernRespBean> confirmConcern(Observer<ConcernRespBean> subscriber, String shopId,
                                                       String concern) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // shopId and concern are sent as given; the concern string is not checked here.
        Call<ConcernRespBean> call = api.confirmConcern(shopId, concern);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 关注同城店铺
     */
    public static Call<ConcernRespBean> confirmConcern4City(Observer<ConcernRespBean> subscriber, String shopId,
                                                            String concern) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Besides calling confirmConcern4City instead of confirmConcern, this appends the fixed
        // string "1" as a third argument; everything else matches confirmConcern.
        Call<ConcernRespBean> call = api.confirmConcern4City(shopId, concern, "1");
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 店铺分类商品
     */
    public static Call<StoreNRespBean> queryStoreClass(Observer<StoreNRespBean> subscriber, String shopId,
                                                       String columnId, String classId, int page) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Same shop, column and class arguments as queryStoreIndex but a different endpoint and
        // the StoreNRespBean response.
        Call<StoreNRespBean> call = api.queryStoreClass(shopId, columnId, classId, page);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 店铺全部分类
     */
    public static Call<StoreCategoryRespBean> queryAllClass(Observer<StoreCategoryRespBean> subscriber, String shopId,
                                                            String columnId, String classId) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Same as queryStoreClass without page, answering with StoreCategoryRespBean.
        Call<StoreCategoryRespBean> call = api.queryAllClass(shopId, columnId, classId);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 关注列表
     */
    public static Call<HuiFollowRespBean> queryFollow(Observer<HuiFollowRespBean> subscriber, int page) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // queryFollow and queryFind both take only a page and both return HuiFollowRespBean, so an
        // Observer must know which of the two built its Call.
        Call<HuiFollowRespBean> call = api.queryFollow(page);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 发现列表
     */
    public static Call<HuiFollowRespBean> queryFind(Observer<HuiFollowRespBean> subscriber, int page) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Same shape as queryFollow but sent to the queryFind endpoint.
        Call<HuiFollowRespBean> call = api.queryFind(page);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 同城数据
     */
    public static Call<HuiCityRespBean> querySameCity(Observer<HuiCityRespBean> subscriber, double longitude,
                                                      double latitude, String class_id) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // This and the next three helpers all return HuiCityRespBean, so one Observer class can
        // serve them but must know which request produced the response.
        Call<HuiCityRespBean> call = api.querySameCity(longitude, latitude, class_id);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 同城分类数据
     */
    public static Call<HuiCityRespBean> querySameCityFromClass(Observer<HuiCityRespBean> subscriber, double longitude,
                                                               double latitude, String class_id, int page) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Adds an int page to the querySameCity arguments, so only this location query is paged.
        Call<HuiCityRespBean> call = api.querySameCityFromClass(longitude, latitude, class_id, page);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 热门店铺
     */
    public static Call<HuiCityRespBean> requestHotStore(Observer<HuiCityRespBean> subscriber, double longitude,
                                                        double latitude) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Hot stores use only the coordinates, with no class id or page.
        Call<HuiCityRespBean> call = api.requestHotStore(longitude, latitude);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 检查同城
     */
    public static Call<HuiCityRespBean> checkSameCity(Observer<HuiCityRespBean> subscriber, double longitude,
                                                      double latitude) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Same two coordinates as requestHotStore, sent to the checkSameCity endpoint.
        Call<HuiCityRespBean> call = api.checkSameCity(longitude, latitude);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 文章点赞
     */
    public static Call<BaseRespBean> confirmLike(Observer<BaseRespBean> subscriber, String articleId, String like) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // articleId and like go through as strings; the generic BaseRespBean from the shared api
        // beans is the response type.
        Call<BaseRespBean> call = api.confirmLike(articleId, like);
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

    /**
     * 购物车数量
     */
    public static Call<HuiProRespBean> getCartNum(Observer<HuiProRespBean> subscriber) {
        ApiInterface api = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        // Takes no arguments and returns HuiProRespBean, the same type as queryHuiGoodsInfo; like
        // every other helper except orderPay, it is registered in mCollectors before the Call is
        // returned.
        Call<HuiProRespBean> call = api.getCartNum();
        mCollectors.put(call, mRetrofitManager.setSubscribe(call, subscriber));
        return call;
    }

}
