/*
 * Plain holder of one order's totals, with a getter and a setter for each field and no logic.
 * Midou, coupon, discount, total, level saving, count and price are ints; the trade and trading
 * numbers are strings; the creation time is a Date. Nothing here derives total from the other
 * amounts, so callers must set each value themselves. The ints start at 0, and the strings and the
 * Date start at null.
 */
package com.myapp.weimilan.bean.temp;

import java.util.Date;

public class Total {
    private int midou;
    private int coupon;
    private int discount;
    private int total;
    private int level_save;
    private int count;
    private int price;
    private String trade_no;
    private String trading_no;
    private Date create_time;

    public Total() {
    }

    public int getCount() {
        return count;
    }

    public int getCoupon() {
        return coupon;
    }

    public Date getCreate_time() {
        return create_time;
    }

    public int getDiscount() {
        return discount;
    }

    public int getLevel_save() {
        return level_save;
    }

    public int getMidou() {
        return midou;
    }

    public int getPrice() {
        return price;
    }

    public int getTotal() {
        return total;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTrading_no() {
        return trading_no;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setCreate_time(Date create_time) {
        this.create_time = create_time;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setLevel_save(int level_save) {
        this.level_save = level_save;
    }

    public void setMidou(int midou) {
        this.midou = midou;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrading_no(String trading_no) {
        this.trading_no = trading_no;
    }
}
