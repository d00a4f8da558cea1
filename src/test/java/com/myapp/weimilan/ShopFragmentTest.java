/*
 * Tests of the shop tab. The shop types the app stores become tabs whose pages are goods lists or
 * a web page. MainActivity's filter drawer turns type, brand, label, price and gender choices into
 * request parameters that narrow the list. start waits for the four ShopType rows, and shop
 * switches to the shop tab and finds its fragment once it has a view. page finds a child page by
 * its index, list searches a page's views breadth-first for the RecyclerView, and names reads the
 * goods descriptions from its adapter. The drawer moves only when frames are drawn, so slideUntil
 * advances the main looper and draws the decor view until a condition holds.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.bean.ShopType;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.fragment.GoodsListFragment2;
import com.myapp.weimilan.ui.fragment.ShopFragment;
import com.myapp.weimilan.ui.fragment.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import io.realm.Realm;

/** The category tabs of tab 2 and the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest extends AppTest {

    /** Starts the app and waits until the shop types of its start are kept. */
    private static MainActivity start() {
        // The app stores the types after it starts. Four rows match the four tabs the tests
        // expect.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            // Each check opens its own Realm instance and closes it, so no instance stays open
            // across waitFor attempts.
            Realm realm = Realm.getDefaultInstance();
            int n = realm.where(ShopType.class).findAll().size();
            realm.close();
            return n == 4;
        });
        return activity;
    }

    private static ShopFragment shop(MainActivity activity) {
        MainActivityTest.tap(activity.findViewById(R.id.bottom_shopping));
        // A one-element array lets the lambda hand the found fragment back.
        ShopFragment[] shop = new ShopFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A ShopFragment counts only once its view exists, since the fragment can be
                // listed before its view is created.
                if (f instanceof ShopFragment && f.getView() != null) shop[0] = (ShopFragment) f;
            }
            return shop[0] != null;
        });
        return shop[0];
    }

    private static Fragment page(ShopFragment shop, int index) {
        for (Fragment f : shop.getChildFragmentManager().getFragments()) {
            // Every child fragment with a view is cast to FragmentVisibilityListener, so each page
            // type must implement it. If no page with that index has a view yet, null is returned,
            // which callers treat as not ready.
            if (f.getView() != null && ((com.myapp.weimilan.base.FragmentVisibilityListener) f).getIndex() == index) return f;
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        // Breadth-first: children are appended while the loop runs, so the RecyclerView nearest
        // the root is returned. The result is null if the tree holds none.
        List<View> all = new ArrayList<>();
        all.add(page.getView());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof RecyclerView) return (RecyclerView) all.get(i);
            if (all.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) all.get(i)).getChildCount(); c++) all.add(((ViewGroup) all.get(i)).getChildAt(c));
            }
        }
        return null;
    }

    private static List<String> names(ShopFragment shop, int index) {
        List<String> out = new ArrayList<>();
        Fragment page = page(shop, index);
        // A missing page gives an empty list, which lets waitFor keep trying.
        if (page == null) return out;
        for (CellDelegate cell : ((RVSimpleAdapter) list(page).getAdapter()).getData()) {
            // Only cells that are DataDelegates holding Goods are counted; any other cells in the
            // adapter are skipped.
            if (cell instanceof DataDelegate && ((DataDelegate<?>) cell).mData instanceof Goods) {
                out.add(((Goods) ((DataDelegate<?>) cell).mData).getDescription());
            }
        }
        return out;
    }

    @Test
    public void typesBecomeTabsOfGoodsListsAndAWebPage() {
        ShopFragment shop = shop(start());
        TabLayout tabs = shop.getView().findViewById(R.id.tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        // Tab titles appear in the order of the stored types.
        assertEquals(Arrays.asList("包袋", "鞋履", "配饰", "指南"), titles);
        waitFor(() -> names(shop, 0).equals(Arrays.asList("链条小方包", "经典托特包")));
        assertTrue(page(shop, 0) instanceof GoodsListFragment2);
        // the next tab's goods arrive while it is off-screen; all of them show once it is chosen
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(page(shop, 1), "goodsList")).size() == 2);
        tabs.getTabAt(1).select();
        waitFor(() -> names(shop, 1).equals(Arrays.asList("运动鞋", "乐福鞋")));
        tabs.getTabAt(3).select();
        waitFor(() -> page(shop, 3) != null);
        // Index 3 is the guide type, which shows a WebViewFragment instead of a goods list.
        assertTrue(page(shop, 3) instanceof WebViewFragment);
    }

    @Test
    public void drawerFiltersReachTheList() {
        MainActivity activity = start();
        ViewGroup types = activity.findViewById(R.id.radio_group);
        // Three type buttons for four stored types: the guide type is linked and gets no button
        // (see the last test).
        assertEquals(3, types.getChildCount());
        ShopFragment shop = shop(activity);
        waitFor(() -> page(shop, 1) != null);
        MainActivityTest.tap(shop.getView().findViewById(R.id.shop_message));
        // The button at index 1 picks the second type, which is why the requests checked below
        // target shop_type/2.
        types.getChildAt(1).performClick();
        ViewGroup brands = activity.findViewById(R.id.radio_group2);
        brands.getChildAt(3).performClick();
        ViewGroup labels = activity.findViewById(R.id.radio_group4);
        // Labels load only after a type is chosen, so the wait holds until all three are added.
        waitFor(() -> labels.getChildCount() == 3);
        labels.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.ed_min_price)).setText("900");
        ((EditText) activity.findViewById(R.id.ed_max_price)).setText("100");
        activity.findViewById(R.id.rb_woman).performClick();

        // The app's HTTP log goes to System.out, so it is captured here. It is restored in finally
        // so later tests print normally even if a wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            MainActivityTest.tap(activity.findViewById(R.id.sure));
            // Advances the main looper 600 ms so the delayed work posted by the confirm button
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            waitFor(() -> names(shop, 1).equals(Arrays.asList("乐福鞋")));
            // Hermes takes its id from the brand list of the same answer; none of the goods is of it
            MainActivityTest.tap(shop.getView().findViewById(R.id.shop_message));
            // The brand at index 5 is expected to send brand_id=40 in the second request.
            brands.getChildAt(5).performClick();
            MainActivityTest.tap(activity.findViewById(R.id.sure));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            waitFor(() -> names(shop, 1).isEmpty());
        } finally {
            System.setOut(out);
        }
        // Only list requests for type 2 are kept, in the order they were sent: the first carries
        // every filter and the second the new brand.
        List<String> requests = log.toString().lines().filter(l -> l.contains("GET /1.0/shop_type/2?")).collect(Collectors.toList());
        // Parameter names are matched as the request spells them.
        for (String param : new String[]{"brand_id=20", "lable_id=2", "price_low=100", "price_high=900"}) {
            assertTrue(requests.get(0), requests.get(0).contains(param));
        }
        assertTrue(requests.get(1), requests.get(1).contains("brand_id=40"));
        // Filtering must leave the pager on the chosen type's page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) shop.getView().findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void backClosesTheDrawerOpenOnTheShopTab() {
        MainActivity activity = start();
        ShopFragment shop = shop(activity);
        waitFor(() -> page(shop, 0) != null);
        MainActivityTest.tap(shop.getView().findViewById(R.id.shop_message));
        // The drawer opens only as frames are drawn, so the slide is driven until it reports open.
        slideUntil(activity, activity::isDrawerOpen);
        // Back returns true while the drawer is open, and the activity stays alive afterwards.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        slideUntil(activity, () -> !activity.isDrawerOpen());
        assertFalse(activity.isFinishing());
    }

    /** The drawer slides as it is drawn, and reports itself open or closed at the end of the slide. */
    private static void slideUntil(MainActivity activity, BooleanSupplier condition) {
        View root = activity.getWindow().getDecorView();
        // The bitmap needs the decor view's laid-out size; Bitmap.createBitmap throws for a width
        // or height of zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Each attempt advances 100 ms of looper time and then draws one frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(canvas);
            return condition.getAsBoolean();
        });
    }

    /** The brand list's entry of a brand with a fixed button checks that button. */
    @Test
    public void brandPickedFromTheListChecksItsOwnButton() {
        MainActivity activity = start();
        ShopFragment shop = shop(activity);
        waitFor(() -> page(shop, 0) != null);
        ViewGroup brands = activity.findViewById(R.id.radio_group2);
        // the seed's Aurel has brand id 1 (the GUCCI button) and Lumen id 6 (the LV button)
        for (String[] pick : new String[][]{{"Aurel", "GUCCI"}, {"Lumen", "LV"}, {"Celeste", "CHANEL"}}) {
            MainActivityTest.tap(shop.getView().findViewById(R.id.shop_message));
            // The type_open view opens the drawer's brand list, from which an entry is picked.
            MainActivityTest.tap(activity.findViewById(R.id.type_open));
            brandEntry(activity, pick[0]).performClick();
            assertEquals(pick[1], checked(brands));
        }
    }

    /** The shown entry of the drawer's brand list that names the brand. */
    private static View brandEntry(MainActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.type_list);
        View[] entry = new View[1];
        waitFor(() -> {
            // Only the list's current child views are searched, so the entry must be laid out on
            // screen. If several match, the last one wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                View text = list.getChildAt(i).findViewById(R.id.tv_top);
                if (text != null && name.equals(((TextView) text).getText().toString())) entry[0] = text;
            }
            return entry[0] != null;
        });
        return entry[0];
    }

    /** The text of the group's checked button, or null. */
    private static String checked(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child is cast to RadioButton, so the group must hold only RadioButtons. The
            // first checked one is returned.
            if (((RadioButton) group.getChildAt(i)).isChecked()) return ((RadioButton) group.getChildAt(i)).getText().toString();
        }
        return null;
    }

    /** Brands without a fixed button share one extra button, which the reset removes. */
    @Test
    public void brandsWithoutAButtonShareOneExtraButton() {
        MainActivity activity = start();
        ShopFragment shop = shop(activity);
        waitFor(() -> page(shop, 0) != null);
        ViewGroup brands = activity.findViewById(R.id.radio_group2);
        // The fixed button count is taken before any pick. The two buttonless brands reuse one
        // extra button, so the count rises by one, not two.
        int fixed = brands.getChildCount();
        for (String name : new String[]{"Nord & Co", "Hermes"}) {
            MainActivityTest.tap(shop.getView().findViewById(R.id.shop_message));
            MainActivityTest.tap(activity.findViewById(R.id.type_open));
            brandEntry(activity, name).performClick();
            assertEquals(name, checked(brands));
        }
        assertEquals(fixed + 1, brands.getChildCount());
        MainActivityTest.tap(activity.findViewById(R.id.reset));
        // Reset removes the extra button and checks the "all" button.
        assertEquals(fixed, brands.getChildCount());
        assertEquals("所有", checked(brands));
    }

    /** A type with a link has no button, so the buttons of the later types sit one place before their tabs. */
    @Test
    public void drawerChecksTheTypeOfTheTabAfterALinkedType() {
        MainActivity activity = start();
        Realm realm = Realm.getDefaultInstance();
        // The stored types are rewritten with the guide, at index 3, put first, followed by the
        // other three in their old order.
        realm.executeTransaction(r -> {
            List<ShopType> types = new ArrayList<>(r.where(ShopType.class).findAll());
            r.delete(ShopType.class);
            // the guide first, as a server may list it
            r.copyToRealm(types.get(3));
            for (ShopType type : types.subList(0, 3)) r.copyToRealm(type);
        });
        realm.close();
        ((ViewGroup) activity.findViewById(R.id.radio_group)).removeAllViews();
        ((ViewGroup) activity.findViewById(R.id.radio_group2)).removeAllViews();
        ReflectionHelpers.callInstanceMethod(activity, "initFilterViews");
        ShopFragment shop = shop(activity);
        TabLayout tabs = shop.getView().findViewById(R.id.tab);
        // With the guide first, the tabs read guide, bags, shoes, accessories while the buttons
        // read bags, shoes, accessories. Tab 3 must therefore check button 2, the accessories
        // button.
        tabs.getTabAt(3).select();
        waitFor(() -> page(shop, 3) != null);
        MainActivityTest.tap(shop.getView().findViewById(R.id.shop_message));
        assertEquals("配饰", checked(activity.findViewById(R.id.radio_group)));
        // Reset keeps the type of the current tab checked.
        MainActivityTest.tap(activity.findViewById(R.id.reset));
        assertEquals("配饰", checked(activity.findViewById(R.id.radio_group)));
    }
}
