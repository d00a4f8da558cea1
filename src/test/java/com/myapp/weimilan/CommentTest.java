/*
 * Exercises the buyer shows reached on MainActivity's sixth page: a bought goods is chosen and
 * reviewed with pictures, then the show is listed, its pictures open in the viewer and its detail
 * screen opens. Tests log in member 1, show the page with selectPage(5) and find
 * CommentListFragment through shows, since that fragment exists only once the page is shown.
 * Screens started for a result are built from the started intent, and results are passed back up
 * the chain with receiveResult. Server data is read or seeded through MainActivityTest.get and
 * CartTest.call, and the picture viewer and paging of the list are checked on their own.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.myapp.weimilan.api.ApiClient;
import com.myapp.weimilan.base.AbsBaseFragment;
import com.myapp.weimilan.ui.activity.ChooseOrderShopActivity;
import com.myapp.weimilan.ui.activity.CommentDetailActivity;
import com.myapp.weimilan.ui.activity.ImageActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.UploadCommentActivity;
import com.myapp.weimilan.ui.fragment.CommentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The buyer shows (CommentListFragment, MainActivity's sixth page): a bought goods is reviewed
 * (ChooseOrderShopActivity, UploadCommentActivity), the show is then listed and opens its detail
 * (CommentDetailActivity). The picture viewer (ImageActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends AppTest {

    @Test
    public void aReviewOfABoughtGoodsIsListedAmongTheBuyerShows() throws Exception {
        // The seed member has a shipped order of goods 103.
        UserSessionManager.getInstance().putInt("userId", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(5);
        assertEquals(5, ((ViewPager) main.findViewById(R.id.frame_main)).getCurrentItem());
        // The fragment and its view are created only after the page is selected, so both are
        // awaited before use.
        waitFor(() -> shows(main) != null && shows(main).getView() != null);
        View page = shows(main).getView();
        assertTrue(texts(page).contains("买家秀"));

        // The edit button on the page starts ChooseOrderShopActivity for a result.
        page.findViewById(R.id.edit).performClick();
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChooseOrderShopActivity.class.getName(), choose.getComponent().getClassName());
        ActivityController<ChooseOrderShopActivity> chooser = Robolectric.buildActivity(ChooseOrderShopActivity.class, choose).setup();
        ViewGroup bought = chooser.get().findViewById(R.id.base_fragment_rv);
        waitFor(() -> texts(bought).contains("丝巾"));
        // The first bought row showing "丝巾" is clicked, which starts the review screen for a
        // result.
        for (int i = 0; i < bought.getChildCount(); i++) {
            if (texts(bought.getChildAt(i)).contains("丝巾")) {
                bought.getChildAt(i).performClick();
                break;
            }
        }
        Intent write = shadowOf(chooser.get()).getNextStartedActivityForResult().intent;
        UploadCommentActivity upload = Robolectric.buildActivity(UploadCommentActivity.class, write).setup().get();
        // nanoTime makes the review text unique, so the later checks match only this run's show
        // among those already on the server.
        String review = "丝巾很好看 " + System.nanoTime();
        ((EditText) upload.findViewById(R.id.upload_desc)).setText(review);
        // Granting storage permission lets the pick button start the picker instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.upload_pick).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(UploadTest.picture("a"), UploadTest.picture("b")));
        // The picker's answer is simulated: SELECTED_PHOTOS carries two files written by
        // UploadTest.picture.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", pictures));
        upload.findViewById(R.id.upload_submit).performClick();
        waitFor(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        // Results are passed back up the chain: the chooser gets RESULT_OK and finishes, then its
        // own result goes to main, which reloads the shows.
        shadowOf(chooser.get()).receiveResult(write, Activity.RESULT_OK, null);
        assertTrue(chooser.get().isFinishing());
        shadowOf(main).receiveResult(choose, shadowOf(chooser.get()).getResultCode(), null);
        waitFor(() -> texts(shows(main).getView()).contains(review));

        View list = shows(main).getView().findViewById(R.id.base_fragment_rv);
        View row = null;
        // Every row is scanned and the last one showing the review is kept.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (texts(((ViewGroup) list).getChildAt(i)).contains(review)) {
                row = ((ViewGroup) list).getChildAt(i);
            }
        }
        // Both thumbnails; the first opens the viewer on it, a swipe shows the other.
        assertTrue(row.findViewById(R.id.img_shop).isShown() && row.findViewById(R.id.img2).isShown());
        row.findViewById(R.id.img_shop).performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        // Tapping the first thumbnail opens the viewer at position 0.
        assertEquals(0, image.getIntExtra("position", -1));
        // The server serves the two files picked at the show's addresses.
        Set<String> served = new HashSet<>(), picked = new HashSet<>();
        // Served and picked bytes are compared as sets, so the server may list the two pictures in
        // either order.
        for (int i = 0; i < 2; i++) {
            try (InputStream in = new URL(image.getStringArrayListExtra("url").get(i)).openStream()) {
                served.add(Arrays.toString(in.readAllBytes()));
            }
            picked.add(Arrays.toString(Files.readAllBytes(Paths.get(pictures.get(i)))));
        }
        assertEquals(picked, served);
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        ViewPager pager = viewer.findViewById(R.id.image1);
        assertEquals(0, pager.getCurrentItem());
        long now = SystemClock.uptimeMillis();
        // A synthetic leftward swipe: x runs 0.9, 0.7, 0.5, 0.3, 0.1 of the pager width, 50 ms
        // apart, from ACTION_DOWN to ACTION_UP, which moves the pager from page 0 to page 1.
        for (int step = 0; step <= 4; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 50, action, pager.getWidth() * (0.9f - step * 0.2f), 100, 0));
        }
        assertEquals(1, pager.getCurrentItem());
        assertTrue(!viewer.isFinishing());

        row.findViewById(R.id.comment_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommentDetailActivity shown = Robolectric.buildActivity(CommentDetailActivity.class, detail).setup().get();
        waitFor(() -> texts(shown.getWindow().getDecorView()).contains(review));
        // "1/2" is the indicator for the first of the show's two pictures.
        assertTrue(texts(shown.getWindow().getDecorView()).contains("1/2"));
    }

    @Test
    public void aReviewNeedsItsText() {
        UserSessionManager.getInstance().putInt("userId", 1);
        com.myapp.weimilan.bean.temp.GoodsTemp goods = new com.myapp.weimilan.bean.temp.GoodsTemp();
        goods.setId(1);
        UploadCommentActivity upload = Robolectric.buildActivity(UploadCommentActivity.class, new Intent().putExtra("bean", goods)).setup().get();
        // With no description the submit is refused at once, so the toast is checked without
        // waiting.
        upload.findViewById(R.id.upload_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!upload.isFinishing());
    }

    @Test
    public void cancellingThePictureUploadSaysTheReviewFailed() throws Exception {
        UserSessionManager.getInstance().putInt("userId", 1);
        com.myapp.weimilan.bean.temp.GoodsTemp goods = new com.myapp.weimilan.bean.temp.GoodsTemp();
        // The bean carries the orderShop_id of member 1's first show, so the upload targets a real
        // bought line.
        goods.setId(MainActivityTest.get("show/1/shops").getAsJsonArray("showShops").get(0).getAsJsonObject().get("orderShop_id").getAsInt());
        UploadCommentActivity upload = Robolectric.buildActivity(UploadCommentActivity.class, new Intent().putExtra("bean", goods)).setup().get();
        ((EditText) upload.findViewById(R.id.upload_desc)).setText("丝巾");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.upload_pick).performClick();
        // The picked picture is gone: its upload never ends, and the user cancels the progress.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList("/sdcard/gone.png"))));
        upload.findViewById(R.id.upload_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Cancelling the progress dialog ends the upload: the screen finishes and reports "发布失败".
        ShadowDialog.getLatestDialog().cancel();
        waitFor(upload::isFinishing);
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePictureViewerOpensAtThePictureTappedAndATapClosesIt() {
        Intent intent = new Intent()
                .putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(System.getProperty("shop.server") + "/img/a.png",
                        System.getProperty("shop.server") + "/img/b.png")))
                .putExtra("position", 1);
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // The extra position 1 opens the pager on the second address.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.image1)).getCurrentItem());
        long now = SystemClock.uptimeMillis();
        // A down and up at the same point within 50 ms is a tap, and a tap on the viewer closes
        // it.
        viewer.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        viewer.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(viewer.isFinishing());
    }

    private static Fragment shows(MainActivity main) {
        // The first CommentListFragment among main's fragments, or null while the page has not
        // created it yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentListFragment) {
                return f;
            }
        }
        return null;
    }

    /** With more than a page of 15 shows, the list reports more and loads the next page. */
    @Test
    public void theBuyerShowsLoadTheirSecondPage() throws Exception {
        UserSessionManager.getInstance().putInt("userId", 1);
        // The line of an existing show is reviewed again so the seeding needs no new order.
        int line = MainActivityTest.get("show/1/shops").getAsJsonArray("showShops").get(0).getAsJsonObject().get("orderShop_id").getAsInt();
        // Sixteen shows exceed the page of 15 by one, so a second page must exist.
        for (int k = 0; k < 16; k++) {
            String text = "第" + k + "条买家秀";
            assertEquals(1, CartTest.call(cb -> ApiClient.getInstance().submitRating(line, text, 0, 5, 5, 5, cb)));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(5);
        waitFor(() -> shows(main) != null && shows(main).getView() != null);
        CommentListFragment list = (CommentListFragment) shows(main);
        RecyclerView rv = list.getView().findViewById(R.id.base_fragment_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        // hasMore is not reachable from the test, so it is called through reflection on
        // AbsBaseFragment.
        Method hasMore = AbsBaseFragment.class.getDeclaredMethod("hasMore");
        hasMore.setAccessible(true);
        assertTrue((Boolean) hasMore.invoke(list));
        // loadMore fetches the next page and the adapter grows past 15 once it arrives.
        list.loadMore();
        waitFor(() -> rv.getAdapter().getItemCount() > 15);
    }
}
