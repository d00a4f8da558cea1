package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 32: the buyer shows (CommentListFragment, MainActivity's sixth page): a bought goods is reviewed
 * (ChooseOrderShopActivity, UploadCommentActivity), the show is then listed and opens its detail
 * (CommentDetailActivity). Job 33: the picture viewer (ImageActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends AppTest {

    @Test
    public void aReviewOfABoughtGoodsIsListedAmongTheBuyerShows() {
        // The seed member has a shipped order of goods 103.
        UserSessionManager.getInstance().putInt("userId", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(5);
        assertEquals(5, ((ViewPager) main.findViewById(R.id.frame_main)).getCurrentItem());
        waitFor(() -> shows(main) != null && shows(main).getView() != null);
        View page = shows(main).getView();
        assertTrue(texts(page).contains("买家秀"));

        page.findViewById(R.id.edit).performClick();
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChooseOrderShopActivity.class.getName(), choose.getComponent().getClassName());
        ActivityController<ChooseOrderShopActivity> chooser = Robolectric.buildActivity(ChooseOrderShopActivity.class, choose).setup();
        ViewGroup bought = chooser.get().findViewById(R.id.base_fragment_rv);
        waitFor(() -> texts(bought).contains("丝巾"));
        for (int i = 0; i < bought.getChildCount(); i++) {
            if (texts(bought.getChildAt(i)).contains("丝巾")) {
                bought.getChildAt(i).performClick();
                break;
            }
        }
        Intent write = shadowOf(chooser.get()).getNextStartedActivityForResult().intent;
        UploadCommentActivity upload = Robolectric.buildActivity(UploadCommentActivity.class, write).setup().get();
        String review = "丝巾很好看 " + System.nanoTime();
        ((EditText) upload.findViewById(R.id.upload_desc)).setText(review);
        upload.findViewById(R.id.upload_submit).performClick();
        waitFor(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        shadowOf(chooser.get()).receiveResult(write, Activity.RESULT_OK, null);
        assertTrue(chooser.get().isFinishing());
        shadowOf(main).receiveResult(choose, shadowOf(chooser.get()).getResultCode(), null);
        waitFor(() -> texts(shows(main).getView()).contains(review));

        View list = shows(main).getView().findViewById(R.id.base_fragment_rv);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (texts(row).contains(review)) {
                row.findViewById(R.id.comment_detail).performClick();
            }
        }
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        CommentDetailActivity shown = Robolectric.buildActivity(CommentDetailActivity.class, detail).setup().get();
        waitFor(() -> texts(shown.getWindow().getDecorView()).contains(review));
    }

    @Test
    public void aReviewNeedsItsText() {
        UserSessionManager.getInstance().putInt("userId", 1);
        com.myapp.weimilan.bean.temp.GoodsTemp goods = new com.myapp.weimilan.bean.temp.GoodsTemp();
        goods.setId(1);
        UploadCommentActivity upload = Robolectric.buildActivity(UploadCommentActivity.class, new Intent().putExtra("bean", goods)).setup().get();
        upload.findViewById(R.id.upload_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!upload.isFinishing());
    }

    @Test
    public void thePictureViewerOpensAtThePictureTappedAndATapClosesIt() {
        Intent intent = new Intent()
                .putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(System.getProperty("shop.server") + "/img/a.png",
                        System.getProperty("shop.server") + "/img/b.png")))
                .putExtra("position", 1);
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.image1)).getCurrentItem());
        long now = SystemClock.uptimeMillis();
        viewer.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        viewer.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(viewer.isFinishing());
    }

    private static Fragment shows(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentListFragment) {
                return f;
            }
        }
        return null;
    }
}
