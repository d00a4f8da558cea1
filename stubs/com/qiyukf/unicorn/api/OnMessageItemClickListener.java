package com.qiyukf.unicorn.api;

import android.content.Context;

/**
 * Stand-in for Qiyu's OnMessageItemClickListener: a tap on a link in a chat message.
 */
public interface OnMessageItemClickListener {

    void onURLClicked(Context context, String url);
}
