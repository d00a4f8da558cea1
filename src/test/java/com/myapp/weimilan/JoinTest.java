/*
 * Fills the merchant form of JoinActivity, supplies photos through its camera flow and presses
 * save, then checks either that the activity finishes with RESULT_OK or which toast refuses the
 * request. open stores a member id before the activity is built, fill sets six text fields, and
 * photo answers one upload slot by writing bytes to the file the camera intent names and returning
 * RESULT_OK. Photos are added after fill, and the enterprise choice is clicked before the licence
 * slot is used.
 */
package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.myapp.weimilan.ui.activity.JoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The merchant application, form and photos, sent to the shop server. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest extends AppTest {

    @Test
    public void personApplicationWithTwoPhotosIsSent() throws Exception {
        JoinActivity activity = open();
        fill(activity);
        photo(activity, R.id.img_join_upload_head);
        photo(activity, R.id.img_join_upload_nation);
        // Save is a menu item, and the activity finishes asynchronously, hence the waitFor on
        // isFinishing.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** An enterprise sends its licence as the third picture; the server wants all three. */
    @Test
    public void enterpriseApplicationSendsTheLicence() throws Exception {
        JoinActivity activity = open();
        fill(activity);
        activity.findViewById(R.id.radio_store_type_enterprise).performClick();
        photo(activity, R.id.img_join_upload_head);
        photo(activity, R.id.img_join_upload_nation);
        photo(activity, R.id.img_join_upload_cert);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void incompleteApplicationIsNotSent() throws Exception {
        JoinActivity activity = open();
        // With nothing filled, the form check refuses first; after fill, the photo check is the
        // one that refuses, so the form fields are checked before the photos.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("请完整填写资料", ShadowToast.getTextOfLatestToast());
        fill(activity);
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the activity.
        assertFalse(activity.isFinishing());
    }

    private static JoinActivity open() {
        // The member id is stored before the activity is built, so it is already there when setup
        // runs.
        UserSessionManager.getInstance().putInt("userId", 1);
        return Robolectric.buildActivity(JoinActivity.class).setup().get();
    }

    private static void fill(JoinActivity activity) {
        ((EditText) activity.findViewById(R.id.et_username)).setText("王小明");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_store_name)).setText("小明的店");
        ((EditText) activity.findViewById(R.id.et_address)).setText("上海");
        ((EditText) activity.findViewById(R.id.et_email)).setText("a@b.cn");
        ((EditText) activity.findViewById(R.id.et_sell_for)).setText("女装");
    }

    /** A slot's popup, "take photo", and the camera's answer written where the app asked. */
    private static void photo(JoinActivity activity, int slot) throws Exception {
        waitFor(() -> true);
        activity.findViewById(slot).performClick();
        // The slot click opens a picker popup, taken here as the application's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.picture_selector_take_photo_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file is at the path of the EXTRA_OUTPUT Uri, the place the app asked the camera to
        // write to.
        File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A few bytes, enough for the file to exist and be non-empty.
        Files.write(file.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        // The result carries null data, so the photo can only come from the file the app named,
        // not from the reply.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }
}
