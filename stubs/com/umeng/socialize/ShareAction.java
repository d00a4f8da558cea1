package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for UMeng share's ShareAction. open() shows a share board (a list dialog) with the
 * platforms it was given and the buttons the app added; a tap goes to the board listener, or
 * shares to that platform. share() reports the share to the listener as started and done
 * (onStart, onResult): no platform app is there to hand it to.
 */
public class ShareAction {

    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        for (SHARE_MEDIA media : list) {
            SnsPlatform entry = new SnsPlatform();
            entry.mPlatform = media;
            entry.mKeyword = media.name();
            entry.mShowWord = media.getShowWord();
            platforms.add(entry);
        }
        return this;
    }

    /**
     * Adds a board button of the app's own. showword names a string resource; without one the
     * name itself is shown.
     */
    public ShareAction addButton(String showword, String keyword, String icon, String grayicon) {
        SnsPlatform entry = new SnsPlatform();
        int resId = activity.getResources().getIdentifier(showword, "string", activity.getPackageName());
        entry.mShowWord = resId != 0 ? activity.getString(resId) : showword;
        entry.mKeyword = keyword;
        entry.mIcon = icon;
        entry.mGrayIcon = grayicon;
        platforms.add(entry);
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onResult(platform);
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[platforms.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = platforms.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle(config != null ? config.getTitleText() : null)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform entry = platforms.get(which);
                        if (boardListener != null) {
                            boardListener.onclick(entry, entry.mPlatform);
                        } else if (entry.mPlatform != null) {
                            platform = entry.mPlatform;
                            share();
                        }
                    }
                })
                .show();
    }
}
