/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation, so each
 * method becomes one request whose path placeholders, query parameters and form fields are filled
 * from its arguments. Most calls decode their reply into BaseBean, while the three multipart
 * uploads are declared as org.json JSONObject and the top-up history reads into its own bean.
 * Paths without a leading slash resolve against the Retrofit base URL, and those starting with
 * /1.0/ resolve from the host root. Nothing is sent until the returned Observable is subscribed,
 * and each subscription sends its own request.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.ui.charge.model.ChargeHistoryNetBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    @GET("keywords")
    Observable<BaseBean> getKeywords();

    /**
     * Every entry of options becomes a query parameter; a null key or value in the map makes
     * Retrofit throw instead of sending.
     */
    @GET("area")
    Observable<BaseBean> getAreas(@QueryMap Map<String, String> options);

    /**
     * Form-encoded POST: store_id fills the path while member_id goes in the body as a form field,
     * and a null member_id is left out of the form.
     */
    @FormUrlEncoded
    @POST("store/{store_id}/unfocus")
    Observable<BaseBean> unfocusStore(@Path("store_id") int store_id,
                              @Field("member_id") String member_id);

    /**
     * Same shape as unfocusStore, differing only in the last path segment.
     */
    @FormUrlEncoded
    @POST("store/{store_id}/focus")
    Observable<BaseBean> focusStore(@Path("store_id") int store_id,
                            @Field("member_id") String member_id);

    @FormUrlEncoded
    @POST("bind")
    Observable<BaseBean> bindAccount(@Field("code") String code, @Field("phone") String phone, @Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("upvideo/{shop_id}")
    Observable<BaseBean> upvoteShopVideo(@Path("shop_id") int shop_id, @Field("member_id") int member_id);


    @FormUrlEncoded
    @POST("shop/{show_id}/img_oss")
    Observable<BaseBean> uploadShopImageOss(@Path("show_id") int show_id, @Field("img") String img, @FieldMap Map<String, String> mapImageOriginWidth);

    /**
     * Builds the same form request as uploadShopImageOss: img plus every map entry as an extra
     * form field.
     */
    @FormUrlEncoded
    @POST("shop/{shop_id}/img_oss")
    Observable<BaseBean> addShopImage(@Path("shop_id") int shop_id, @Field("img") String img, @FieldMap Map<String, String> options);


    @FormUrlEncoded
    @POST("shop/{show_id}/video_oss")
    Observable<BaseBean> uploadShopVideoOss(@Path("show_id") int show_id, @Field("videoId") String videoId);

    /**
     * Paging is by page number and page size num, all sent as query values, for example
     * shows?member_id=7&page=2&num=10.
     */
    @GET("shows")
    Observable<BaseBean> getShows(@Query("member_id") int member_id, @Query("page") int page, @Query("num") int num);

    @GET("order/{order_id}/kuaidi")
    Observable<BaseBean> getOrderExpress(@Path("order_id") int order_id);

    @GET("version")
    Observable<BaseBean> getVersion(@Query("app") String app);

    @GET("show/{member_id}/shops")
    Observable<BaseBean> getShowShops(@Path("member_id") int member_id);

    @GET("lable")
    Observable<BaseBean> getLabels();

    @GET("brand")
    Observable<BaseBean> getBrands();

    @GET("member/{member_id}/focus")
    Observable<BaseBean> getFocus(@Path("member_id") int member_id);

    /**
     * The member id is taken from the path, while t_id, app_id, name and avator go in the form
     * body.
     */
    @FormUrlEncoded
    @POST("third/{member_id}")
    Observable<BaseBean> bindThirdParty(@Path("member_id") int member_id, @Field("t_id") int t_id, @Field("app_id") String app_id, @Field("name") String name, @Field("avator") String avator);

    @GET("check/{member_id}")
    Observable<BaseBean> checkMember(@Path("member_id") int member_id, @QueryMap Map<String, String> options);

    @GET("store/{store_id}/fans")
    Observable<BaseBean> getStoreFans(@Path("store_id") int store_id);

    @Multipart
    @POST("shop/{shop_id}/pic")
    Observable<JSONObject> uploadShopPictures(@Path("shop_id") int shop_id,
                                      @Part MultipartBody.Part file);

    /**
     * Same multipart form as uploadShopPictures, posting the file for the member in the path.
     */
    @Multipart
    @POST("member/{member_id}/avator")
    Observable<JSONObject> uploadAvatar(@Path("member_id") int member_id,
                                @Part MultipartBody.Part file);

    @GET("newshop")
    Observable<BaseBean> getNewShops(@QueryMap Map<String, String> options);

    /**
     * The map supplies the remaining filters and paging as query parameters next to the member id
     * in the path.
     */
    @GET("orderlist/{member_id}")
    Observable<BaseBean> getOrderList(@Path("member_id") int member_id, @QueryMap Map<String, String> optios);

    @FormUrlEncoded
    @POST("show/{show_id}/resource")
    Observable<BaseBean> addShowResource(@Path("show_id") int show_id, @Field("image") String image, @FieldMap Map<String, String> options);

    @GET("shop/{shop_id}")
    Observable<BaseBean> getShop(@Path("shop_id") int shop_id, @Query("member_id") int member_id);

    @GET("show/{member_id}/token")
    Observable<BaseBean> getShowToken(@Path("member_id") int member_id);

    /**
     * children is sent as a plain int query value, for example shop_type?children=1.
     */
    @GET("shop_type")
    Observable<BaseBean> getShopTypes(@Query("children") int children);

    @GET("member/{member_id}/shop")
    Observable<BaseBean> getMemberShop(@Path("member_id") int member_id);

    /**
     * Although it records an action, this is a GET, so there is no body and member_id travels in
     * the query string.
     */
    @GET("show/{show_id}/up")
    Observable<BaseBean> likeShow(@Path("show_id") int show_id, @Query("member_id") int member_id);


    /**
     * Only the map entries are sent, each as its own form field, so the form holds exactly the
     * keys the caller puts in options.
     */
    @FormUrlEncoded
    @POST("member/{member_id}/update")
    Observable<BaseBean> updateMember(@Path("member_id") int member_id, @FieldMap Map<String, String> options);

    @GET("member/{member_id}")
    Observable<BaseBean> getMember(@Path("member_id") int member_id);

    //会员领取的优惠券列表
    @GET("coupous/{member_id}/log")
    Observable<BaseBean> getCouponLog(@Path("member_id") int member_id, @QueryMap Map<String, String> optios);

    /**
     * The leading slash makes this path absolute: Retrofit resolves it against the host root, so
     * any path segment in the base URL is dropped. The other /1.0/topup endpoints follow the same
     * rule.
     */
    @FormUrlEncoded
    @POST("/1.0/topup/pay")
    Observable<BaseBean> payTopUp(@Field("paid_id") String paid_id, @Field("user_id") String user_id, @Field("money") String money);

    @GET("order/{order_id}")
    Observable<BaseBean> getOrder(@Path("order_id") int order_id);

    //领取用户的优惠券
    @FormUrlEncoded
    @POST("coupous")
    Observable<BaseBean> receiveCoupon(@Field("coupous_id") int couponId, @Field("member_id") int member_id);

    @GET("custom")
    Observable<BaseBean> getCustomList();

    @GET("crowd")
    Observable<BaseBean> getCrowd();

    /**
     * The whole contacts list goes as one string form field, so the caller has to serialize it
     * before calling.
     */
    @FormUrlEncoded
    @POST("contacts")
    Observable<BaseBean> uploadContacts(@Field("contacts") String contacts);

    //充值记录
    @GET("/1.0/topup/{member_id}/list")
    Observable<ChargeHistoryNetBean> getTopUpList(@Path("member_id") int member_id);

    /**
     * Absolute like the pay call, and it takes no arguments.
     */
    @GET("/1.0/topup/paylist")
    Observable<BaseBean> getTopUpPayList();

    //可领取以及可用的优惠券
    @GET("coupous")
    Observable<BaseBean> getCoupons(@QueryMap Map<String, String> optios);

    //appMeun
    @GET("app_menu")
    Observable<BaseBean> getAppMenu();

    @GET("banner/{position_id}")
    Observable<BaseBean> getBannerByPosition(@Path("position_id") int position_id);

    /**
     * Several positions travel in one position_ids query value; Retrofit sends the string as
     * given, so the caller builds the list text.
     */
    @GET("banner")
    Observable<BaseBean> getBanners(@Query("position_ids") String position_ids);

    @GET("notice/face")
    Observable<BaseBean> getNoticeFace(@Query("member_id") int member_id);

    /**
     * Posts to the same member path as registerMember, but sends login with name and avatar, where
     * registerMember sends a code; in both, source_id and t_id are int form fields.
     */
    @FormUrlEncoded
    @POST("member")
    Observable<BaseBean> registerMemberByLogin(@Field("login") String login, @Field("name") String name, @Field("avator") String avator,
                                       @Field("source_id") int source_id, @Field("t_id") int t_id, @Field("device_token") String device_token);

    @GET("shop/temp_add")
    Observable<BaseBean> getTempShop();

    /**
     * The RequestBody is sent unchanged without passing through a converter, so its content type
     * and bytes are whatever the caller built.
     */
    @POST("ruzhu/{ruzhuId}")
    Observable<BaseBean> submitRuzhu(@Path("ruzhuId") int ruzhuId, @Body RequestBody info);

    /**
     * Form variant of the submission, posting every map entry as a field to ruzhu without an id in
     * the path.
     */
    @FormUrlEncoded
    @POST("ruzhu")
    Observable<BaseBean> submitRuzhuForm(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("member")
    Observable<BaseBean> registerMember(@Field("code") String code, @Field("login") String login, @Field("source_id") int source_id,
                                @Field("t_id") int t_id, @Field("device_token") String device_token);

    @GET("member/{member_id}/attendance")
    Observable<BaseBean> getAttendance(@Path("member_id") int member_id);

    @GET("notice/{notice_id}/detail")
    Observable<BaseBean> getNoticeDetail(@Path("notice_id") int notice_id,
                                 @Query("member_id") int member_id);

    @GET("activity/{member_id}/goods")
    Observable<BaseBean> getActivityGoods(@Path("member_id") int member_id);

    /**
     * Sends exactly the same request as getActivityGoods; both map to GET
     * activity/{member_id}/goods.
     */
    @GET("activity/{member_id}/goods")
    Observable<BaseBean> helpGroup(@Path("member_id") int member_id);

    @GET("activity/{activity_id}/count")
    Observable<BaseBean> getActivityCount(@Path("activity_id") int activity_id,
                                  @Query("member_id") int member_id);

    @GET("activity/{activity_id}/lucky")
    Observable<BaseBean> getActivityLucky(@Path("activity_id") int activity_id,
                                  @Query("member_id") int member_id);

    @GET("show/{show_id}/detail")
    Observable<BaseBean> getShowDetail(@Path("show_id") int show_id,
                               @Query("member_id") int member_id);

    /**
     * The phone argument is sent under the form key send.
     */
    @FormUrlEncoded
    @POST("veri_code")
    Observable<BaseBean> requestVerificationCode(@Field("send") String phone);

    @GET("activity/{activity_id}")
    Observable<BaseBean> getActivity(@Path("activity_id") int activity_id);

    @GET("service/{service_id}/detail")
    Observable<BaseBean> getServiceDetail(@Path("service_id") int service_id);

    /**
     * Issues the same GET as getServiceDetail.
     */
    @GET("service/{service_id}/detail")
    Observable<BaseBean> getTempDetail(@Path("service_id") int service_id);

    @GET("service/{service_id}/logs")
    Observable<BaseBean> getServiceLogs(@Path("service_id") int service_id);

    @GET("shop")
    Observable<BaseBean> getShops(@QueryMap Map<String, String> options);

    //-------------------------------------------------供销
    @GET("store")
    Observable<BaseBean> getStores(@QueryMap Map<String, String> options);

    @GET("store/{store_id}")
    Observable<BaseBean> getStore(@Path("store_id") int store_id, @QueryMap Map<String, String> options);

    /**
     * Identical request to getStore; both read store/{store_id} with the given query map.
     */
    @GET("store/{store_id}")
    Observable<BaseBean> getMemberPage(@Path("store_id") int store_id, @QueryMap Map<String, String> options);

    //-------------------------------------------------供销

    @GET("theme")
    Observable<BaseBean> getThemes(@QueryMap Map<String, String> options);

    @GET("theme/{theme_id}")
    Observable<BaseBean> getTheme(@Path("theme_id") int theme_id, @QueryMap Map<String, String> options);

    /**
     * Same GET theme/{theme_id} with query map as getTheme; only the method name differs.
     */
    @GET("theme/{theme_id}")
    Observable<BaseBean> getThemeList(@Path("theme_id") int theme_id, @QueryMap Map<String, String> options);

    @GET("theme/{theme_id}/view")
    Observable<BaseBean> getThemeView(@Path("theme_id") int theme_id);

    @GET("shop_type/{type_id}")
    Observable<BaseBean> getShopTypeDetail(@Path("type_id") int type_id, @QueryMap Map<String, String> options);

    @GET("shop/{shop_id}/img")
    Observable<BaseBean> getShopImages(@Path("shop_id") int shop_id);

    @GET("shop/{shop_id}/imgfirst")
    Observable<BaseBean> getShopFirstImage(@Path("shop_id") int shop_id);

    @GET("memberinfo/{member_id}")
    Observable<BaseBean> getMemberInfo(@Path("member_id") int member_id,
                               @Query("_token") String _token);

    @GET("integral/{member_id}")
    Observable<BaseBean> getIntegral(@Path("member_id") int member_id);

    //-----------------------------------------------------服务申请
    @GET("service/{service_id}/temp_ship")
    Observable<BaseBean> getTempShip(@Path("service_id") int service_id);

    @GET("service/{os_id}/temp_add")
    Observable<BaseBean> getTempService(@Path("os_id") int os_id);


    @FormUrlEncoded
    @POST("service/{service_id}/ship_out")
    Observable<BaseBean> shipOutService(@Path("service_id") int service_id, @Field("ship_sn") String ship_sn);

    /**
     * deal_id and reason_id are joined by every entry of options in one form body; a map key that
     * repeats one of them is sent as a second field with that name.
     */
    @FormUrlEncoded
    @POST("service/{os_id}/add")
    Observable<BaseBean> addService(@Path("os_id") int os_id, @Field("deal_id") int deal_id,
                            @Field("reason_id") int reason_id, @FieldMap Map<String, String> options);

    @GET("service/{member_id}")
    Observable<BaseBean> getServices(@Path("member_id") int member_id);

    /**
     * POST with nothing but the path id, so Retrofit sends an empty body.
     */
    @POST("service/{service_id}/cancel")
    Observable<BaseBean> cancelService(@Path("service_id") int service_id);


    //------------------------------------------------------------购物车
    @FormUrlEncoded
    @POST("cart/{member_id}/bulk")
    Observable<BaseBean> bulkUpdateCart(@Path("member_id") int member_id, @Field("shop_ids") int[] shop_ids, @Field("isWhole") int isWhole, @Field("only_select") int only_select);

    /**
     * shop_ids is a single String field, so the caller formats the id list itself; bulkUpdateCart
     * instead takes an int[], which Retrofit sends as one shop_ids field per element.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/movefavorite")
    Observable<BaseBean> moveCartToFavorites(@Path("member_id") int member_id, @Field("shop_ids") String shop_ids);

    /**
     * Same single-string shop_ids form as moveCartToFavorites.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/moveout")
    Observable<BaseBean> removeCartItems(@Path("member_id") int member_id, @Field("shop_ids") String shop_ids);

    @GET("cart/{member_id}")
    Observable<BaseBean> getCart(@Path("member_id") int member_id);

    /**
     * The path takes cart_id, a single cart row, while quantity travels as a form field.
     */
    @FormUrlEncoded
    @POST("cart/{cart_id}/setquantity")
    Observable<BaseBean> setCartQuantity(@Path("cart_id") int cart_id, @Field("quantity") int quantity);

    /**
     * Deletes by cart row id with a bodyless POST, unlike removeCartItems, which takes a member id
     * and a list of shop ids.
     */
    @POST("cart/{cart_id}/del")
    Observable<BaseBean> deleteCartItem(@Path("cart_id") int cart_id);

    /**
     * quantity, shop_id, color, size_id and remarks are combined with all entries of options into
     * one form body; a null String field is omitted, but a null map value throws.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/add")
    Observable<BaseBean> addToCart(
            @Path("member_id") int member_id, @Field("quantity") int quantity,
            @Field("shop_id") int shop_id, @Field("color") String color,
            @Field("size_id") String size_id, @Field("remarks") String remarks,
            @FieldMap Map<String, String> options
    );

    @POST("cart/{cart_id}/unselect")
    Observable<BaseBean> unselectCartItem(@Path("cart_id") int cart_id);

    @POST("cart/{cart_id}/select")
    Observable<BaseBean> selectCartItem(@Path("cart_id") int cart_id);

    /**
     * Store-level selection keys on the member path with store_id in the form, unlike the per-item
     * calls that key on cart_id.
     */
    @FormUrlEncoded
    @POST("cart/{member_id}/selectstore")
    Observable<BaseBean> selectStore(@Path("member_id") int member_id,
                             @Field("store_id") int store_id);

    @FormUrlEncoded
    @POST("cart/{member_id}/unselectstore")
    Observable<BaseBean> unselectStore(@Path("member_id") int member_id,
                               @Field("store_id") int store_id);

    /**
     * Bodyless POST acting on the whole cart of the member in the path; selectAllCart below has
     * the same shape.
     */
    @POST("cart/{member_id}/unselectall")
    Observable<BaseBean> unselectAllCart(@Path("member_id") int member_id);

    @POST("cart/{member_id}/selectall")
    Observable<BaseBean> selectAllCart(@Path("member_id") int member_id);
    //------------------------------------------------------收藏

    @GET("favorite/{member_id}")
    Observable<BaseBean> getFavorites(@Path("member_id") int member_id,
                              @QueryMap Map<String, String> options);

    /**
     * Adds by shop_id for a member, while deleteFavorite below needs the favorite row id instead.
     */
    @FormUrlEncoded
    @POST("favorite/{member_id}")
    Observable<BaseBean> addFavorite(@Path("member_id") int member_id,
                             @Field("shop_id") int shop_id);

    @POST("favorite/{favorite_id}/del")
    Observable<BaseBean> deleteFavorite(@Path("favorite_id") int favorite_id);
    //------------------------------------------------------收货地址

    @GET("address/{member_id}/lists")
    Observable<BaseBean> getAddressList(@Path("member_id") int member_id);

    @POST("address/{address_id}/del")
    Observable<BaseBean> deleteAddress(@Path("address_id") int address_id);

    @GET("address/{address_id}/one")
    Observable<BaseBean> getAddress(@Path("address_id") int address_id);

    /**
     * is_def is an int form field, sent as its decimal text, for example is_def=1.
     */
    @FormUrlEncoded
    @POST("address/{member_id}/add")
    Observable<BaseBean> addAddress(@Path("member_id") int member_id,
                            @Field("address") String address,
                            @Field("name") String name,
                            @Field("phone") String phone,
                            @Field("is_def") int is_def
    );

    /**
     * Same fields as addAddress, but keyed by the address id in the path rather than the member
     * id.
     */
    @FormUrlEncoded
    @POST("address/{address_id}/update")
    Observable<BaseBean> updateAddress(@Path("address_id") int address_id,
                               @Field("address") String address,
                               @Field("name") String name,
                               @Field("phone") String phone,
                               @Field("is_def") int is_def
    );

    @POST("address/{address_id}/default")
    Observable<BaseBean> setDefaultAddress(@Path("address_id") int address_id);

    /**
     * Only the map entries form the body, so an empty map posts an empty form.
     */
    @FormUrlEncoded
    @POST("share/{shop_id}")
    Observable<BaseBean> shareShop(
            @Path("shop_id") int shop_id,
            @FieldMap Map<String, String> map
    );


    /**
     * The fixed ids, flags and marks go as form fields, and every map entry adds a further field;
     * the int values are sent as text, for example use_integral=0.
     */
    @FormUrlEncoded
    @POST("complete/{member_id}")
    Observable<BaseBean> completeOrder(
            @Path("member_id") int member_id,
            @Field("address_id") int address_id,
            @Field("coupous_id") int coupous_id,
            @Field("use_integral") int use_integral,
            @Field("source_id") int source_id,
            @Field("marks") String marks,
            @FieldMap Map<String, String> map
    );

    /**
     * paid_id and hb_num are int form fields posted for the order in the path.
     */
    @FormUrlEncoded
    @POST("paysign/{order_id}")
    Observable<BaseBean> signPayment(
            @Path("order_id") int order_id,
            @Field("paid_id") int paid_id,
            @Field("hb_num") int hb_num
    );

    @GET("payment/{order_id}")
    Observable<BaseBean> getPayment(@Path("order_id") int order_id);

    /**
     * Like the delete and finish calls below, a bodyless POST that carries only the order id in
     * the path.
     */
    @POST("order/{order_id}/cancel")
    Observable<BaseBean> cancelOrder(@Path("order_id") int order_id);

    @POST("order/{order_id}/del")
    Observable<BaseBean> deleteOrder(@Path("order_id") int order_id);

    @POST("order/{order_id}/finish")
    Observable<BaseBean> finishOrder(@Path("order_id") int order_id);

    /**
     * _token is sent as a query parameter next to the order id in the path.
     */
    @GET("ordernew/{order_id}")
    Observable<BaseBean> getOrderNew(@Path("order_id") int order_id, @Query("_token") String _token);

    /**
     * Also bodyless, so the order id in the path is the only input.
     */
    @POST("yuepay/{order_id}")
    Observable<BaseBean> payByBalance(@Path("order_id") int order_id);

    @GET("notices")
    Observable<BaseBean> getNotices(@Query("page") int page, @Query("member_id") int member_id);

    /**
     * Same GET notices request as getNotices, with the same page and member_id query values.
     */
    @GET("notices")
    Observable<BaseBean> userWithDrawNotice(@Query("page") int page, @Query("member_id") int member_id);

    @GET("size")
    Observable<BaseBean> size();

    @GET("orderlistnew/{member_id}")
    Observable<BaseBean> getOrderListNew(@Path("member_id") int member_id, @QueryMap Map<String, String> options);

    /**
     * hideName and the three level ratings are int form fields beside the describ text, and
     * orderShop_id in the path selects the target.
     */
    @FormUrlEncoded
    @POST("show/{orderShop_id}/insert")
    Observable<BaseBean> submitShowReview(@Path("orderShop_id") int orderShop_id, @Field("describ") String describ
            , @Field("hideName") int hideName, @Field("serviceLevel") int serviceLevel
            , @Field("shipLevel") int shipLevel, @Field("shopLevel") int shopLevel);

    /**
     * price is a double, so Retrofit sends Double.toString of it, for example 19.9 as 19.9 and 20
     * as 20.0.
     */
    @FormUrlEncoded
    @POST("shop")
    Observable<BaseBean> createShop(@Field("price") double price, @Field("description") String description, @Field("member_id") int member_id, @Field("source_id") int source_id, @FieldMap Map<String, String> options);

    /**
     * Multipart like uploadShopPictures, but this reply decodes as BaseBean.
     */
    @Multipart
    @POST("shop/{shop_id}/video")
    Observable<BaseBean> uploadShopVideo(@Path("shop_id") int shop_id, @Part MultipartBody.Part file);


    /**
     * Multipart image upload whose reply is declared as JSONObject, like the picture and avatar
     * uploads.
     */
    @Multipart
    @POST("service/{service_id}/imgs")
    Observable<JSONObject> uploadServiceImages(@Path("service_id") int service_id, @Part MultipartBody.Part file);

    /**
     * Sends both tokens with the version string and the int source_id as form fields for the
     * member in the path.
     */
    @FormUrlEncoded
    @POST("member/{member_id}/gaoxiaodeba")
    Observable<BaseBean> submitDeviceInfo(@Path("member_id") int member_id,
                                  @Field("umeng_token") String umeng_token,
                                  @Field("device_token") String device_token,
                                  @Field("version") String version,
                                  @Field("source_id") int source_id);
}
