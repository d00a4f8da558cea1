/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method becomes a request whose
 * form fields, multipart parts or URL come from its parameters, and whose parsed response arrives
 * through an RxJava Observable. Most calls post URL-encoded forms to a few shared paths such as
 * app/Interface/User, MyOrder, UserAddress, MyCart and Package. On those paths, operations are
 * told apart only by the int type field the caller passes. Each method fixes which keys go with
 * its type, so methods on one path still send different field sets. GET methods take a full URL at
 * call time, and a block of integer code constants closes the interface.
 */
package com.myapp.weimilan.api;

import com.myapp.weimilan.bean.UpdateEntity;
import com.myapp.weimilan.bean.netbean.AdvertBean;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.DetailNet;
import com.myapp.weimilan.bean.netbean.DiscoverNet;
import com.myapp.weimilan.bean.netbean.LoginNet;
import com.myapp.weimilan.bean.netbean.ThirdLoginNet;
import com.myapp.weimilan.bean.netbean.UserInfoNet;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface WeimilanApi {

    public static final String SAMPLE_TEXT = "abc";

    @FormUrlEncoded
    @POST("app/Interface/Register")
    Observable<BaseBean> register(
            @Field("PHONE") String phone,
            @Field("NAME") String name,
            @Field("PASS_WORD") String password,
            @Field("REFERRER_ID") String referrerId
    );

    /**
     * Nothing is sent until the returned Observable is subscribed; Retrofit's RxJava adapter then
     * runs the POST and emits the parsed LoginNet, or signals an error on a non-success HTTP
     * status or a parse failure.
     */
    @FormUrlEncoded
    @POST("app/Interface/Login")
    Observable<LoginNet> login(
            @Field("USER_NAME") String userName,
            @Field("USER_PASSWORD") String userPassword
    );

    /**
     * Posts to the same path with the same two keys as login, so the two build identical requests
     * and both yield a LoginNet.
     */
    @FormUrlEncoded
    @POST("app/Interface/Login")
    Observable<LoginNet> getByKeys(
            @Field("USER_NAME") String userName,
            @Field("USER_PASSWORD") String userPassword
    );

    /**
     * Builds the same request as register: four upper-case fields to the Register path, parsed as
     * a BaseBean.
     */
    @FormUrlEncoded
    @POST("app/Interface/Register")
    Observable<BaseBean> submitForm(
            @Field("PHONE") String phone,
            @Field("NAME") String name,
            @Field("PASS_WORD") String password,
            @Field("REFERRER_ID") String referrerId
    );

    /**
     * Shares the User path with several profile calls below; only the caller's type value
     * separates this code login from them, and its response is parsed as LoginNet rather than
     * UserInfoNet.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<LoginNet> loginByCode(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("phone") String phone,
            @Field("code") String verificationCode,
            @Field("device") int device
    );

    /**
     * Posts to its own path with no type field; channel and device are ints, so they are always
     * sent, as 0 when the caller passes 0.
     */
    @FormUrlEncoded
    @POST("app/third-party-login")
    Observable<ThirdLoginNet> thirdPartyLogin(
            @Field("channel") int channel,
            @Field("loginName") String loginName,
            @Field("name") String nickname,
            @Field("device") int device
    );

    /**
     * Retrofit writes form pairs in parameter order, so redeemCoupon sends type, code, userId
     * while applyCoupon below sends type, userId, code; the key set is the same.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCoupons")
    Observable<UserInfoNet> redeemCoupon(
            @Field("type") int type,
            @Field("code") String couponCode,
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/MyCoupons")
    Observable<UserInfoNet> applyCoupon(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("code") String couponCode
    );

    /**
     * Unlike the two coupon calls above, sends id and a String followId instead of code and
     * userId.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCoupons")
    Observable<UserInfoNet> requestCoupon(
            @Field("type") int type,
            @Field("id") int id,
            @Field("followId") String followId
    );

    /**
     * Address calls share the UserAddress path; this one sends the address id as an int, whereas
     * getAddress and addAddress send it as a String, which a null drops from the form.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> deleteAddress(
            @Field("type") int type,
            @Field("id") int addressId,
            @Field("userId") int userId
    );

    /**
     * Sends no address id, only userId with the new address, name and phone.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> updateAddress(
            @Field("type") int type,
            @Field("address") String address,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> updateUserProfile(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("phone") String phone,
            @Field("name") String name
    );

    /**
     * Sends the user under the key id rather than userId, and expects only a BaseBean back.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<BaseBean> verifyPhoneCode(
            @Field("type") int type,
            @Field("code") String code,
            @Field("phone") String phone,
            @Field("id") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> getAddressList(
            @Field("type") int type,
            @Field("userId") int userId
    );

    /**
     * Identifies the order by id alone, with no userId field.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> cancelOrder(
            @Field("type") int type,
            @Field("id") int orderId
    );

    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> getAddress(
            @Field("type") int type,
            @Field("id") String addressId,
            @Field("userId") int userId
    );

    /**
     * Same path as getAddress; passing null for addressId leaves the id key out of the form, while
     * type and userId are always sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/UserAddress")
    Observable<UserInfoNet> addAddress(
            @Field("type") int type,
            @Field("id") String addressId,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("userId") int userId
    );

    /**
     * Java overload of getOrderList: this one-argument form sends only type, while the
     * two-argument form further down adds userId; both post to MyOrder.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrderList(
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrderCount(
            @Field("type") int type,
            @Field("id") int orderId,
            @Field("userId") int userId
    );

    /**
     * status travels as a String here but as an int in updateOrderStatus; Retrofit writes both
     * with toString, so "2" and 2 produce the same status=2 pair.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrdersByStatus(
            @Field("type") int type,
            @Field("status") String status,
            @Field("pageNum") int pageNum,
            @Field("userId") int userId
    );

    /**
     * Posts seven fields; any null String among address, phone, contact, traderNo or content is
     * left out, while the int type and id are always present.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> updateOrderInfo(
            @Field("type") int type,
            @Field("id") int orderId,
            @Field("address") String address,
            @Field("phone") String phone,
            @Field("contact") String contact,
            @Field("traderNo") String traderNo,
            @Field("content") String content
    );

    /**
     * Same keys as payOrder except fenqiNum, which this call does not send.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> payOrderWithType(
            @Field("type") int type,
            @Field("id") int orderId,
            @Field("userId") int userId,
            @Field("payType") int payType,
            @Field("deviceType") int deviceType
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrderDetail(
            @Field("type") int type,
            @Field("id") int orderId,
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> queryLogistics(
            @Field("type") int type,
            @Field("mailNo") String mailNo,
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> updateOrderStatus(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("status") int status,
            @Field("traderNo") String traderNo
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> confirmOrder(
            @Field("type") int type,
            @Field("id") int orderId
    );

    /**
     * fenqiNum is an int, so it is always sent, as 0 when zero is passed; payOrderWithExtra below
     * posts the identical field set.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> payOrder(
            @Field("type") int type,
            @Field("id") int orderId,
            @Field("userId") int userId,
            @Field("payType") int payType,
            @Field("deviceType") int deviceType,
            @Field("fenqiNum") int installmentCount
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> payOrderWithExtra(
            @Field("type") int type,
            @Field("id") int orderId,
            @Field("userId") int userId,
            @Field("payType") int payType,
            @Field("deviceType") int deviceType,
            @Field("fenqiNum") int installmentCount
    );

    /**
     * Sends pageNum and pageSize as given; the interface applies no bounds, so range checks on
     * paging rest with the caller.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> searchOrders(
            @Field("type") int type,
            @Field("keyword") String keyword,
            @Field("pageNum") int pageNum,
            @Field("pageSize") int pageSize
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrderList(
            @Field("type") int type,
            @Field("userId") int userId
    );

    /**
     * The only MyOrder call with an order_type key, written with an underscore unlike the
     * camel-case keys beside it; price and reasonId are ints and always sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> applyAfterSale(
            @Field("type") int type,
            @Field("id") int orderId,
            @Field("content") String content,
            @Field("extra") String extra,
            @Field("itemId") String itemId,
            @Field("goodsId") String goodsId,
            @Field("price") int price,
            @Field("order_type") int orderType,
            @Field("reasonId") int reasonId
    );

    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> getOrderPage(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("pageNum") int pageNum
    );

    /**
     * getUserSummary, getUserProfile, getUserDetail and getUserInfo take identical parameters and
     * post identical keys to User; only the type value the caller chooses makes their requests
     * differ.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserSummary(
            @Field("type") int type,
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserProfile(
            @Field("type") int type,
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserDetail(
            @Field("type") int type,
            @Field("userId") int userId
    );

    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserInfo(
            @Field("type") int type,
            @Field("userId") int userId
    );

    /**
     * Sends the user as id, not userId, unlike the four calls above.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserById(
            @Field("type") int type,
            @Field("id") int id
    );

    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> getUserPage(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("pageNum") int pageNum
    );

    /**
     * followId is an int here but a String in requestCoupon; both go out as the decimal text of
     * the value.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> followUser(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("followId") int followUserId
    );

    /**
     * Sends only the phone, with no code field; verifyPhoneCode is the call that carries a code.
     */
    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<BaseBean> bindPhone(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("app/Interface/User")
    Observable<UserInfoNet> submitFeedback(
            @Field("type") int type,
            @Field("userId") int userId,
            @Field("content") String content
    );

    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> getCart(
            @Field("type") int type,
            @Field("userId") int userId
    );

    /**
     * For a List, Retrofit repeats the key once per element, so itemIds [3, 7] becomes ids=3&ids=7
     * and an empty list sends no ids pair; updateCart below uses the same key as a single String.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> removeCartItems(
            @Field("type") int type,
            @Field("ids") List<Integer> itemIds,
            @Field("signature") String signature,
            @Field("userId") int userId
    );

    /**
     * cartData goes out as one ids value, so any joining of several ids must already be done by
     * the caller.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyCart")
    Observable<UserInfoNet> updateCart(
            @Field("type") int type,
            @Field("ids") String cartData,
            @Field("userId") int userId
    );

    /**
     * cartIds is repeated per list element like removeCartItems, while couponsIds is a single
     * String; midou and deviceType are ints and always present.
     */
    @FormUrlEncoded
    @POST("app/Interface/MyOrder")
    Observable<UserInfoNet> submitOrder(
            @Field("type") int type,
            @Field("cartIds") List<Integer> cartItemIds,
            @Field("couponsIds") String couponIds,
            @Field("midou") int midou,
            @Field("phone") String phone,
            @Field("address") String address,
            @Field("contact") String contact,
            @Field("notes") String notes,
            @Field("userId") int userId,
            @Field("deviceType") int deviceType
    );

    /**
     * The current user goes as String userId, which a null removes, and the viewed user as int
     * targetUserId; paging uses the upper-case PAGE_NUM key.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getUserPackages(
            @Field("type") int type,
            @Field("userId") String currentUserId,
            @Field("targetUserId") int targetUserId,
            @Field("PAGE_NUM") int pageNum
    );

    /**
     * Sends only type and BID; a null bid leaves the request with the type field alone.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackageByBid(
            @Field("type") int type,
            @Field("BID") String bid
    );

    /**
     * THUMB_WIDTH is passed through unchanged; the interface does not check that it is positive.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> searchPackages(
            @Field("type") int type,
            @Field("saleType") int saleType,
            @Field("PAGE_NUM") int pageNum,
            @Field("userId") int userId,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    /**
     * A null userId sends no userId key, while PAGE_NUM and THUMB_WIDTH, being ints, are always
     * sent.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackagePage(
            @Field("type") int type,
            @Field("PAGE_NUM") int pageNum,
            @Field("userId") String userId,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    @POST("app/guanggaowei")
    Observable<AdvertBean> getAdvert();

    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackageById(
            @Field("type") int type,
            @Field("ID") int packageId,
            @Field("PAGE_NUM") int pageNum,
            @Field("userId") String userId,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    /**
     * ID is repeated once per element of packageIds; refreshWithIds below builds the same request
     * shape under another name.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> getPackagesByIds(
            @Field("type") int type,
            @Field("ID") List<Integer> packageIds,
            @Field("PAGE_NUM") int pageNum,
            @Field("userId") String userId,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    /**
     * Same parameters and keys as getPackagePage.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> refresh(
            @Field("type") int type,
            @Field("PAGE_NUM") int pageNum,
            @Field("userId") String userId,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> refreshWithIds(
            @Field("type") int type,
            @Field("ID") List<Integer> packageIds,
            @Field("PAGE_NUM") int pageNum,
            @Field("userId") String userId,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> searchPackagesByName(
            @Field("type") int type,
            @Field("NAME") String packageName,
            @Field("PAGE_NUM") int pageNum,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    /**
     * minPrice and maxPrice travel as Strings, so a null bound omits that key; the interface makes
     * no check that minPrice is below maxPrice.
     */
    @FormUrlEncoded
    @POST("app/Interface/Package")
    Observable<DiscoverNet> filterPackages(
            @Field("type") int type,
            @Field("ID") int id,
            @Field("PAGE_NUM") int pageNum,
            @Field("userId") String userId,
            @Field("minPrice") String minPrice,
            @Field("maxPrice") String maxPrice,
            @Field("BRANDID") String brandId,
            @Field("CATEGORY") String category,
            @Field("THUMB_WIDTH") int thumbWidth
    );

    /**
     * The file part has no name in its annotation, so the MultipartBody.Part passed in must carry
     * its own form-data name and body; userId is a named part that Retrofit converts to a request
     * body.
     */
    @Multipart
    @POST("app/upload-user-pic")
    Observable<JSONObject> uploadUserPic(
            @Part("userId") int userId,
            @Part MultipartBody.Part file
    );

    /**
     * Same multipart shape as uploadUserPic, keyed by workId instead of userId.
     */
    @Multipart
    @POST("app/work-upload")
    Observable<JSONObject> uploadWork(
            @Part("workId") int workId,
            @Part MultipartBody.Part file
    );

    /**
     * The product is keyed by upper-case ID while the user goes as a String userId; the response
     * is parsed as DetailNet.
     */
    @FormUrlEncoded
    @POST("app/Interface/Product")
    Observable<DetailNet> getProductDetail(
            @Field("type") int type,
            @Field("ID") int productId,
            @Field("userId") String userId
    );

    @GET
    Observable<ResponseBody> downloadResource(
            @Url String resourceUrl
    );

    /**
     * ResponseBody skips the converter, so turning the raw text into JSON is left to the
     * subscriber.
     */
    @GET
    Observable<ResponseBody> fetchRawJson(
            @Url String endpointUrl
    );

    @GET
    Observable<ResponseBody> downloadFile(
            @Url String url
    );

    /**
     * Declares the same request as UpdateApi.checkUpdate, so either interface can serve an update
     * check.
     */
    @GET
    Observable<UpdateEntity> checkUpdate(
            @Url String url
    );

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * read as WeimilanApi.CODE_ followed by the number, each named after its own value.
     */
    public int CODE_9002 = 9002;
    public int CODE_9003 = 9003;
    public int CODE_9006 = 9006;
    public int CODE_13001 = 13001;
    public int CODE_13003 = 13003;
    public int CODE_11002 = 11002;
    public int CODE_11001 = 11001;
    public int CODE_11003 = 11003;
    public int CODE_12001 = 12001;
    public int CODE_12002 = 12002;
    public int CODE_12003 = 12003;
    public int CODE_12004 = 12004;
    public int CODE_12005 = 12005;
    public int CODE_12006 = 12006;
    public int CODE_12008 = 12008;
    public int CODE_20002 = 20002;
    public int CODE_20001 = 20001;
    public int CODE_20003 = 20003;
    public int CODE_20006 = 20006;
    public int CODE_20004 = 20004;
    public int CODE_20005 = 20005;
    public int CODE_1023 = 1023;
    public int CODE_1033 = 1033;
    public int CODE_1034 = 1034;
    public int CODE_1035 = 1035;
    public int CODE_1010 = 1010;
    public int CODE_1019 = 1019;
    public int CODE_1032 = 1032;
    public int CODE_1003 = 1003;
    public int CODE_1005 = 1005;
    public int CODE_1004 = 1004;
    public int CODE_1022 = 1022;
    public int CODE_1018 = 1018;
    public int CODE_14001 = 14001;
    public int CODE_14002 = 14002;
    public int CODE_14003 = 14003;
    public int CODE_14004 = 14004;
    public int CODE_14005 = 14005;
    public int CODE_2001 = 2001;
    public int CODE_17001 = 17001;
    public int CODE_17002 = 17002;
    public int CODE_17003 = 17003;
    public int CODE_9001 = 9001;
    public int CODE_1030 = 1030;
    public int CODE_9004 = 9004;
    public int CODE_16001 = 16001;
    public int CODE_16002 = 16002;
    public int CODE_19001 = 19001;
}
