/*
 * Robolectric tests drive SettingActivity through three flows: leaving the account, the cache,
 * privacy and update entries, and an update download that ends at the package installer. The
 * logout test logs a member in with the MyFragmentTest helpers and opens settings from the My tab.
 * It then hands the activity's result back to MainActivity and checks that the tab shows the
 * logged-out state. The other tests check side effects: files in the cache dir, started intents,
 * the latest AlertDialog and permission requests. Asynchronous steps are passed to waitFor. The
 * tests share state through UserSessionManager and the default Realm.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.SettingActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import io.realm.Realm;

/** Settings, opened from the "My" tab; leaving the account logs the member out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTest {

    @Test
    public void exitAccountLogsOutAndTheMyTabShowsIt() {
        // The returned member id is kept so the test can check later that this member's UserInfo
        // row was deleted from Realm.
        int userId = MyFragmentTest.logInWithProfile();
        MainActivity main = MyFragmentTest.openMyTab();
        click(main.findViewById(R.id.my_setting));
        // Settings is started for a result, so its intent comes from the for-result record. The
        // same intent builds SettingActivity and is passed to receiveResult below, which pairs the
        // result with this request.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started.intent).setup().get();
        click(setting.findViewById(R.id.exit_account));
        // The exit entry finishes with result code 2031. The same code is handed back to
        // MainActivity further down, so both numbers must change together.
        assertEquals(2031, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());
        // The expected 0 differs from the -1 default passed here, so a session with the key
        // removed would fail this check; logout must store 0.
        assertEquals(0, UserSessionManager.getInstance().getInt("userId", -1));
        Realm realm = Realm.getDefaultInstance();
        assertNull(realm.where(UserInfo.class).equalTo("userId", userId).findFirst());
        realm.close();

        // Delivers the settings result to MainActivity as if settings had closed. The main looper
        // is then idled so the UI updates it queues run before the texts are read.
        shadowOf(main).receiveResult(started.intent, 2031, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("暂未登录", ((TextView) main.findViewById(R.id.my_id)).getText().toString());
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.my_name)).getText().toString());
        // After logout the pager is expected back on its first page.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.frame_main)).getCurrentItem());
        // While logged out, tapping the My tab starts LoginActivity instead of showing the tab.
        click(main.findViewById(R.id.bottom_my));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cachePrivacyAndUpdateEntriesDoTheirWork() throws Exception {
        // A member id is stored in the session before the activity is created, so settings opens
        // as for a logged-in member.
        UserSessionManager.getInstance().putInt("userId", 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The file sits in a subfolder of the cache dir. The assertions then show that clearing
        // removes the subfolder while the cache dir itself stays.
        File cached = new File(setting.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        click(setting.findViewById(R.id.clear_crash));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.getParentFile().exists());
        assertTrue(setting.getCacheDir().exists());

        click(setting.findViewById(R.id.secret_rule));
        Intent privacy = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://www.app.example/privacy.html", privacy.getStringExtra("url"));
        // Building WebViewActivity from the captured intent checks that it accepts the url extra
        // and does not finish at once.
        assertFalse(Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get().isFinishing());

        click(setting.findViewById(R.id.update));
        // The update check answers asynchronously, so the dialog only exists after waitFor sees
        // it.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title carries the version number the server offers.
        assertEquals("发现新版本 5.3.3", shadowOf(dialog).getTitle().toString());
    }

    /** From settings the new version is downloaded and, once installs are allowed, handed to the installer. */
    @Test
    public void updateFromSettingsReachesTheInstaller() {
        // the app's folder is fixed at its first start in this JVM; a phone's storage stays where it was
        ShadowEnvironment.setExternalStorageDirectory(new File(UserSessionManager.appDataDir).getParentFile().toPath());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.update));
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the positive button starts the download path, which asks for a permission. The
        // wait holds until Robolectric has recorded that request.
        waitFor(() -> shadowOf(setting).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(setting).getLastRequestedPermission();
        // The permission is answered as denied. The activity then opens the system page for
        // allowing installs from unknown sources, which is checked next.
        setting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult page = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, page.intent.getAction());
        // Installs are allowed before the result comes back, so the activity's check on return
        // passes and it goes on to the installer.
        shadowOf(setting.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(setting).receiveResult(page.intent, Activity.RESULT_OK, null);
        // The installer intent is recognised by the APK MIME type rather than by a component name.
        assertEquals("application/vnd.android.package-archive", shadowOf(setting).getNextStartedActivity().getType());
    }
}
