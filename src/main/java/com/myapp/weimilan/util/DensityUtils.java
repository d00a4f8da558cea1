package com.myapp.weimilan.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.myapp.weimilan.UserSessionManager;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DensityUtils {

    /**
     * Rounds to the nearest pixel. For example 5 dp at density 3 gives 15 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * In pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True only for one or more ASCII digits; null and "" give false.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /**
     * Saves the body under appDataDir/bottom, the folder the saved images are read from. The name
     * may hold sub folders, for example "123/0.jpg"; missing folders are made. The body is closed
     * in every case.
     */
    public static void writeToFile(ResponseBody body, String fileName) {
        File file = new File(UserSessionManager.appDataDir + "bottom" + File.separator + fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            MilanLog.logError("writeToFile " + file.getAbsolutePath() + " : " + e.getMessage());
            file.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            body.close();
        }
    }

    /**
     * Opens the system share sheet with the text and the saved images. The files are handed out
     * through the app's file provider, which covers external storage.
     */
    public static void shareTextWithImages(Context context, String text, List<String> imagePaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : imagePaths) {
            uris.add(FileProvider.getUriForFile(context,
                    context.getPackageName() + ".droidninja.filepicker.provider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
