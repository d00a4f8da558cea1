/*
 * Models one order with the buyer's id, picture and name, its status, trade number, actual price
 * and a list of OrderGoodTemp lines, and implements Parcelable to pass between Android components.
 * addGoods creates the goods list on its first call, and setGoods replaces it. The wire order
 * differs from the declaration order: the user fields come before status, and goods is written
 * last as a typed list that is read back through OrderGoodTemp.CREATOR.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderTemp implements Parcelable{
    private int orderId;
    private int actualPrice;
    private String tradeNo;
    private List<OrderGoodTemp> goods;

    private String status;

    private int userId;
    private String userPic;
    private String userName;

    public OrderTemp() {
    }

    /**
     * goods is null on a new instance until addGoods or setGoods runs.
     */
    public void addGoods(OrderGoodTemp goodTemp) {
        if (goods == null) {
            goods = new ArrayList<>();
        }
        goods.add(goodTemp);
    }

    public int getActualPrice() {
        return actualPrice;
    }

    public List<OrderGoodTemp> getGoods() {
        return goods;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setActualPrice(int actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setGoods(List<OrderGoodTemp> goods) {
        this.goods = goods;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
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
        dest.writeInt(this.userId);
        dest.writeString(this.userPic);
        dest.writeString(this.userName);
        dest.writeString(this.status);
        // Each line goes through OrderGoodTemp's own writeToParcel, so only what that method
        // writes survives for each line.
        dest.writeTypedList(this.goods);

    }

    /**
     * Mirrors writeToParcel step by step: int, int, string, int, string, string, string, then the
     * typed list.
     */
    protected OrderTemp(Parcel in) {
        this.orderId = in.readInt();
        this.actualPrice = in.readInt();
        this.tradeNo = in.readString();
        this.userId = in.readInt();
        this.userPic = in.readString();
        this.userName = in.readString();
        this.status = in.readString();
        this.goods = in.createTypedArrayList(OrderGoodTemp.CREATOR);

    }

    public static final Parcelable.Creator<OrderTemp> CREATOR = new Parcelable.Creator<OrderTemp>() {
        @Override
        public OrderTemp createFromParcel(Parcel source) {
            return new OrderTemp(source);
        }

        @Override
        public OrderTemp[] newArray(int size) {
            return new OrderTemp[size];
        }
    };
}
