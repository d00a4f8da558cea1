package com.myapp.weimilan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.myapp.weimilan.ui.activity.AlbumsActivity;
import com.myapp.weimilan.ui.activity.UploadShopActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Job 34: a member puts up goods with a picked picture (UploadShopActivity, the picker); the goods is then listed in their store. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends AppTest {

    @Test
    public void aGoodsWithAPickedPictureReachesTheServerAndIsListed() throws Exception {
        int member = CartTest.newMember();
        UserSessionManager.getInstance().putInt("userId", member);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadShopActivity upload = Robolectric.buildActivity(UploadShopActivity.class).setup().get();

        upload.findViewById(R.id.upload_pick).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(AlbumsActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(18, pick.getIntExtra("EXTRA_PICKER_TYPE", 0));
        // The picker answers the chosen paths.
        File picture = File.createTempFile("pick", ".png");
        try (InputStream in = new URL(System.getProperty("shop.server") + "/img/goods-101a.png").openStream()) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        Intent chosen = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(picture.getPath())));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, chosen);

        ((EditText) upload.findViewById(R.id.shop_desc)).setText("手工编织草帽");
        ((EditText) upload.findViewById(R.id.shop_price)).setText("99");
        upload.findViewById(R.id.upload_submit).performClick();
        waitFor(upload::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject me = MainActivityTest.get("memberinfo/" + member);
        int store = me.get("storeId").getAsInt();
        JsonObject works = MainActivityTest.get("member/" + member + "/shop");
        JsonObject work = works.getAsJsonObject("shoplist").getAsJsonArray("shops").get(0).getAsJsonObject();
        assertEquals("手工编织草帽", work.get("title").getAsString());
        assertTrue(work.toString(), work.toString().contains("/files/"));

        UserOtherActivity page = Robolectric.buildActivity(UserOtherActivity.class, new Intent().putExtra("id", store)).setup().get();
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.user_upload_count)).getText().toString()));
    }

    @Test
    public void aGoodsNeedsAPictureOrAVideo() {
        UserSessionManager.getInstance().putInt("userId", 1);
        UploadShopActivity upload = Robolectric.buildActivity(UploadShopActivity.class).setup().get();
        ((EditText) upload.findViewById(R.id.shop_desc)).setText("草帽");
        ((EditText) upload.findViewById(R.id.shop_price)).setText("99");
        upload.findViewById(R.id.upload_submit).performClick();
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());
    }
}
