package com.myapp.weimilan.bean.netbean;

/**
 * Not a BaseBean; code sits at the top level.
 */
public class ThirdLoginNet {
    /**
     * "UPLOAD_URL": "...",
     * "UPDATE_URL": "...",
     * "userId": 1,
     * "password": "<password>",
     * "new": false,
     * "code": 200
     */

    public String UPLOAD_URL;
    public String UPDATE_URL;
    public int userId;
    public String password;
    /**
     * The key new is a Java keyword, so this field cannot share its name.
     */
    public boolean isNew;
    public int code;

}
