/*
 * Persisted Realm record that links a goods id to a creation date under its own id. It offers
 * plain getters and setters with no checks, so any field may stay 0 or null.
 */
package com.myapp.weimilan.bean;

import io.realm.RealmObject;

import java.util.Date;

public class History extends RealmObject {

    private int id;
    private int goodsId;
    private Date createDate;

    public Date getCreateDate() {
        return createDate;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(int id) {
        this.id = id;
    }
}
