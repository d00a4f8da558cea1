/*
 * Builds the discount zone screen and looks up, through its fragment manager, the
 * GoodsListFragment of a given type, whose view holds a RecyclerView of goods. tab() returns only
 * fragments whose view already exists, so the tab test waits on it while the pager creates pages.
 * row() walks the view tree down to the first RecyclerView and returns the list child showing the
 * given text. Tests then tap a row's favourite and buy buttons and check the server and the
 * started activity, switch pages through the radio buttons, and read the fragment's goodsList
 * field by reflection.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.ui.activity.DiscountActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;
import com.myapp.weimilan.ui.fragment.GoodsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The discount zone (DiscountActivity, four GoodsListFragment tabs); favourite and buy from its list. */
@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest extends AppTest {

    @Test
    public void theZoneListsItsGoodsWhichCanBeKeptAndBought() throws Exception {
        int member = CartTest.newMember();
        // The session's userId is set to the new member so the favourite is stored under that
        // member and read back from its list.
        UserSessionManager.getInstance().putInt("userId", member);
        DiscountActivity zone = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        View all = tab(zone, GoodsListFragment.TYPE_ALL).getView();
        waitFor(() -> texts(all).contains("丝巾"));

        row(all, "丝巾").findViewById(R.id.shop_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean kept = false;
        // Scans every favourite instead of checking the size, so the check holds whatever else the
        // list contains; kept turns true if any entry has shopId 103.
        for (JsonElement s : MainActivityTest.get("favorite/" + member).getAsJsonArray("favoriteShops")) {
            kept |= s.getAsJsonObject().get("shopId").getAsInt() == 103;
        }
        assertTrue(kept);

        row(all, "丝巾").findViewById(R.id.shop_buy).performClick();
        // Buying starts OrderPayActivity for a result straight from the list row.
        waitFor(() -> shadowOf(zone).peekNextStartedActivityForResult() != null);
        assertEquals(OrderPayActivity.class.getName(), shadowOf(zone).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The tabs filter the same zone list by goods type: the bags tab (type 16) has none of the seed's goods, "other" has them all. */
    @Test
    public void theTabsFilterByType() {
        DiscountActivity zone = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        zone.findViewById(R.id.radio_other).performClick();
        // radio_other maps to pager page 3 and radio_package to page 1, as the two current-item
        // asserts pin down.
        assertEquals(3, ((ViewPager) zone.findViewById(R.id.vp_content)).getCurrentItem());
        waitFor(() -> tab(zone, GoodsListFragment.TYPE_EXCLUDE_SPECIAL) != null
                && texts(tab(zone, GoodsListFragment.TYPE_EXCLUDE_SPECIAL).getView()).contains("丝巾"));
        zone.findViewById(R.id.radio_package).performClick();
        assertEquals(1, ((ViewPager) zone.findViewById(R.id.vp_content)).getCurrentItem());
        waitFor(() -> tab(zone, GoodsListFragment.TYPE_FOCUS) != null);
        // An absent item cannot be waited for, so a fixed 1.5 second wait lets the bags tab finish
        // loading; without it the assert could pass on a list that had not filled yet.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(texts(tab(zone, GoodsListFragment.TYPE_FOCUS).getView()).contains("丝巾"));
    }

    private static Fragment tab(DiscountActivity zone, int type) {
        for (Fragment f : zone.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by the type argument they were created with; one whose view is
            // not created yet is skipped, and null comes back when none matches.
            if (f instanceof GoodsListFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static View row(View root, String text) {
        // Recurses through ordinary groups but stops at the first RecyclerView, whose direct
        // children are the rows; returning the whole row lets callers find its buttons by id.
        if (root instanceof ViewGroup && !(root instanceof androidx.recyclerview.widget.RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            // A group with no match returns null so the caller's loop goes on to the next sibling.
            return null;
        }
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only rows currently laid out are children of the list, so an item scrolled out
                // of view is not found.
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Each listed goods keeps its store's id as its user id (the scarf is store 1's). */
    @Test
    public void theListedGoodsCarryTheirStoreId() {
        DiscountActivity zone = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        View all = tab(zone, GoodsListFragment.TYPE_ALL).getView();
        waitFor(() -> texts(all).contains("丝巾"));
        String userId = null;
        // The loop keeps the last goods with product id 103; if none is listed, userId stays null
        // and the assert fails.
        for (Goods goods : ReflectionHelpers.<List<Goods>>getField(tab(zone, GoodsListFragment.TYPE_ALL), "goodsList")) {
            if (goods.getProductId() == 103) {
                userId = goods.getUserId();
            }
        }
        assertEquals("1", userId);
    }
}
