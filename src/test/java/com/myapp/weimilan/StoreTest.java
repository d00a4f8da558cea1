/*
 * Robolectric tests of the store page (UserOtherActivity) and the store list (StoreActivity), run
 * against the shop server's seed data. Most tests log in by putting a fresh member's id under
 * "userId" in UserSessionManager before they build an activity. They then wait for server text to
 * show on screen. Following a store is checked three ways: by its button text and enabled state,
 * by a toast, and by reopening the page to confirm the server kept the follow. Rows are found by
 * their text through CollectActivityTest.row. Paging is checked through reflection on the
 * activity's private canLoadMore.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.CollectActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.StoreActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The store page (UserOtherActivity) and following a store, from it and from the store list (StoreActivity). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTest {

    @Test
    public void theStorePageShowsTheStoreAndItsGoodsAndCanBeFollowed() {
        // A new member starts with no follows, so the button starts enabled and the follow below
        // is that member's first.
        UserSessionManager.getInstance().putInt("userId", CartTest.newMember());
        UserOtherActivity store = open(1);
        TextView focus = store.findViewById(R.id.user_focus);
        View page = store.getWindow().getDecorView();
        waitFor(() -> texts(page).contains("米兰小铺"));
        assertTrue(texts(page).contains("主营包袋与配饰"));
        // The top cell, then the store's goods on sale.
        assertEquals("3", ((TextView) store.findViewById(R.id.user_upload_count)).getText().toString());
        // The top cell plus store 1's three goods.
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) store.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertTrue(focus.isEnabled());
        // a goods with a video shows its play button over its cover
        waitFor(() -> texts(page).contains("链条小方包"));
        // row returns the list row whose text holds the given name, so its own play button and
        // mask can be checked.
        View video = row(store.findViewById(R.id.recycler), "链条小方包");
        assertTrue(video.findViewById(R.id.video_play).isShown() && video.findViewById(R.id.video_mask).isShown());

        focus.performClick();
        // The follow goes to the server, so the test waits for the toast instead of asserting at
        // once.
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", focus.getText().toString());
        // Once followed, the button is disabled, so it cannot send the follow a second time.
        assertFalse(focus.isEnabled());

        // A fresh activity has none of the first one's view state, so its "已关注" can only come from
        // the follow the server stored.
        UserOtherActivity again = open(1);
        waitFor(() -> "已关注".equals(((TextView) again.findViewById(R.id.user_focus)).getText().toString()));
    }

    @Test
    public void aStoreOfTheListCanBeFollowedAndOpened() {
        UserSessionManager.getInstance().putInt("userId", CartTest.newMember());
        StoreActivity list = Robolectric.buildActivity(StoreActivity.class).setup().get();
        View rv = list.findViewById(R.id.base_fragment_rv);
        // Both stores must have arrived before rows are looked up, or row would not find them.
        waitFor(() -> texts(rv).contains("步履工坊") && texts(rv).contains("米兰小铺"));
        View row = row(rv, "步履工坊");
        TextView focus = row.findViewById(R.id.focus);
        assertEquals("+关注", focus.getText().toString());
        focus.performClick();
        waitFor(() -> "已关注".equals(focus.getText().toString()));

        // Tapping the store's name starts the store page. That intent is taken from the shadow and
        // built into a real activity, so the page opens with the extras the list put on it.
        row.findViewById(R.id.user_name).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UserOtherActivity.class.getName(), next.getComponent().getClassName());
        UserOtherActivity store = Robolectric.buildActivity(UserOtherActivity.class, next).setup().get();
        // The page shows the follow made from the list, since the follow was stored on the server.
        waitFor(() -> "已关注".equals(((TextView) store.findViewById(R.id.user_focus)).getText().toString()));
        assertTrue(texts(store.getWindow().getDecorView()).contains("步履工坊"));
    }

    @Test
    public void followingFromTheListAsksForALoginFirst() {
        // No "userId" is put in the session here, so this list is seen by a visitor who has not
        // logged in.
        StoreActivity list = Robolectric.buildActivity(StoreActivity.class).setup().get();
        View rv = list.findViewById(R.id.base_fragment_rv);
        waitFor(() -> texts(rv).contains("米兰小铺"));
        row(rv, "米兰小铺").findViewById(R.id.focus).performClick();
        // The toast is checked without waiting, and the next started activity is the login screen.
        assertEquals("请先登录！～", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStorePageWithoutAnIdCloses() {
        // Built with no Intent extras, so the page has no store id.
        UserOtherActivity store = Robolectric.buildActivity(UserOtherActivity.class).setup().get();
        assertEquals("用户Id异常", ShadowToast.getTextOfLatestToast());
        assertTrue(store.isFinishing());
    }

    /** As StoreCell, VideoCell and the detail page open it. */
    private static UserOtherActivity open(int storeId) {
        // Builds the page from an Intent whose only extra is "id".
        return Robolectric.buildActivity(UserOtherActivity.class, new Intent().putExtra("id", storeId)).setup().get();
    }

    /** Store 1's three goods fit on its first page of 15, so no further page is asked for. */
    @Test
    public void aStoreWithOnePageOfGoodsAsksForNoMore() throws Exception {
        UserSessionManager.getInstance().putInt("userId", CartTest.newMember());
        UserOtherActivity store = open(1);
        waitFor(() -> texts(store.getWindow().getDecorView()).contains("米兰小铺"));
        assertEquals(4, ((RecyclerView) store.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // canLoadMore is private, so it is reached by reflection. False means three goods under a
        // page size of 15 end the paging.
        Method canLoadMore = UserOtherActivity.class.getDeclaredMethod("canLoadMore");
        canLoadMore.setAccessible(true);
        assertFalse((Boolean) canLoadMore.invoke(store));
    }
}
