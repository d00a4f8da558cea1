package com.myapp.weimilan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.weimilan.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start on this machine (README, "Start"): with the shop server running, boots the app from its manifest
 * (SophixStubApplication, then AppContext) and the LAUNCHER activity, prints what the screen shows, top to bottom,
 * with the ids of the clickable views, and writes target/screen.png. Run by `mvn -B -q test -Dtest=Start`; the
 * normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is cached on a first start: the feed offers reload, which loads it and starts the screen again.
        View reload = first.findViewById(R.id.reload);
        if (reload != null && reload.isShown()) {
            reload.performClick();
            waitFor(() -> UserSessionManager.getTopActivity() != first);
        }
        MainActivity activity = (MainActivity) UserSessionManager.getTopActivity();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> loaded(root));
        List<long[]> order = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        collect(root, order, lines);
        System.out.println("== " + activity.getClass().getSimpleName());
        for (int i = 0; i < lines.size(); i++) {
            System.out.println(lines.get(i));
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
    }

    /** The home feed has come from the server once a list on the screen holds items. */
    private static boolean loaded(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loaded(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Visible texts and clickable views, kept sorted by their place on the screen. */
    private static void collect(View view, List<long[]> order, List<String> lines) {
        Rect rect = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        String id = view.isClickable() && view.getId() != View.NO_ID ? "[" + view.getResources().getResourceEntryName(view.getId()) + "] " : "";
        if (!text.isEmpty() || !id.isEmpty()) {
            long key = (long) rect.top * 100000 + rect.left;
            int at = 0;
            while (at < order.size() && order.get(at)[0] <= key) {
                at++;
            }
            order.add(at, new long[]{key});
            lines.add(at, "  " + id + text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), order, lines);
            }
        }
    }
}
