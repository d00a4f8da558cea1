/*
 * Drives the goods detail page for goods 103, taps its coupon label to receive the coupon, and
 * checks the outcome through the toast text and through the server's count of the member's usable
 * coupons. Each test calls newMember first, so counts are taken for a new member. detail() waits
 * until the coupon label is drawn, which clickChip relies on because it finds the chip by that
 * same text. The coupon list screen is then built and searched by label, once with a type extra
 * that makes a tap return a result.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.CartTest.item;
import static com.myapp.weimilan.CartTest.newMember;
import static com.myapp.weimilan.CartTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.myapp.weimilan.ui.activity.CouponActivity;
import com.myapp.weimilan.ui.activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Receiving a coupon on the goods page and the member's coupon list (picking one is in CheckoutTest). */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends AppTest {

    private static DetailActivity detail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", 103);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Waits for the label because clickChip looks the chip up by this text and would find
        // nothing on a page that has not loaded yet.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("满500减50"));
        return activity;
    }

    @Test
    public void aReceivedCouponIsListedUnused() {
        int member = newMember();
        DetailActivity activity = detail();
        clickChip(activity);
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The log query with can_use=1 counts the member's usable coupons, so exactly 1 shows the
        // receive reached the server once.
        assertEquals(1, server("coupous/" + member + "/log?can_use=1").get("coupousCount").getAsInt());

        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        waitFor(() -> texts(coupons.getWindow().getDecorView()).contains("满500减50"));
        item(coupons.getWindow().getDecorView(), "满500减50");
    }

    @Test
    public void aCouponIsReceivedOnlyOnce() {
        int member = newMember();
        clickChip(detail());
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second receive on a freshly built page must be refused, and the usable count below
        // stays at 1 rather than 2.
        clickChip(detail());
        waitFor(() -> "领取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server("coupous/" + member + "/log?can_use=1").get("coupousCount").getAsInt());
    }

    private static void clickChip(DetailActivity activity) {
        CartTest.find(activity.getWindow().getDecorView(), "满500减50").performClick();
    }

    /** Chosen with a sub type other than the order filter (type 2), every coupon is listed and a tap returns it. */
    @Test
    public void aCouponCanBeChosenWithoutTheOrderFilter() {
        newMember();
        clickChip(detail());
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("type", 1);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        waitFor(() -> texts(coupons.getWindow().getDecorView()).contains("满500减50"));
        item(coupons.getWindow().getDecorView(), "满500减50").performClick();
        // A pick is reported as RESULT_OK followed by finishing the screen, which is what a
        // caller's onActivityResult would see.
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertTrue(coupons.isFinishing());
    }
}
