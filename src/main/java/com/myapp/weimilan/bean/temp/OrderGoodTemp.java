/*
 * Holds one ordered goods line (product id, description, count, int price, picture and cart id,
 * plus type, store and service ids) and moves it across Android parcels. writeToParcel and the
 * protected Parcel constructor share one field order, and CREATOR wraps that constructor for the
 * platform. Every field also has a plain getter and setter.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderGoodTemp implements Parcelable {

    private int productId;
    private String description;
    private int count;
    private int price;
    private String pic;
    private int cart_id;
    private int typeId;
    private int storeId;
    private int serviceId;
    public OrderGoodTemp() {
    }

    public int getCart_id() {
        return cart_id;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public int getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Only six fields are written, in this order. typeId, storeId and serviceId are not
        // written, so an instance rebuilt from a parcel has all three at 0.
        dest.writeInt(this.productId);
        dest.writeString(this.description);
        dest.writeInt(this.count);
        dest.writeInt(this.price);
        dest.writeInt(this.cart_id);
        dest.writeString(this.pic);

    }

    /**
     * Must mirror writeToParcel exactly: int, string, int, int, int, string.
     */
    protected OrderGoodTemp(Parcel in) {
        this.productId = in.readInt();
        this.description = in.readString();
        this.count = in.readInt();
        this.price = in.readInt();

        this.cart_id = in.readInt();
        this.pic = in.readString();
    }

    /**
     * The platform finds this field by name, and OrderTemp also uses it to rebuild its goods list.
     */
    public static final Parcelable.Creator<OrderGoodTemp> CREATOR = new Parcelable.Creator<OrderGoodTemp>() {
        @Override
        public OrderGoodTemp createFromParcel(Parcel source) {
            return new OrderGoodTemp(source);
        }

        @Override
        public OrderGoodTemp[] newArray(int size) {
            return new OrderGoodTemp[size];
        }
    };
}
