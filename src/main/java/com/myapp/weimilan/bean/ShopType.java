/*
 * Stores one shop-type entry as a Realm model: numeric ids, a size given by width and height, and
 * three strings, name, url and img. Each public accessor delegates to its realmGet$ or realmSet$
 * counterpart, and only those touch the fields, so a Realm proxy subclass can serve and persist
 * values instead of the plain fields.
 */
package com.myapp.weimilan.bean;

import io.realm.ShopTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class ShopType extends RealmObject implements ShopTypeRealmProxyInterface{
    /**
     * width and height are separate plain ints with no unit or ratio enforced here; both read 0
     * until set, so any aspect ratio computed from them must guard against dividing by zero.
     */
    private int height;
    private int id;
    private int productId;
    private String name;

    private String url;
    private int width;
    private String img;

    /**
     * exId is stored alongside id and productId, and nothing here relates the three.
     */
    private int exId;

    public ShopType() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getExId() {
        return realmGet$exId();
    }

    public int getHeight() {
        return realmGet$height();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getImg() {
        return realmGet$img();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setExId(int exId) {
        realmSet$exId(exId);
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * url and img are independent strings; setting one does not fill the other.
     */
    public void setImg(String img) {
        realmSet$img(img);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    public int realmGet$exId() {
        return this.exId;
    }

    public int realmGet$height() {
        return this.height;
    }

    public int realmGet$id() {
        return this.id;
    }

    public String realmGet$img() {
        return this.img;
    }

    public String realmGet$name() {
        return this.name;
    }

    public int realmGet$productId() {
        return this.productId;
    }

    public String realmGet$url() {
        return this.url;
    }

    public int realmGet$width() {
        return this.width;
    }

    /**
     * Each write replaces the field outright, and a null String is stored as null.
     */
    public void realmSet$exId(int exId) {
        this.exId = exId;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$img(String img) {
        this.img = img;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public void realmSet$width(int width) {
        this.width = width;
    }
}
