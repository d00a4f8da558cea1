/*
 * Describes one advertising item stored with Realm: a type code, a target or text URL, image and
 * video addresses, pixel height and width, and ids tying it to a target item, a product and a
 * user. Getters and setters forward to the realmGet$/realmSet$ accessors. Those accessors use the
 * plain fields on an unmanaged instance and the database on a managed proxy, so callers never
 * touch the fields directly. toString builds its text from the same accessors, so it shows stored
 * values for both kinds of instance.
 */
package com.myapp.weimilan.bean;

import io.realm.AdvertRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class Advert extends RealmObject implements AdvertRealmProxyInterface {

    /**
     * Kept apart from advertId below; the two are set and read through separate accessors, and
     * nothing here keeps them in step.
     */
    private int id;    //id

    private int type; //广告类型 1 图片 2 视频 3 图文 4 图文列表 5 品牌馆 6 跳转面包屑ACT

    private String url; //文本 轮播指向URL

    private String pic_url; //背景图 缩略图 轮播图

    private String video_url; //背景层 视频地址

    /**
     * Int fields default to 0, so an advert whose size was never set reports height 0 and width 0,
     * the same as one sized zero on purpose.
     */
    private int height; //px

    private int width; //px

    private int advertId; // 跳转ACT项目ID

    /**
     * Unlike advertId, this id is a String, so it can be null when unset.
     */
    private String productId; // 关联ID

    private String userId;

    /**
     * Only a proxy instance runs the injection; a plain new Advert() holds its values in its own
     * fields.
     */
    public Advert() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$ so that a managed proxy answers from the database rather than from
     * the unfilled field.
     */
    public int getAdvertId() {
        return realmGet$advertId();
    }

    public int getHeight() {
        return realmGet$height();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getPic_url() {
        return realmGet$pic_url();
    }

    public String getProductId() {
        return realmGet$productId();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public String getVideo_url() {
        return realmGet$video_url();
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setAdvertId(int advertId) {
        realmSet$advertId(advertId);
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setPic_url(String pic_url) {
        realmSet$pic_url(pic_url);
    }

    public void setProductId(String productId) {
        realmSet$productId(productId);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public void setVideo_url(String video_url) {
        realmSet$video_url(video_url);
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    /**
     * Every value comes through a realmGet$ accessor, so a managed proxy prints what is stored.
     * Null strings are concatenated as the text null inside the quotes. For example, an advert
     * with only id 3 and type 1 set starts Advert{id=3, type=1, url='null', pic_url='null' and
     * shows height=0, width=0.
     */
    @Override
    public String toString() {
        return "Advert{" +
                "id=" + realmGet$id() +
                ", type=" + realmGet$type() +
                ", url='" + realmGet$url() + '\'' +
                ", pic_url='" + realmGet$pic_url() + '\'' +
                ", video_url='" + realmGet$video_url() + '\'' +
                ", height=" + realmGet$height() +
                ", width=" + realmGet$width() +
                ", advertId=" + realmGet$advertId() +
                ", productId='" + realmGet$productId() + '\'' +
                ", userId='" + realmGet$userId() + '\'' +
                '}';
    }

    /**
     * Field-backed accessor; a managed proxy overrides it, so this body runs only for unmanaged
     * objects.
     */
    @Override
    public int realmGet$advertId() {
        return advertId;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$pic_url() {
        return pic_url;
    }

    @Override
    public String realmGet$productId() {
        return productId;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$video_url() {
        return video_url;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    /**
     * Only assigns the field: no range check, and no persistence unless a proxy has overridden
     * this method.
     */
    @Override
    public void realmSet$advertId(int advertId) {
        this.advertId = advertId;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$pic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    @Override
    public void realmSet$productId(String productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$video_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }
}
