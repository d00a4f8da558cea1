/*
 * Checks the start-up path. It confirms that the manifest's application is the one AppContext
 * serves, that the getWxApi handle and the default Realm file are set up, and that a logged-in
 * member's push token is stored and posted to the server.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import io.realm.Realm;

/** The manifest's application hands the start to AppContext, which sets up what the screens use. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void manifestApplicationStartsAppContext() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the manifest's application, so it must be a SophixStubApplication,
        // and AppContext must hand back that very object.
        assertTrue(app instanceof SophixStubApplication);
        assertSame(app, AppContext.getInstance().getApplicationContext());
        assertNotNull(AppContext.getWxApi());
        Realm realm = Realm.getDefaultInstance();
        // The default Realm configuration must point at a file named myrealm.realm.
        assertTrue(realm.getPath().endsWith("/myrealm.realm"));
        realm.close();
    }

    @Test
    public void pushTokenIsKeptAndSentForALoggedInMember() {
        // userId 1 is set before the looper runs, so the start-up work finds a logged-in member.
        UserSessionManager.getInstance().putInt("userId", 1);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures standard output, where the POST request line appears, and restores it in
        // finally so later tests still print.
        System.setOut(new PrintStream(log, true));
        try {
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> log.toString().contains("POST /1.0/member/1/gaoxiaodeba"));
        } finally {
            System.setOut(out);
        }
        // The device token stored under umeng_device must be exactly 32 characters long.
        assertEquals(32, UserSessionManager.getInstance().getString("umeng_device", "").length());
    }
}
