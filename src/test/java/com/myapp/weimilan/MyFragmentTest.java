/*
 * Robolectric tests of MainActivity's "My" tab: the logged-in member's profile, the screen each
 * entry starts, the extras a store owner sees, the badges built from UserSessionManager counts,
 * and a profile fetched when none is cached. logInWithProfile logs in, runs the user services and
 * waits for two broadcasts before it returns. Only then does openMyTab build the activity, and it
 * first empties the started-intent queue, so each later read belongs to one click. Tests that
 * change stored data, such as a store id or a count, do so between these two calls, so the tab
 * reads it as it is built.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.LoginTest.click;
import static com.myapp.weimilan.UserServiceTest.broadcast;
import static com.myapp.weimilan.UserServiceTest.runUserServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import io.realm.Realm;

/** The "My" tab shows the logged-in member and its entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTest {

    /** A new member logs in and the app fetches the profile; returns the member's id. */
    static int logInWithProfile() {
        int userId = LoginTest.logInNewMember();
        runUserServices();
        // Both broadcasts must have been sent before the method returns; callers build the tab
        // only after this.
        waitFor(() -> broadcast(10131) != null && broadcast(1012) != null);
        return userId;
    }

    /** The user opens the "My" tab. */
    static MainActivity openMyTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each call removes one queued intent, so the empty loop ends once every start made during
        // setup is gone.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // started while the screen came up
        }
        click(activity.findViewById(R.id.bottom_my));
        return activity;
    }

    @Test
    public void myTabShowsTheLoggedInMember() {
        int userId = logInWithProfile();
        MainActivity activity = openMyTab();
        List<String> shown = texts(activity.findViewById(R.id.frame_main));
        // The id and the user name are both built from the member id, e.g. id 5 shows "ID:5" and
        // "用户5".
        assertTrue(shown.toString(), shown.contains("ID:" + userId));
        assertTrue(shown.toString(), shown.contains("用户" + userId));
        assertTrue(shown.toString(), shown.containsAll(List.of("关注", "收藏", "米豆", "余额")));
        // A member without a store does not see the upload row.
        assertEquals(View.GONE, activity.findViewById(R.id.upload_shop_container).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        logInWithProfile();
        MainActivity activity = openMyTab();
        ShadowActivity shadow = shadowOf(activity);
        // The order of this array is the order of the names in the expected string below.
        int[] entries = {R.id.my_head_img, R.id.my_setting, R.id.my_message, R.id.my_address, R.id.my_collect,
                R.id.order_all, R.id.order_wait_sign, R.id.crop_act_save_fab, R.id.my_coupon, R.id.to_vip_container,
                R.id.my_history, R.id.join_us_container, R.id.foucs_container, R.id.upload_container, R.id.order_back,
                R.id.about_us};
        StringBuilder opened = new StringBuilder();
        for (int entry : entries) {
            click(activity.findViewById(entry));
            // The for-result getter also returns plain starts, whose requestCode is not positive,
            // so no "/code" suffix is added for them.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            Intent intent = started.intent;
            // Stripping ".ui.activity." turns ".ui.activity.UserActivity" into "UserActivity";
            // with request code 1001 this adds "UserActivity/1001 ". The charge screen sits in
            // another package and keeps ".ui.charge.ChargeDetailActivity".
            opened.append(intent.getComponent().getShortClassName().replace(".ui.activity.", ""))
                    .append(started.requestCode > 0 ? "/" + started.requestCode : "")
                    .append(intent.hasExtra("type") ? ":" + intent.getStringExtra("type") : "")
                    .append(intent.hasExtra("url") ? ":" + intent.getStringExtra("url") : "").append(' ');
        }
        assertEquals("UserActivity/1001 SettingActivity/1002 MessageActivity/1002 AddressActivity CollectActivity "
                + "OrderActivity:全部 OrderActivity:待收货 SignExActivity CouponActivity .ui.charge.ChargeDetailActivity "
                + "HistoryActivity JoinActivity CollectActivity StoreActivity BackActivity "
                + "WebViewActivity/1002:http://www.shop.example/gywm.html ", opened.toString());
        // feedback goes to the feedback SDK, whose stand-in has no screen here
        click(activity.findViewById(R.id.advice_in));
        // The feedback entry starts no screen here; its only visible result is this toast.
        assertEquals("意见反馈在此版本中不可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeOwnerSeesUploadsFansAndPopularity() {
        int userId = logInWithProfile();
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must run in a transaction; store id 7 goes onto the cached UserInfo before
        // the tab reads it.
        realm.executeTransaction(r -> r.where(UserInfo.class).equalTo("userId", userId).findFirst().setStoreId(7));
        realm.close();
        MainActivity activity = openMyTab();
        assertTrue(texts(activity.findViewById(R.id.frame_main)).containsAll(List.of("上传", "粉丝", "人气")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.upload_shop_container).getVisibility());
        click(activity.findViewById(R.id.foucs_container));
        Intent store = shadowOf(activity).getNextStartedActivity();
        // For a store owner the same entry that opened CollectActivity above now opens
        // UserOtherActivity with the store id 7.
        assertEquals("com.myapp.weimilan.ui.activity.UserOtherActivity", store.getComponent().getClassName());
        assertEquals(7, store.getIntExtra("id", 0));
    }

    @Test
    public void badgesFollowTheStoredCounts() {
        logInWithProfile();
        UserSessionManager.getInstance().putInt("coupon", 3);
        // 120 stored orders show as "..." in the cart badge, as checked below.
        UserSessionManager.getInstance().putInt("order_num", 120);
        MainActivity activity = openMyTab();
        TextView coupon = activity.findViewById(R.id.coupon_count);
        TextView cart = activity.findViewById(R.id.cart_count);
        assertEquals(View.VISIBLE, coupon.getVisibility());
        assertEquals("...", cart.getText().toString());
        // The cart badge shares its parent with the order_wait_pay entry.
        assertEquals(activity.findViewById(R.id.order_wait_pay).getParent(), cart.getParent());
        // Leaving the tab and coming back makes it refresh the message badge.
        click(activity.findViewById(R.id.bottom_message));
        click(activity.findViewById(R.id.bottom_my));
        TextView message = activity.findViewById(R.id.message_count);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(message.getText().toString()) > 0);
    }

    /** After a restart the cache is empty: the tab asks UserService for the profile and shows it when it comes. */
    @Test
    public void missingCachedProfileIsFetched() {
        // Only the id is stored; there is no cached profile for the tab to read.
        UserSessionManager.getInstance().putInt("userId", 1);
        MainActivity activity = openMyTab();
        // The services run after the tab is built so they can answer the tab's profile request.
        runUserServices();
        waitFor(() -> texts(activity.findViewById(R.id.frame_main)).contains("ID:1"));
    }
}
