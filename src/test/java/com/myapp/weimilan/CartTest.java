/*
 * Robolectric tests of the cart screen, plus static helpers that the other shopping tests import.
 * newMember registers and logs in a fresh member through the app's SMS calls and records a
 * UserInfo in Realm. addToCart and addAddress seed data through ApiClient. server, lines,
 * quantities and orders read the server's JSON over HTTP, so the asserts check what was stored
 * rather than what the screen shows. find, near and item locate views by their text.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.api.NetBeanCallback;
import com.myapp.weimilan.bean.UserInfo;
import com.myapp.weimilan.beanex.netbean.BaseBean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.myapp.weimilan.ui.activity.CarActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/** The cart page in CarActivity. Also holds the shopping tests' member and server helpers. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppTest {

    /**
     * A fresh member, made through the app's own SMS login calls and logged in, with the bound phone that
     * the login's user refresh would store; the shopping tests change only their own member's cart and orders.
     */
    static int newMember() {
        // A new phone number for each call gives each test its own member, so tests never share a
        // cart.
        String phone = LoginTest.newPhone();
        // The verification request's own outcome is ignored here; the code used for registering
        // comes from smsCode.
        String code = LoginTest.smsCode(() -> ApiClient.getInstance().requestVerifyPhone(phone, "test", callback(new int[2])));
        // 0 means no answer yet. onFail sets -1 so the wait still ends, and the member id is then
        // -1.
        final int[] id = {0};
        ApiClient.getInstance().requestRegister(phone, code, "", new NetBeanCallback() {
            @Override
            public void onSuccess(int tag, BaseBean bean) {
                id[0] = bean.getData().id;
            }

            @Override
            public void onFail(int tag) {
                id[0] = -1;
            }
        });
        waitFor(() -> id[0] != 0);
        // Stores the id as the logged-in user that the screens read.
        UserSessionManager.getInstance().putInt("userId", id[0]);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            UserInfo user = r.createObject(UserInfo.class);
            user.setUserId(id[0]);
            user.setPhone(phone);
        });
        realm.close();
        return id[0];
    }

    /** state[0]: 1 on success, 2 on failure; state[1]: the code. */
    static NetBeanCallback callback(final int[] state) {
        // The code is written before the flag, so once state[0] is non-zero the code is already in
        // place.
        return new NetBeanCallback() {
            @Override
            public void onSuccess(int tag, BaseBean bean) {
                state[1] = tag;
                state[0] = 1;
            }

            @Override
            public void onFail(int tag) {
                state[1] = tag;
                state[0] = 2;
            }
        };
    }

    /** Runs an app call with a callback and waits for its answer; returns 1 on success, 2 on failure. */
    static int call(java.util.function.Consumer<NetBeanCallback> request) {
        int[] state = {0, 0};
        request.accept(callback(state));
        waitFor(() -> state[0] != 0);
        return state[0];
    }

    /** The server's own data for a GET under /1.0/, read past the app. */
    static JsonObject server(String path) {
        try {
            // Reads with a plain HttpURLConnection instead of the app's client, so the app's cache
            // and parsing cannot affect what is checked.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("shop.server") + "/1.0/" + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                JsonElement data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("data");
                // When data is not an object (null or an array), an empty object is returned, and
                // getAsJsonArray on it then yields null.
                return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
            }
        } catch (java.io.IOException e) {
            // An unreachable server, or an error status that makes getInputStream throw, fails the
            // test.
            throw new AssertionError(e);
        }
    }

    /** Puts goods in the member's cart through the app's add-to-cart call. */
    static void addToCart(int member, int goods, String size, String colour) {
        // Asserts success (1), so a seeding failure stops the test at once.
        assertEquals(1, call(cb -> ApiClient.getInstance().addToCart(member, 1, goods, size, colour, "", 0, cb)));
    }

    /** The view with the given id in the row that shows text (the nearest ancestor holding one). */
    static View near(View root, String text, int id) {
        // Starts from the first view showing exactly this text and climbs through its parents
        // until one contains id, for example from a goods name up to the row that holds its
        // checkbox. If no view shows the text, the assert fails.
        View view = find(root, text);
        while (view != null && view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        assertTrue("no " + text, view != null);
        return view.findViewById(id);
    }

    /** The list row (a RecyclerView's child) that shows text. */
    static View item(View root, String text) {
        // Climbs until the view's parent is a RecyclerView, which makes the view the list row.
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        assertTrue("no " + text, view != null);
        return view;
    }

    /** An address for the member through the app's add-address call. */
    static int addAddress(int member, String name) {
        // Reads the server's list afterwards and takes the last entry's id as the new address,
        // relying on new addresses being appended.
        assertEquals(1, call(cb -> ApiClient.getInstance().addAddress(member, "上海市,上海市,静安区,示例路 2 号", name, "13900000000", 0, cb)));
        JsonArray all = server("address/" + member + "/lists").getAsJsonArray("addresslist");
        return all.get(all.size() - 1).getAsJsonObject().get("addressId").getAsInt();
    }

    /** The member's orders, newest first. */
    static JsonArray orders(int member) {
        return server("orderlistnew/" + member + "?order_status=0").getAsJsonArray("orders");
    }

    static View find(View view, String text) {
        // Matches the whole text only, searching depth-first and returning the first match. Unlike
        // texts, it also searches hidden views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The member's cart lines by goods id: [quantity, is_selected]. */
    static Map<Integer, int[]> lines(int member) {
        Map<Integer, int[]> out = new HashMap<>();
        // Flattens every store's cartShops into one map keyed by goods id. Two lines for the same
        // goods overwrite each other, which is why the same-goods test uses quantities instead.
        for (JsonElement store : server("cart/" + member).getAsJsonArray("cartlist")) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("cartShops")) {
                JsonObject l = line.getAsJsonObject();
                out.put(l.get("shop_id").getAsInt(), new int[]{l.get("quantity").getAsInt(), l.get("is_selected").getAsInt()});
            }
        }
        return out;
    }

    private CarActivity openCart(String... shown) {
        CarActivity activity = Robolectric.buildActivity(CarActivity.class).setup().get();
        // Waits until every expected name is shown.
        waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(shown)));
        // A full cart ticks select-all on its first load, which selects all on the server and loads again.
        long settled = System.currentTimeMillis() + 500;
        // A fixed half-second pause lets that second load finish before the test clicks anything.
        waitFor(() -> System.currentTimeMillis() > settled);
        return activity;
    }

    @Test
    public void cartShowsTheAddedGoodsAndChecksOut() {
        int member = newMember();
        addToCart(member, 103, "3", "印花");
        addToCart(member, 105, "38", "白色");
        CarActivity activity = openCart("丝巾", "运动鞋");
        // 结算(2) counts one unit of each goods. 740 is 180 for the scarf plus 560 for the shoes, as
        // the totals further down confirm.
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("结算(2)", "合计:￥740")));
        activity.findViewById(R.id.btn_sure).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrderPayActivity.class.getName(), next.intent.getComponent().getClassName());
        // Checkout starts OrderPayActivity for a result with request code 1001.
        assertEquals(1001, next.requestCode);
    }

    @Test
    public void selectionAndQuantityGoToTheServerAndTheTotals() {
        int member = newMember();
        addToCart(member, 103, "3", "印花");
        addToCart(member, 105, "38", "白色");
        CarActivity activity = openCart("丝巾", "运动鞋");
        View root = activity.getWindow().getDecorView();

        ((ViewGroup) near(root, "丝巾", R.id.shop_amount)).getChildAt(2).performClick();
        waitFor(() -> lines(member).get(103)[0] == 2);
        assertTrue(near(root, "运动鞋", R.id.cb_user).isEnabled());
        // The total goes from 740 to 920, so one scarf costs 180.
        assertTrue(texts(root).contains("合计:￥920"));

        near(root, "运动鞋", R.id.cb_shop).performClick();
        waitFor(() -> lines(member).get(105)[1] == 0);
        // Only the scarves count now: 2 × 180 = 360. 结算(2) counts units, not lines.
        assertTrue(texts(root).containsAll(Arrays.asList("结算(2)", "合计:￥360")));
        // Unticking the shoes leaves the scarf selected on the server.
        assertEquals(1, lines(member).get(103)[1]);

        // Ticking the store box selects its goods again.
        near(root, "运动鞋", R.id.cb_user).performClick();
        waitFor(() -> lines(member).get(105)[1] == 1);

        // The first press of all clears every line down to a total of 0, and the second press
        // selects every line again.
        activity.findViewById(R.id.all).performClick();
        waitFor(() -> lines(member).get(103)[1] == 0 && lines(member).get(105)[1] == 0);
        waitFor(() -> texts(root).contains("合计:￥0"));
        activity.findViewById(R.id.all).performClick();
        waitFor(() -> lines(member).get(103)[1] == 1 && lines(member).get(105)[1] == 1);
    }

    @Test
    public void aQuantityChangeGoesToItsOwnCartLine() {
        int member = newMember();
        addToCart(member, 103, "3", "印花");
        // The same goods 103 in another colour makes a second cart line.
        addToCart(member, 103, "3", "素色");
        CarActivity activity = openCart("丝巾");
        View root = activity.getWindow().getDecorView();

        ((ViewGroup) near(root, "丝巾", R.id.shop_amount)).getChildAt(2).performClick();
        // Waits on the per-line quantities, since lines() would merge both lines under id 103.
        waitFor(() -> quantities(member).contains(2));
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Exactly one line went up to 2 and the other stayed at 1, so the total is (1 + 2) × 180 =
        // 540.
        assertEquals(Arrays.asList(1, 2), quantities(member).stream().sorted().collect(java.util.stream.Collectors.toList()));
        assertTrue(texts(root).contains("合计:￥540"));
    }

    /** The quantities of the member's cart lines, one per line. */
    static java.util.List<Integer> quantities(int member) {
        // Keeps one entry per line in the server's order, so two lines of the same goods stay
        // apart.
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (JsonElement store : server("cart/" + member).getAsJsonArray("cartlist")) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("cartShops")) {
                out.add(line.getAsJsonObject().get("quantity").getAsInt());
            }
        }
        return out;
    }

    @Test
    public void aStoreBoxUncheckedAfterAReloadUnselectsItsGoods() {
        int member = newMember();
        addToCart(member, 103, "3", "印花");
        addToCart(member, 105, "38", "白色");
        CarActivity activity = openCart("丝巾", "运动鞋");
        View root = activity.getWindow().getDecorView();
        // After the first load's select-all, the store box starts out checked.
        assertTrue(((CheckBox) near(root, "运动鞋", R.id.cb_user)).isChecked());

        // Unticking the store box unselects its goods on the server; only the scarf remains: 结算(1)
        // and 180.
        near(root, "运动鞋", R.id.cb_user).performClick();
        waitFor(() -> lines(member).get(105)[1] == 0);
        assertTrue(texts(root).containsAll(Arrays.asList("结算(1)", "合计:￥180")));
        assertEquals(1, lines(member).get(103)[1]);
    }

    @Test
    public void editModeRemovesAndMovesToFavourites() {
        int member = newMember();
        addToCart(member, 103, "3", "印花");
        addToCart(member, 105, "38", "白色");
        CarActivity activity = openCart("丝巾", "运动鞋");
        View root = activity.getWindow().getDecorView();
        // In edit mode the remove button deletes the selected lines, and btn_sure moves them to
        // favourites.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // Both lines start selected; unticking the shoes leaves only the scarf (103) selected for
        // removal.
        near(root, "运动鞋", R.id.cb_shop).performClick();
        activity.findViewById(R.id.remove_shop).performClick();
        waitFor(() -> !lines(member).containsKey(103));
        assertTrue(lines(member).containsKey(105));

        waitFor(() -> !texts(root).contains("丝巾"));
        CheckBox moved = (CheckBox) near(root, "运动鞋", R.id.cb_shop);
        // After the reload the shoes' box may or may not be checked, so it is clicked only when
        // needed.
        if (!moved.isChecked()) {
            moved.performClick();
        }
        activity.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> lines(member).isEmpty());
        // Moving a line clears it from the cart and adds goods 105 to the member's favourites.
        JsonArray favourites = server("favorite/" + member).getAsJsonArray("favoriteShops");
        assertEquals(105, favourites.get(0).getAsJsonObject().get("shopId").getAsInt());
    }

    @Test
    public void anEmptyCartShowsRecommendationsInstead() {
        // The member is logged in with an empty cart.
        newMember();
        CarActivity activity = Robolectric.buildActivity(CarActivity.class).setup().get();
        // the recommended goods stand with their prices; which come first depends on what was put up last
        waitFor(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("￥")));
        // With an empty cart the bottom control bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.car_controll).getVisibility());
    }
}
