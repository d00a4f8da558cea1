/*
 * Holds a parsed charge-history response: a result code, a message, a time and a list of
 * pay-history entries. It has plain getters and setters and a toString for logging, and does no
 * validation.
 */
package com.myapp.weimilan.ui.charge.model;

import com.myapp.weimilan.beanex.netbean.ExOrder;

import java.util.Date;
import java.util.List;

public class ChargeHistoryNetBean {

    protected int code;
    protected String message;
    protected Date time;
    /**
     * Returned as stored; ChargePresenter.loadHistory loops over it directly, so a null list makes
     * that loop throw.
     */
    protected List<ExOrder.PayHistoryBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ExOrder.PayHistoryBean> getData() {
        return data;
    }

    public void setData(List<ExOrder.PayHistoryBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ChargeHistoryNetBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", time=" + time +
                ", data=" + data +
                '}';
    }
}
