/*
 * Turns Retrofit calls on the services held by ApiManager into fire-and-forget methods that report
 * through callbacks. Each public method builds one service call, often with a fixed command number
 * first, and passes its Observable or Flowable to a subscribe helper. The helper subscribes on an
 * io thread and, except in subscribeString, delivers on the Android main thread to a consumer from
 * a matching factory. Success consumers read the result code and call onSuccess or onFail; error
 * consumers print the throwable and report -1. The three cached service references are copied from
 * ApiManager in the constructor, so that singleton is built before any request is made.
 */
package com.myapp.weimilan.api;

import android.os.SystemClock;

import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.UpdateEntity;
import com.myapp.weimilan.bean.netbean.AdvertBean;
import com.myapp.weimilan.bean.netbean.BaseBean;
import com.myapp.weimilan.bean.netbean.LoginNet;
import com.myapp.weimilan.bean.netbean.ThirdLoginNet;
import com.myapp.weimilan.util.MilanLog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * calllback组装调用接口,外部直接调用该类,再根据逻辑传递值.
 */
public class ApiRequests {

    /**
     * Created when the class loads; its constructor reads from ApiManager, so that singleton is
     * initialized first.
     */
    private static final ApiRequests INSTANCE = new ApiRequests();
    private  WeimilanApi apiService = null;
    private  WeimilanApi localApiService = null;
    private  ApiService wwwService = null;
    public static final int ERROR_LOCAL = 9999;
    public static final int WARN_LOCAL = 9998;

    public static ApiRequests getInstance() {
        return INSTANCE;
    }

    /**
     * Only these three services are cached; the status and ping services are fetched from
     * ApiManager on each call.
     */
    ApiRequests() {
        apiService = ApiManager.getInstance().getApiService();
        localApiService = ApiManager.getInstance().getLocalApiService();
        wwwService = ApiManager.getInstance().getWwwService();
    }

    /**
     * Same advert handling as AdvertJsonCallback, except that RxJava delivers an already parsed
     * AdvertBean on the main thread.
     */
    private Consumer<AdvertBean> advertCallback(BeanCallback callback) {
        return new Consumer<AdvertBean>() {
            @Override
            public void accept(AdvertBean bean) {
                if (bean != null) {
                    int code = bean.code;
                    switch (code) {
                        case 0:
                            long start = SystemClock.currentThreadTimeMillis();
                            int i = 1;
                            // the advert type follows the position in the list
                            for (AdvertBean.Content content : bean.contents) {
                                Advert advert = new Advert();
                                advert.setId(i);
                                advert.setHeight(content.height);
                                advert.setWidth(content.width);
                                advert.setProductId(content.productId);
                                // Entries 1-4 give type 1, 5-24 give type 2, exactly the 25th
                                // gives type 0, and any later entry gives type 4; a list of 30
                                // therefore ends with five type-4 adverts.
                                if (i <= 4) {
                                    advert.setType(1);
                                } else if (i >= 5 && i <= 24) {
                                    advert.setType(2);
                                } else if (i == 25) {
                                    advert.setType(0);
                                } else {
                                    advert.setType(4);
                                }
                                advert.setAdvertId(content.id);
                                advert.setUrl(content.url);
                                advert.setUserId(content.userId);
                                advert.setPic_url(content.advertisementPic);
                                i++;
                            }
                            MilanLog.logInfo("完成时间花费 : " + (SystemClock.currentThreadTimeMillis() - start));
                            // Only the result code reaches the caller; the bean argument is null.
                            callback.onSuccess(code, null);
                            break;
                        default:
                            callback.onFail(code);
                            break;
                    }
                } else {
                    callback.onFail(bean.code);
                }
            }
        };
    }

    /**
     * Hands the body to the callback unread, with code 0.
     */
    private Consumer<ResponseBody> responseSuccessCallback(final RawCallback callback) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody response) {
                // If a consumer passed to subscribe throws, RxJava routes the exception to the
                // error consumer. That would call onFail(-1) after onSuccess had already run, so
                // the exception is caught here instead.
                try {
                    callback.onSuccess(0, response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Reads the whole body as text and parses it as a single JSON object, reporting code 0 on
     * success.
     */
    private Consumer<ResponseBody> jsonSuccessCallback(final JsonCallback callback) {
        return new Consumer<ResponseBody>() {

            @Override
            public void accept(ResponseBody response) {

                try {
                    // string() consumes the body, so it can be read only once. A body that is a
                    // JSON array or plain text throws JSONException and ends in onFail(-1), as
                    // does an IOException while reading.
                    JSONObject jObject = new JSONObject(response.string());
                    callback.onSuccess(0, jObject);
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
     * Passes the body straight on with code 0. subscribeString observes on an io thread, so this
     * callback runs off the main thread and must not touch views.
     */
    private Consumer<ResponseBody> stringSuccessCallback(final RawResponseCallback callback, String path) {
        return new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody response) {
                callback.onSuccess(0, response);
            }
        };
    }

    /**
     * Every error consumer below does the same: print the stack trace and report -1. That is the
     * code these consumers use for transport, conversion or subscriber failures, as opposed to
     * server codes.
     */
    private Consumer<Throwable> responseErrorCallback(final RawCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> jsonErrorCallback(final JsonCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> stringErrorCallback(final RawResponseCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> beanErrorCallback(final BeanCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    private Consumer<Throwable> updateErrorCallback(final UpdateCallback callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                callback.onFail(-1);
            }
        };
    }

    /**
     * The server status is in MESSAGE_INFO.CODE. Codes 0 and 200 both count as success, and the
     * code is forwarded so the caller can tell them apart. Any other value goes to onFail
     * unchanged; for example, 500 becomes onFail(500).
     */
    private Consumer<BaseBean> beanCallback(final BeanCallback callback) {
        return new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) {
                if (bean != null) {
                    int code = bean.MESSAGE_INFO.CODE;
                    switch (code) {
                        case 0:
                            try {
                                callback.onSuccess(0, bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MilanLog.logInfo("UI逻辑有异常，这里不做处理，但UI需要处理");
                            }
                            break;
                        case 200:
                            try {
                                callback.onSuccess(200, bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MilanLog.logInfo("UI逻辑有异常，这里不做处理，但UI需要处理");
                            }
                            break;
                        default:
                            callback.onFail(code);
                            break;
                    }
                } else {
                    // A null bean is reported as -1, the same code as a network error.
                    callback.onFail(-1);
                }
            }
        };
    }

    /**
     * No code is checked here: any non-null UpdateEntity is a success with code 0.
     */
    private Consumer<UpdateEntity> updateCallback(final UpdateCallback callback) {
        return new Consumer<UpdateEntity>() {
            @Override
            public void accept(UpdateEntity entity) {
                if (entity != null) {
                    try {
                        callback.onSuccess(0, entity);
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
     * The emitted JSONObject is discarded; any emission counts as success with code 0 and a null
     * bean.
     */
    private Consumer<JSONObject> emptyCallback(final BeanCallback callback) {
        return new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject jsonObject) {
                callback.onSuccess(0, null);
            }
        };
    }

    /**
     * Unlike the other helpers, this one uses an inline error consumer that calls onFail before
     * printing the trace.
     */
    private void subscribeAdvert(Observable<AdvertBean> observable, final BeanCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(advertCallback(callback), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onFail(-1);
                        throwable.printStackTrace();
                    }
                });
    }

    private void subscribeJson(Observable<ResponseBody> observable, final JsonCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonSuccessCallback(callback), jsonErrorCallback(callback));
    }

    private void subscribeResponse(Flowable<ResponseBody> observable, final RawCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseSuccessCallback(callback), responseErrorCallback(callback));
    }

    /**
     * onBackpressureBuffer queues emissions when the consumer falls behind. Unlike the other
     * helpers, observeOn(Schedulers.io()) means results are not delivered on the main thread.
     */
    private void subscribeString(Flowable<ResponseBody> observable, final RawResponseCallback callback, String path) {
        observable.subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(Schedulers.io())
                .subscribe(stringSuccessCallback(callback, path),
                        stringErrorCallback(callback));
    }

    /**
     * Accepts any BaseBean subtype, because beanCallback reads only the shared MESSAGE_INFO.CODE.
     */
    private void subscribeBean(Observable<? extends BaseBean> observable, final BeanCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beanCallback(callback), beanErrorCallback(callback));
    }

    /**
     * loginCallback converts the ThirdLoginNet into a LoginNet before the caller sees it.
     */
    private void subscribeLogin(Observable<ThirdLoginNet> observable, final BeanCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginCallback(callback), beanErrorCallback(callback));
    }

    private void subscribeUpdate(Observable<UpdateEntity> observable, final UpdateCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateCallback(callback), updateErrorCallback(callback));
    }

    /**
     * Used by the two upload methods; the response body only signals completion.
     */
    private void subscribeEmpty(Observable<JSONObject> observable, final BeanCallback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyCallback(callback), beanErrorCallback(callback));
    }



    public void requestTag(String times, int collegeId, final BeanCallback callback) {
        // Sends command 14004 with times and collegeId. Most methods below follow the same shape:
        // one service call whose Observable goes to a subscribe helper.
        subscribeBean(apiService.getAddress(14004,times, collegeId), callback);
    }

    public void requestPackages(int pageNum, int userId, int thumbWidth, final BeanCallback callback) {
        // Fixed values 1010 and 1 come before pageNum; requestRecommend reuses 1010 with
        // searchPackagesByName.
        subscribeBean(apiService.searchPackages(1010, 1, pageNum, userId, thumbWidth), callback);
    }

    public void requestPage(int aid, int cpu, final BeanCallback callback) {
        subscribeBean(apiService.deleteAddress(14005,aid, cpu), callback);
    }

    public void requestIdList(List<Integer> idList,int bid, final BeanCallback callback) {
        // Sends command 11003 with an empty string in the type slot; requestBatchSave uses the
        // same service method with 11001 and a caller-supplied type.
        subscribeBean(apiService.removeCartItems(11003,idList,"",bid), callback);
    }

    public void requestBatchSave(List<Integer> idList, String type,int collegeId,final BeanCallback callback) {
        subscribeBean(apiService.removeCartItems(11001,idList,type,collegeId), callback);
    }

    public void requestUpload(List<Integer> idList, String title, String secondText, int suborderType
            , String tag, String name,String college, int phone, final BeanCallback callback) {
        // The argument order differs from this method's: suborderType comes before secondText, and
        // a fixed 1 is added at the end.
        subscribeBean(apiService.submitOrder(12001, idList, title, suborderType, secondText,  tag, name, college, phone, 1), callback);
    }

    public void requestSearchOrders(String keyword, int page, int size, final BeanCallback callback) {
        subscribeBean(apiService.searchOrders(12002, keyword, page, size), callback);
    }

    public void requestUpdateAddress(String times, String collegeId, String tag, int page, final BeanCallback callback) {
        subscribeBean(apiService.updateAddress(14002, times, collegeId, tag, page), callback);
    }

    public void requestUserDetail(int userId, final BeanCallback callback) {
        subscribeBean(apiService.getUserDetail(16001, userId), callback);
    }

    public void requestByKeys(String key, String value, final BeanCallback callback) {
        // No command code is sent; key and value are passed straight through, as in requestForm
        // and requestLogin.
        subscribeBean(apiService.getByKeys(key, value), callback);
    }

    public void requestForm(String first, String second, String third, String fourth, final BeanCallback callback) {
        subscribeBean(apiService.submitForm(first, second, third, fourth), callback);
    }

    public void requestLuckyDraw(int userId, String prizesJson, final BeanCallback callback) {
        subscribeBean(apiService.submitFeedback(19001,userId, prizesJson), callback);
    }

    public void requestSchedule(int kindOrReason, int page, int size,String times, int collegeId, final BeanCallback callback) {
        subscribeBean(apiService.getPackageById(kindOrReason,page, size,times, collegeId), callback);
    }

    public void requestSubmit(int aid, int page, int size, int locationId, String times, String collegeId, String note, final BeanCallback callback) {
        // aid is the second argument. times comes before a fixed empty string and note, followed
        // by collegeId, locationId, page and size.
        subscribeBean(apiService.applyAfterSale(20001, aid, times, "", note, collegeId, locationId, page, size), callback);
    }

    public void requestOrder(String times, String collegeId, String tag, String title,int page, final BeanCallback callback) {
        subscribeBean(apiService.addAddress(14003,times,collegeId, tag, title, page), callback);
    }

    public void requestStatusCount(int orderNo, int status, final BeanCallback callback) {
        // followUser carries two commands: 9002 here and 9003 in requestStatusUpdate, each with
        // two int arguments.
        subscribeBean(apiService.followUser(9002, orderNo, status), callback);
    }

    public void requestStatusUpdate(int kindOrReason, int aid, final BeanCallback callback) {
        subscribeBean(apiService.followUser(9003, kindOrReason, aid), callback);
    }

    public void requestCheck(int type, final BeanCallback callback) {
        subscribeBean(apiService.cancelOrder(20004,type), callback);
    }

    public void requestNotice(int type, String note, final BeanCallback callback) {
        subscribeBean(apiService.updateOrderStatus(12006, type,5,note), callback);
    }

    public void requestBindPhoneCode(String phone, final BeanCallback callback) {
        subscribeBean(apiService.bindPhone(17001,1,phone), callback);
    }

    public void requestStatus(int type, final BeanCallback callback) {
        subscribeBean(apiService.getUserInfo(9001,type), callback);
    }

    public void requestId(int type, final BeanCallback callback) {
        subscribeBean(apiService.getUserProfile(16002,type), callback);
    }

    public void requestInviteCode(int taobao, String jingdong, final BeanCallback callback) {
        subscribeBean(apiService.applyCoupon(13003,taobao,jingdong), callback);
    }

    public void requestIdCard(int info, final BeanCallback callback) {
        // Sends command 13001 with a fixed string in the second slot, ahead of info.
        subscribeBean(apiService.redeemCoupon(13001,"abc",info), callback);
    }

    public void requestDetailedSave(int sex, int age, int otherGoods,String facebook,String draw,String dr,String password,String selfHelp, int locationId, final BeanCallback callback) {
        // The arguments are reordered for the service: draw, password and selfHelp come before dr,
        // which is passed as a String via concatenation, and facebook follows it. No command code
        // is sent.
        subscribeBean(apiService.filterPackages(sex,age,otherGoods,draw,password,selfHelp,"" + dr,facebook,locationId), callback);
    }

    public void requestInfo(int orderNumber, final BeanCallback callback) {
        subscribeBean(apiService.getAddressList(14001,orderNumber), callback);
    }

    public void requestAllOrders(int userId, int type, int status, int page, int size, final BeanCallback callback) {
        // This method and requestFilter both send 12005. This one calls payOrderWithExtra with a
        // page number; the other calls payOrderWithType without one.
        subscribeBean(apiService.payOrderWithExtra(12005,userId,type,status,page,size), callback);
    }

    public void requestFilter(int userId, int type, int status, int size, final BeanCallback callback) {
        subscribeBean(apiService.payOrderWithType(12005,userId,type,status,size), callback);
    }

    public void requestImageUpload(int userId, String first, String second, final BeanCallback callback) {
        // Calls thirdPartyLogin with a fixed 1 and goes through subscribeLogin, so the caller gets
        // a LoginNet, not the raw response.
        subscribeLogin(apiService.thirdPartyLogin(userId,first,second,1), callback);
    }

    public void requestCount(int userId, int type, final BeanCallback callback) {
        subscribeBean(apiService.getOrderCount(12003,userId,type), callback);
    }

    public void requestRank(int id, String title, String content, String tag, String note, String extra, final BeanCallback callback) {
        subscribeBean(apiService.updateOrderInfo(20005,id,title,content,tag,note,extra), callback);
    }

    public void requestBindPhone(String telephoneNo, String code, final BeanCallback callback) {
        // Sends command 17003 with fixed 1 values around the phone number and code.
        subscribeBean(apiService.loginByCode(17003,1,telephoneNo,code,1), callback);
    }

    public void requestLogin(String userName, String password, final BeanCallback callback) {
        subscribeBean(apiService.login(userName, password), callback);
    }

    public void requestBindAccount(int shopGoodsId, String key, final BeanCallback callback) {
        subscribeBean(apiService.getProductDetail(2001,shopGoodsId,key), callback);
    }

    public void requestUserPackages(String currentUserId, int targetUserId, int pageNum, final BeanCallback callback) {
        subscribeBean(apiService.getUserPackages(1030,currentUserId,targetUserId,pageNum), callback);
    }

    public void uploadAvatar(int userId, File file, final BeanCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file.file", file.getName(), requestBody);
        subscribeEmpty(apiService.uploadUserPic(userId,part), callback);
    }

    public void uploadImage(int userId, File file, final BeanCallback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file.file", file.getName(), requestBody);
        subscribeEmpty(apiService.uploadWork(userId,part), callback);
    }

    public void requestVerifyPhoneCode(String code, String phone, int userId, final BeanCallback callback) {
        subscribeBean(apiService.verifyPhoneCode(17002,code,phone,userId), callback);
    }

    public void requestAssignment(int source, int type, final BeanCallback callback) {
        // Reuses command 9003, as requestStatusUpdate does, but with the getUserPage service
        // method.
        subscribeBean(apiService.getUserPage(9003,source,type), callback);
    }

    /**
     * Two overloads of getOrderList with command 20002, with and without a userId.
     */
    public void requestSignIn(final BeanCallback callback) {
        subscribeBean(apiService.getOrderList(20002), callback);
    }

    public void requestSignIn(int userId, final BeanCallback callback) {
        subscribeBean(apiService.getOrderList(20002, userId), callback);
    }

    public void requestComment(int tabType,String pickupMode, String note, final BeanCallback callback) {
        subscribeBean(apiService.updateUserProfile(9004,tabType,pickupMode,note), callback);
    }

    public void requestAdvertList(final BeanCallback callback) {
        // Goes through subscribeAdvert, so success reports only code 0 with a null bean.
        subscribeAdvert(apiService.getAdvert(), callback);
    }

    public void requestFeedback(String number, final BeanCallback callback) {
        subscribeBean(apiService.getPackageByBid(1019,number), callback);
    }

    public void requestFollow(int userId, int orderNumber, final BeanCallback callback) {
        subscribeBean(apiService.getOrderDetail(12004,userId,orderNumber), callback);
    }

    public void requestCategory(String list,int size, final BeanCallback callback) {
        subscribeBean(apiService.queryLogistics(12008,list,size), callback);
    }

    public void requestCityList(int size, final BeanCallback callback) {
        subscribeBean(apiService.confirmOrder(20006,size), callback);
    }

    public void requestVersion(int size, final BeanCallback callback) {
        subscribeBean(apiService.getCart(11002,size), callback);
    }

    public void requestRefresh(int source, int page, String tag,int tab, final BeanCallback callback) {
        // No command code; source comes first, followed by page, tag and tab.
        // requestRefreshWithIds inserts the id list after source.
        subscribeBean(apiService.refresh(source,page, tag,tab), callback);
    }

    public void requestRefreshWithIds(int source, List<Integer> idList, int page, String tag, int tab, final BeanCallback callback) {
        subscribeBean(apiService.refreshWithIds(source, idList, page, tag, tab), callback);
    }

    public void requestUpdate(String appId, final UpdateCallback callback) {
        // The status service is looked up here rather than cached, and its result goes to an
        // UpdateCallback.
        subscribeUpdate(ApiManager.getInstance().getStatusService().checkUpdate(appId), callback);
    }


    public void requestJsonByName(final String appId, final JsonCallback callback) {
        // The ping service has no disk cache, so this always goes to the network, and the body
        // must be a single JSON object.
        subscribeJson(ApiManager.getInstance().getPingService().getJsonObject(appId), callback);
    }

    public void requestJsonByKey(String key, JsonCallback callback) {
        // Same JSON handling as requestJsonByName, but it uses downloadFile on the cached main
        // service.
        subscribeJson(apiService.downloadFile(key), callback);
    }

    public void requestResponseByKey(String key, RawCallback callback) {
        // Gets a raw body from the ping service's downloadFile and delivers it on the main thread.
        subscribeResponse(ApiManager.getInstance().getPingService().downloadFile(key), callback);
    }



    public void requestRecommend(String hiddenRoundheadAvatar, int page, int size, final BeanCallback callback) {
        subscribeBean(apiService.searchPackagesByName(1010,hiddenRoundheadAvatar,page,size), callback);
    }

    public void requestStringByKey(String key, String path, final RawResponseCallback callback) {
        // Same ping download as requestResponseByKey, but the callback runs on an io thread.
        subscribeString(ApiManager.getInstance().getPingService().downloadFile(key), callback, path);
    }


    public void requestStatistics(int kindOrReason, int orderNo, final BeanCallback callback) {
        // Sends command 20003 with kindOrReason and orderNo in that order.
        subscribeBean(apiService.getOrderPage(20003,kindOrReason,orderNo), callback);
    }

    /**
     * Wraps a ThirdLoginNet in a LoginNet. On code 0, userId 42 becomes ID "42", UPLOAD_URL is
     * copied, and isNew true gives UPLOAD_FLAG 1 (false gives 0). Other codes go to onFail.
     */
    private Consumer<ThirdLoginNet> loginCallback(final BeanCallback callback) {
        return new Consumer<ThirdLoginNet>() {
            @Override
            public void accept(ThirdLoginNet bean) {
                if (bean != null) {
                    int code = bean.code;
                    switch (code) {
                        case 0:
                            try {
                                LoginNet net = new LoginNet();
                                net.LOGIN_USER_RSP = new LoginNet.LoginInfo();
                                net.LOGIN_USER_RSP.ID = bean.userId + "";
                                net.LOGIN_USER_RSP.UPLOAD_URL = bean.UPLOAD_URL;
                                net.LOGIN_USER_RSP.UPLOAD_FLAG = bean.isNew ? 1 : 0;
                                callback.onSuccess(0, net);
                            } catch (Exception e) {
                                e.printStackTrace();
                                MilanLog.logInfo("UI逻辑有异常，这里不做处理，但UI需要处理");
                            }
                            break;
                        default:
                            callback.onFail(code);
                            break;
                    }
                } else {
                    callback.onFail(-1);
                }
            }
        };
    }
}
