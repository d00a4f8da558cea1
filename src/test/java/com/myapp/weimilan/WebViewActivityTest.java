package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.ui.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** In-app web pages, the "url" extra, the WebInterface bridge and links to goods. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTest {

    private WebViewActivity activity;

    @Test
    public void showsThePageOfTheUrlExtra() {
        String url = System.getProperty("shop.server") + "/page/gywm.html";
        assertEquals(url, open(url).getLastLoadedUrl());
    }

    /** callHandler(fun, id): 1 goods, 2 special, 3 checkout; 0 asks for a login, then reloads as the user. */
    @Test
    public void scriptBridgeOpensTheScreensItNames() {
        ShadowWebView web = open(System.getProperty("shop.server") + "/page/zt.html");
        WebViewFragment bridge = (WebViewFragment) web.getJavascriptInterface("WebInterface");
        assertTrue(userAgent().endsWith("; vmilan=/-1"));
        bridge.callHandler(1, "103");
        assertStarted(DetailActivity.class, 103);
        bridge.callHandler(2, "7");
        assertStarted(SpecialDetailActivity.class, 7);
        bridge.callHandler(3, "9");
        assertStarted(OrderPayActivity.class, 9);
        bridge.callHandler(0, "0");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the login ends with UserService 1016, whose broadcast reloads the page as the user
        UserSessionManager.getInstance().putInt("userId", 1);
        UserService.startUserAction(activity, 1, 1016);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UserService.class, service).create().startCommand(0, 1);
        waitFor(() -> userAgent().endsWith("; vmilan=/1"));
    }

    @Test
    public void linkToAGoodsPageOpensTheGoodsScreen() {
        ShadowWebView web = open(System.getProperty("shop.server") + "/page/zt.html");
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(systemView, "http://www.shop.example/goods/103.html"));
        assertStarted(DetailActivity.class, 103);
    }

    /** The page calls the bridge on the WebView's JavaBridge thread; the reload as the user waits for the main thread. */
    @Test
    public void bridgeCallOnTheScriptThreadReloadsOnTheMainThread() throws Exception {
        ShadowWebView web = open(System.getProperty("shop.server") + "/page/zt.html");
        WebViewFragment bridge = (WebViewFragment) web.getJavascriptInterface("WebInterface");
        UserSessionManager.getInstance().putInt("userId", 1);
        Thread javaBridge = new Thread(() -> bridge.callHandler(0, "0"), "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        // a device throws when the JavaBridge thread touches the WebView; here it must not have been touched yet
        assertTrue(userAgent().endsWith("; vmilan=/-1"));
        waitFor(() -> userAgent().endsWith("; vmilan=/1"));
        // called again by the same user, the page is reloaded with the id once
        bridge.callHandler(0, "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(userAgent().endsWith("; vmilan=/1"));
    }

    /** A logged-out page whose view is taken down and built again keeps at most one login receiver, none while down. */
    @Test
    public void pageBuiltAgainLeavesNoLoginReceiverBehind() {
        open(System.getProperty("shop.server") + "/page/zt.html");
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        Intent login = new Intent("com.open.vmilan.WebReceiver").setPackage(activity.getPackageName());
        for (int i = 0; i < 2; i++) {
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(login).isEmpty());
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(login).size());
        }
    }

    private android.webkit.WebView systemView;

    private ShadowWebView open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        try {
            java.lang.reflect.Field field = WebViewFragment.class.getDeclaredField("webView");
            field.setAccessible(true);
            systemView = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) field.get(fragment)).getView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return shadowOf(systemView);
    }

    private String userAgent() {
        return systemView.getSettings().getUserAgentString();
    }

    private void assertStarted(Class<?> screen, int id) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("id", 0));
    }
}
