package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's UnreadCountChangeListener: the number of unread service messages changed.
 */
public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
