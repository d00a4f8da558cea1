/*
 * Data holder for one post as received over the network: author id, name and avatar, text,
 * creation time, view and up counts, three int flags, linked shop and show ids, attached pictures
 * and a list of member entries. It only stores and returns values. Nothing here updates a count
 * when a flag or list changes, so callers keep them consistent.
 */
package com.myapp.weimilan.beanex.netbean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Comment {

    private int member_id;
    private String shareUrl;
    private String name;
    /**
     * Stored independently of upMemberList, so the two can disagree if a caller updates only one
     * of them.
     */
    private int upCount;
    private String describ;
    private Date c_time;
    private String avator;
    private int viewCount;
    /**
     * isUp, isFocus and hideName are plain ints rather than booleans. The class accepts any value,
     * and callers decide which number counts as set.
     */
    private int isUp;
    private int isFocus;
    private int hideName;
    /**
     * shopId and showId differ by one letter but are separate ids, so check which one a caller
     * needs.
     */
    private int shopId;
    private int showId;
    /**
     * Reuses Shop's PicBean type. The getter returns the stored list itself, so changes made
     * through it show up in this object.
     */
    private List<Shop.ShoplistBean.ShopsBean.PicBean> viewResource;
    /**
     * Each member entry is a map from string keys to string values rather than a typed bean, so
     * callers read fields by key and get null for a key that is absent.
     */
    private List<Map<String,String>> upMemberList;


    public String getAvator() {
        return avator;
    }

    public Date getC_time() {
        return c_time;
    }

    public String getDescrib() {
        return describ;
    }

    public int getHideName() {
        return hideName;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getIsUp() {
        return isUp;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShopId() {
        return shopId;
    }

    public int getShowId() {
        return showId;
    }

    public int getUpCount() {
        return upCount;
    }

    public List<Map<String, String>> getUpMemberList() {
        return upMemberList;
    }

    public int getViewCount() {
        return viewCount;
    }

    public List<Shop.ShoplistBean.ShopsBean.PicBean > getViewResource() {
        return viewResource;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setC_time(Date c_time) {
        this.c_time = c_time;
    }

    public void setDescrib(String describ) {
        this.describ = describ;
    }

    public void setHideName(int hideName) {
        this.hideName = hideName;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setUpMemberList(List<Map<String, String>> upMemberList) {
        this.upMemberList = upMemberList;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setViewResource(List<Shop.ShoplistBean.ShopsBean.PicBean> viewResource) {
        this.viewResource = viewResource;
    }
}
