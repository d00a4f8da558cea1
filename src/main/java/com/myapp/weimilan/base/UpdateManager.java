/*
 * Checks for, downloads and installs a newer build of the app. checkUpdate stores the activity and
 * fetches the descriptor. If the descriptor's versionCode is above BuildConfig.VERSION_CODE, a
 * dialog appears, and its update button starts downloadApk. The download callback sets apkFile and
 * posts requestInstall to the main thread, which either asks for the install permission or calls
 * installApk. The singleton's activity and apkFile are shared by these steps, and installApk does
 * nothing until a download has set apkFile.
 */
package com.myapp.weimilan.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.myapp.weimilan.BuildConfig;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.api.ApiRequests;
import com.myapp.weimilan.api.RawResponseCallback;
import com.myapp.weimilan.api.UpdateCallback;
import com.myapp.weimilan.bean.UpdateEntity;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;

import okhttp3.ResponseBody;

import java.io.File;

/**
 * Self-update: reads the update descriptor, offers a newer version, downloads its APK and hands it
 * to the system installer. From Android 8.0 the installer needs the install-unknown-apps
 * permission; MainActivity and SettingActivity forward its results to installApk and
 * installAfterPermission.
 */
public class UpdateManager {
    /**
     * The XML descriptor, relative to the update service's host.
     */
    private static final String UPDATE_URL = "app/update.xml";
    /**
     * Serves as the key of the download request and as the file name. apkFile expects the file
     * under appDataDir plus "bottom".
     */
    private static final String APK_NAME = "update.apk";
    /**
     * The request code that the permission result comes back with to the activity's
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_INSTALL_PACKAGES = 9021;

    /**
     * Each call to checkUpdate replaces the stored activity, so dialogs, toasts and installs use
     * the most recently given one.
     */
    private static UpdateManager instance;
    private Activity activity;
    private File apkFile;

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * showLatest also tells the user when the installed version is the newest.
     */
    public void checkUpdate(final Context context, final boolean showLatest, Activity activity) {
        this.activity = activity;
        ApiRequests.getInstance().requestUpdate(UPDATE_URL, new UpdateCallback() {
            @Override
            public void onSuccess(int tag, UpdateEntity updateEntity) {
                MilanLog.logInfo("update versionCode :" + updateEntity.getVersionCode() + ", installed :" + BuildConfig.VERSION_CODE);
                // Only a strictly higher code is offered. With 12 in the descriptor and 12
                // installed, no dialog appears, and the toast shows only when showLatest is true.
                if (updateEntity.getVersionCode() > BuildConfig.VERSION_CODE) {
                    showUpdateDialog(updateEntity);
                } else if (showLatest) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int tag) {
                // A failed check is only logged, so the user sees nothing even when showLatest
                // asked for feedback.
                MilanLog.logError("checkUpdate fail :" + tag);
            }
        });
    }

    /**
     * A compulsory update ("1" or "true") cannot be put off.
     */
    private void showUpdateDialog(final UpdateEntity updateEntity) {
        // The response can arrive after the activity has closed, and a dialog cannot be shown on a
        // finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String compulsory = updateEntity.getCompulsory();
        // "1", "true" or "TRUE" make the update compulsory. "0", "false" or null leave it
        // optional, because both equals calls return false for null.
        boolean mustUpdate = "1".equals(compulsory) || "true".equalsIgnoreCase(compulsory);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + updateEntity.getVersionName())
                .setMessage(updateEntity.getUpdateLog())
                .setCancelable(!mustUpdate)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadApk(updateEntity.getDownloadUrl());
                    }
                });
        // A compulsory dialog can't be cancelled and has no second button, so the update button is
        // the only way out.
        if (!mustUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * The body arrives off the main thread and is saved there; the install starts on the main
     * thread.
     */
    private void downloadApk(String url) {
        Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        ApiRequests.getInstance().requestStringByKey(url, APK_NAME, new RawResponseCallback() {
            @Override
            public void onSuccess(int tag, ResponseBody response) {
                // This runs on the callback's thread, so the file is written before the main
                // thread can try to install it.
                DensityUtils.writeToFile(response, APK_NAME);
                apkFile = new File(UserSessionManager.appDataDir + "bottom" + File.separator + APK_NAME);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        requestInstall();
                    }
                });
            }

            @Override
            public void onFail(int tag) {
                MilanLog.logError("download apk fail :" + tag);
            }
        });
    }

    private void requestInstall() {
        // From Android 8.0, installing needs the unknown-apps permission. Without it the request
        // is made and this method returns, and the host later resumes through installApk or
        // installAfterPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_INSTALL_PACKAGES);
            return;
        }
        installApk();
    }

    /**
     * Opens the system installer with the downloaded APK; nothing happens before a download.
     */
    public void installApk() {
        // A host calling this before a download, or after the file is gone, gets no effect and no
        // message.
        if (activity == null || apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file URI can't be handed to another app, so a content URI is
            // used. The authority has to match a provider declared in the manifest, and the read
            // grant lets the installer open the file.
            uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".droidninja.filepicker.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Back from the unknown-apps settings page: installs only if the permission is now given.
     */
    public void installAfterPermission() {
        // The toast shows only when the permission is still missing. Otherwise installApk runs,
        // which still needs a downloaded file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            Toast.makeText(activity, "未允许安装应用，无法更新", Toast.LENGTH_SHORT).show();
            return;
        }
        installApk();
    }
}
