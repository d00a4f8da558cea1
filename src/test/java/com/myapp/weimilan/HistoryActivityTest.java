/*
 * Drives DetailActivity to record goods views, then builds HistoryActivity and reads its on-screen
 * texts to check day headings, names and prices. The view helper opens a goods and blocks until
 * its History row in the default Realm has a fresh createDate, so each HistoryActivity built
 * afterwards finds the visit stored. One test backdates a row inside a Realm transaction so that a
 * second day appears. find walks the view tree to the clickable card that holds a given name.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.myapp.weimilan.bean.History;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

/** Browsing history, as DetailActivity stores it (Realm History + Detail) and HistoryActivity lists it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends AppTest {

    /**
     * Computed once when the class loads, in the default time zone, with the day pattern the
     * headings are compared against.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void aViewedGoodsIsListedUnderTodayAndOpensItsDetail() {
        view(104);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        List<String> shown = texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(TODAY) && shown.contains("小牛皮乐福鞋") && shown.contains("￥890.0"));

        View card = find(history.findViewById(R.id.base_fragment_rv), "小牛皮乐福鞋");
        card.performClick();
        // The card starts the detail for a result, which is what lets receiveResult below hand a
        // result back to this same history screen.
        Intent detail = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getIntExtra("id", 0));

        // Back from the detail the list is built again, each day once.
        shadowOf(history).receiveResult(detail, Activity.RESULT_OK, null);
        // Runs what the result posted to the main thread, so the rebuilt list is on screen before
        // it is counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(texts(history.getWindow().getDecorView()), TODAY));
    }

    /** Goods seen on different days are listed under their own day; a goods seen again moves to today. */
    @Test
    public void goodsAreGroupedByTheDayTheyWereLastSeen() {
        view(105);
        Realm realm = Realm.getDefaultInstance();
        History seen = realm.where(History.class).equalTo("goodsId", 105).findFirst();
        // Moves the stored visit back by 3 × 86,400,000 ms = 259,200,000 ms, three days, so it
        // falls under an earlier heading.
        realm.executeTransaction(r -> seen.setCreateDate(new Date(System.currentTimeMillis() - 3L * 86400000)));
        String before = new SimpleDateFormat("yyyy-MM-dd").format(seen.getCreateDate());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        List<String> shown = texts(history.getWindow().getDecorView());
        // The goods name must come right after its day heading in tree order; if the heading were
        // missing, indexOf gives -1 and the check would demand the name at index 0.
        assertTrue(shown.toString(), shown.indexOf("轻便运动鞋") == shown.indexOf(before) + 1);

        view(105);
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shown = texts(history.getWindow().getDecorView());
        // Viewing again sets createDate to now, so the old heading disappears and the goods is
        // listed under today.
        assertTrue(shown.toString(), !shown.contains(before) && shown.contains("轻便运动鞋"));
        realm.close();
    }

    /** Opens the goods as the lists do and waits until it is loaded (and so stored). */
    private static void view(int id) {
        Intent intent = new Intent().putExtra("id", id);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Realm realm = Realm.getDefaultInstance();
        // One second of slack lets a row written just now pass, while a row left from an earlier
        // view, such as the backdated one, fails until DetailActivity rewrites it.
        long since = System.currentTimeMillis() - 1000;
        waitFor(() -> {
            History h = realm.where(History.class).equalTo("goodsId", id).findFirst();
            return h != null && h.getCreateDate().getTime() >= since;
        });
        realm.close();
        detail.finish();
    }

    private static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    // Each ancestor with an Integer tag replaces the result on the way up, so the
                    // outermost such ancestor of the first matching TextView is returned, or the
                    // TextView itself when no ancestor has one.
                    return root.getTag() instanceof Integer ? root : found;
                }
            }
        }
        return null;
    }
}
