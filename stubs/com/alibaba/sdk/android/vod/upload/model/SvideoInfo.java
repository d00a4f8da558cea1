package com.alibaba.sdk.android.vod.upload.model;

/**
 * Stand-in for Aliyun VOD's SvideoInfo: title, description and category of an uploaded video.
 */
public class SvideoInfo {

    private String title;
    private String desc;
    private long cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }
}
