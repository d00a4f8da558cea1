/*
 * Checks how the app's two network clients turn server answers into callbacks. Each helper records
 * "ok" or "fail" with the tag into result and waits for it. ApiClient reports success only on code
 * 200, and ApiRequests' login only on code 0; other server codes reach onFail unchanged, and a
 * failed transport reaches it as -1. The tests also cover cached answers once the connectivity
 * manager reports no network, and a raw JSON fetch through ApiManager's service.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.ApiManager;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.BeanCallback;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.bean.netbean.LoginNet;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

/** The REST and legacy clients' answer codes, the server setting and the offline cache. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends AppTest {

    /** Outcome of one call: "ok <code>" or "fail <code>". */
    private String result;

    /**
     * A known summary answers 200, while an unknown member id passes the server's 404 code to
     * onFail rather than failing as a transport error.
     */
    @Test
    public void onlyCode200SucceedsAndServerCodesReachOnFail() {
        assertEquals("ok 200", call(cb -> ApiClient.getInstance().requestSummary(cb)));
        assertEquals("fail 404", call(cb -> ApiClient.getInstance().getMemberInfo(999999, cb)));
    }

    @Test
    public void failedRequestGivesMinusOne() {
        // the version check is not served: the HTTP error ends like a dead network
        assertEquals("fail -1", call(cb -> ApiClient.getInstance().requestAndroidConfig(cb)));
    }

    /**
     * The legacy login succeeds only with the right password; a wrong one passes the server's code
     * 10011 through onFail.
     */
    @Test
    public void legacyLoginSucceedsOnCodeZeroOnly() {
        assertEquals("ok 0", legacy("123456"));
        assertEquals("fail 10011", legacy("wrong"));
    }


    /** Without a network a page seen before comes from the cache; one never seen fails. */
    @Test
    public void offlineAnswersComeFromTheCache() {
        // This first call, made online, fills the cache that the offline call below must be
        // answered from.
        assertEquals("ok 200", call(cb -> ApiClient.getInstance().requestSummary(cb)));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("ok 200", call(cb -> ApiClient.getInstance().requestSummary(cb)));
        // An order that was never fetched has nothing cached, so the call fails with -1.
        assertEquals("fail -1", call(cb -> ApiClient.getInstance().getOrder(987654, cb)));
    }

    /** A JSON page named by its full address comes back as the server wrote it. */
    @Test
    public void rawJsonIsFetchedByItsAddress() throws Exception {
        // blockingFirst waits on the calling thread, so this test needs no looper idling.
        ResponseBody body = ApiManager.getInstance().getApiService().fetchRawJson("/1.0/topup/paylist").blockingFirst();
        assertEquals(200, new JSONObject(body.string()).getInt("code"));
    }

    /**
     * Clears result first so that waitFor cannot see the previous call's outcome. The callback
     * then sets it, and waitFor keeps idling the main looper until it does.
     */
    private String call(Consumer<NetBeanCallback> request) {
        result = null;
        request.accept(new NetBeanCallback() {
            @Override
            public void onSuccess(int tag, com.myapp.weimilan.beanex.netbean.BaseBean bean) {
                result = "ok " + tag;
            }

            @Override
            public void onFail(int tag) {
                result = "fail " + tag;
            }
        });
        waitFor(() -> result != null);
        return result;
    }

    /**
     * Logs in a fixed phone number through the legacy ApiRequests client with the given password.
     */
    private String legacy(String password) {
        result = null;
        ApiRequests.getInstance().requestLogin("13800000000", password, new BeanCallback() {
            @Override
            public void onSuccess(int tag, com.myapp.weimilan.bean.netbean.BaseBean bean) {
                result = "ok " + tag;
                // Success also requires the parsed login bean to carry user ID "1"; a failed
                // assert here throws inside the callback.
                assertEquals("1", ((LoginNet) bean).LOGIN_USER_RSP.ID);
            }

            @Override
            public void onFail(int tag) {
                result = "fail " + tag;
            }
        });
        waitFor(() -> result != null);
        return result;
    }
}
