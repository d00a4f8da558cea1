/*
 * Persisted Realm record for one line of an order, with its name, description, image URL and size,
 * unit price and count. Values are stored as given, with no checks.
 */
package com.myapp.weimilan.bean;

import io.realm.RealmObject;

public class OrderItem extends RealmObject {

    private int count;
    private String description;
    private int height;
    private String name;
    private int orderItemId;
    private int price;
    /**
     * Spelled thumbanailUrl, unlike thumbnailUrl in Goods, so code copying values between the two
     * must map the names by hand.
     */
    private String thumbanailUrl;
    /**
     * userId is an int here, while Goods stores userId as a String.
     */
    private int userId;
    private int width;

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public int getPrice() {
        return price;
    }

    public String getThumbanailUrl() {
        return thumbanailUrl;
    }

    public int getUserId() {
        return userId;
    }

    public int getWidth() {
        return width;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setThumbanailUrl(String thumbanailUrl) {
        this.thumbanailUrl = thumbanailUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
