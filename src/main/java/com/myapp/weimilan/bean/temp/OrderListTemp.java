/*
 * Describes one order in a list (id, actual price, trade and tracking numbers, status) together
 * with its UserTemp entries, and implements Parcelable so it can pass between components. addUser
 * creates the list on first use, while setUserList replaces it outright. writeToParcel writes the
 * list with writeList between tradeNo and status, and the Parcel constructor reads it back at that
 * same position.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderListTemp implements Parcelable {
    private int orderId;
    private int actualPrice;
    private String tradeNo;
    private List<UserTemp> userList;

    private String status;
    private String trackNo;

    public OrderListTemp() {
    }

    /**
     * userList is null on a fresh instance until addUser or setUserList runs, so getUserList can
     * return null before then.
     */
    public void addUser(UserTemp user) {
        if (userList == null) {
            userList = new ArrayList<>();
        }
        userList.add(user);
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public List<UserTemp> getUserList() {
        return userList;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUserList(List<UserTemp> userList) {
        this.userList = userList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeInt(this.actualPrice);
        dest.writeString(this.tradeNo);
        // The list sits third on the wire, so the reader has to consume it before status and
        // trackNo.
        dest.writeList(this.userList);
        dest.writeString(this.status);
        dest.writeString(this.trackNo);
    }

    protected OrderListTemp(Parcel in) {
        this.orderId = in.readInt();
        this.actualPrice = in.readInt();
        this.tradeNo = in.readString();
        // The list is created before readList fills it, so an unparcelled instance never has a
        // null userList. UserTemp's class loader is passed so readList can rebuild the elements.
        this.userList = new ArrayList<UserTemp>();
        in.readList(this.userList, UserTemp.class.getClassLoader());
        this.status = in.readString();
        this.trackNo = in.readString();

    }

    public static final Parcelable.Creator<OrderListTemp> CREATOR = new Parcelable.Creator<OrderListTemp>() {
        @Override
        public OrderListTemp createFromParcel(Parcel source) {
            return new OrderListTemp(source);
        }

        @Override
        public OrderListTemp[] newArray(int size) {
            return new OrderListTemp[size];
        }
    };
}
