/*
 * Plain holder of whole-number price, coupon and midou values, with a getter and setter for each
 * and no logic tying them together. All six fields are int and start at 0, so a 0 read back cannot
 * tell an unset value from a real zero.
 */
package com.myapp.weimilan.bean.temp;

public class DiscountTemp {

    private int price;
    private int couponId;
    private int midou_user;
    private int couponPrice;
    private int midou;
    private int midouPrice;

    public int getCouponId() {
        return couponId;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public int getMidou() {
        return midou;
    }

    public int getMidouPrice() {
        return midouPrice;
    }

    public int getMidou_user() {
        return midou_user;
    }

    public int getPrice() {
        return price;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setMidou(int midou) {
        this.midou = midou;
    }

    public void setMidouPrice(int midouPrice) {
        this.midouPrice = midouPrice;
    }

    public void setMidou_user(int midou_user) {
        this.midou_user = midou_user;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
