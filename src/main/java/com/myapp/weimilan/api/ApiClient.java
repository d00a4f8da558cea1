package com.myapp.weimilan.api;

import android.text.TextUtils;

import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.bean.JoinInfo;
import com.myapp.weimilan.bean.UpdateEntity;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.ui.charge.model.ChargeHistoryNetBean;
import com.myapp.weimilan.ui.charge.presenter.ChargePresenter;
import com.myapp.weimilan.util.MilanLog;
import com.myapp.weimilan.util.RsaUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton wrapper that turns each screen-level request into a call on one of the services from
 * ApiManager and reports the result through the given callback.
 */
public class ApiClient {

    /**
     * Codes 9999 and 9998 are only declared here; the callbacks in this class report -1 for local
     * failures and the server's own code otherwise.
     */
    public static final int CODE_ERROR_9999 = 9999;
    public static final int CODE_ERROR_9998 = 9998;
    /**
     * TYPE_TWO and TYPE_ONE_OF_TWO share the value 2, so a switch cannot use both as separate
     * cases.
     */
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE_OF_TWO = 2;
    /**
     * Created eagerly when the class loads, so ApiManager must be usable by then.
     */
    private static final ApiClient INSTANCE = new ApiClient();
    private WeimilanApi mainService,altService;
    private ApiService dataService;

    /**
     * All three services are fetched once here; only dataService is used by the requests below.
     */
    ApiClient() {
        mainService = ApiManager.getInstance().getApiService();
        altService = ApiManager.getInstance().getLocalApiService();
        dataService = ApiManager.getInstance().getWwwService();
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the result to onSuccess with code 0; anything onSuccess throws is printed and
     * swallowed, so onFail is never reached from this path.
     */
    private Consumer<ResponseBody> newRawCallback(final RawCallback callback) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody response) {
                try {
                    callback.onSuccess(0, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Any JSONException or IOException while building the JSONObject is reported as onFail(-1).
     * Exceptions thrown by onSuccess itself are not caught here.
     */
    private Consumer<ResponseBody> newJsonResponseCallback(final JsonCallback callback) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.string());
                    callback.onSuccess(0, jsonObject);
                } catch (JSONException e) {
                    callback.onFail(-1);
                    e.printStackTrace();
                } catch (IOException e) {
                    callback.onFail(-1);
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The result goes to mCallback unchanged; name is not read, and nothing catches what onSuccess
     * throws.
     */
    private Consumer<ResponseBody> newFileCallback(RawResponseCallback mCallback, String name) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody body) {
                mCallback.onSuccess(0, body);
            }
        };
    }

    /**
     * Prints the error and reports onFail(-1). The try also catches the NullPointerException from
     * a null callback, so fire-and-forget requests that pass null end quietly on errors.
     */
    private Consumer<Throwable> newErrorCallback(NetBeanCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                try {
                    callback.onFail(-1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The error handlers below all print the stack trace and report onFail(-1); unlike
     * newErrorCallback, they let an exception from onFail propagate.
     */
    private Consumer<Throwable> newRawErrorCallback(final RawCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> newJsonErrorCallback(final JsonCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> newFileErrorCallback(final RawResponseCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> newUploadErrorCallback(final BeanCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> newUpdateErrorCallback(final UpdateCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> newChargeErrorCallback(final ChargePresenter.ChargeHistoryCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    /**
     * A null entity counts as failure (-1). An exception from the UI's onSuccess is logged and
     * dropped, not turned into onFail.
     */
    private Consumer<UpdateEntity> newUpdateCallback(final UpdateCallback callback) {
        return new Consumer<UpdateEntity>() {
            @Override
            public void accept(UpdateEntity bean) {
                if (bean != null) {
                    try {
                        callback.onSuccess(0, bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MilanLog.logInfo("UI逻辑有异常，这里不做处理，但UI需要处理");
                    }
                } else {
                    callback.onFail(-1);
                }
            }
        };
    }

    /**
     * Only code 200 reaches onSuccess, with that code. Any other server code goes to onFail(code),
     * and a null bean to onFail(-1), so callers can tell local failures from server ones.
     * Exceptions thrown by onSuccess are printed and logged but not turned into onFail.
     */
    private Consumer<BaseBean> newBeanCallback(final NetBeanCallback callback) {
        return new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) {
                if (bean != null) {
                    int code = bean.getCode();
                    if (code != 200) {
                        // 10046 ends up in the same failure path as every other code
                        if (code != 10046) {
                            callback.onFail(code);
                        } else {
                            callback.onFail(code);
                        }
                    } else {
                        try {
                            callback.onSuccess(code, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MilanLog.logInfo("UI逻辑有异常，这里不做处理，但UI需要处理");
                        }
                    }
                } else {
                    callback.onFail(-1);
                }
            }
        };
    }

    /**
     * Same code rules as newBeanCallback, but success is delivered through onSuccess.
     */
    private Consumer<ChargeHistoryNetBean> newChargeHistoryCallback(final ChargePresenter.ChargeHistoryCallback callback) {
        return new Consumer<ChargeHistoryNetBean>() {
            @Override
            public void accept(ChargeHistoryNetBean bean) {
                bean.toString();
                if (bean != null) {
                    int code = bean.getCode();
                    if (code != 200) {
                        // 10046 ends up in the same failure path as every other code
                        if (code != 10046) {
                            callback.onFail(code);
                        } else {
                            callback.onFail(code);
                        }
                    } else {
                        try {
                            callback.onSuccess(code, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            MilanLog.logInfo("UI逻辑有异常，这里不做处理，但UI需要处理");
                        }
                    }
                } else {
                    callback.onFail(-1);
                }
            }
        };
    }

    /**
     * The parsed JSON is not passed on: every successful upload reports onSuccess(0, null), so
     * callers must not read the bean.
     */
    private Consumer<JSONObject> newJsonCallback(final BeanCallback callback) {
        return new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) {
                callback.onSuccess(0, null);
            }
        };
    }

    /**
     * Every NetBeanCallback request funnels through here, so the success and failure rules of
     * newBeanCallback and newErrorCallback apply to all of them.
     */
    private void subscribeCallback(Observable<BaseBean> observable, NetBeanCallback callback) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(newBeanCallback(callback), newErrorCallback(callback));
    }

    private void subscribeChargeHistory(Observable<ChargeHistoryNetBean> observable, ChargePresenter.ChargeHistoryCallback callback) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(newChargeHistoryCallback(callback), newChargeErrorCallback(callback));
    }

    /**
     * Used for the file uploads; success never carries a bean (see newJsonCallback).
     */
    private void subscribeUpload(Observable observable, BeanCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newJsonCallback(callback), newUploadErrorCallback(callback));
    }

    /**
     * shopIds must hold at least one element: with an empty array ids stays "" and substring(0, -1)
     * throws StringIndexOutOfBoundsException before any request is made.
     */
    public void moveCartToFavorites(int memberId, Integer[] shopIds, NetBeanCallback callback) {
        int size = shopIds.length;
        String ids = "";
        for (int i = 0; i < size; i++) {
            ids += shopIds[i].intValue();
            ids += ",";
        }
        // Drops the trailing comma, e.g. {3, 7, 12} builds "3,7,12," and becomes "3,7,12".
        ids = ids.substring(0, ids.length() - 1);//去掉最后一个点
        subscribeCallback(dataService.moveCartToFavorites(memberId, ids), callback);
    }

    public void deleteFavorite(int favoriteId, NetBeanCallback callback) {
        subscribeCallback(dataService.deleteFavorite(favoriteId), callback);
    }

    public void unselectCartItem(int cartId, int id, NetBeanCallback callback) {
        subscribeCallback(dataService.unselectCartItem(cartId), callback);
    }

    public void submitDeviceInfo(int memberId, String umengToken, String deviceToken, String version, NetBeanCallback callback) {
        subscribeCallback(dataService.submitDeviceInfo(memberId, umengToken, deviceToken, version, 2), callback);
    }

    /**
     * area_id is fixed at 3 and the page size at 10; requestAreaList uses the same endpoint with
     * area_id 4.
     */
    public void requestMemberPageList(int memberId, int page, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("area_id", "" + 3);
        queryParams.put("num", "" + 10);
        queryParams.put("page", page + "");
        queryParams.put("member_id", "" + memberId);
        subscribeCallback(dataService.getAreas(queryParams), callback);
    }

    /**
     * The service takes detail before name and phone, which differs from this method's parameter
     * order.
     */
    public void requestUpdateAddress(int id, String name, String phone, String detail, int type, NetBeanCallback callback) {
        subscribeCallback(dataService.updateAddress(id, detail, name, phone, type), callback);
    }

    public void getCart(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getCart(memberId), callback);
    }

    /**
     * Arguments are passed as (storeId, memberId), with memberId sent as a string.
     */
    public void focusStore(int memberId, int storeId, NetBeanCallback callback) {
        subscribeCallback(dataService.focusStore(storeId, memberId + ""), callback);
    }

    public void selectAllCart(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.selectAllCart(memberId), callback);
    }

    public void getOrder(int orderId, NetBeanCallback callback) {
        subscribeCallback(dataService.getOrder(orderId), callback);
    }

    public void getShop(int shopId, int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getShop(shopId, memberId), callback);
    }

    public void getServices(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getServices(memberId), callback);
    }

    /**
     * Zero for id or shopId means "leave the field out"; type_id is always sent. No callback is
     * passed, so the outcome is not reported.
     */
    public void submitChannelType(int storeId, int id, int shopId, int typeId) {
        Map<String,String> queryParams = new HashMap<>();
        if(id!=0)
            queryParams.put("channel_id",""+id);
        if(shopId!=0)
            queryParams.put("member_id",""+shopId);
        queryParams.put("type_id",""+typeId);
        subscribeCallback(dataService.shareShop(storeId,queryParams),null);
    }

    public void finishOrder(int orderId, NetBeanCallback callback) {
        subscribeCallback(dataService.finishOrder(orderId), callback);
    }

    /**
     * member 0 and an empty or null keyword are left out of the query; TextUtils.isEmpty treats
     * null as empty.
     */
    public void requestKeywordPage(int page, int member, String keyword, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page", page + "");
        queryParams.put("pageSize", "" + 15);
        if (member != 0)
            queryParams.put("member", member + "");
        if(!TextUtils.isEmpty(keyword))
        queryParams.put("keyword", keyword);
        subscribeCallback(dataService.getShops(queryParams), callback);
    }

    /**
     * Same comma-joining as moveCartToFavorites: positionIds must not be empty, e.g. {1, 2} gives "1,2".
     */
    public void getBanners(int[] positionIds, NetBeanCallback callback) {
        int size = positionIds.length;
        String banners = "";
        for (int i = 0; i < size; i++) {
            banners += positionIds[i];
            banners += ",";
        }
        banners = banners.substring(0, banners.length() - 1);//去掉最后一个点
        subscribeCallback(dataService.getBanners(banners), callback);
    }

    public void addFavorite(int memberId, int shopId, NetBeanCallback callback) {
        subscribeCallback(dataService.addFavorite(memberId, shopId), callback);
    }

    public void deleteAddress(int addressId, NetBeanCallback callback) {
        subscribeCallback(dataService.deleteAddress(addressId), callback);
    }

    public void submitShopImage(int id, String path, int width, int height, int sort, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        if (sort != 0)
            queryParams.put("sort", sort + "");
        if (width != 0)
            queryParams.put("width", width + "");
        if (height != 0)
            queryParams.put("height", height + "");
        subscribeCallback(dataService.addShopImage(id, path, queryParams), callback);
    }

    public void setDefaultAddress(int addressId, NetBeanCallback callback) {
        subscribeCallback(dataService.setDefaultAddress(addressId), callback);
    }

    public void uploadShopVideoOss(int shopId, String videoId, NetBeanCallback callback) {
        subscribeCallback(dataService.uploadShopVideoOss(shopId, videoId), callback);
    }

    /**
     * couponId is passed first and memberId second, the reverse of this method's parameter order.
     */
    public void receiveCoupon(int memberId, int couponId, NetBeanCallback callback) {
        subscribeCallback(dataService.receiveCoupon(couponId, memberId), callback);
    }

    public void getShopTypes(NetBeanCallback callback) {
        subscribeCallback(dataService.getShopTypes(0),callback);
    }

    /**
     * Query keys follow the server's names, not the parameter names: goods goes as brand_id,
     * brand_id as crowd_id (omitted when -1), price as price_low, crow_id as price_high, price_low
     * as keywords and crows as lable_id. Empty or null strings are omitted.
     */
    public void requestGoodsFiltered(int brand, int page, String goods,
                                     int brand_id, String price, String crows,
                                     String crow_id, String price_low, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page", "" + page);
        if (!TextUtils.isEmpty(goods))
            queryParams.put("brand_id", "" + goods);
        if (brand_id != -1)
            queryParams.put("crowd_id", "" + brand_id);
        if (!TextUtils.isEmpty(price))
            queryParams.put("price_low", "" + price);
        if (!TextUtils.isEmpty(crow_id))
            queryParams.put("price_high", "" + crow_id);
        if (!TextUtils.isEmpty(price_low))
        queryParams.put("keywords", price_low);
        if(!TextUtils.isEmpty(crows))
            queryParams.put("lable_id",crows);
        subscribeCallback(dataService.getShopTypeDetail(brand, queryParams), callback);
    }

    public void requestCurrent(NetBeanCallback callback) {
        subscribeCallback(dataService.getTempShop(),callback);
    }

    /**
     * showId is passed before memberId.
     */
    public void getShowDetail(int memberId, int showId, NetBeanCallback callback) {
        subscribeCallback(dataService.getShowDetail(showId, memberId), callback);
    }

    /**
     * num is sent as "page" and the string page as "member_id" (only when non-empty); the page
     * size is fixed at 15.
     */
    public void requestGoodsList(int isVideo, int num, String page, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("isVideo", "" + isVideo);
        queryParams.put("page", "" + num);
        if (!TextUtils.isEmpty(page)) {
            queryParams.put("member_id", page);
        }
        queryParams.put("num", "" + 15);
        subscribeCallback(dataService.getNewShops(queryParams), callback);
    }

    public void getShows(int memberId, int page, NetBeanCallback callback) {
        subscribeCallback(dataService.getShows(memberId, page, 15), callback);
    }

    public void requestByCount(NetBeanCallback callback) {
        subscribeCallback(dataService.getActivity(1), callback);
    }

    public void getAddressList(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getAddressList(memberId), callback);
    }

    public void getNoticeFace(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getNoticeFace(memberId), callback);
    }

    public void requestAreaList(int page, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("area_id", ""+4);
        queryParams.put("num", "" + 10);
        queryParams.put("page", page + "");
        subscribeCallback(dataService.getAreas(queryParams), callback);
    }

    public void getShowShops(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getShowShops(memberId), callback);
    }

    public void requestMemberPage(int id, int page, int memberId, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page", "" + page);
        queryParams.put("pageSize", "15");
        queryParams.put("member_id", "" + memberId);
        subscribeCallback(dataService.getMemberPage(id, queryParams), callback);
    }

    /**
     * The signed value is "<memberId>_<epoch seconds>", e.g. member 42 at 1700000000 s gives
     * "42_1700000000"; seconds come from integer division of the millisecond clock.
     */
    public void getMemberInfo(int memberId, NetBeanCallback callback) {
        String value = memberId + "_" + System.currentTimeMillis() / 1000;
        try {
            MilanLog.logError("vertifyCode :" + value);
            // Encrypted with the embedded public key through RsaUtil. If the key cannot be
            // decoded, the stack trace is printed and no request is made, so the callback gets
            // neither onSuccess nor onFail.
            String phoneEncode = RsaUtil.encryptString(value, RsaUtil.decodePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDezsVZyq14m0KJA5K6Ew5MmJV2T9S9EnZgKsZoYUcVK7NnSAc9Wi2pBO1OvNRusTHj+ADKy+t8TNzAFPEV5wJBNmTEV+ct4Pa1gB+Est6LUWe4/ntUSz0SUf98js71OeH6iiblCo+KYGPPeSRu0KSXhfy3LjDo/NbDqy74XW0NmwIDAQAB"));
            MilanLog.logError("vertifyCode encode:" + phoneEncode);
            subscribeCallback(dataService.getMemberInfo(memberId, phoneEncode), callback);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    public void getStores(int memberId, NetBeanCallback callback) {
        Map<String,String> queryParams = new HashMap<>();
        queryParams.put("member_id",""+memberId);
        subscribeCallback(dataService.getStores(queryParams), callback);
    }

    /**
     * memberId is sent as the phone value; both strings are inserted into the JSON text without
     * escaping, so they must not contain quotes or backslashes.
     */
    public void requestVerifyPhone(String memberId, String verCode, NetBeanCallback callback) {
        // E.g. memberId "123" and verCode "456" give {"phone":"123","token":"456"}.
        String value = "{\"phone\":\"" + memberId + "\",\"token\":\"" + verCode + "\"}";
        try {
            String phoneEncode = RsaUtil.encryptString(value, RsaUtil.decodePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDezsVZyq14m0KJA5K6Ew5MmJV2T9S9EnZgKsZoYUcVK7NnSAc9Wi2pBO1OvNRusTHj+ADKy+t8TNzAFPEV5wJBNmTEV+ct4Pa1gB+Est6LUWe4/ntUSz0SUf98js71OeH6iiblCo+KYGPPeSRu0KSXhfy3LjDo/NbDqy74XW0NmwIDAQAB"));
            MilanLog.logError("vertifyCode encode:" + phoneEncode);
            subscribeCallback(dataService.requestVerificationCode(phoneEncode), callback);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    public void requestByRef(int appId, NetBeanCallback callback) {
        subscribeCallback(dataService.getServiceLogs(appId), callback);
    }

    public void submitRating(int showId, String content, int level, int type, int status, int flag, NetBeanCallback callback) {
        subscribeCallback(dataService.submitShowReview(showId, content, level, type, status, flag), callback);
    }

    public void getThemes(NetBeanCallback callback) {
        HashMap<String, String> queryParams = new HashMap<>();
        subscribeCallback(dataService.getThemes(queryParams),callback);
    }

    public void checkMember(int id, NetBeanCallback callback) {
        HashMap<String, String> queryParams = new HashMap<>();
        subscribeCallback(dataService.checkMember(id, queryParams),callback);
    }

    public void requestRegister(String phone, String password, String code, NetBeanCallback callback) {
        subscribeCallback(dataService.registerMember(password, phone, 2, 0, code),callback);
    }

    public void getTheme(int themeId, int itemCount, NetBeanCallback callback) {
        HashMap<String, String> queryParams = new HashMap<>();
        subscribeCallback(dataService.getTheme(themeId, queryParams),callback);
    }

    public void registerMemberByLogin(String login, String name, String avatar, int tId, String deviceToken, NetBeanCallback callback) {
        subscribeCallback(dataService.registerMemberByLogin(login,name,avatar,2,tId,deviceToken),callback);
    }

    /**
     * Fire-and-forget: with a null callback no result reaches any caller.
     */
    public void getThemeView(int themeId) {
        subscribeCallback(dataService.getThemeView(themeId),null);
    }

    public void getActivityLucky(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getActivityLucky(1, memberId), callback);
    }

    public void requestCancelOrder(int storeId, NetBeanCallback callback) {
        subscribeCallback(dataService.cancelOrder(storeId), callback);
    }

    public void deleteOrder(int orderId, int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.deleteOrder(orderId), callback);
    }

    public void submitJoinInfo(JoinInfo joinInfo, NetBeanCallback callback) {
        Map<String, String> map = joinInfo.check();
        subscribeCallback(dataService.submitRuzhuForm(map), callback);
    }

    public void requestByLevelOne(int itemCount, NetBeanCallback callback) {
        subscribeCallback(dataService.getActivityCount(1, itemCount), callback);
    }

    public void selectCartItem(int cartId, NetBeanCallback callback) {
        subscribeCallback(dataService.selectCartItem(cartId), callback);
    }

    public void addAddress(int memberId, String address, String name, String phone, int isDef, NetBeanCallback callback) {
        subscribeCallback(dataService.addAddress(memberId, address,name,phone,isDef),callback);
    }

    public void unselectAllCart(int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.unselectAllCart(memberId), callback);
    }

    public void upvoteShopVideo(int shopId, int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.upvoteShopVideo(shopId, memberId), callback);
    }

    public void requestByNameValue(int storeId, String id, NetBeanCallback callback) {
        subscribeCallback(dataService.shipOutService(storeId, id), callback);
    }

    /**
     * Same comma-joining as moveCartToFavorites; shopIds must not be empty.
     */
    public void removeCartItems(int memberId, Integer[] shopIds, NetBeanCallback callback) {
        int size = shopIds.length;
        String ids = "";
        for (int i = 0; i < size; i++) {
            ids +=  shopIds[i].intValue();
            ids += ",";
        }
        ids = ids.substring(0,ids.length()-1);//去掉最后一个点

        subscribeCallback(dataService.removeCartItems(memberId, ids), callback);
    }

    public void getNoticeDetail(int noticeId, int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getNoticeDetail(noticeId, memberId), callback);
    }

    public void getNotices(int page, int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.getNotices(page, memberId), callback);
    }

    /**
     * onlySelect goes into the query as only_select; the other values are service arguments.
     */
    public void addToCart(int memberId, int quantity, int shopId, String sizeId,
                                    String color, String remarks, int onlySelect, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("only_select", onlySelect + "");
        subscribeCallback(dataService.addToCart(memberId, quantity, shopId, color, sizeId, remarks, queryParams), callback);
    }

    public void requestCanUse(int id, int canUse, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("can_use", "" + canUse);
        subscribeCallback(dataService.getCouponLog(id, queryParams), callback);
    }

    public void unselectStore(int memberId, int storeId, NetBeanCallback callback) {
        subscribeCallback(dataService.unselectStore(memberId, storeId), callback);
    }

    public void bulkUpdateCart(int memberId, int[] shopIds, int isWhole, int onlySelect, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("only_select", onlySelect + "");
        subscribeCallback(dataService.bulkUpdateCart(memberId, shopIds, isWhole, onlySelect), callback);
    }

    public void requestPageDefault(int page, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("pageSize", "" + 15);
        queryParams.put("page", page + "");
        subscribeCallback(dataService.getNewShops(queryParams), callback);
    }

    /**
     * Empty or null name and sign are left out, so only changed fields are sent.
     */
    public void submitProfile(int memberId, String username, String qrCode, String verificationCode, String remarks, NetBeanCallback callback) {
        Map<String, String> fields = new HashMap<>();
        if (!TextUtils.isEmpty(username))
            fields.put("name", username);
        if (!TextUtils.isEmpty(remarks)) fields.put("sign", remarks);
        // qrCode is sent as "phone"; phone and code go only together, when both are non-empty.
        if (!TextUtils.isEmpty(qrCode) && !TextUtils.isEmpty(verificationCode)) {
            fields.put("phone", qrCode);
            fields.put("code", verificationCode);
        }
        subscribeCallback(dataService.updateMember(memberId, fields),callback);
    }

    public void selectStore(int memberId, int storeId, NetBeanCallback callback) {
        subscribeCallback(dataService.selectStore(memberId, storeId), callback);
    }

    public void requestDetail(int adjust, NetBeanCallback callback) {
        subscribeCallback(dataService.cancelService(adjust), callback);
    }

    public void uploadImages(int storeId, List<File> images, NetBeanCallback callback) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("id",""+storeId);
        for (File file : images) {
            // Names run "[file]", "[file1]", "[file2]"… by list position. indexOf returns the
            // first match, so a File listed twice gets the earlier name both times.
            multipartBuilder.addFormDataPart("[file" + (images.indexOf(file) == 0 ? "" : images.indexOf(file)) + "]", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        MultipartBody requestBody = multipartBuilder.build();
        subscribeCallback(dataService.submitRuzhu(storeId, requestBody), callback);
    }

    /**
     * id doubles as a switch: 0 sends 0 in the fourth slot and no integral_money; any other value
     * sends 1 there and puts id in integral_money, e.g. id 500 gives 1 and "500".
     */
    public void submitIntegral(int number, int num, int resId, int id, String count, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        if(id==0)
            subscribeCallback(dataService.completeOrder(number,num,resId,id,2,count,queryParams),callback);
        else {
            queryParams.put("integral_money",""+id);
            subscribeCallback(dataService.completeOrder(number, num, resId, 1, 2, count, queryParams), callback);
        }
    }

    public void requestByMark(int adjust, NetBeanCallback callback) {
        subscribeCallback(dataService.getTempService(adjust), callback);
    }

    /**
     * typeId 0 and empty strings are omitted. The constant 2 is always passed.
     */
    public void createShop(double price, String description, int memberId, int typeId, String sizeIds, String labelIds, String crowId, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        if (typeId != 0)
            queryParams.put("type_id", typeId + "");
        if (!TextUtils.isEmpty(sizeIds))
            queryParams.put("size_ids", sizeIds);
        if (!TextUtils.isEmpty(labelIds))
            queryParams.put("labelIds", labelIds);
        if(!TextUtils.isEmpty(crowId))
            queryParams.put("crow_id",crowId);
        subscribeCallback(dataService.createShop(price, description, memberId, 2,queryParams), callback);
    }

    public void submitFeedback(int storeId, int id, int appId, int feedback, String remarks, String quantity, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("feeback", "" + feedback);
        queryParams.put("quantity", quantity);
        queryParams.put("remarks", remarks);
        subscribeCallback(dataService.addService(storeId, id, appId, queryParams), callback);
    }

    /**
     * Signs "<number>_<epoch seconds>" as in getMemberInfo; key errors end without a request
     * or callback.
     */
    public void requestSignedById(int number, int month, NetBeanCallback callback) {
        String value = number + "_" + System.currentTimeMillis() / 1000;
        try {
            MilanLog.logError("vertifyCode :" + value);
            String phoneEncode = RsaUtil.encryptString(value, RsaUtil.decodePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDezsVZyq14m0KJA5K6Ew5MmJV2T9S9EnZgKsZoYUcVK7NnSAc9Wi2pBO1OvNRusTHj+ADKy+t8TNzAFPEV5wJBNmTEV+ct4Pa1gB+Est6LUWe4/ntUSz0SUf98js71OeH6iiblCo+KYGPPeSRu0KSXhfy3LjDo/NbDqy74XW0NmwIDAQAB"));
            MilanLog.logError("vertifyCode encode:" + phoneEncode);
            subscribeCallback(dataService.getOrderNew(number, phoneEncode), callback);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    /**
     * extensionName is used as the whole media type string, so it must be a full type, not just an
     * extension; the part is named "img".
     */
    public void uploadFile(int id, File file, String extensionName, BeanCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(extensionName), file);//指定文件类型
        MultipartBody.Part param = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
        subscribeUpload(dataService.uploadShopPictures(id, param), callback);
    }

    public void requestList(NetBeanCallback callback) {
        subscribeCallback(dataService.getAppMenu(),callback);
    }

    public void requestOrders(int orderStatus, int page, int id, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page", page + "");
        queryParams.put("order_status", "" + orderStatus);
        queryParams.put("num", "" + 15);
        subscribeCallback(dataService.getOrderList(id, queryParams), callback);
    }

    public void uploadMedia(int serviceId, File file, String mediaType, BeanCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), file);//指定文件类型
        MultipartBody.Part param = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
        subscribeUpload(dataService.uploadServiceImages(serviceId, param), callback);
    }

    public void getOrderExpress(int orderId, NetBeanCallback callback) {
        subscribeCallback(dataService.getOrderExpress(orderId), callback);
    }

    /**
     * Signs "<id>_<epoch seconds>" and sends it as _token with the paging fields; if the key
     * cannot be decoded, nothing is sent and the callback is not called.
     */
    public void requestSignedOrders(int orderStatus, int page, int id, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        String value = id + "_" + System.currentTimeMillis() / 1000;
        queryParams.put("page", page + "");
        queryParams.put("order_status", "" + orderStatus);
        queryParams.put("num", "" + 15);
        try {
            MilanLog.logError("vertifyCode :" + value);
            String phoneEncode = RsaUtil.encryptString(value, RsaUtil.decodePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDezsVZyq14m0KJA5K6Ew5MmJV2T9S9EnZgKsZoYUcVK7NnSAc9Wi2pBO1OvNRusTHj+ADKy+t8TNzAFPEV5wJBNmTEV+ct4Pa1gB+Est6LUWe4/ntUSz0SUf98js71OeH6iiblCo+KYGPPeSRu0KSXhfy3LjDo/NbDqy74XW0NmwIDAQAB"));
            MilanLog.logError("vertifyCode encode:" + phoneEncode);
            queryParams.put("_token", phoneEncode);
            subscribeCallback(dataService.getOrderListNew(id, queryParams), callback);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget: no callback, so success and failure are not reported.
     */
    public void uploadContacts(String contacts) {
        subscribeCallback(dataService.uploadContacts(contacts),null);
    }

    public void getKeywords(NetBeanCallback callback) {
        subscribeCallback(dataService.getKeywords(), callback);
    }

    public void requestTriple(int adjust, int goods, int presetMoney, NetBeanCallback callback) {
        subscribeCallback(dataService.signPayment(adjust,goods,presetMoney),callback);
    }

    /**
     * Only the subtype is expected here: subtype "png" becomes "image/png". uploadMedia and
     * uploadShopVideo take the full type instead.
     */
    public void uploadAvatar(int memberId, File file, String subtype, BeanCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + subtype), file);//指定文件类型
        MultipartBody.Part param = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
        subscribeUpload(dataService.uploadAvatar(memberId, param), callback);
    }

    public void requestOpenIdLogin(String requestLabel, String requestEncode, NetBeanCallback callback) {
        // Falls back to "" when no openId has been stored, and that empty value is still sent.
        String openId = UserSessionManager.getInstance().getString("user_openId", "");
        subscribeCallback(dataService.bindAccount(requestEncode, requestLabel, openId),callback);
    }

    public void requestBalance(int phone, NetBeanCallback callback) {
        subscribeCallback(dataService.payByBalance(phone),callback);
    }

    /**
     * Here mediaType is the full media type.
     */
    public void uploadShopVideo(int shopId, File file, String mediaType, BeanCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), file);//指定文件类型
        MultipartBody.Part param = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
        subscribeUpload(dataService.uploadShopVideo(shopId, param), callback);
    }

    public void requestYear(int itemCount, NetBeanCallback callback) {
        subscribeCallback(dataService.getAttendance(itemCount),callback);
    }

    public void likeShow(int showId, int memberId, NetBeanCallback callback) {
        subscribeCallback(dataService.likeShow(showId, memberId), callback);
    }

    public void requestWallet(int adjust, NetBeanCallback callback) {
        subscribeCallback(dataService.getPayment(adjust),callback);
    }

    public void requestTotal(int adjust, NetBeanCallback callback) {
        subscribeCallback(dataService.getTempShip(adjust),callback);
    }

    public void requestInvoice(int shopVr, int id, NetBeanCallback callback) {
        subscribeCallback(dataService.userWithDrawNotice(shopVr, id), callback);
    }

    public void requestVideo2(int itemCount, NetBeanCallback callback) {
        subscribeCallback(dataService.helpGroup(itemCount),callback);
    }

    /**
     * Fire-and-forget cart update: no callback, so the caller learns nothing of the result.
     */
    public void setCartQuantity(int cartId, int quantity) {
        subscribeCallback(dataService.setCartQuantity(cartId, quantity), null);
    }

    public void requestTriplet(String goodsName, String goodsNum, String settleTime, NetBeanCallback callback) {
        subscribeCallback(dataService.payTopUp(goodsName,goodsNum,settleTime),callback);
    }

    public void requestChargeHistory(int id, ChargePresenter.ChargeHistoryCallback callback) {
        subscribeChargeHistory(dataService.getTopUpList(id),callback);
    }

    public void requestSummary(NetBeanCallback callback) {
        subscribeCallback(dataService.getTopUpPayList(),callback);
    }

    public void requestThemeList(int id, NetBeanCallback callback) {
        HashMap<String, String> queryParams = new HashMap<>();
        subscribeCallback(dataService.getThemeList(id, queryParams),callback);
    }

    public void requestAndroidConfig(NetBeanCallback callback) {
        subscribeCallback(dataService.getVersion("android"),callback);
    }

    /**
     * page is the page number; the page size is fixed at 15.
     */
    public void getFavorites(int memberId, int page, NetBeanCallback callback) {
        Map<String,String> queryParams = new HashMap<>();
        queryParams.put("page",""+page);
        queryParams.put("num",15+"");
        subscribeCallback(dataService.getFavorites(memberId, queryParams), callback);
    }

    /**
     * Empty strings and zeros are left out.
     */
    public void addShowResource(int showId, String image, String videoId, int width, int height, NetBeanCallback callback) {
        Map<String, String> queryParams = new HashMap<>();
        if(!TextUtils.isEmpty(videoId))
        queryParams.put("videoId", videoId);
        if (width != 0)
            queryParams.put("width", "" + width);
        if (height != 0)
            queryParams.put("height", "" + height);
        subscribeCallback(dataService.addShowResource(showId, image, queryParams), callback);
    }

    public void requestGoodsByName(String title, NetBeanCallback callback) {
        subscribeCallback(dataService.getCustomList(),callback);
    }

    public void requestActivity(NetBeanCallback callback) {
        subscribeCallback(dataService.getActivity(1), callback);
    }

    public void requestTempDetail(int contactPhone, NetBeanCallback callback) {
        subscribeCallback(dataService.getTempDetail(contactPhone),callback);
    }

    public void requestToken(int phone, NetBeanCallback callback) {
        subscribeCallback(dataService.getShowToken(phone), callback);
    }
}
