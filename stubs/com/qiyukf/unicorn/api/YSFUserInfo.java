package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's YSFUserInfo: the user profile given to the service chat.
 */
public class YSFUserInfo {

    public String userId;
    public String data;
}
