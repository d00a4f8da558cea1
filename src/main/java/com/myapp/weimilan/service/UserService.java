package com.myapp.weimilan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.annotation.Nullable;

import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.bean.Score;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.beanex.netbean.BaseBean;
import com.myapp.weimilan.beanex.netbean.DataContainer;
import com.myapp.weimilan.util.MilanLog;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for the user data requests. It takes the same extras as
 * OrderService and reports through the same "com.open.vmilan.MainReceiver" broadcast.
 */
public class UserService extends IntentService {

    private static final String ACTION_USER = "com.open.vmilan.intentservice.action.User";

    public static final int TYPE_SCORE = 1012;
    public static final int TYPE_USER_INFO = 1013;
    public static final int TYPE_CART = 1014;
    public static final int TYPE_REFRESH = 1015;
    public static final int TYPE_LOGIN = 1016;
    public static final int TYPE_CONTACTS = 1017;
    public static final int TYPE_LOGIN_INFO = 10131;

    public UserService() {
        super(ACTION_USER);
    }

    /**
     * onHandleIntent acts on TYPE_SCORE, TYPE_USER_INFO, TYPE_LOGIN_INFO, TYPE_REFRESH, TYPE_CART,
     * TYPE_LOGIN and TYPE_CONTACTS. Any other type is delivered but ignored.
     */
    public static void startUserAction(Context context, int userId, int type) {
        Intent intent = new Intent(context, UserService.class);
        intent.setAction(ACTION_USER);
        intent.putExtra(OrderService.EXTRA_ID, userId);
        intent.putExtra(OrderService.EXTRA_TYPE, type);
        context.startService(intent);
    }

    private void sendResult(int type, int userId) {
        Intent intent = new Intent("com.open.vmilan.MainReceiver");
        intent.putExtra(OrderService.EXTRA_TYPE, type);
        intent.putExtra(OrderService.EXTRA_ID, userId);
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Loads the member record, writes it to the UserInfo and Score rows of the user and then
     * broadcasts the given type with the user id. User id 0 means nobody is logged in, so nothing
     * is requested.
     */
    private void fetchUserInfo(final int userId, final int type) {
        if (userId == 0) {
            return;
        }
        ApiClient.getInstance().getMemberInfo(userId, new NetBeanCallback() {
            @Override
            public void onSuccess(int requestId, BaseBean response) {
                final DataContainer data = response.getData();
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        UserInfo userInfo = realm.where(UserInfo.class).equalTo("userId", userId).findFirst();
                        if (userInfo == null) {
                            userInfo = realm.createObject(UserInfo.class);
                        }
                        userInfo.setUserId(userId);
                        userInfo.setName(data.name);
                        userInfo.setHeadPicUrl(data.avator);
                        userInfo.setPhone(data.phone);
                        userInfo.setQq(data.qq);
                        userInfo.setWechat(data.wechat);
                        userInfo.setShareUrl(data.shareUrl);
                        userInfo.setStoreId(data.storeId);
                        userInfo.setBalance(data.balance);
                        userInfo.setIntegral(data.integral);
                        userInfo.setIntegralName(data.integralName);
                        userInfo.setFollowedTotal(data.focusCount);
                        userInfo.setFavoriteTotal(data.favoriteCount);
                        userInfo.setFansTotal(data.fansCount);
                        userInfo.setShareTotal(data.shopCount);
                        userInfo.setUpdateCount(data.productCount);
                        userInfo.setNoticeNum(data.noticeCount);
                        if (data.levelMsg != null) {
                            userInfo.setImgLevel(data.levelMsg.getImgAndriod());
                            userInfo.setLevelUrl(data.levelMsg.getRedirectUrl());
                            userInfo.setLevelWidth(data.levelMsg.getWidthAndriod());
                            userInfo.setLevelHeight(data.levelMsg.getHeightAndriod());
                        }

                        Score score = realm.where(Score.class).equalTo("userId", userId).findFirst();
                        if (score == null) {
                            score = realm.createObject(Score.class);
                        }
                        score.setUserId(userId);
                        score.setTotalScore(data.integral);
                        // SignTopCell reads isSignIn 0 as signed today, the server's is_attendanced 1
                        score.setIsSignIn(data.is_attendanced == 1 ? 0 : 1);
                    }
                });
                realm.close();
                UserSessionManager.getInstance().putInt("coupon", data.coupousCount);
                sendResult(type, userId);
            }

            @Override
            public void onFail(int requestId) {
                MilanLog.logError("user info load failed :" + requestId);
            }
        });
    }

    /**
     * Sends every contact with a phone number as a JSON array of name and phone.
     */
    private void uploadContacts() {
        JSONArray contacts = new JSONArray();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.put(contact);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        if (contacts.length() > 0) {
            ApiClient.getInstance().uploadContacts(contacts.toString());
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // Missing extras default to 0, which matches no type.
            int id = intent.getIntExtra(OrderService.EXTRA_ID, 0);
            int type = intent.getIntExtra(OrderService.EXTRA_TYPE, 0);
            switch (type) {
                case TYPE_SCORE:
                case TYPE_USER_INFO:
                case TYPE_LOGIN_INFO:
                case TYPE_REFRESH:
                    fetchUserInfo(id, type);
                    break;
                case TYPE_CART:
                    sendResult(type, id);
                    break;
                case TYPE_LOGIN:
                    // a web page opened before the login reloads with the user's id
                    Intent web = new Intent("com.open.vmilan.WebReceiver");
                    web.setPackage(getPackageName());
                    web.putExtra(OrderService.EXTRA_ID, id);
                    getApplicationContext().sendBroadcast(web);
                    break;
                case TYPE_CONTACTS:
                    uploadContacts();
                    break;
                default:
                    break;
            }
        }
    }
}
