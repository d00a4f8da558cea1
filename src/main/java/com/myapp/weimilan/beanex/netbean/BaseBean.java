/*
 * Common envelope for a network response: a status code, a timestamp, a message and a
 * DataContainer payload. The fields are protected so subclasses can read them directly. setData
 * stores the given container reference without copying it.
 */
package com.myapp.weimilan.beanex.netbean;

import java.util.Date;

public class BaseBean {

    protected int code;
    protected Date time;
    protected String message;
    protected DataContainer data;


    public int getCode() {
        return code;
    }

    public DataContainer getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Date getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataContainer dataBean) {
        this.data = dataBean;

    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
