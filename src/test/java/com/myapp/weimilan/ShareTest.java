/*
 * Robolectric tests of the goods detail screen for one seeded goods id: the share board, its
 * WeChat and copy-link items, and the chat button. Share reports are checked against the live
 * server. shareCount() reads the goods' JSON from the server named by the shop.server property and
 * extracts its shareCount before and after an action. openDetail logs member 1 in and builds
 * DetailActivity, and openBoard presses share until a dialog appears.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.myapp.weimilan.ui.activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The goods share board and the share the app reports afterwards, and the customer-service chat. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

    /**
     * One goods id feeds the detail intent, the server URL, the shareCount pattern and the
     * expected copied-link suffix.
     */
    private static final int GOODS = 103;

    @Test
    public void sharingGoodsToWeChatIsCounted() {
        int before = shareCount();
        AlertDialog board = openBoard(openDetail());
        // The board has six items. By these tests, index 3 is the WeChat share and index 5 copies
        // the link.
        assertEquals(6, shadowOf(board).getItems().length);
        shadowOf(board).clickOnItem(3);
        // The report reaches the server asynchronously. The count is re-read until it has risen by
        // exactly one; a double report would never match.
        waitFor(() -> shareCount() == before + 1);
    }

    @Test
    public void copyButtonCopiesTheGoodsLinkWithoutReporting() {
        int before = shareCount();
        shadowOf(openBoard(openDetail())).clickOnItem(5);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("/page/goods-" + GOODS + ".html"));
        // An unchanged count shows that copying the link sends no share report.
        assertEquals(before, shareCount());
    }

    /** The chat about a piece of goods reaches the customer-service stand-in, which says it is not there. */
    @Test
    public void goodsChatSaysCustomerServiceIsNotAvailable() {
        DetailActivity activity = openDetail();
        // The board is opened and dismissed before the chat tap, so the chat button is pressed
        // with the detail screen in the state a share attempt leaves it.
        openBoard(activity).dismiss();
        waitFor(() -> true);
        activity.findViewById(R.id.bottom_message).performClick();
        assertEquals("在线客服在此版本中不可用", ShadowToast.getTextOfLatestToast());
    }

    /** Goods detail of a seeded piece without a video; its share button is pressed until the board shows. */
    private static DetailActivity openDetail() {
        UserSessionManager.getInstance().putInt("userId", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", GOODS);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static AlertDialog openBoard(DetailActivity activity) {
        // The share button is clicked again on every check, so a click that produced no dialog is
        // simply repeated until a dialog exists.
        waitFor(() -> {
            activity.findViewById(R.id.bottom_share).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int shareCount() {
        // The goods JSON comes from the server whose base URL is set in the shop.server system
        // property.
        try (InputStream in = new URL(System.getProperty("shop.server") + "/1.0/shop/" + GOODS).openStream()) {
            // Finds the object whose shopId is this goods and captures the first shareCount after
            // it. [^{}]*? stops the match at any brace, so the count cannot come from a nested or
            // later object. For example, "shopId":103,"name":"x","shareCount":7 yields 7. The
            // pattern needs shopId to come before shareCount within the object.
            Matcher m = Pattern.compile("\"shopId\":" + GOODS + ",[^{}]*?\"shareCount\":(\\d+)")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A missing match fails the test here instead of returning a false count.
            assertTrue(m.find());
            return Integer.parseInt(m.group(1));
        } catch (java.io.IOException e) {
            // I/O errors become assertion failures, so callers, including lambdas given to
            // waitFor, need not handle checked exceptions.
            throw new AssertionError(e);
        }
    }
}
