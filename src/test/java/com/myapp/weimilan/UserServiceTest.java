package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.myapp.weimilan.bean.Score;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.service.OrderService;
import com.myapp.weimilan.service.UserService;
import com.myapp.weimilan.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.realm.Realm;

/** UserService's actions fill the user cache and tell MainActivity's receiver. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest extends AppTest {

    /** Runs the UserService starts the app has made so far, as the system would. */
    static void runUserServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(UserService.class.getName())) {
                Robolectric.buildIntentService(UserService.class, intent).create().handleIntent();
            }
        }
    }

    /** The last "MainReceiver" broadcast of the given type, or null. */
    static Intent broadcast(int type) {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.open.vmilan.MainReceiver".equals(intent.getAction())
                    && intent.getIntExtra(OrderService.EXTRA_TYPE, 0) == type) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void loginInfoFillsTheUserCacheAndTellsTheApp() {
        UserService.startUserAction(RuntimeEnvironment.getApplication(), 1, 10131);
        runUserServices();
        waitFor(() -> broadcast(10131) != null);
        assertEquals(1, broadcast(10131).getIntExtra(OrderService.EXTRA_ID, 0));
        Realm realm = Realm.getDefaultInstance();
        UserInfo info = realm.where(UserInfo.class).equalTo("userId", 1).findFirst();
        assertEquals("13800000000", info.getPhone());
        assertEquals(0, info.getStoreId());
        assertEquals(info.getIntegral(), realm.where(Score.class).equalTo("userId", 1).findFirst().getTotalScore());
        realm.close();
    }

    @Test
    public void typesWithoutAFetchOrWithoutAMemberWriteNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserService.startUserAction(app, 0, 1013);
        UserService.startUserAction(app, 999999, 1013);
        UserService.startUserAction(app, 1, 1014);
        runUserServices();
        assertEquals(1, broadcast(1014).getIntExtra(OrderService.EXTRA_ID, 0));
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(broadcast(1013));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(UserInfo.class).findAll().size());
        realm.close();
    }

    /** A member comes back: the start refreshes the cached profile, points and balance from the server. */
    @Test
    public void startRefreshesTheStoredMember() {
        int userId = MyFragmentTest.logInWithProfile();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            UserInfo cached = r.where(UserInfo.class).equalTo("userId", userId).findFirst();
            cached.setName("旧名字");
            cached.setIntegral(999);
            cached.setBalance(999);
        });
        realm.close();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUserServices();
        waitFor(() -> broadcast(1015) != null);
        LoginTest.click(activity.findViewById(R.id.bottom_my));
        List<String> shown = texts(activity.findViewById(R.id.frame_main));
        assertTrue(shown.toString(), shown.contains("用户" + userId) && !shown.contains("旧名字") && !shown.contains("999"));
    }

    /** The phone book as the contacts provider answers it. */
    public static class Contacts extends UserActivityTest.Pictures {
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args,
                                             String sort) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "13900000001"});
            cursor.addRow(new Object[]{"李四", "13900000002"});
            return cursor;
        }
    }

    @Test
    public void contactsAreSentWhenTheAppMayReadThem() {
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        String log = LoginTest.serverLog(() -> {
            UserService.startUserAction(RuntimeEnvironment.getApplication(), 0, 1017);
            runUserServices();
        }, "contacts received");
        assertTrue(log, log.contains("contacts received: 2"));
    }
}
