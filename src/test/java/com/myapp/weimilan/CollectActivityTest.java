/*
 * Follows a favourite from DetailActivity, where it is added, to CollectActivity, where it is
 * listed and removed, against the shop server. The edit label toggles the list: a first click
 * shows a checkbox on each row and reads "删除", a second click deletes the ticked rows and reads
 * "编辑" again. Checks reload the list in a new activity or ask the server directly through CartTest
 * helpers, so a delete is proven to reach the server. row finds a list row by the text it shows.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.myapp.weimilan.api.ApiClient;

import com.myapp.weimilan.ui.activity.CollectActivity;
import com.myapp.weimilan.ui.activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A favourite added on the goods detail is listed in CollectActivity and can be removed there. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends AppTest {

    @Test
    public void aFavouriteAddedOnTheDetailIsListedAndCanBeRemoved() {
        UserSessionManager.getInstance().putInt("userId", 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", 101)).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("经典托特包"));
        // The bottom favourite button posts the favourite; the "收藏成功" toast shows the server
        // accepted it.
        detail.findViewById(R.id.bottom_favous).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        View list = collect.findViewById(R.id.base_fragment_rv);
        waitFor(() -> texts(list).contains("经典托特包"));
        View shown = row(list, "经典托特包");
        // The row's image and price must be laid out with a non-zero width, not merely present in
        // the row.
        assertTrue(shown.findViewById(R.id.discover_item_img).isShown() && shown.findViewById(R.id.discover_item_img).getWidth() > 0);
        assertTrue(shown.findViewById(R.id.discover_item_price).getWidth() > 0);

        TextView edit = collect.findViewById(R.id.edit);
        edit.performClick();
        assertEquals("删除", edit.getText().toString());
        // Checkboxes appear only after edit mode rebinds the rows, so the click waits for them.
        waitFor(() -> row(list, "经典托特包").findViewById(R.id.check_choose).isShown());
        row(list, "经典托特包").findViewById(R.id.check_choose).performClick();
        edit.performClick();
        waitFor(() -> !texts(list).contains("经典托特包"));
        assertEquals("编辑", edit.getText().toString());

        CollectActivity again = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // A fresh activity reloads from the server; waiting for any text first keeps a still-empty
        // list from passing the check below.
        waitFor(() -> !texts(again.findViewById(R.id.base_fragment_rv)).isEmpty());
        assertFalse(texts(again.findViewById(R.id.base_fragment_rv)).contains("经典托特包"));
    }

    @Test
    @Config(qualifiers = "h1400dp")
    public void deletingOneFavouriteLeavesTheOthersUnticked() {
        int member = CartTest.newMember();
        // Six goods are favourited for a fresh member so no earlier test's favourites are in the
        // list.
        for (int goods : new int[]{101, 102, 103, 104, 105, 106}) {
            assertEquals(1, CartTest.call(cb -> ApiClient.getInstance().addFavorite(member, goods, cb)));
        }
        UserSessionManager.getInstance().putInt("userId", member);
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ViewGroup list = collect.findViewById(R.id.base_fragment_rv);
        waitFor(() -> list.getChildCount() == 6);
        TextView edit = collect.findViewById(R.id.edit);
        edit.performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.check_choose).isShown());
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.discover_item_title)).getText().toString();
        list.getChildAt(0).findViewById(R.id.check_choose).performClick();
        edit.performClick();
        waitFor(() -> !texts(list).contains(first));
        // Edit again: nothing is ticked, so a delete removes nothing.
        edit.performClick();
        waitFor(() -> list.getChildAt(0).findViewById(R.id.check_choose).isShown());
        // After a delete, entering edit mode again must show every remaining row unticked.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((CheckBox) list.getChildAt(i).findViewById(R.id.check_choose)).isChecked());
        }
        edit.performClick();
        // The main looper is drained so the delete click's pending work runs before the server is
        // asked; five favourites must remain.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, CartTest.server("favorite/" + member).getAsJsonArray("favoriteShops").size());
    }

    @Test
    public void withNobodyLoggedInTheListCloses() {
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        // With no userId in the session the screen finishes itself during setup.
        assertTrue(collect.isFinishing());
    }

    /** The list's row (direct child of the list) that shows text. */
    static View row(View list, String text) {
        // Only direct children are searched; the first whose texts contain the text is returned,
        // and none found fails the test.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
