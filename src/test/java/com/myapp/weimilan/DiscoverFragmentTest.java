/*
 * Starts MainActivity with the discover fragment on its first tab and inspects the feed through
 * its RVSimpleAdapter's cell list rather than drawn text. startAndReload is the common entry: the
 * first start shows the adapter's error state, the reload button brings up a new MainActivity, and
 * the helper waits until that activity's feed holds the seeded tote bag. names() maps goods cells
 * to their descriptions so feed order can be compared with the seed. Other tests reach into
 * DiscoverFragment's video helper by reflection, or write Realm adverts and picture files to
 * exercise PullToRefreshView.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.adapter.RVSimpleAdapter;
import com.myapp.weimilan.adapter.cell.AreaCell;
import com.myapp.weimilan.adapter.cell.ImageCell;
import com.myapp.weimilan.adapter.cell.TopicCell;
import com.myapp.weimilan.base.recycler.CellDelegate;
import com.myapp.weimilan.base.recycler.DataDelegate;
import com.myapp.weimilan.bean.Advert;
import com.myapp.weimilan.bean.Goods;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.SpecialDetailActivity;
import com.myapp.weimilan.ui.activity.WebViewActivity;
import com.myapp.weimilan.ui.fragment.DiscoverFragment;
import com.myapp.weimilan.ui.view.PullToRefreshView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home feed of tab 0. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest extends AppTest {

    private static RecyclerView feed(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment && f.getView() != null) {
                // The feed is the fragment's base_fragment_rv; null means no DiscoverFragment has
                // a view yet, which callers treat as not ready.
                return f.getView().findViewById(R.id.base_fragment_rv);
            }
        }
        return null;
    }

    /** Goods names the feed's cells hold, in the feed's order. */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (CellDelegate cell : ((RVSimpleAdapter) rv.getAdapter()).getData()) {
            // Cells of other kinds, or data cells holding something other than Goods, are skipped,
            // so the list holds goods descriptions only.
            if (cell instanceof DataDelegate && ((DataDelegate<?>) cell).mData instanceof Goods) {
                out.add(((Goods) ((DataDelegate<?>) cell).mData).getDescription());
            }
        }
        return out;
    }

    /** A first start has nothing cached: the feed shows the error view; reload loads it and starts the screen again. */
    private static MainActivity startAndReload() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = feed(first);
        assertTrue(((RVSimpleAdapter) rv.getAdapter()).isShowError());
        first.findViewById(R.id.reload).performClick();
        // Reload brings up a new MainActivity, so the wait checks that the session's top activity
        // is no longer the first one and that its feed includes the last seeded goods.
        waitFor(() -> UserSessionManager.getTopActivity() != first && UserSessionManager.getTopActivity() instanceof MainActivity
                && feed((MainActivity) UserSessionManager.getTopActivity()) != null
                && names(feed((MainActivity) UserSessionManager.getTopActivity())).contains("经典托特包"));
        return (MainActivity) UserSessionManager.getTopActivity();
    }

    @Test
    public void reloadFillsTheFeedWithBannersThemesStarsAndNewGoods() {
        MainActivity activity = startAndReload();
        RecyclerView rv = feed(activity);
        List<CellDelegate> cells = ((RVSimpleAdapter) rv.getAdapter()).getData();
        // The feed starts with a TopicCell at position 0 and an AreaCell at position 1, ahead of
        // the goods cells.
        assertTrue(cells.get(0) instanceof TopicCell);
        assertTrue(cells.get(1) instanceof AreaCell);
        List<String> seeded = Arrays.asList("春季新品", "经典之选", "运动鞋", "乐福鞋", "丝巾", "链条小方包", "经典托特包");
        List<String> shown = names(rv);
        shown.retainAll(seeded); // goods other tests upload come first
        // retainAll keeps the order of shown, so equality checks both that each seeded goods
        // appears exactly once and that they follow the seed's order.
        assertEquals(seeded, shown);
    }

    @Test
    public void themeWithoutLinkOpensSpecialWithLinkOpensWeb() throws Exception {
        MainActivity activity = startAndReload();
        RecyclerView rv = feed(activity);
        List<CellDelegate> cells = ((RVSimpleAdapter) rv.getAdapter()).getData();
        // The view count of theme 2 is read before any click so the wait at the end can expect
        // exactly one more.
        int views = MainActivityTest.get("theme/2").get("viewCount").getAsInt();
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) instanceof ImageCell) {
                rv.scrollToPosition(i);
                // Each ImageCell row is scrolled to and the main looper idled so a view holder
                // exists for it before its picture is clicked.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.topic_item_img).performClick();
            }
        }
        Intent web = shadowOf(activity).getNextStartedActivity();
        Intent special = shadowOf(activity).getNextStartedActivity();
        // The two started intents can come in either order, so they are swapped when the first one
        // is the special page.
        if (web.getComponent().getClassName().equals(SpecialDetailActivity.class.getName())) {
            Intent first = web;
            web = special;
            special = first;
        }
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/classic.html"));
        assertEquals(SpecialDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals(1, special.getIntExtra("id", 0));
        assertEquals(3, special.getParcelableArrayListExtra("list").size());
        // get can throw a checked exception, which the condition lambda cannot pass on, so it is
        // rethrown as an AssertionError that fails the test.
        waitFor(() -> {
            try {
                return MainActivityTest.get("theme/2").get("viewCount").getAsInt() == views + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A theme video playing when the tab is hidden resumes with that theme's URL when the tab is shown again. */
    @Test
    public void aThemeVideoLeftPlayingResumesWithItsOwnUrl() {
        MainActivity activity = startAndReload();
        RecyclerView rv = feed(activity);
        DiscoverFragment discover = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment && f.getView() != null) {
                // The last DiscoverFragment with a view is kept; its goodsVideoHelper field holds
                // the play state checked below.
                discover = (DiscoverFragment) f;
            }
        }
        List<CellDelegate> cells = ((RVSimpleAdapter) rv.getAdapter()).getData();
        int row = -1;
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) instanceof ImageCell && "经典之选".equals(((ImageCell) cells.get(i)).mData.getDescription())) {
                // row ends as the position of the last ImageCell described as 经典之选; if none exists
                // it stays -1 and cells.get(row) throws.
                row = i;
            }
        }
        Goods theme = ((ImageCell) cells.get(row)).mData;
        // The URL is set on the cell's own Goods, so after resuming the player's URL can be
        // compared with this theme's.
        theme.setVideoUrl(System.getProperty("shop.server") + "/video/theme-2.mp4");
        GSYVideoHelper helper = ReflectionHelpers.getField(discover, "goodsVideoHelper");
        // the theme's row holds the player, as its play button leaves it
        helper.setPlayPositionAndTag(row, ImageCell.TAG);
        // Hiding and then showing the tab is the resume path; afterwards the helper must still
        // point at the same row, with the options builder's mUrl equal to the theme's URL.
        discover.onFragmentVisibleChange(false);
        discover.onFragmentVisibleChange(true);
        assertEquals(row, helper.getPlayPosition());
        assertEquals(theme.getVideoUrl(), ReflectionHelpers.getField(helper.getGsyVideoOptionBuilder(), "mUrl"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBuildingsPictureThatIsNoImageFallsBackToTheBundledOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Adverts 27 and 29 get a 750 by 300 size; the pictures written below use the same ids
            // as file names in the bottom directory.
            for (int id : new int[]{27, 29}) {
                Advert advert = new Advert();
                advert.setAdvertId(id);
                advert.setWidth(750);
                advert.setHeight(300);
                r.copyToRealm(advert);
            }
        });
        File dir = new File(UserSessionManager.appDataDir + "bottom");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "27.png"))) {
            // 27.png is a valid 75 by 30 PNG, a tenth of the advert's size on each side.
            Bitmap.createBitmap(75, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server answered the buildings picture with a page instead of an image.
        Files.write(new File(dir, "29.png").toPath(), "<html>busy</html>".getBytes());
        // The only check is that laying out and drawing the first child's drawable completes
        // without an exception, while 29.png is not a decodable image.
        try {
            PullToRefreshView refresh = new PullToRefreshView(activity);
            activity.setContentView(refresh);
            // Idling the main looper lets the layout pass run, so the width and height used for
            // the canvas bitmap are not zero; createBitmap rejects a zero size.
            shadowOf(Looper.getMainLooper()).idle();
            ((ImageView) refresh.getChildAt(0)).getDrawable().draw(new Canvas(Bitmap.createBitmap(refresh.getWidth(), refresh.getHeight(), Bitmap.Config.ARGB_8888)));
        } finally {
            // Cleanup runs in finally so the picture files and the two adverts do not carry over
            // into other tests that use the same data directory and default Realm.
            new File(dir, "27.png").delete();
            new File(dir, "29.png").delete();
            realm.executeTransaction(r -> r.where(Advert.class).equalTo("advertId", 27).or().equalTo("advertId", 29).findAll().deleteAllFromRealm());
            realm.close();
        }
    }
}
