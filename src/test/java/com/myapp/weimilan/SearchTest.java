/*
 * Robolectric tests of SearchActivity and SearchResultActivity: searching by button or keyboard
 * key, an empty keyword, a keyword with no goods, and the history of hot words and typed words. A
 * search starts SearchResultActivity with the keyword in the "name" extra, while a hot word that
 * has a page starts WebViewActivity with its url. The history test clicks, pauses and resumes the
 * same controller so the screen lists its kept words again, then uses chip to find a word in a
 * flow layout by its exact text.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.weimilan.ui.activity.SearchActivity;
import com.myapp.weimilan.ui.activity.SearchResultActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search with hot words and history, and the goods found (SearchResultActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    @Test
    public void searchShowsTheMatchingGoods() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyWord = search.findViewById(R.id.key_word);
        keyWord.setText("托特包");
        search.findViewById(R.id.search_sure).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        // Submitting also clears the input field.
        assertEquals("", keyWord.getText().toString());

        Activity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        waitFor(() -> texts(result.getWindow().getDecorView()).contains("经典托特包"));
        List<String> shown = texts(result.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("丝巾"));
        // a goods without a video shows its picture
        View picture = CollectActivityTest.row(result.findViewById(R.id.base_fragment_rv), "经典托特包").findViewById(R.id.discover_item_img);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
    }

    @Test
    public void theKeyboardsActionKeySearches() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyWord = search.findViewById(R.id.key_word);
        keyWord.setText("托特包");
        // The keyboard's done key searches just as the button does, passing the keyword along.
        keyWord.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("托特包", next.getStringExtra("name"));
    }

    @Test
    public void anEmptyKeywordOnlyAsksForOne() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.search_sure).performClick();
        // The main looper is run so the posted toast is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // With no keyword, no screen is started.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aKeywordWithNoGoodsSaysSo() {
        // Only the keyword extra is given; the screen must then show its no-results text.
        Intent intent = new Intent().putExtra("name", "没有这种东西");
        Activity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitFor(() -> texts(result.getWindow().getDecorView()).contains("没有找到相关商品"));
    }

    /**
     * The search history: a hot word with a page opens the page and is kept once, and so is each word typed and
     * searched; the kept words are what the screen lists when it comes back, the hot word opens the same page, a
     * typed one its goods, and the clear button forgets them.
     */
    @Test
    public void theSearchHistoryKeepsRedirectingHotWordsUntilCleared() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        View hot = search.findViewById(R.id.hot_flow);
        waitFor(() -> texts(hot).contains("春季专题"));
        // A hot word enters the history only once it has been clicked.
        assertFalse(texts(search.findViewById(R.id.history_flow)).contains("春季专题"));

        // Clicking the hot word twice shows that repeated clicks keep a single entry.
        for (int i = 0; i < 2; i++) {
            chip(hot, "春季专题").performClick();
            Intent web = shadowOf(search).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("/page/spring.html"));
        }
        // "真丝" is typed twice for the same reason.
        for (String typed : new String[] {"真丝", "方巾", "真丝"}) {
            ((EditText) search.findViewById(R.id.key_word)).setText(typed);
            search.findViewById(R.id.search_sure).performClick();
            // Each started intent is taken off the queue and its result screen built, so the next
            // loop round reads its own search.
            Robolectric.buildActivity(SearchResultActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        }
        // Pausing and resuming makes the screen list the kept words again.
        controller.pause().resume();
        View history = search.findViewById(R.id.history_flow);
        for (String kept : new String[] {"春季专题", "真丝", "方巾"}) {
            // Each kept word appears exactly once.
            assertEquals(kept, 1, texts(history).stream().filter(kept::equals).count());
        }
        chip(history, "方巾").performClick();
        assertEquals("方巾", shadowOf(search).getNextStartedActivity().getStringExtra("name"));

        chip(history, "春季专题").performClick();
        // A hot word taken from the history still opens its page, not a goods search.
        assertTrue(shadowOf(search).getNextStartedActivity().getStringExtra("url").endsWith("/page/spring.html"));

        search.findViewById(R.id.clear_history).performClick();
        // After clearing and reloading, none of the words is listed.
        controller.pause().resume();
        assertFalse(texts(search.findViewById(R.id.history_flow)).contains("春季专题"));
        assertFalse(texts(search.findViewById(R.id.history_flow)).contains("真丝"));
    }

    /**
     * Returns the first direct TextView child whose text equals the given one; if none matches it
     * throws AssertionError, so the test fails naming that text.
     */
    private static TextView chip(View flow, String text) {
        android.view.ViewGroup group = (android.view.ViewGroup) flow;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no chip " + text);
    }
}
