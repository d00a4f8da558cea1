package com.qiyukf.unicorn.api;

/**
 * Stand-in for Qiyu's ConsultSource: where a service chat was opened from, and the product card
 * to send.
 */
public class ConsultSource {

    public String sourceUrl;
    public String sourceTitle;
    public String custom;
    public ProductDetail productDetail;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
