/*
 * Holds one page of the discover feed: BaseBean's status, PACKAGE_RSP with its list of Package_rsp
 * items, and PAGE_INFO for paging. Package_rsp can contain further Package_rsp items in
 * SUBJECT_ITEMS and also reuses UserInfoNet.UserInfo and the SecondType and Product types from
 * this file.
 */
package com.myapp.weimilan.bean.netbean;

import java.util.Date;
import java.util.List;

public class DiscoverNet extends BaseBean {

    public Package PACKAGE_RSP;
    public Page_info PAGE_INFO;

    public class Package {
        public List<Package_rsp> PACKAGE;
    }

    /**
     * Static nested, so it can be created without a DiscoverNet instance. It is also the element
     * type of its own SUBJECT_ITEMS list.
     */
    public static class Package_rsp {

        /**
         * BRAND_NAME : ..
         * DESCRIPTION : 我的描述
         * HEIGHT : 160
         * ID :  8 || 7052
         * NAME : 刚刚留了长发
         * S_HIGHLIGHT : 0
         * T_HIGHLIGHT : 1
         * COMMENT_NUM:14
         * USER_ID:"xx"
         * USER_NAME:"bb"
         * HEAD_PIC_URL:"qq"
         * PRICE:0
         * SECOND_TYPE:二级品类
         * SUBJECT_URL:bbbbxxx
         * WIDTH : 160
         * SUBJECT : 是否为专题 1 专题商品 0 非专题商品
         */

        public int ID;
        public String NAME;
        public Date CREATE_DATE;
        public int HEIGHT;
        public int WIDTH;
        public int S_HIGHLIGHT;
        public int T_HIGHLIGHT;
        public String BRAND_NAME;
        public String DESCRIPTION;
        public String THUMBNAIL_URL;
        public String USER_ID;
        public String USER_NAME;
        public String HEAD_PIC_URL;
        public int COMMENT_NUM;
        public String SHARE_URL;
        public float PRICE;
        /**
         * Category object, whose shape is shared with DetailNet.Package_.
         */
        public SecondType SECOND_TYPE;
        public String SUBJECT_URL;
        /**
         * Reuses the user type from UserInfoNet, so changes there affect this feed too.
         */
        public UserInfoNet.UserInfo USER_INFO;
        /**
         * Together with SUBJECT_ITEMS, tells a subject entry that has child items apart from a
         * plain product.
         */
        public int SUBJECT;
        public List<Product> PRODUCT;

        public List<Package_rsp> SUBJECT_ITEMS;//首页专题子商品
    }

    public class SecondType {
        /**
         * ID : 1
         * NAME : 上衣
         * TYPE_ID : 1
         */

        public int ID;
        public String NAME;
        public String THUMBNAIL_URL;
        public int TYPE_ID;
    }

    public class Product {
        /**
         * CODE : ...
         * HEIGHT : 293
         * NAME : ...
         * ORGINAL : 1
         * WIDTH : 293
         */

        public String CODE;
        public int HEIGHT;
        public String NAME;
        public int ORGINAL;
        public String PIC_URL;
        public int WIDTH;
    }

    /**
     * In the sample, NUMBER 1 with NEXT 2 and PAGES 2 is the first of two pages, with page 2 to
     * load next.
     */
    public class Page_info {
        /**
         * COUNT : 15
         * NEXT : 2
         * NUMBER : 1
         * PAGES : 2
         */

        public int COUNT;
        public int NEXT;
        public int NUMBER;
        public int PAGES;
    }
}
