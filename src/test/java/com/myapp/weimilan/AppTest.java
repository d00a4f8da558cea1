package com.myapp.weimilan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.myapp.weimilan.api.ApiManager;

import server.ShopServer;

/**
 * Base of the tests: the shop server stand-in runs on 127.0.0.1 for the whole JVM and the app's base URLs
 * point at it (the setting is read once, when ApiManager is first loaded).
 */
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // a phone's storage: the app keeps its files under the external storage directory
        org.robolectric.shadows.ShadowEnvironment.setIsExternalStorageEmulated(true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        if (System.getProperty("shop.server") == null) {
            System.setProperty("shop.server", new ShopServer(0).start().baseUrl());
        }
    }

    /**
     * The app keeps its session and activity stack in statics that outlive one test's application: start each
     * test as a fresh start of the app does.
     */
    @Before
    public void freshSession() throws Exception {
        java.lang.reflect.Field instance = UserSessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        java.lang.reflect.Field stack = UserSessionManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((java.util.Stack<?>) stack.get(null)).clear();
        // ButterKnife turns clicks back on from a post that a finished test may have left in its looper
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Lets the requests a test leaves running answer within it: an answer posted to the main looper after the test
     * would run in the next test's set-up, against the views of an application that is gone.
     */
    @After
    public void answerRunningRequests() throws Exception {
        java.lang.reflect.Field client = ApiManager.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(ApiManager.getInstance())).dispatcher();
        for (int quiet = 0; quiet < 3; quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0) {
            waitFor(() -> dispatcher.runningCallsCount() == 0);
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under root, in the tree's order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
