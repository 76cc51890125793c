/*
 * Static entry points that turn app-level requests into HTTP calls against one backend. Each
 * request method asks mRetrofitManager for the Retrofit instance bound to the base URL from
 * matchServer(). It then builds an ApiInterface proxy from that instance and invokes the matching
 * interface method with the caller's arguments, plus fixed or app-held values in a few cases. The
 * resulting Call and the caller's Observer go to mRetrofitManager.setSubscribe, and the returned
 * Subscription is stored in the shared mCollectors table keyed by that Call. The Call itself goes
 * back to the caller. buildServer separately maps an environment index to one of three base URLs.
 */
package com.talvolix.lifes.override.api;

import com.talvolix.lifes.HuiApplication;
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
import com.talvolix.lifes.override.api.controller.AbstractApiService;
import com.talvolix.lifes.override.api.controller.GlobalApiManager;
import com.talvolix.lifes.override.jd.api.resp.JDGenerateOrderRespBean;
import com.talvolix.lifes.override.jd.api.resp.JDTrackRespBean;

import retrofit2.Call;

import rx.Observer;
import rx.Subscription;

/**
 * Final, so the request set cannot be extended by subclassing. The static mRetrofitManager and
 * mCollectors used below are inherited from AbstractApiService, so every request in this class
 * shares the same manager and the same collector table.
 */
public final class ApiService extends AbstractApiService {


    /**
     * Resolves the base URL by asking GlobalApiManager with ApiService.class as the lookup key.
     * Every request method calls this afresh rather than caching the result, so each request uses
     * whatever URL the manager reports at that moment.
     */
    public static String matchServer() {
        return GlobalApiManager.matchServer(ApiService.class);
    }

    /**
     * Maps an environment index to a base URL: 0 selects the test host and 1 the mid host. Any
     * other value falls to the api host, including 2, 7 or any negative number. For example,
     * buildServer(5) reaches the default branch and returns the https api address.
     */
    @Override
    public String buildServer(int env) {
        String url;
        switch (env) {
            case 0:
                url = "http://test.service.example";
                break;
            case 1:
                url = "https://mid.service.example";
                break;
            // Unexpected env values land here too, so a bad index quietly selects the api host
            // instead of raising an error.
            default:
                url = "https://api.service.example";
                break;
        }
        // Each branch assigns url before its break, so the returned string is never left
        // unassigned.
        return url;
    }

    /**
     * Sends only p_token and forwards no user id or token pair from this layer. Like every request
     * method here, it builds a fresh ApiInterface proxy with Retrofit.create on each call instead
     * of reusing one.
     */
    public static Call<ReportRespBean> pushReport(Observer<ReportRespBean> request, String p_token) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<ReportRespBean> call = apiService.pushReport(p_token);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        // Pairs the Call with its Subscription in mCollectors, keyed by the Call object itself.
        // Any code that later looks up or removes the entry must therefore hold this exact Call
        // instance, which is why it is returned below.
        mCollectors.put(call, s);

        // Returning the Call gives the caller a handle to the in-flight request, for example to
        // abort it with Retrofit's Call.cancel or to find its Subscription in mCollectors.
        return call;
    }

    /**
     * Takes nothing besides the observer; the interface method is invoked with an empty argument
     * list.
     */
    public static Call<PushTagRespBean> queryPushTag(Observer<PushTagRespBean> request) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<PushTagRespBean> call = apiService.queryPushTag();
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Forwards type as an int and then describe, code and sign as strings, in that exact order.
     * sign is passed through untouched, so whatever value it must carry has to be prepared by the
     * caller before this call.
     */
    public static Call<PushTJRespBean> pushTJ(Observer<PushTJRespBean> request, int type, String describe, String code, String sign) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<PushTJRespBean> call = apiService.pushTJ(type, describe, code, sign);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * pushCode is the only argument. messageLink further down also sends a pushCode, but adds the
     * user id and token triple and expects a different response type.
     */
    public static Call<PushLinkRespBean> pushLink(Observer<PushLinkRespBean> request, String pushCode) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<PushLinkRespBean> call = apiService.pushLink(pushCode);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends cityName, countryName and upCode by position. All three are Strings, so swapping two
     * at the call site still compiles but sends wrong values; keep the declared order.
     */
    public static Call<CityCurrentRespBean> queryCityCurrent(Observer<CityCurrentRespBean> request, String cityName, String countryName, String upCode) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CityCurrentRespBean> call = apiService.queryCityCurrent(cityName, countryName, upCode);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * A single countryCode string with no user credentials.
     */
    public static Call<CityChooseRespBean> queryCityChoose(Observer<CityChooseRespBean> request, String countryCode) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CityChooseRespBean> call = apiService.queryCityChoose(countryCode);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Opens the group of methods whose first three strings are userId, zzUserID and token,
     * forwarded unchanged and in the same order. cityName follows them.
     */
    public static Call<ClassListRespBean> queryClassList(Observer<ClassListRespBean> request, String userId, String zzUserID, String token, String cityName) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<ClassListRespBean> call = apiService.queryClassList(userId, zzUserID, token, cityName);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Forwards paging and filters by position: page and classId as ints, order and distance as
     * strings, then longitude before latitude. Both coordinates are doubles, so swapping them
     * compiles but queries the wrong place. queryPayShopList below has an identical parameter list
     * but calls another interface method and returns ShopRespBean.
     */
    public static Call<BusinessListRespBean> queryBusinessList(Observer<BusinessListRespBean> request, String userId, String zzUserID, String token, int page, int classId, String order, String distance, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BusinessListRespBean> call = apiService.queryBusinessList(userId, zzUserID, token, page, classId, order, distance, longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * business_userid sits between the credentials and the coordinate pair, and longitude again
     * comes first.
     */
    public static Call<BusinessDetailRespBean> queryBusinessDetail(Observer<BusinessDetailRespBean> request, String userId, String zzUserID, String token, String business_userid, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BusinessDetailRespBean> call = apiService.queryBusinessDetail(userId, zzUserID, token, business_userid, longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Forwards seven strings after the observer: the credentials, then type, content, tag and id.
     * Nothing here checks them for null or empty values before sending.
     */
    public static Call<UserFavoritesSaveRespBean> queryUserFavoritesSave(Observer<UserFavoritesSaveRespBean> request, String userId, String zzUserID, String token, String type, String content, String tag, String id) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<UserFavoritesSaveRespBean> call = apiService.queryUserFavoritesSave(userId, zzUserID, token, type, content, tag, id);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * dinnercid, busId and channel_id follow the credentials in that order. messageLink reuses
     * this method's OrderNowCookieRespBean response type.
     */
    public static Call<OrderNowCookieRespBean> queryOrderNowCookie(Observer<OrderNowCookieRespBean> request, String userId, String zzUserID, String token, String dinnercid, String busId, String channel_id) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<OrderNowCookieRespBean> call = apiService.queryOrderNowCookie(userId, zzUserID, token, dinnercid, busId, channel_id);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends only the credential triple, with no page or location arguments.
     */
    public static Call<SecKillBusinessClassListRespBean> querySecKillBusinessClassList(Observer<SecKillBusinessClassListRespBean> request, String userId, String zzUserID, String token) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<SecKillBusinessClassListRespBean> call = apiService.querySecKillBusinessClassList(userId, zzUserID, token);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Unlike queryBusinessList, the coordinates come right after page and before the filters, and
     * classId is a String here rather than an int. people, classId, nearby and sort are then
     * passed through in that order.
     */
    public static Call<SecKillBusinessListRespBean> querySecKillBusinessList(Observer<SecKillBusinessListRespBean> request, String userId, String zzUserID, String token, int page, double longitude, double latitude, String people, String classId, String nearby, String sort) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<SecKillBusinessListRespBean> call = apiService.querySecKillBusinessList(userId, zzUserID, token, page, longitude, latitude, people, classId, nearby, sort);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * SeckillId sits between the credentials and the coordinate pair, mirroring
     * queryBusinessDetail's layout.
     */
    public static Call<SecKillBusinessDetailRespBean> querySecKillBusinessDetail(Observer<SecKillBusinessDetailRespBean> request, String userId, String zzUserID, String token, String SeckillId, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<SecKillBusinessDetailRespBean> call = apiService.querySecKillBusinessDetail(userId, zzUserID, token, SeckillId, longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * num and sign are strings forwarded after the credentials. As with pushTJ, any sign value
     * must be computed by the caller.
     */
    public static Call<SharedDataRespBean> querySharedData(Observer<SharedDataRespBean> request, String userId, String zzUserID, String token, String num, String sign) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<SharedDataRespBean> call = apiService.querySharedData(userId, zzUserID, token, num, sign);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Here page comes after the coordinates, the reverse of queryBusinessList. Callers copying
     * argument lists between these methods must reorder them.
     */
    public static Call<CollectDataRespBean> queryCollectData(Observer<CollectDataRespBean> request, String userId, String zzUserID, String token, double longitude, double latitude, int page) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CollectDataRespBean> call = apiService.queryCollectData(userId, zzUserID, token, longitude, latitude, page);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * ids travels as one string. The method shares CollectDataRespBean with queryCollectData, so a
     * single Observer type can serve both listing and deletion.
     */
    public static Call<CollectDataRespBean> delCollectData(Observer<CollectDataRespBean> request, String userId, String zzUserID, String token, String ids) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CollectDataRespBean> call = apiService.delCollectData(userId, zzUserID, token, ids);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Same argument shape as queryClassList (credentials plus cityName), but it calls a different
     * interface method and expects MoneyRespBean.
     */
    public static Call<MoneyRespBean> zhuanData(Observer<MoneyRespBean> request, String userId, String zzUserID, String token, String cityName) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<MoneyRespBean> call = apiService.zhuanData(userId, zzUserID, token, cityName);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Layout matches queryCollectData: credentials, then longitude, latitude and finally page.
     */
    public static Call<NewHomeListRespBean> indexListData(Observer<NewHomeListRespBean> request, String userId, String zzUserID, String token, double longitude, double latitude, int page) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<NewHomeListRespBean> call = apiService.indexListData(userId, zzUserID, token, longitude, latitude, page);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * cityName, countyName, the coordinate pair and userName follow the credentials in that order.
     * Because Strings and doubles alternate, only same-typed neighbours can be swapped without a
     * compile error.
     */
    public static Call<NewHomeTopRespBean> indexTopData(Observer<NewHomeTopRespBean> request, String userId, String zzUserID, String token, String cityName, String countyName, double longitude, double latitude, String userName) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<NewHomeTopRespBean> call = apiService.indexTopData(userId, zzUserID, token, cityName, countyName, longitude, latitude, userName);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * url is forwarded as an ordinary string argument. It does not choose the server; the base URL
     * still comes from matchServer().
     */
    public static Call<QRRespBean> queryQR(Observer<QRRespBean> request, String userId, String zzUserID, String token, String url) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<QRRespBean> call = apiService.queryQR(userId, zzUserID, token, url);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Paged by the int page after the credentials, with no location.
     */
    public static Call<BillListRespBean> queryBillList(Observer<BillListRespBean> request, String userId, String zzUserID, String token, int page) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BillListRespBean> call = apiService.queryBillList(userId, zzUserID, token, page);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Carries the same kind of pushCode as pushLink, but with the credential triple, and the
     * response is parsed as OrderNowCookieRespBean.
     */
    public static Call<OrderNowCookieRespBean> messageLink(Observer<OrderNowCookieRespBean> request, String userId, String zzUserID, String token, String pushCode) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<OrderNowCookieRespBean> call = apiService.messageLink(userId, zzUserID, token, pushCode);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * type and search follow the coordinates. perfereSearchResult below takes exactly the same
     * parameters; the two differ only in the interface method called and the response type,
     * SearchRespBean versus SecKillBusinessSearchRespBean.
     */
    public static Call<SearchRespBean> perfereSearch(Observer<SearchRespBean> request, String userId, String zzUserID, String token, double longitude, double latitude, String type, String search) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<SearchRespBean> call = apiService.perfereSearch(userId, zzUserID, token, longitude, latitude, type, search);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Pick this variant when the Observer expects SecKillBusinessSearchRespBean; the arguments are
     * forwarded exactly as in perfereSearch.
     */
    public static Call<SecKillBusinessSearchRespBean> perfereSearchResult(Observer<SecKillBusinessSearchRespBean> request, String userId, String zzUserID, String token, double longitude, double latitude, String type, String search) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<SecKillBusinessSearchRespBean> call = apiService.perfereSearchResult(userId, zzUserID, token, longitude, latitude, type, search);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * orderId follows the credentials. orderDetail near the end takes an order_num alone, with no
     * credentials, and returns HuiOrderRespBean instead.
     */
    public static Call<OrderDetailRespBean> queryOrderDetail(Observer<OrderDetailRespBean> request, String userId, String zzUserID, String token, String orderId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<OrderDetailRespBean> call = apiService.queryOrderDetail(userId, zzUserID, token, orderId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * orderId and pass follow the credentials, and pass is sent exactly as the caller supplies it.
     */
    public static Call<OrderVerificationRespBean> queryOrderVerification(Observer<OrderVerificationRespBean> request, String userId, String zzUserID, String token, String orderId, String pass) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<OrderVerificationRespBean> call = apiService.queryOrderVerification(userId, zzUserID, token, orderId, pass);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Same parameter shape as queryOrderDetail; only the interface method and the PayFinishResBean
     * response differ.
     */
    public static Call<PayFinishResBean> payFinish(Observer<PayFinishResBean> request, String userId, String zzUserID, String token, String orderId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<PayFinishResBean> call = apiService.payFinish(userId, zzUserID, token, orderId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Nine strings follow the observer: the credentials, userName, cityName, countyName, id,
     * is_client and password. Since every one is a String, the compiler cannot catch a reordering,
     * so each position must match this declaration.
     */
    public static Call<VerifyGiftBagRespBean> verifyGiftBag(Observer<VerifyGiftBagRespBean> request, String userId, String zzUserID, String token, String userName, String cityName, String countyName, String id, String is_client, String password) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<VerifyGiftBagRespBean> call = apiService.verifyGiftBag(userId, zzUserID, token, userName, cityName, countyName, id, is_client, password);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * The methods from here through tTelPic take no user id or token; this one sends only the page
     * number.
     */
    public static Call<TTelRechargeRecordRespBean> tTelRechargeRecord(Observer<TTelRechargeRecordRespBean> request, int page) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<TTelRechargeRecordRespBean> call = apiService.tTelRechargeRecord(page);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * card_pwd is the single argument and is forwarded unaltered.
     */
    public static Call<TTelCardActivationRespBean> tTelCardActivation(Observer<TTelCardActivationRespBean> request, String card_pwd) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<TTelCardActivationRespBean> call = apiService.tTelCardActivation(card_pwd);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends c_phone alone, with no credentials.
     */
    public static Call<TTelRespBean> tTel(Observer<TTelRespBean> request, String c_phone) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<TTelRespBean> call = apiService.tTel(c_phone);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * start_time and end_time are plain strings, so their format is whatever the caller builds.
     * Nothing here parses or validates them.
     */
    public static Call<TTelRecordRespBean> tTelRecord(Observer<TTelRecordRespBean> request, String c_phone, String start_time, String end_time) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<TTelRecordRespBean> call = apiService.tTelRecord(c_phone, start_time, end_time);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * phone_json is sent as one string, so building the JSON text is the caller's job.
     */
    public static Call<TTelContactsRespBean> tTelContacts(Observer<TTelContactsRespBean> request, String phone_json) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<TTelContactsRespBean> call = apiService.tTelContacts(phone_json);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Takes nothing besides the observer.
     */
    public static Call<TTelPicRespBean> tTelPic(Observer<TTelPicRespBean> request) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<TTelPicRespBean> call = apiService.tTelPic();
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Parameter-for-parameter the same as queryBusinessList, including longitude before latitude,
     * but answered as ShopRespBean.
     */
    public static Call<ShopRespBean> queryPayShopList(Observer<ShopRespBean> request, String userId, String zzUserID, String token, int page, int classId, String order, String distance, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<ShopRespBean> call = apiService.queryPayShopList(userId, zzUserID, token, page, classId, order, distance, longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * popular and near take the slots where queryPayShopList has order and distance; the rest of
     * the order is unchanged.
     */
    public static Call<ShopOrderRespBean> queryOrderShopList(Observer<ShopOrderRespBean> request, String userId, String zzUserID, String token, int page, int classId, String popular, String near, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<ShopOrderRespBean> call = apiService.queryOrderShopList(userId, zzUserID, token, page, classId, popular, near, longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * No arguments; the response is NotifyRespBean.
     */
    public static Call<NotifyRespBean> indexNotice(Observer<NotifyRespBean> request) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<NotifyRespBean> call = apiService.indexNotice();
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * One of two messageFreeSend overloads, which Java selects for two String arguments; it
     * returns BaseRespBean. The one-String overload further down calls a different interface
     * method and returns MessageFreeSendRespBean, so passing one string instead of two changes
     * both the request and the response type.
     */
    public static Call<BaseRespBean> messageFreeSend(Observer<BaseRespBean> request, String fid, String pwd) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.messageFreeSend(fid, pwd);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * No arguments; the response is AreaListRespBean.
     */
    public static Call<AreaListRespBean> queryArea(Observer<AreaListRespBean> request) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<AreaListRespBean> call = apiService.queryArea();
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * None of the address methods take the credential triple; this one forwards only id.
     */
    public static Call<AddressListRespBean> queryUserAddress(Observer<AddressListRespBean> request, String id) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<AddressListRespBean> call = apiService.queryUserAddress(id);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * id alone, answered with the generic BaseRespBean.
     */
    public static Call<BaseRespBean> deleteUserAddress(Observer<BaseRespBean> request, String id) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.deleteUserAddress(id);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * id alone. The name is kept exactly as spelled because it calls the ApiInterface method of
     * the same spelling.
     */
    public static Call<BaseRespBean> setDefayltUserAddress(Observer<BaseRespBean> request, String id) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.setDefayltUserAddress(id);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Nine Strings, then default_status as an int. Province, city and district are each sent as
     * both an id and a name, and nothing here checks that an id matches its name.
     */
    public static Call<AddressRespBean> addUserAddress(Observer<AddressRespBean> request, String fullname, String mobile, String address, String province_id, String city_id, String district_id, String province_name, String city_name, String district_name, int default_status) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<AddressRespBean> call = apiService.addUserAddress(fullname, mobile, address, province_id, city_id, district_id, province_name, city_name, district_name, default_status);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Same fields as addUserAddress with id prepended. The response is the generic BaseRespBean
     * rather than AddressRespBean.
     */
    public static Call<BaseRespBean> updateUserAddress(Observer<BaseRespBean> request, String id, String fullname, String mobile, String address, String province_id, String city_id, String district_id, String province_name, String city_name, String district_name, int default_status) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.updateUserAddress(id, fullname, mobile, address, province_id, city_id, district_id, province_name, city_name, district_name, default_status);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }


    /**
     * Single-String overload of messageFreeSend; see the two-String version above for how the
     * compiler picks between them.
     */
    public static Call<MessageFreeSendRespBean> messageFreeSend(Observer<MessageFreeSendRespBean> request, String phone) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<MessageFreeSendRespBean> call = apiService.messageFreeSend(phone);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Forwards five strings without credentials: serverId, serverSmallId, carNumber, cardId and
     * businessUserid.
     */
    public static Call<WashCarOrderRespBean> queryWashCarDate(Observer<WashCarOrderRespBean> request, String serverId, String serverSmallId, String carNumber, String cardId, String businessUserid) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<WashCarOrderRespBean> call = apiService.queryWashCarDate(serverId, serverSmallId, carNumber, cardId, businessUserid);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Interleaves two fixed ints with the caller's values: 4 goes in the fourth position, right
     * after token, and 2 in the ninth, right after car_number. ApiInterface.orderWashCar therefore
     * receives 16 arguments while this method exposes 14 after the observer. Callers cannot change
     * the fixed values through this method.
     */
    public static Call<WashCarOrderRespBean> orderWashCar(Observer<WashCarOrderRespBean> request, String userId, String zzUserID, String token, int big_id, int small_id, String param_id, String car_number, int card_id, String password, String business_userid, int is_reserve, String reserve_date, String reserve_times, int total_times) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<WashCarOrderRespBean> call = apiService.orderWashCar(userId, zzUserID, token, 4, big_id, small_id, param_id, car_number, 2, card_id, password, business_userid, is_reserve, reserve_date, reserve_times, total_times);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * All eight values, type and serverType included, are caller-supplied strings with no fixed
     * values inserted.
     */
    public static Call<WashCarOrderRespBean> confirmWashCar(Observer<WashCarOrderRespBean> request, String type, String bigId, String smallId, String paramId, String carNumber, String serverType, String cardId, String businessId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<WashCarOrderRespBean> call = apiService.confirmWashCar(type, bigId, smallId, paramId, carNumber, serverType, cardId, businessId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * reserveId and smallId are sent as strings, followed by an int type.
     */
    public static Call<WashCarOrderRespBean> queryWashCarOrderinfo(Observer<WashCarOrderRespBean> request, String reserveId, String smallId, int type) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<WashCarOrderRespBean> call = apiService.queryWashCarOrderinfo(reserveId, smallId, type);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Identified by orderId rather than reserveId; type is again an int.
     */
    public static Call<WashCarOrderRespBean> queryWashCarSpeedOrderinfo(Observer<WashCarOrderRespBean> request, String orderId, int type) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<WashCarOrderRespBean> call = apiService.queryWashCarSpeedOrderinfo(orderId, type);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends shopId, orderId and servicesId, then an int type.
     */
    public static Call<CarServiceInfoRespBean> confirmCarServiceInfo(Observer<CarServiceInfoRespBean> request, String shopId, String orderId, String servicesId, int type) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CarServiceInfoRespBean> call = apiService.confirmCarServiceInfo(shopId, orderId, servicesId, type);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Puts the fixed int 11 first, ahead of payMode, so the interface method gets seven arguments
     * for the six supplied here. price is a String, so any number formatting is left to the
     * caller.
     */
    public static Call<CarServiceOrderRespBean> confirmCarServiceOrder(Observer<CarServiceOrderRespBean> request, String payMode, String price, String mark, String orderId, String servicesId, int serverType) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CarServiceOrderRespBean> call = apiService.confirmCarServiceOrder(11, payMode, price, mark, orderId, servicesId, serverType);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Adds two fixed strings: "8" right after token and "1" at the very end after hxNum. The
     * interface call thus takes nine arguments for the seven parameters this method accepts.
     */
    public static Call<BaseRespBean> useCountCard(Observer<BaseRespBean> request, String userId, String zzUserID, String token, String password, String cardBagId, String businessId, String hxNum) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.useCountCard(userId, zzUserID, token, "8", password, cardBagId, businessId, hxNum, "1");
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * No arguments; the response is SecKillToastRespBean.
     */
    public static Call<SecKillToastRespBean> querySecKillIndexToast(Observer<SecKillToastRespBean> request) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<SecKillToastRespBean> call = apiService.querySecKillIndexToast();
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * orderId follows the credentials; the response is typed as AdvertiseRespBean.
     */
    public static Call<AdvertiseRespBean> getLuckUrl(Observer<AdvertiseRespBean> request, String userId, String zzUserID, String token, String orderId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<AdvertiseRespBean> call = apiService.getLuckUrl(userId, zzUserID, token, orderId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Same argument shape as getLuckUrl, but answered with the generic BaseRespBean.
     */
    public static Call<BaseRespBean> giveThumbsUp(Observer<BaseRespBean> request, String userId, String zzUserID, String token, String orderId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.giveThumbsUp(userId, zzUserID, token, orderId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * id and password follow the credentials. verifiFreeEntity below has an identical parameter
     * list and differs only in the interface method it calls.
     */
    public static Call<BaseRespBean> verifiFreeCard(Observer<BaseRespBean> request, String userId, String zzUserID, String token, String id, String password) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.verifiFreeCard(userId, zzUserID, token, id, password);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Choose this over verifiFreeCard only by the endpoint wanted; the arguments and the
     * BaseRespBean response are the same.
     */
    public static Call<BaseRespBean> verifiFreeEntity(Observer<BaseRespBean> request, String userId, String zzUserID, String token, String id, String password) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<BaseRespBean> call = apiService.verifiFreeEntity(userId, zzUserID, token, id, password);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends the page number only, without credentials.
     */
    public static Call<CarCardRespBean> queryCarCard(Observer<CarCardRespBean> request, int page) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CarCardRespBean> call = apiService.queryCarCard(page);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends cityName, countyName, longitude and latitude in that order, with no credential triple.
     */
    public static Call<CarHomeRespBean> queryCarHome(Observer<CarHomeRespBean> request, String cityName, String countyName, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CarHomeRespBean> call = apiService.queryCarHome(cityName, countyName, longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends only the coordinate pair, longitude first; both are doubles, so the order is not
     * checked by the compiler.
     */
    public static Call<ReportLocationRespBean> reportLocation(Observer<ReportLocationRespBean> request, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<ReportLocationRespBean> call = apiService.reportLocation(longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * buId and plateNumber are forwarded as given.
     */
    public static Call<CarServiceQuickScanRespBean> carServiceQuickScan(Observer<CarServiceQuickScanRespBean> request, String buId, String plateNumber) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<CarServiceQuickScanRespBean> call = apiService.carServiceQuickScan(buId, plateNumber);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Unlike most methods, the user credentials are not parameters: they are read from the
     * HuiApplication singleton when the method runs, so the request carries whatever values the
     * app holds at that moment. The caller supplies sixteen strings.
     */
    public static Call<JDGenerateOrderRespBean> generateOrderNew(Observer<JDGenerateOrderRespBean> request, String type, String cardId, String paymentId, String addressId, String orderType, String sumMoney, String payMoney, String sendMoney, String lijianMoney, String sheng, String sendType, String timeType, String pids, String address_username, String address_tel, String address_desc) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        HuiApplication app = HuiApplication.getInstance();
        // Builds 21 interface arguments: type, then an empty string in the slot where
        // generateOrderNew4Order puts its orderId, then the caller's remaining fifteen strings.
        // These are followed by the fixed int 3 and finally userId_2, zUserId and token from the
        // app.
        Call<JDGenerateOrderRespBean> call = apiService.generateOrderNew(type, "", cardId, paymentId, addressId, orderType, sumMoney, payMoney, sendMoney, lijianMoney, sheng, sendType, timeType, pids, address_username, address_tel, address_desc, 3, app.getUserId_2(), app.getzUserId(), app.getTocken());
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Reuses ApiInterface.generateOrderNew for an existing order. Only type, orderId (second slot)
     * and paymentId (fourth slot) carry caller data; the other thirteen string slots, including
     * cardId and every address field, are sent as empty strings.
     */
    public static Call<JDGenerateOrderRespBean> generateOrderNew4Order(Observer<JDGenerateOrderRespBean> request, String type, String orderId, String paymentId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        HuiApplication app = HuiApplication.getInstance();
        // Ends with the same fixed 3 and the same app-held credentials as generateOrderNew, so
        // both paths identify the user the same way.
        Call<JDGenerateOrderRespBean> call = apiService.generateOrderNew(type, orderId, "", paymentId, "", "", "", "", "", "", "", "", "", "", "", "", "", 3, app.getUserId_2(), app.getzUserId(), app.getTocken());
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Takes a single order_num without credentials; compare queryOrderDetail above, which takes
     * the triple plus orderId.
     */
    public static Call<HuiOrderRespBean> orderDetail(Observer<HuiOrderRespBean> request, String order_num) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<HuiOrderRespBean> call = apiService.orderDetail(order_num);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * orderId only; the response is JDTrackRespBean from the jd response package.
     */
    public static Call<JDTrackRespBean> orderLogistiInfo(Observer<JDTrackRespBean> request, String orderId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<JDTrackRespBean> call = apiService.orderLogistiInfo(orderId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Sends storeId only. shopHomeIndex below returns the same StoreHomeRespBean type but adds a
     * page and calls another interface method, so an Observer shared by both receives payloads
     * from two endpoints.
     */
    public static Call<StoreHomeRespBean> shopHomeInfo(Observer<StoreHomeRespBean> request, String storeId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<StoreHomeRespBean> call = apiService.shopHomeInfo(storeId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * storeId followed by an int page.
     */
    public static Call<StoreHomeRespBean> shopHomeIndex(Observer<StoreHomeRespBean> request, String storeId, int page) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<StoreHomeRespBean> call = apiService.shopHomeIndex(storeId, page);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * Same storeId and page arguments as shopHomeIndex, but answered as StoreProRespBean.
     */
    public static Call<StoreProRespBean> shopHomePro(Observer<StoreProRespBean> request, String storeId, int page) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<StoreProRespBean> call = apiService.shopHomePro(storeId, page);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * storeId only; the response is StoreInfoRespBean.
     */
    public static Call<StoreInfoRespBean> queryShopInfo(Observer<StoreInfoRespBean> request, String storeId) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<StoreInfoRespBean> call = apiService.queryShopInfo(storeId);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

    /**
     * storeId, then longitude and latitude in that order.
     */
    public static Call<StoreBranchRespBean> queryShopBranch(Observer<StoreBranchRespBean> request, String storeId, double longitude, double latitude) {
        //Service
        ApiInterface apiService = mRetrofitManager.getRetrofit(matchServer()).create(ApiInterface.class);
        //Request
        Call<StoreBranchRespBean> call = apiService.queryShopBranch(storeId, longitude, latitude);
        //Collector
        Subscription s = mRetrofitManager.setSubscribe(call, request);
        mCollectors.put(call, s);

        return call;
    }

}
