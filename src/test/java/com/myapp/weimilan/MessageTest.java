/*
 * Robolectric tests that run MessageActivity, PublicActivity and PublicDetailActivity for a
 * logged-in new member, or for no member, and read back the views and the intents each click
 * starts. Each test builds a screen, waits for the views that fill in later, then clicks cards or
 * rows and checks what the shadow recorded. The second test chains its screens: the list's started
 * intent builds the detail screen, and a message centre built after it shows the unread count down
 * from 2 to 1. The detail must finish loading before that centre is built.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.MessageActivity;
import com.myapp.weimilan.ui.activity.PublicActivity;
import com.myapp.weimilan.ui.activity.PublicDetailActivity;
import com.myapp.weimilan.ui.activity.TraderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message centre's counts and cards, the notice list and a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    @Test
    public void messageCentreShowsTheNoticesAndOpensItsCards() {
        LoginTest.logInNewMember();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView notices = activity.findViewById(R.id.notice_count);
        // The badge fills in after setup, so its text is read only once the badge has turned
        // visible.
        waitFor(() -> notices.getVisibility() == View.VISIBLE);
        assertEquals("2", notices.getText().toString());
        assertTrue(texts(activity.findViewById(R.id.card_public)).contains("春季上新"));
        // The new member has nothing shipped, so the ship badge stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ship_count).getVisibility());

        click(activity.findViewById(R.id.card_public));
        // getNextStartedActivity removes the intent it returns, so the card_ship check that
        // follows sees only its own start.
        assertEquals(PublicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.card_ship));
        Intent ship = shadowOf(activity).getNextStartedActivity();
        assertEquals(TraderActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("待收货", ship.getStringExtra("type"));
    }

    @Test
    public void noticeListOpensANoticeWhichIsThenRead() {
        int userId = LoginTest.logInNewMember();
        PublicActivity list = Robolectric.buildActivity(PublicActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.base_fragment_rv);
        // Both notices must be in the adapter before layout, or the row and text checks would run
        // against an empty list.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        // A measure and layout at a 1080 by 1920 size make the recycler attach its rows, so
        // getChildAt and texts have views to read.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        assertTrue(texts(recycler).toString(), texts(recycler).contains("春季上新"));
        click(recycler.getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PublicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The top row is notice 2, as both its id extra and its page url show.
        assertEquals(2, detail.getIntExtra("id", 0));
        assertTrue(detail.getStringExtra("url").endsWith("/page/notice-2.html"));

        PublicDetailActivity page = Robolectric.buildActivity(PublicDetailActivity.class, detail).setup().get();
        TextView title = page.findViewById(R.id.title);
        // Opening the detail is what makes the notice read; waiting for its title keeps the later
        // count from being read too early.
        waitFor(() -> "春季上新".equals(title.getText().toString()));

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView notices = centre.findViewById(R.id.notice_count);
        waitFor(() -> "1".equals(notices.getText().toString()));
        // Moving through three screens leaves the logged-in member unchanged.
        assertEquals(userId, UserSessionManager.getInstance().getInt("userId", 0));
    }

    @Test
    public void loggedOutMessageCentreAsksForALogin() {
        // No userId is stored, so the screen starts LoginActivity as it comes up, and clicking
        // card_message starts it again.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.card_message));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.notice_count).getVisibility());
    }
}
