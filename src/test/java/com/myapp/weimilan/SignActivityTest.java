/*
 * Tests of SignActivity, opened with no extras. The page lists the server's prizes and goods, a
 * sign-in earns a draw that adds the prize's points, and a second sign-in on the same day is
 * refused. prizes() reads the server's prize file, decoded as GBK JSON, into a map from name to
 * points. open() builds the page and waits until the sign button and a seeded goods price are
 * shown. Sign-in state is kept per member on the server, so each test logs a fresh member in
 * through SignTest.login.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.myapp.weimilan.ui.activity.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The legacy sign-in page (SignActivity, SignTopCell), started as MyFragment.startSignActivity would: no extras. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends AppTest {

    @Test
    public void thePageShowsPrizesAndGoodsAndASignEarnsADraw() throws Exception {
        int member = SignTest.login();
        Map<String, Integer> prizes = prizes();
        SignActivity page = open();
        assertTrue(texts(page.findViewById(R.id.recycler)).containsAll(prizes.keySet()));
        assertTrue(texts(page.findViewById(R.id.recycler)).contains("牛皮托特包，大容量"));

        page.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Points are read after signing but before the draw, so the later difference is exactly
        // the prize's value.
        int points = MainActivityTest.get("memberinfo/" + member).get("integral").getAsInt();
        page.findViewById(R.id.btn_sign_prize).performClick();
        waitFor(() -> {
            // The popup appears after a delay, so each check advances the looper 200 ms before
            // looking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String prize = ((TextView) popup.getContentView().findViewById(R.id.tv_prize)).getText().toString();
        assertTrue(prize, prizes.containsKey(prize));
        // Prizes that are not points map to 0, so for them the total must stay unchanged.
        assertEquals(points + prizes.get(prize), MainActivityTest.get("memberinfo/" + member).get("integral").getAsInt());
    }

    /** One sign-in a day, and a draw only after it. */
    @Test
    public void aSecondSignTheSameDayIsRefused() throws Exception {
        SignTest.login();
        SignActivity page = open();
        // A draw before signing is refused with a toast.
        page.findViewById(R.id.btn_sign_prize).performClick();
        waitFor(() -> "你的抽奖机会已经用完了".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second page for the same member on the same day: its sign-in must fail.
        SignActivity again = open();
        again.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> "签到失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SignActivity open() {
        SignActivity page = Robolectric.buildActivity(SignActivity.class).setup().get();
        // The seeded goods price shows that the goods list has loaded, not just the layout.
        waitFor(() -> page.findViewById(R.id.btn_sign) != null && texts(page.findViewById(R.id.recycler)).contains("￥1280"));
        return page;
    }

    /** The prize list the server hands out (GBK JSON): name to points. */
    private static Map<String, Integer> prizes() throws Exception {
        Map<String, Integer> out = new HashMap<>();
        try (InputStream in = new URL(System.getProperty("shop.server") + "/png/choujiang.txt").openStream()) {
            // The file is GBK-encoded; decoding it any other way would garble the prize names so
            // they no longer match the screen.
            JsonArray list = JsonParser.parseString(new String(in.readAllBytes(), "GBK")).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                // Only type 1 prizes give points. For example, {"name":"A","type":1,"value":20}
                // maps A to 20, and any other type maps to 0.
                out.put(p.get("name").getAsString(), p.get("type").getAsInt() == 1 ? p.get("value").getAsInt() : 0);
            }
        }
        return out;
    }
}
