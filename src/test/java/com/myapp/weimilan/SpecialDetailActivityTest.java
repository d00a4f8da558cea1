/*
 * Robolectric tests of SpecialDetailActivity, each built from an Intent carrying topic id 1. Each
 * test finds the activity's RecyclerView and waits, through the inherited waitFor, until the
 * adapter count or the screen text matches the seed data. The second test also hands in a one-item
 * SubjectItem list under "list". It then drains the main looper before it checks an exact count.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.bean.SubjectItem;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A topic (theme) with its goods, or with the list its caller hands in. */
@RunWith(RobolectricTestRunner.class)
public class SpecialDetailActivityTest extends AppTest {

    @Test
    public void aTopicShowsItsCoverAndItsGoods() {
        SpecialDetailActivity topic = Robolectric.buildActivity(SpecialDetailActivity.class, new Intent().putExtra("id", 1)).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler);
        // The cover, then goods 102, 103 and 105 of the seed's first topic.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        waitFor(() -> texts(topic.getWindow().getDecorView()).contains("春季新品"));
    }

    @Test
    public void aListHandedInTakesThePlaceOfTheTopicsGoods() {
        ArrayList<SubjectItem> items = new ArrayList<>();
        SubjectItem item = new SubjectItem();
        item.setProductId(101);
        item.setDescription("经典托特包");
        items.add(item);
        // "id" still names topic 1, so any difference in count comes from the "list" extra alone.
        Intent intent = new Intent().putExtra("id", 1).putParcelableArrayListExtra("list", items);
        SpecialDetailActivity topic = Robolectric.buildActivity(SpecialDetailActivity.class, intent).setup().get();
        RecyclerView list = topic.findViewById(R.id.recycler);
        // A count above zero only shows that the first rows have arrived, so the exact count waits
        // for the looper to drain.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Runs the tasks queued on the main looper so far, so that any adapter update posted after
        // the first rows lands before the count is asserted.
        shadowIdle();
        // The cover row plus the one handed-in goods gives 2, where the topic's own goods gave 4
        // in the first test.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
