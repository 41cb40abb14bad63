/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which ApiServiceFactory turns into
 * a working implementation with its base URL, client and converters. Every method returns an
 * RxJava Observable of a CommonResponse envelope around the typed payload; the adapter is cold, so
 * nothing is sent until something subscribes, and the call then runs on the subscribing thread.
 * Paths begin with a slash, so Retrofit resolves them against the host root and ignores any path
 * in the base URL. Every argument except createOrder's body is a query parameter, on POST as well
 * as GET: a null String is left out of the URL, while int arguments are always sent.
 */
package com.dratarex.enjoy.http;

import com.dratarex.enjoy.entity.AddressRespEntity;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.CreateOrderBody;
import com.dratarex.enjoy.entity.CreateOrderRsp;
import com.dratarex.enjoy.entity.EnjoyIndexRspEntiy;
import com.dratarex.enjoy.entity.GameRecordRspEntity;
import com.dratarex.enjoy.entity.GoodsDetailEntity;
import com.dratarex.enjoy.entity.LoginRspEntity;
import com.dratarex.enjoy.entity.MallRspEntiy;
import com.dratarex.enjoy.entity.MessageEntity;
import com.dratarex.enjoy.entity.MyDratarexCoinEntity;
import com.dratarex.enjoy.entity.OrderDetailRspEntity;
import com.dratarex.enjoy.entity.OrderNeedInfo;
import com.dratarex.enjoy.entity.OrderPayRsp;
import com.dratarex.enjoy.entity.OrderRspEntiy;
import com.dratarex.enjoy.entity.RecycleOrderCreateRsp;
import com.dratarex.enjoy.entity.RecycleOrderSureInfoEntity;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;
import com.dratarex.enjoy.entity.RecycleRecordRspEntiy;
import com.dratarex.enjoy.entity.RecycleRspEntiy;
import com.dratarex.enjoy.entity.SettingInfoEntity;
import com.dratarex.enjoy.entity.UserCenterEntity;
import com.dratarex.enjoy.entity.VerifyPhoneIsRegisterEntity;
import com.dratarex.enjoy.entity.DratarexRecordRspEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * HTTP statuses outside 2xx reach subscribers as errors from the RxJava adapter, while server-side
 * failures arrive as normal responses whose code field ResponseTransformer or ResponseCheckFunc
 * inspect.
 */
public interface EnjoyApiService {

    // ============================================================
    // Auth APIs (app/user/*, app/util/*)
    // ============================================================

    @POST("/app/user/signup")
    Observable<CommonResponse<LoginRspEntity>> signUp(
            @Query("phone") String phone,
            @Query("password") String password,
            @Query("verify_code") String verifyCode
    );

    /**
     * Takes the same three query parameters as signUp; a null verify_code is simply omitted from
     * the URL.
     */
    @POST("/app/user/login")
    Observable<CommonResponse<LoginRspEntity>> login(
            @Query("phone") String phone,
            @Query("password") String password,
            @Query("verify_code") String verifyCode
    );

    /**
     * Has no arguments, but like every call here it still gets the User-Agent and the common
     * headers added by the shared client's interceptor.
     */
    @POST("/app/user/logout")
    Observable<CommonResponse<Object>> logout();

    /**
     * Returns the same LoginRspEntity payload as login and signUp, from the same phone, password
     * and verify_code parameters.
     */
    @POST("/app/user/reset-pwd")
    Observable<CommonResponse<LoginRspEntity>> resetPassword(
            @Query("phone") String phone,
            @Query("password") String password,
            @Query("verify_code") String verifyCode
    );

    /**
     * Sends only the phone number; the answer comes back as a VerifyPhoneIsRegisterEntity inside
     * the usual envelope.
     */
    @POST("/app/user/verify-phone")
    Observable<CommonResponse<VerifyPhoneIsRegisterEntity>> verifyPhone(
            @Query("phone") String phone
    );

    /**
     * type and sign are sent exactly as passed, since this interface neither builds nor checks
     * them. The data part is an untyped Object, which Gson fills with maps, lists or primitives.
     */
    @POST("/app/util/verify-code")
    Observable<CommonResponse<Object>> sendVerifyCode(
            @Query("phone") String phone,
            @Query("type") String type,
            @Query("sign") String sign
    );

    // ============================================================
    // User Center (app/user-info/*)
    // ============================================================

    @GET("/app/user-info/myself")
    Observable<CommonResponse<UserCenterEntity>> getUserCenter();

    /**
     * Sends only the new pay password, whereas modifyPayPwd also needs the current one and
     * resetPayPwd takes a verify code instead.
     */
    @POST("/app/user-info/new-pay-pwd")
    Observable<CommonResponse<Object>> createPayPwd(
            @Query("new_pwd") String newPwd
    );

    /**
     * The new password comes first and the original second; both are Strings, so swapped arguments
     * still compile.
     */
    @POST("/app/user-info/modify-pay-pwd")
    Observable<CommonResponse<Object>> modifyPayPwd(
            @Query("new_pwd") String newPwd,
            @Query("origin_pwd") String originPwd
    );

    /**
     * The verify code comes first and the new password second, the reverse of modifyPhone's order.
     */
    @POST("/app/user-info/reset-pay-pwd")
    Observable<CommonResponse<Object>> resetPayPwd(
            @Query("verify_code") String verifyCode,
            @Query("new_pwd") String newPwd
    );

    /**
     * The phone comes before the verify code here; both are plain Strings, so the compiler cannot
     * catch a swapped pair.
     */
    @POST("/app/user-info/modify-phone")
    Observable<CommonResponse<Object>> modifyPhone(
            @Query("phone") String phone,
            @Query("verify_code") String verifyCode
    );

    /**
     * The nickname travels as a query value, which Retrofit percent-encodes, so spaces and
     * non-ASCII characters are escaped in the URL.
     */
    @POST("/app/user-info/modify-nickname")
    Observable<CommonResponse<Object>> modifyNickname(
            @Query("nickname") String nickname
    );

    // ============================================================
    // Homepage (app/homepage/*)
    // ============================================================

    @GET("/app/homepage/index")
    Observable<CommonResponse<EnjoyIndexRspEntiy>> getHomepageIndex();

    // ============================================================
    // Mall / Items (app/item-sku/*)
    // ============================================================

    @GET("/app/item-sku/get-items")
    Observable<CommonResponse<MallRspEntiy>> getItems(
            @Query("area_name") String area,
            @Query("page") int page
    );

    /**
     * The item id is sent as a String, so the client does no numeric conversion.
     */
    @GET("/app/item-sku/get-item-detail")
    Observable<CommonResponse<GoodsDetailEntity>> getItemDetail(
            @Query("id") String id
    );

    // ============================================================
    // Orders (app/product-order/*)
    // ============================================================

    @POST("/app/product-order/confirm-order")
    Observable<CommonResponse<OrderNeedInfo>> confirmOrder(
            @Query("itemId") String itemId
    );

    @POST("/app/product-order/create")
    Observable<CommonResponse<CreateOrderRsp>> createOrder(
            @Body CreateOrderBody body
    );

    /**
     * A null status leaves the parameter out of the URL, which is not the same as sending an empty
     * string; page is a primitive and always sent.
     */
    @GET("/app/product-order/list")
    Observable<CommonResponse<OrderRspEntiy>> getOrderList(
            @Query("status") String status,
            @Query("page") int page
    );

    /**
     * Looked up by order number, the same order_no parameter that payOrder and cancelOrder take.
     */
    @GET("/app/product-order/detail")
    Observable<CommonResponse<OrderDetailRspEntity>> getOrderDetail(
            @Query("order_no") String orderNo
    );

    /**
     * Needs the order number, the pay password and a pay_method string; unlike cancelOrder, its
     * payload is typed as OrderPayRsp.
     */
    @POST("/app/product-order/pay")
    Observable<CommonResponse<OrderPayRsp>> payOrder(
            @Query("order_no") String orderNo,
            @Query("pay_pwd") String payPwd,
            @Query("pay_method") String payMethod
    );

    /**
     * The data comes back as an untyped Object, so the envelope's code is the part with a defined
     * shape.
     */
    @POST("/app/product-order/cancel")
    Observable<CommonResponse<Object>> cancelOrder(
            @Query("order_no") String orderNo
    );

    // ============================================================
    // Recycle (app/recycle/*)
    // ============================================================

    @GET("/app/recycle/my-recycle")
    Observable<CommonResponse<RecycleRspEntiy>> getMyRecycle();

    /**
     * Paged by page alone, with no status parameter as the order and coin histories have.
     */
    @GET("/app/recycle/history-orders")
    Observable<CommonResponse<RecycleRecordRspEntiy>> getRecycleHistoryOrders(@Query("page") int page);

    /**
     * Returns a single RecycleRecordItemEntity looked up by a String id.
     */
    @GET("/app/recycle/order-detail")
    Observable<CommonResponse<RecycleRecordItemEntity>> getRecycleOrderDetail(
            @Query("id") String id
    );

    /**
     * The query name here is skuid, while createRecycleOrder uses recycle_skuid; the two names are
     * not interchangeable.
     */
    @GET("/app/recycle/order-confirm")
    Observable<CommonResponse<RecycleOrderSureInfoEntity>> fetchRecycleOrderConfirm(
            @Query("skuid") String skuid
    );

    /**
     * recycle_quantity is a primitive int and is sent even when 0; the three String arguments are
     * dropped when null.
     */
    @POST("/app/recycle/order-create")
    Observable<CommonResponse<RecycleOrderCreateRsp>> createRecycleOrder(
            @Query("recycle_skuid") String recycleSkuid,
            @Query("recycle_quantity") int recycleQuantity,
            @Query("recycle_method") String recycleMethod,
            @Query("pay_pwd") String payPwd
    );

    // ============================================================
    // Snail Coin (app/snail-coin/*)
    // ============================================================

    @GET("/app/snail-coin/my-coin")
    Observable<CommonResponse<MyDratarexCoinEntity>> getMyCoin();

    /**
     * As with getOrderList, a null status omits that parameter while page is always sent.
     */
    @GET("/app/snail-coin/history")
    Observable<CommonResponse<DratarexRecordRspEntity>> getSnailCoinHistory(
            @Query("status") String status,
            @Query("page") int page
    );

    // ============================================================
    // Games (app/game/*)
    // ============================================================
    @GET("/app/game/records")
    Observable<CommonResponse<GameRecordRspEntity>> getGameRecords(
            @Query("page") int page
    );

    // ============================================================
    // Setting (app/setting/*)
    // ============================================================

    @GET("/app/setting/index")
    Observable<CommonResponse<SettingInfoEntity>> getSettingIndex();

    /**
     * All five values are Strings sent as query parameters; any left null are dropped from the URL
     * rather than sent empty.
     */
    @POST("/app/setting/pay-account")
    Observable<CommonResponse<Object>> bindPayAccount(
            @Query("type") String type,
            @Query("account") String account,
            @Query("real_name") String realName,
            @Query("id_num") String idNum,
            @Query("phone") String phone
    );

    // ============================================================
    // Address (user-address/*)
    // ============================================================

    @GET("/user-address/get-person-address")
    Observable<CommonResponse<AddressRespEntity>> getPersonAddress();

    /**
     * These address paths sit outside the /app prefix used elsewhere.
     */
    @POST("/user-address/add-person-address")
    Observable<CommonResponse<Object>> addPersonAddress(
            @Query("transUserName") String name,
            @Query("transUserMobile") String phone,
            @Query("address") String address,
            @Query("defaultStatus") String defaultStatus
    );

    /**
     * Same arguments as addPersonAddress, with id first naming the entry to change.
     */
    @POST("/user-address/edit-person-address")
    Observable<CommonResponse<Object>> editPersonAddress(
            @Query("id") String id,
            @Query("transUserName") String name,
            @Query("transUserMobile") String phone,
            @Query("address") String address,
            @Query("defaultStatus") String defaultStatus
    );

    /**
     * Uses GET, unlike the add and edit calls, so the id goes only in the URL and no body is sent.
     */
    @GET("/user-address/delete-user-address-info")
    Observable<CommonResponse<Object>> deleteUserAddress(
            @Query("id") String id
    );

    // ============================================================
    // Feedback
    // ============================================================

    @POST("/feed-back/add-person-feedback")
    Observable<CommonResponse<Object>> addFeedback(
            @Query("feedContent") String feedContent,
            @Query("userMoble") String userMoble
    );

    // ============================================================
    // Messages (web-message/*)
    // ============================================================

    @GET("/web-message/page-getweb-message")
    Observable<CommonResponse<MessageEntity>> fetchWebMessages(
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * Takes no arguments and returns untyped data; this interface has no call that marks a single
     * message.
     */
    @POST("/web-message/read-all-web-message")
    Observable<CommonResponse<Object>> markAllWebMessagesRead();

}
