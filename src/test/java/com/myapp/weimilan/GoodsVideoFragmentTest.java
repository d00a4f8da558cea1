/*
 * Opens the video tab of MainActivity and drives the first video cell's cart, like and share
 * controls, checking their effects on the server through MainActivityTest.get. videos() builds the
 * activity, taps the bottom video button and waits until the GoodsVideoFragment list is filled; it
 * stores the activity in the field, so every test calls it before using activity. quantity() sums
 * quantities per shop id anywhere in a cart answer, which lets the cart test compare before and
 * after without depending on how the answer is nested.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.myapp.weimilan.ui.activity.LoginActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.fragment.GoodsVideoFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.content.Intent;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The short-video feed of tab 1. */
@RunWith(RobolectricTestRunner.class)
public class GoodsVideoFragmentTest extends AppTest {

    private MainActivity activity;

    /** Opens tab 1 and waits for the first video (the newest goods with a video, 104). */
    private RecyclerView videos() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.tap(activity.findViewById(R.id.bottom_video));
        RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof GoodsVideoFragment && f.getView() != null) {
                    rv[0] = f.getView().findViewById(R.id.base_fragment_rv);
                }
            }
            // At least two items plus a bound holder at position 0 mean the list is filled and the
            // first cell's controls can be tapped.
            return rv[0] != null && rv[0].getAdapter().getItemCount() >= 2 && rv[0].findViewHolderForAdapterPosition(0) != null;
        });
        return rv[0];
    }

    private static int quantity(JsonElement e, int shopId) {
        int sum = 0;
        if (e.isJsonArray()) {
            // Arrays and every object value are searched, so a matching entry counts wherever it
            // sits; {"a":[{"shopId":104,"quantity":2}]} gives 2 for shop 104.
            for (JsonElement x : e.getAsJsonArray()) sum += quantity(x, shopId);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("shopId") && o.get("shopId").getAsInt() == shopId && o.has("quantity")) sum += o.get("quantity").getAsInt();
            for (Map.Entry<String, JsonElement> x : o.entrySet()) sum += quantity(x.getValue(), shopId);
        }
        return sum;
    }

    @Test
    public void cartButtonAddsTheVideosLinkedGoods() throws Exception {
        UserSessionManager.getInstance().putInt("userId", 1);
        // Member 1's cart is read before the tap, so the test holds whatever that cart already
        // contains.
        JsonObject before = MainActivityTest.get("cart/1");
        videos();
        MainActivityTest.tap(activity.findViewById(R.id.video_car));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject after = MainActivityTest.get("cart/1");
        // One tap adds one each of goods 104 and 105, the video's linked goods.
        assertEquals(quantity(before, 104) + 1, quantity(after, 104));
        assertEquals(quantity(before, 105) + 1, quantity(after, 105));
    }

    @Test
    public void cartButtonWithoutLoginAsksForLoginAndFails() {
        videos();
        MainActivityTest.tap(activity.findViewById(R.id.video_car));
        boolean login = false;
        // Every started intent is drained, since the login screen need not be the first one
        // started.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            login |= i.getComponent() != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        }
        assertTrue(login);
        // Having asked for login, the add still reports failure through its toast.
        waitFor(() -> "加入购物车失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likeCountsOnceAndShareReportsTheChannel() throws Exception {
        UserSessionManager.getInstance().putInt("userId", 1);
        RecyclerView rv = videos();
        android.view.View cell = rv.findViewHolderForAdapterPosition(0).itemView;
        TextView likes = cell.findViewById(R.id.focus_count);
        int shown = Integer.parseInt(likes.getText().toString());
        cell.findViewById(R.id.ll_up_video).performClick();
        // The shown like count must rise by exactly one, and afterwards the like control has no
        // click listener, so the like cannot be counted again.
        waitFor(() -> likes.getText().toString().equals("" + (shown + 1)));
        assertTrue(!cell.findViewById(R.id.ll_up_video).hasOnClickListeners());

        int shares = MainActivityTest.get("shop/104").get("shareCount").getAsInt();
        cell.findViewById(R.id.ll_share_video).performClick();
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView items = board.getListView();
        // The copy entry is taken as the board's last item; the WeChat entry is found by its show
        // word and stays -1 if it is missing.
        int wechat = -1, copy = items.getCount() - 1;
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).toString().equals(SHARE_MEDIA.WEIXIN.getShowWord())) wechat = i;
        }
        shadowOf(board).clickOnItem(wechat);
        waitFor(() -> {
            try {
                return MainActivityTest.get("shop/104").get("shareCount").getAsInt() == shares + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        cell.findViewById(R.id.ll_share_video).performClick();
        // A second share through the copy entry puts the goods page link on the clipboard, ending
        // in the page path for goods 104.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(copy);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/page/goods-104.html"));
    }
}
