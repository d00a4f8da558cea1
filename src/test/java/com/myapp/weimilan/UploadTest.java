/*
 * Robolectric tests of putting up goods through UploadShopActivity and of the photo picker
 * AlbumsActivity. The main test logs in as store 2's seller and opens the upload screen from the
 * My tab. It picks a photo through a fake media store (Photos), submits, then checks the server
 * listing and the store page. Photos.paths is static and must be set before the provider is
 * registered and the picker is built. picture fetches real image files from the server given by
 * the "shop.server" system property. Other tests cover a failed send, a missing picture, a file
 * name with no extension, and decoding a photo larger than one megabyte.
 */
package com.myapp.weimilan;

import static com.myapp.weimilan.LoginTest.click;
import static com.myapp.weimilan.UserServiceTest.runUserServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.myapp.weimilan.ui.activity.AlbumsActivity;
import com.myapp.weimilan.ui.activity.MainActivity;
import com.myapp.weimilan.ui.activity.UploadShopActivity;
import com.myapp.weimilan.ui.activity.UserOtherActivity;
import com.myapp.weimilan.util.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** A member puts up goods with a picked picture (UploadShopActivity, the picker); the goods is then listed in their store. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends AppTest {

    @Test
    public void aGoodsWithAPickedPictureReachesTheServerAndIsListed() throws Exception {
        // The seed's seller (13700000000) owns store 2.
        UserSessionManager.getInstance().putInt("userId", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = MyFragmentTest.openMyTab();
        // Runs the user services after the My tab opens; the test then waits for the upload entry
        // to be shown.
        runUserServices();
        waitFor(() -> main.findViewById(R.id.upload_shop_container).isShown());
        click(main.findViewById(R.id.upload_shop_container));
        // The upload screen is built from the intent that the tap on the My tab started.
        UploadShopActivity upload = Robolectric.buildActivity(UploadShopActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        upload.findViewById(R.id.upload_pick).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(AlbumsActivity.class.getName(), pick.getComponent().getClassName());
        // Type 18 is the value the upload screen asks the picker for; the later picker tests reuse
        // it.
        assertEquals(18, pick.getIntExtra("EXTRA_PICKER_TYPE", 0));
        // The phone holds two photos in one album; the first is chosen.
        Photos.paths = List.of(picture("goods-101a"), picture("goods-101b"));
        // Registers Photos under the MediaStore authority, so the picker's media queries reach it.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class, pick).setup().get();
        GridView grid = albums.findViewById(R.id.albums_grid);
        // Both photos share bucket 1, so the grid shows one album.
        waitFor(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        // Position 0 is clicked twice before done; the test relies on this leaving the first photo
        // as the picker's result.
        grid.performItemClick(null, 0, 0);
        albums.findViewById(R.id.albums_done).performClick();
        // The picker's result intent is fed back to the upload screen as the answer to its
        // request.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        // Opened again, the picker lists each photo once.
        GridView again = Robolectric.buildActivity(AlbumsActivity.class, pick).setup().get().findViewById(R.id.albums_grid);
        again.performItemClick(null, 0, 0);
        // After its single album is opened, the new picker lists two entries, one per path, with
        // no photo repeated.
        assertEquals(2, again.getCount());

        ((EditText) upload.findViewById(R.id.shop_desc)).setText("手工编织草帽");
        ((EditText) upload.findViewById(R.id.shop_price)).setText("99");
        upload.findViewById(R.id.upload_submit).performClick();
        waitFor(upload::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The server's listing for member 2's shop now holds a "/files/" URL, which shows the
        // picture reached the server.
        assertTrue(MainActivityTest.get("member/2/shop").toString().contains("/files/"));

        click(main.findViewById(R.id.foucs_container));
        UserOtherActivity page = Robolectric.buildActivity(UserOtherActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The store page opened from the My tab lists the new goods under the seller's store name.
        waitFor(() -> texts(page.getWindow().getDecorView()).containsAll(List.of("步履工坊", "手工编织草帽")));
    }

    /** The phone's media store: the photos at paths, in one album; no thumbnails and no videos. */
    public static class Photos extends UserActivityTest.Pictures {
        /**
         * Shared across tests, and read at query time, so each test sets it before building a
         * picker.
         */
        static List<String> paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, so each picker query gets exactly the
            // columns it asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only image media URIs get rows, so thumbnail and video queries return empty cursors.
            for (int i = 0; uri.getPath().contains("images/media") && i < paths.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Each column is looked up by name, and any column not in the map gets null.
                    // For projection {"_id", "_data"}, row 0 holds {1, paths[0]}.
                    row[c] = Map.of("_id", i + 1, "bucket_id", 1, "_data", paths.get(i), "bucket_display_name", "Camera").get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** A picture on the device: the server's drawing of that name, kept in a file; returns its path. */
    static String picture(String name) throws Exception {
        File picture = File.createTempFile("pick", ".png");
        // Reads the server's /img/<name>.png and copies its bytes into a temp file, so the picker
        // gets a real file path.
        try (InputStream in = new URL(System.getProperty("shop.server") + "/img/" + name + ".png").openStream()) {
            Files.write(picture.toPath(), in.readAllBytes());
        }
        return picture.getPath();
    }

    @Test
    public void aGoodsWhosePictureIsNotSentSaysItFailed() {
        // A fresh member with no store context; this test only checks the upload's outcome.
        UserSessionManager.getInstance().putInt("userId", CartTest.newMember());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadShopActivity upload = Robolectric.buildActivity(UploadShopActivity.class).setup().get();
        upload.findViewById(R.id.upload_pick).performClick();
        // The picked picture is gone before it is sent.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of("/sdcard/gone.png"))));
        ((EditText) upload.findViewById(R.id.shop_desc)).setText("草帽");
        ((EditText) upload.findViewById(R.id.shop_price)).setText("99");
        upload.findViewById(R.id.upload_submit).performClick();
        // The screen still finishes, and the toast reports the failure.
        waitFor(upload::isFinishing);
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodsWhoseVideoIsNotSentSaysItFailed() {
        UserSessionManager.getInstance().putInt("userId", CartTest.newMember());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UploadShopActivity upload = Robolectric.buildActivity(UploadShopActivity.class).setup().get();
        upload.findViewById(R.id.upload_video).performClick();
        // The picked video is gone before it is sent.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(List.of("/sdcard/gone.mp4"))));
        ((EditText) upload.findViewById(R.id.shop_desc)).setText("草帽");
        ((EditText) upload.findViewById(R.id.shop_price)).setText("99");
        upload.findViewById(R.id.upload_submit).performClick();
        waitFor(upload::isFinishing);
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickerListsAPhotoWithoutAnExtension() throws Exception {
        // The directory name holds a dot while the file name has none, so the path's last dot lies
        // in the directory and not in the file name.
        File photo = new File(Files.createTempDirectory("my.photos").toFile(), "IMG_0001");
        Files.copy(new File(picture("goods-101a")).toPath(), photo.toPath());
        Photos.paths = List.of(photo.getPath());
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AlbumsActivity.class).putExtra("EXTRA_PICKER_TYPE", 18);
        GridView grid = Robolectric.buildActivity(AlbumsActivity.class, pick).setup().get().findViewById(R.id.albums_grid);
        // The photo must still appear as one album, even with no extension to show it as an image.
        waitFor(() -> grid.getCount() == 1);
    }

    @Test
    public void aGoodsNeedsAPictureOrAVideo() {
        UserSessionManager.getInstance().putInt("userId", 1);
        UploadShopActivity upload = Robolectric.buildActivity(UploadShopActivity.class).setup().get();
        ((EditText) upload.findViewById(R.id.shop_desc)).setText("草帽");
        ((EditText) upload.findViewById(R.id.shop_price)).setText("99");
        upload.findViewById(R.id.upload_submit).performClick();
        // Nothing was picked, so the refusal toast comes at once and no request is sent.
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());
    }

    /** A photo file of more than one megabyte is read whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoOfMoreThanAMegabyteDecodesWhole() throws Exception {
        int[] noise = new int[800 * 800];
        Random random = new Random(1);
        for (int i = 0; i < noise.length; i++) {
            // Opaque random colours from a fixed seed. Noise hardly compresses, so the 800x800 PNG
            // comes out above one megabyte.
            noise[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Guards the test's premise that the file really is over one megabyte.
        assertTrue(photo.length() > 1024 * 1024);
        Bitmap decoded = ImageUtils.decodeBitmapFromPath(photo.getPath());
        assertEquals(800, decoded.getHeight());
        // Full height and a matching last pixel show the image was decoded at full size, not
        // scaled down.
        assertEquals(noise[noise.length - 1], decoded.getPixel(799, 799));
    }
}
