/*
 * Persisted Realm record of an order's header data: contact and address details, status, trade
 * number, item count and prices. Prices are ints here, unlike the float price in Goods. It has
 * plain getters and setters with no checks, so any field may be null or zero.
 */
package com.myapp.weimilan.bean;

import io.realm.RealmObject;

import java.util.Date;

public class OrderDetail extends RealmObject {

    private String address;
    private int actualPrice;
    private Date createDate;

    private String contact;
    private String notes;
    private int orderId;
    private String phone;
    private String status;
    /**
     * The field name is used as spelled, and its getter and setter share that spelling. Renaming
     * it changes both the Realm field name and the accessor names.
     */
    private String tardeNo;
    private int totalNum;
    private int totalPrice;


    public String getAddress() {
        return address;
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getContact() {
        return contact;
    }

    public String getNotes() {
        return notes;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public String getTardeNo() {
        return tardeNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTardeNo(String tardeNo) {
        this.tardeNo = tardeNo;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }
}
