/*
 * Parses a JSON advert response into an AdvertBean with Gson. On code 0 it builds an Advert for
 * each content entry, taking the type from the entry's 1-based position, then calls the
 * BeanCallback's onSuccess with a null bean. Any other code goes to onFail.
 */
package com.myapp.weimilan.api;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.netbean.AdvertBean;
import com.myapp.weimilan.util.MilanLog;

import java.lang.reflect.Type;

import org.json.JSONObject;

class AdvertJsonCallback implements JsonCallback {

    final ApiRequests apiRequests;
    final BeanCallback callback;

    AdvertJsonCallback(ApiRequests apiRequests, BeanCallback callback) {
        this.apiRequests = apiRequests;
        this.callback = callback;
    }

    @Override
    public void onFail(int code) {

    }

    @Override
    public void onSuccess(int code, JSONObject response) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass gives the java.lang.reflect.Type that Gson needs; for
        // the non-generic AdvertBean it amounts to AdvertBean.class.
        Type type = new TypeToken<AdvertBean>() {
        }.getType();
        AdvertBean bean = gson.fromJson(response.toString(), type);
        if (response != null) {
            switch (bean.code) {
                case 0:
                    // currentThreadTimeMillis counts only the time this thread has spent running,
                    // so the logged figure is the loop's CPU time, not wall-clock time.
                    long start = SystemClock.currentThreadTimeMillis();
                    int i = 1;
                    // the advert type follows the position in the list
                    for (AdvertBean.Content content : bean.contents) {
                        Advert advert = new Advert();
                        advert.setId(i);
                        advert.setHeight(content.height);
                        advert.setWidth(content.width);
                        advert.setProductId(content.productId);
                        // i starts at 1: entries 1 to 4 get type 1, entries 5 to 24 get type 2,
                        // the 25th gets type 0, and the 26th onward get type 4. For example, the
                        // 12th entry gets type 2.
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
                    // Success is reported with a null bean, so the Advert objects built above do
                    // not reach the caller.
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


}
