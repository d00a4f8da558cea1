/*
 * Robolectric tests of the update offer shown when MainActivity starts. downloadUpdate grants
 * storage, accepts the "发现新版本 5.3.3" dialog and waits for the permission request with code 9021.
 * It then answers that request with a denial. The first test then checks that the downloaded APK
 * is a zip holding version.txt and that the app opens the unknown-sources settings page. The
 * second test returns from that page still without the grant. It expects a refusal toast and no
 * ACTION_VIEW install intent.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.myapp.weimilan.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

/** The update check at start, the APK download and the install permission. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest extends AppTest {

    @Test
    public void newerVersionIsOfferedDownloadedAndItsInstallAsked() throws Exception {
        MainActivity activity = downloadUpdate();
        // The download's target path: "bottom" under the app data directory.
        File apk = new File(UserSessionManager.appDataDir + "bottom" + File.separator + "update.apk");
        // Opening it as a zip fails on a broken archive; the version.txt entry shows the whole
        // file came down.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
        // With the install permission denied, the app sends the user to the system page that
        // grants installs from unknown sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void installIsRefusedWhenTheSettingsPageGrantsNothing() {
        MainActivity activity = downloadUpdate();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_OK comes back, but nothing grants REQUEST_INSTALL_PACKAGES, so the app must still
        // refuse.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals("未允许安装应用，无法更新", ShadowToast.getTextOfLatestToast());
        // Drains every started activity; none may be an ACTION_VIEW, which would start the
        // install.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }

    /** Start with storage granted, take the offer, wait for the APK and refuse the first install request. */
    private static MainActivity downloadUpdate() {
        // Storage is granted before start, so the download needs no storage prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> offer() != null);
        AlertDialog offer = offer();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for request code 9021 in particular, not just any permission request.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null
                && shadowOf(activity).getLastRequestedPermission().requestCode == 9021);
        // Answers request 9021 directly with a denial, as the system dialog would.
        activity.onRequestPermissionsResult(9021, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        return activity;
    }

    private static AlertDialog offer() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only an AlertDialog whose title names version 5.3.3 counts, so other dialogs shown
            // at start are skipped.
            if (dialog instanceof AlertDialog && ("发现新版本 5.3.3").equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        // Null until the offer has been shown, which lets waitFor poll this method.
        return null;
    }
}
