/*
 * Holds a login response: BaseBean's MESSAGE_INFO status plus LOGIN_USER_RSP, which carries the
 * user ID as a String and an upload flag and URL.
 */
package com.myapp.weimilan.bean.netbean;

public class LoginNet extends  BaseBean{


    /**
     * LOGIN_USER_RSP : {"ID":"1","UPLOAD_FLAG":1,"UPLOAD_URL":"1111"}
     */

    public LoginInfo LOGIN_USER_RSP;

    /**
     * Static nested, so it can be created without an enclosing LoginNet.
     */
    public  static class LoginInfo {
        /**
         * ID : 1
         * UPLOAD_FLAG : 1
         * UPLOAD_URL : 1111
         */

        public String ID;
        public int UPLOAD_FLAG;
        public String UPLOAD_URL;
    }
}
