/*
 * Opens the goods detail page for a seeded goods id and checks what it shows and what its bottom
 * bar changes on the server: favourites, cart lines and the checkout selection. open() waits until
 * the title text is drawn, so every later lookup runs against a loaded page. confirmPopup drives
 * the size and colour popup that both the add-to-cart and buy buttons use. Server state is read
 * back per member through server(...), and cartLines flattens the per-store cart groups into one
 * array so tests can count and inspect lines directly.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.CartTest.newMember;
import static com.myapp.weimilan.CartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.myapp.weimilan.ui.activity.DetailActivity;
import com.myapp.weimilan.ui.activity.OrderPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods detail page, its favourite toggle, add to cart and buy now. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends AppTest {

    private DetailActivity open(int goodsId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", goodsId);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(title));
        return activity;
    }

    /** Opens the bottom bar's popup, picks the first size and colour and confirms. */
    private void confirmPopup(DetailActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The popup is not part of the activity's view tree, so it is fetched as the application's
        // latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = popup.getContentView();
        ((RadioButton) ((RadioGroup) root.findViewById(R.id.number_group)).getChildAt(0)).setChecked(true);
        ((RadioButton) ((RadioGroup) root.findViewById(R.id.color_group)).getChildAt(0)).setChecked(true);
        // Both radio groups need a checked child before confirming; for goods 103, child 0 of each
        // gives the size id and colour the cart test asserts.
        root.findViewById(R.id.btn_sure).performClick();
    }

    private static JsonArray cartLines(int member) {
        JsonArray lines = new JsonArray();
        for (var store : server("cart/" + member).getAsJsonArray("cartlist")) {
            // The cart answer groups lines by store under cartlist, each store holding its lines
            // in cartShops; addAll concatenates them, so two stores with one line each give a size
            // of 2.
            lines.addAll(store.getAsJsonObject().getAsJsonArray("cartShops"));
        }
        return lines;
    }

    @Test
    public void showsTheGoodsFromTheServer() {
        DetailActivity activity = open(103, "丝巾");
        var shown = texts(activity.getWindow().getDecorView());
        System.out.println(shown);
        assertTrue(shown.contains("真丝方巾 90cm"));
        // The price appears with one decimal after the full-width yen sign, so 180 is shown as
        // ￥180.0.
        assertTrue(shown.contains("￥180.0"));
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        int member = newMember();
        DetailActivity activity = open(103, "丝巾");
        activity.findViewById(R.id.bottom_favous).performClick();
        // The same button toggles: the first tap leaves one favourite on the server, the second
        // tap empties the list again.
        waitFor(() -> server("favorite/" + member).getAsJsonArray("favoriteShops").size() == 1);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.bottom_favous).performClick();
        waitFor(() -> server("favorite/" + member).getAsJsonArray("favoriteShops").size() == 0);
    }

    @Test
    public void addToCartPutsTheChosenSizeAndColourInTheCart() {
        int member = newMember();
        DetailActivity activity = open(103, "丝巾");
        confirmPopup(activity, R.id.bottom_car);
        waitFor(() -> cartLines(member).size() == 1);
        JsonObject line = cartLines(member).get(0).getAsJsonObject();
        assertEquals(103, line.get("shop_id").getAsInt());
        assertEquals("印花", line.get("color").getAsString());
        assertEquals("3", line.get("size_id").getAsString());
        // After a successful add the page sets result code 1002 for its caller.
        waitFor(() -> shadowOf(activity).getResultCode() == 1002);
    }

    @Test
    public void buyNowSelectsOnlyThisGoodsAndOpensCheckout() {
        int member = newMember();
        DetailActivity activity = open(105, "运动鞋");
        // Goods 105 goes into the cart first, so buying 103 has another cart line that it must
        // leave unselected.
        confirmPopup(activity, R.id.bottom_car);
        waitFor(() -> cartLines(member).size() == 1);
        activity = open(103, "丝巾");
        confirmPopup(activity, R.id.bottom_buy);
        DetailActivity shown = activity;
        waitFor(() -> shadowOf(shown).peekNextStartedActivityForResult() != null);
        assertEquals(OrderPayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        JsonArray selected = server("check/" + member).getAsJsonArray("checklist");
        // Exactly one store group whose first line is 103 shows that buy now selected only the
        // goods being bought, not the earlier 105 line.
        assertEquals(1, selected.size());
        assertEquals(103, selected.get(0).getAsJsonObject().getAsJsonArray("cartShops").get(0).getAsJsonObject().get("shop_id").getAsInt());
    }

    @Test
    public void aRefusedAddAfterThePopupClosedSaysSoOnce() {
        newMember();
        DetailActivity activity = open(103, "丝巾");
        activity.findViewById(R.id.bottom_car).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = popup.getContentView();
        ((RadioButton) ((RadioGroup) root.findViewById(R.id.number_group)).getChildAt(0)).setChecked(true);
        ((RadioButton) ((RadioGroup) root.findViewById(R.id.color_group)).getChildAt(0)).setChecked(true);
        // a member the server does not know, so it refuses the add
        UserSessionManager.getInstance().putInt("userId", 999999);
        // Counting toasts before the confirm lets the final assert prove the failure toast is
        // shown exactly once, not repeated after the popup is dismissed.
        int shown = ShadowToast.shownToastCount();
        root.findViewById(R.id.btn_sure).performClick();
        // closed by a tap outside before the answer
        popup.dismiss();
        waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void aFollowedSellerStaysFollowedWhenTheCellIsRedrawn() {
        newMember();
        DetailActivity activity = open(103, "丝巾");
        View page = activity.getWindow().getDecorView();
        // The coupon label is waited for as well, because the tap further down finds the chip by
        // it.
        waitFor(() -> texts(page).contains("满500减50"));
        activity.findViewById(R.id.foucs_shoper).performClick();
        waitFor(() -> "已关注！～～".equals(ShadowToast.getTextOfLatestToast()));
        // receiving a coupon redraws the description cell
        CartTest.find(page, "满500减50").performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The label disappearing marks that the description cell has been redrawn, so the follow
        // button read next is the redrawn one.
        waitFor(() -> !texts(page).contains("满500减50"));
        TextView follow = activity.findViewById(R.id.foucs_shoper);
        assertEquals("已关注", follow.getText().toString());
        // Followed means the text reads 已关注 and the button is disabled, so it cannot be tapped a
        // second time.
        assertFalse(follow.isEnabled());
    }
}
