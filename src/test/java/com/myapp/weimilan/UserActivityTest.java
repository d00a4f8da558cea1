/*
 * Robolectric tests of UserActivity, the profile screen, checking changes to name, phone and
 * avatar on screen, in the result code and on the server. Each test logs in through
 * MyFragmentTest.logInWithProfile. openProfile waits until the seeded name "用户<id>" is shown.
 * Dialog fields are reached by their order in the view tree through inputs. A change sets result
 * code 1002. When MainActivity receives that code and the user services run, the My tab shows the
 * new name. The avatar test stands in for the gallery with the Pictures provider, which later
 * picture tests reuse.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The profile screen, opened from the "My" tab, changes the member's name, phone and avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest extends AppTest {

    private static UserActivity openProfile(int userId) {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.user_name);
        // The server's profile has loaded once the name shows the seeded "用户" plus the id.
        waitFor(() -> name.getText().toString().equals("用户" + userId));
        return activity;
    }

    /**
     * Collects EditTexts and Buttons, each before its children, so index 0 of a dialog is its
     * first field.
     */
    private static List<View> inputs(View view, List<View> out) {
        if (view instanceof EditText || view instanceof Button) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                inputs(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void newNameReachesTheServerAndTheMyTab() {
        int userId = MyFragmentTest.logInWithProfile();
        MainActivity main = MyFragmentTest.openMyTab();
        click(main.findViewById(R.id.my_head_img));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The My tab opens the profile with request code 1001.
        assertEquals(1001, started.requestCode);
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, started.intent).setup().get();
        TextView name = activity.findViewById(R.id.user_name);
        waitFor(() -> name.getText().toString().equals("用户" + userId));
        assertTrue(((TextView) activity.findViewById(R.id.user_phone)).getText().toString().startsWith("139"));

        click(activity.findViewById(R.id.user_name_row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) inputs(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0)).setText("新昵称");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> name.getText().toString().equals("新昵称"));
        // 1002 is the result that tells the caller the profile changed.
        assertEquals(1002, shadowOf(activity).getResultCode());

        // Hands 1002 back to the My tab; after the user services run, the tab shows the new name.
        shadowOf(main).receiveResult(started.intent, 1002, null);
        UserServiceTest.runUserServices();
        waitFor(() -> "新昵称".equals(((TextView) main.findViewById(R.id.my_name)).getText().toString()));
    }

    @Test
    public void emptyNameIsRefused() {
        int userId = MyFragmentTest.logInWithProfile();
        UserActivity activity = openProfile(userId);
        click(activity.findViewById(R.id.user_name_row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) inputs(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0)).setText("");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The empty name is refused before any request, so the old name and the canceled result
        // stay.
        assertEquals("用户" + userId, ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void newPhoneNeedsItsSmsCode() {
        int userId = MyFragmentTest.logInWithProfile();
        UserActivity activity = openProfile(userId);
        TextView phoneView = activity.findViewById(R.id.user_phone);
        String old = phoneView.getText().toString();
        click(activity.findViewById(R.id.user_phone_row));
        // In tree order the dialog holds the phone field, the code field, the send button and the
        // confirm button.
        List<View> views = inputs(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        String phone = LoginTest.newPhone();
        ((EditText) views.get(0)).setText(phone);
        // smsCode clicks send and returns the code that was sent for the phone.
        String code = LoginTest.smsCode(() -> click(views.get(2)));
        ((EditText) views.get(1)).setText(code.equals("000000") ? "000001" : "000000");
        click(views.get(3));
        waitFor(() -> "验证码错误！~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(old, phoneView.getText().toString());

        ((EditText) views.get(1)).setText(code);
        click(views.get(3));
        waitFor(() -> phone.equals(phoneView.getText().toString()));
        assertEquals(1002, shadowOf(activity).getResultCode());
    }

    /** The gallery's answer: one picture whose file is at path. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself; a test sets it before
         * registering.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Answers every query with one "_data" row, whatever the URI or projection.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        int userId = MyFragmentTest.logInWithProfile();
        UserActivity activity = openProfile(userId);
        File picture = new File(activity.getCacheDir(), "head.png");
        // A four-byte file stands as the picked picture; the test later checks that the avatar URL
        // ends with its name.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Pictures.path = picture.getPath();
        // This authority matches the content URI returned as the picker's result, so the
        // activity's query for that URI reaches Pictures.
        Robolectric.setupContentProvider(Pictures.class, "com.myapp.weimilan.test.pictures");
        click(activity.findViewById(R.id.user_head_row));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.myapp.weimilan.test.pictures/1")));
        waitFor(() -> shadowOf(activity).getResultCode() == 1002);
        UserServiceTest.runUserServices();
        // Waits for broadcast 1013 before reading Realm.
        waitFor(() -> UserServiceTest.broadcast(1013) != null);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // The avatar URL is read from the member's UserInfo record in the default Realm.
        String avatar = realm.where(com.myapp.weimilan.bean.UserInfo.class).equalTo("userId", userId).findFirst().getHeadPicUrl();
        realm.close();
        assertTrue(avatar, avatar.contains("/files/") && avatar.endsWith("head.png"));
    }
}
