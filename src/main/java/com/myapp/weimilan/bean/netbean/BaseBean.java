package com.myapp.weimilan.bean.netbean;

/**
 [
 {
    "MESSAGE_INFO": {
        "CODE": 200,
        "MESSAGE": "sample MESSAGE"
         }
 }
 ]
 */
public class BaseBean {

    /**
     * CODE : 200
     * MESSAGE : sample MESSAGE
     */

    public MessageInfo MESSAGE_INFO;

    /**
     * Every response bean inherits this status; the samples use CODE 200.
     */
    public class MessageInfo {
        public int CODE;
        public String MESSAGE;
    }
}
