/*
 * Holds a product detail response: BaseBean's MESSAGE_INFO status plus PRODUCT_RSP. PRODUCT_RSP
 * groups the product's main info, its picture list, related packages, a business tag and the
 * posting user. Every nested class is a non-static inner class with public fields that match the
 * upper-case JSON keys. Package_ borrows DiscoverNet.SecondType, so the second-level category has
 * the same shape on both screens.
 */
package com.myapp.weimilan.bean.netbean;

import java.util.Date;
import java.util.List;

public class DetailNet extends BaseBean {

    /**
     * Single payload object; all product content is reached through it.
     */
    public  Product_rsp PRODUCT_RSP;

    public  class Product_rsp {
        /**
         * BRAND_NAME : ...
         * CATEGORY : 品类
         * DESCRIPTION : ....
         * ID : 1
         * NAME : ...
         * PRICE : 18.0
         */

        public  Product_info PRODUCT_INFO;
        /**
         * CODE : ...
         * HEIGHT : 0
         * NAME : ...
         * ORGINAL : 1
         * PIC_URL : ...
         * WIDTH : 0
         */

        public  List<Product> PRODUCT;
        /**
         * BRAND_NAME : ...
         * DESCRIPTION : ...
         * HEIGHT : 0
         * ID : 1
         * NAME : ...
         * S_HIGHLIGHT : 0
         * THUMBNAIL_URL : ...
         * T_HIGHLIGHT : 0
         * PRICE:
         * COMMENT_NUM:0
         * SECOND_TYPE:{}
         * WIDTH : 0
         * USER_ID:""
         * USER_NAME:""
         */

        public  List<Package_> PACKAGE;
        //私人订制显示的标志
        public  Business_tag BUSINESS_TAG;

        /**
         * The user who posted the product, a different nested type from UserInfoNet.UserInfo
         * although many fields match.
         */
        public  User_info USER_INFO;
    }
    public  class User_info{
        public  int ID;
        public  String NAME;
        public  String PHONE;
        public  String HEAD_PIC_URL;
        public  String LOGIN_NAME;
        public  int NOTICE_NUM;
        public  int FOLLOWED_TOTAL;
        public  int FANS_TOTAL;
        public  int SHARED_TOTAL;
        public  int UPDATE_COUNT;
        public  String QQ;
    }
    /**
     * ID is a String here, not the int used by the other ID fields.
     */
    public  class Business_tag{
        public  String ID;
        public  String NAME;
    }

    /**
     * PRICE is a float, so a value such as 18.0 from the sample keeps its decimal part.
     * CREATE_DATE depends on the parser being able to read the server's date format.
     */
    public  class Product_info {
        public  int ID;
        public  String BRAND_NAME;
        public  String CATEGORY;
        public  Date CREATE_DATE;
        public  String DESCRIPTION;
        public  String NAME;
        public  float PRICE;
        public  String SECOND_TYPE;
        public  String SHARE_URL;
        public  int TYPE_ID;
        public  String TYPE_NAME;
        public  String VIDEO_URL;
        public  int SECOND_TYPE_ID;
    }

    public  class Product {
        public  String CODE;
        public  int HEIGHT;
        public  String NAME;
        /**
         * ORGINAL is spelled as the JSON key, so renaming it would stop it from being filled.
         */
        public  int ORGINAL;
        public  String PIC_URL;
        public  int WIDTH;
    }

    /**
     * Same shape as DiscoverNet.Package_rsp, but without its nested PRODUCT list, SUBJECT_URL,
     * USER_INFO or SUBJECT_ITEMS.
     */
    public  class Package_ {
        public  String BRAND_NAME;
        public  Date CREATE_DATE;
        public  String DESCRIPTION;
        public  int HEIGHT;
        public  int ID;
        public  String NAME;
        public  int S_HIGHLIGHT;
        public  String SHARE_URL;
        public  String THUMBNAIL_URL;
        public  int T_HIGHLIGHT;
        public  float PRICE;
        public  DiscoverNet.SecondType SECOND_TYPE;
        public  int COMMENT_NUM;
        public  int WIDTH;
        public  String HEAD_PIC_URL;
        public  String USER_ID;
        public  String USER_NAME;
        /**
         * Following the note in DiscoverNet, 1 marks a subject (featured) item and 0 an ordinary
         * one.
         */
        public  int SUBJECT;
    }
}
