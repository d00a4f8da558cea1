package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng share's SHARE_MEDIA: the platforms the app shares to, with the name the share
 * board shows.
 */
public enum SHARE_MEDIA {
    SINA("新浪微博"),
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
