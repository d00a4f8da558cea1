package com.myapp.weimilan.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Routes share board clicks. Custom buttons arrive with a null SHARE_MEDIA and are told apart by
 * keyword. Real platforms share the link with the same listener that share() set.
 */
class ShareBoardClickListener implements ShareBoardlistener {
    final DetailActivity owner;
    final UMWeb web;
    final UMShareListener listener;

    ShareBoardClickListener(DetailActivity owner, UMWeb link, UMShareListener umShareListener) {
        this.owner = owner;
        this.web = link;
        this.listener = umShareListener;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {


        if (share_media == null) {

            // The download key only saves the images, and the quick copy key saves them and shares
            // the text with them. share() adds only the copy key button.
            if (snsPlatform.mKeyword.equals("umeng_socialize_text_download_key")) {

                owner.downloadImages(false);

            } else if (snsPlatform.mKeyword.equals("umeng_socialize_text_copy_key")) {

                ClipboardManager clipboard = (ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the share URL, not the description.
                ClipData clip = ClipData.newPlainText("Label", owner.detail.getShareUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(owner.context, "链接已复制到剪贴板", Toast.LENGTH_SHORT).show();

            } else if (snsPlatform.mKeyword.equals("umeng_socialize_quick_copy_key")) {

                owner.downloadImages(true);

            }
        } else {

            new ShareAction(owner).setPlatform(share_media).withMedia(web).setCallback(listener).share();

        }
    }
}
