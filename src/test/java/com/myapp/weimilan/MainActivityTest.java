/*
 * Starts MainActivity from the launcher intent or with extras. It checks tab paging, the login
 * gate on the my tab, the message badge against figures fetched straight from the shop server, and
 * the advert and notification-settings popups. tap clicks and then drains the main looper, which
 * each tab change needs before the next click. get reads a JSON answer from the server named by
 * the shop.server system property and returns its data object. Popups are found as the
 * application's latest popup window.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.ui.activity.CarActivity;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.fragment.ShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;

/** The five-tab shell, and its advert and notification popups. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry is MainActivity before starting it with that
        // same intent.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launcherTabsPageThroughTheFragmentsAndMyNeedsLogin() {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.frame_main);
        tap(activity.findViewById(R.id.bottom_video));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_main_car).getVisibility());
        tap(activity.findViewById(R.id.bottom_shopping));
        assertEquals(2, pager.getCurrentItem());
        // The shop fragment is not created immediately, so the test waits until it is attached
        // before moving on.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShopFragment));
        tap(activity.findViewById(R.id.bottom_message));
        assertEquals(3, pager.getCurrentItem());
        tap(activity.findViewById(R.id.bottom_my));
        // Without a login the my tab does not page: the pager stays on the message tab and
        // LoginActivity is started instead.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.bottom_discover));
        assertEquals(0, pager.getCurrentItem());
        // On the discover tab the cart label is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_main_car).getVisibility());
        // the cart button still shows its icon and opens the cart
        assertTrue(((ViewGroup) activity.findViewById(R.id.video_car)).getChildAt(0).isShown());
        tap(activity.findViewById(R.id.video_car));
        assertEquals(CarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInBadgeAddsNoticesAndShipmentsAndMyOpens() throws Exception {
        UserSessionManager.getInstance().putInt("userId", 1);
        // The counts come from the server itself, so the badge is checked against live data; for
        // example, noticeCount 2 and shipCount 3 must show 5.
        JsonObject face = get("notice/face?member_id=1");
        int expected = face.get("noticeCount").getAsInt() + face.get("shipCount").getAsInt();
        MainActivity activity = launch();
        TextView badge = activity.findViewById(R.id.message_count);
        // Waits for the badge to become visible before reading its text.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("" + expected, badge.getText().toString());
        tap(activity.findViewById(R.id.bottom_my));
        // When logged in, the my tab pages to index 4.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.frame_main)).getCurrentItem());
    }

    @Test
    public void typeExtraTwoOpensTheGoods() {
        // Type 2 with an id routes the launch straight to DetailActivity for that goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 2).putExtra("id", 101);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("id", 0));
    }

    @Test
    public void typeExtraFiveShowsTheBuyerShows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 5);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Type 5 puts the buyer-show page on the pager, and its label is polled for until it
        // appears.
        waitFor(() -> texts(activity.findViewById(R.id.frame_main)).contains("买家秀"));
    }

    @Test
    public void advertPopupOpensItsGoodsOnceADay() {
        // The seed's advert has the placeholder url "#" and goods 104.
        MainActivity activity = launch();
        // The advert popup shows after a load, so the test polls for it.
        waitFor(() -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.popu_img).performClick();
        // Clicking the picture opens goods 104 for a result and closes the popup.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(104, started.getIntExtra("id", 0));
        assertFalse(popup.isShowing());

        // After the stored frequency is dropped and the app is relaunched, the count is written
        // back as 1, yet the latest popup is still the first one, so no second advert was shown.
        UserSessionManager.getInstance().removeKey("frequency");
        launch();
        waitFor(() -> UserSessionManager.getInstance().getInt("frequency", 0) == 1);
        assertTrue(latestPopup() == popup);
    }

    @Test
    public void notificationsOffShowsTheSettingsPopup() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets app-op 11 to MODE_IGNORED for this uid and package before launch, the state this
        // test treats as notifications being off.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(11, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = launch();
        // Three simulated seconds let the delayed popup appear.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.change_notify).performClick();
        // The popup's button opens the general settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A click as the user gives it: ButterKnife lets the next click through only once the main looper has run. */
    static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static JsonObject get(String path) throws Exception {
        // shop.server gives the base URL and paths sit under /1.0/; the reader is closed by
        // try-with-resources.
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("shop.server") + "/1.0/" + path).openStream(), "UTF-8")) {
            // Only the data member of the answer is returned.
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
