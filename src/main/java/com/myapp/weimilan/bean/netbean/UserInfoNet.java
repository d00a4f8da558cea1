/*
 * Parses user-related responses that share one envelope: BaseBean's status, USER_INFO_RSP and a
 * top-level PAGE_INFO. USER_INFO_RSP gathers optional sections such as points, profile, cart,
 * orders, work orders, addresses, coupons and mail tracking. A section stays null when a response
 * leaves it out. The nested types refer to each other: OrderInfo holds coupons and items, WorkInfo
 * holds a full OrderInfo and returned items, and UserCart and OrderItem each embed a UserInfo.
 */
package com.myapp.weimilan.bean.netbean;

import java.util.Date;
import java.util.List;

/**
 * 用于解析用户信息的实体
 */
public class UserInfoNet extends BaseBean {


    public UserInfoRsp USER_INFO_RSP;
    /**
     * A single PageInfo object, unlike the list of the same name inside UserInfoRsp.
     */
    public PageInfo PAGE_INFO;

    public class UserInfoRsp {
        public ScoreResult JIFEN_RESULT;
        public UserInfo USER_INFO;
        public List<UserCart> USER_CART;
        public List<OrderInfo> ORDER_INFO;
        public List<WorkInfo> WORK_INFO;
        public List<Address> ADDRESS;
        /**
         * A list here, whereas the top-level PAGE_INFO is one object; the two are filled from
         * different places in the JSON.
         */
        public List<PageInfo> PAGE_INFO;
        public OrderResult ORDER_RESULT;
        public Lot LOT;
        public List<UserCoupons> USER_COUPONS;
        public List<MailTrack> MAIL_TRACKING;
    }

    /**
     * Points and sign-in counters, almost all ints.
     */
    public class ScoreResult {
        public int JIFEN;
        public int QIANDAO_JIFEN;
        public int QIANDAO_LIANXU;
        public int QIANDAO_ENABLE;
        public int QIANDAO_JIFEN_JIANGLI;
        public int HUOYUE_JIFEN;
        public int PHONE_JIFEN;
        public int FENXIANG_JIFEN;
        public int SHARE_ENABLE;
        public int YAOQING_JIFEN;
        public int YAOQING_RENSHU;
        public int YAOQING_RENSHU_SHANGXIAN;
        public String YAOQINGMA;
        public int LINGQU_JIFEN;
        public int HUOYUE_RENSHU;
        public int YAOQING_RENSHU_LEIJIA;
        public int LINGQU_JIFEN_LEIJIA;
        public int HUOYUE_JIFEN_YISONG;
        public int GUOQI_DAY;
        public int GUOQI_MIDOU;
        /**
         * Separate from GUOQI_MIDOU above: one is a String and the other an int, and neither is
         * filled from the other.
         */
        public String guoqi_midou;
        public int LOTTING;
    }


    public class MailTrack {
        public String ADDRESS;
        public String TIME;
        public String REMARK;
    }

    public class Lot {
        public int ID;
    }

    /**
     * Also used by DiscoverNet.Package_rsp, UserCart and OrderItem, so adding or renaming a field
     * here changes all of them.
     */
    public class UserInfo {
        public String NAME;
        public String LOGIN_NAME;
        public String PHONE;
        public String HEAD_PIC_URL;
        public int NOTICE_NUM;
        public int FOLLOWED_TOTAL;
        public int FANS_TOTAL;
        public int SHARED_TOTAL;
        public int UPDATE_COUNT;
        public int ID;
        public String SIGNATURE;
        public String SHARE_URL;
    }

    public class UserCart {
        public int CART_ID;
        public int STATUS;
        public int ID;
        public String NAME;
        public int PRICE;
        public int COUNT;
        public String THUMBNAIL_URL;
        public String DESCRIPTION;
        public int WIDTH;
        public int HEIGHT;
        public String HEAD_PIC_URL;
        public int USER_ID;
        public UserInfo USER_INFO;
    }

    /**
     * Prices and counts are ints while CREATEDATE is a Date, so the server's date format must be
     * one the parser can read.
     */
    public class OrderInfo {
        public int TOTAL_PRICE;
        public String CONTACT;
        public String ADDRESS;
        public int ACTUAL_PRICE;
        public String PHONE;
        public int USER_ID;
        public String STATUS;
        public int ID;
        public int TOTAL_NUM;
        public Date CREATEDATE;
        public int COUPON_PRICE;
        public String NOTES;
        public String TRACKING_NO;
        public String TRADE_NO;
        /**
         * The coupons applied to this order, using the same UserCoupons type as the user's own
         * coupon list.
         */
        public List<UserCoupons> USER_COUPONS;//折扣券信息列表
        public List<OrderItem> ORDER_ITEM;
    }

    /**
     * EFFECTIVEDATE and INEFFECTIVEDATE are plain Strings, not Dates, so any comparison of them is
     * text-based unless callers parse them.
     */
    public class UserCoupons {
        public int LIMITPRICE;
        public String NUMBER;
        public String TYPE;
        public String CODE;
        public String LIMIT;
        public int ID;
        public int PRICE;
        public String EFFECTIVEDATE;
        public String NAME;
        public String INEFFECTIVEDATE;

        public String RELATED_PRODUCT;
        public String RELATED_USER;
        public String RELATED_USER_NAME;
        public String URL;
    }

    public class Address {
        public String ADDRESS;
        public String CONTACT;
        public String PHONE;
        public int MARK;
        public int ID;
    }

    public class PageInfo {
        public int COUNT;
        public int NEXT;
        public int NUMBER;
        public int PAGES;
    }

    /**
     * A nested network type that is separate from the Realm class
     * com.myapp.weimilan.bean.WorkInfo. Code that uses both must name the package-level one in
     * full, because here WorkInfo means this nested class.
     */
    public class WorkInfo {
        public String TYPE;
        public String STATUS;
        public String ADDRESS;
        public int PRICE;
        public String REASON;
        public String CONTACT;
        public String PHONE;
        public Date CREATEDATE;
        public String CONTENT;
        public String APPROVE_MESSAGE;
        public String TRADER_NO;
        public String EXTRA_MESSAGE;
        public Date UPDATEDATE;
        public String ORDER_NO;
        public int ID;
        /**
         * Embeds the full related order, including its coupons and items.
         */
        public OrderInfo RELATED_ORDER;
        /**
         * The items being returned, and BACK_NUM the count that goes with them.
         */
        public List<OrderItem> BACK_PRODUCT;
        public int BACK_NUM;
    }

    public class OrderItem {
        public int PRICE;
        public int ID;
        public int HEIGHT;
        public String THUMBNAIL_URL;
        public UserInfo USER_INFO;
        public String NAME;
        public int COUNT;
        public int WIDTH;
        public String DESCRIPTION;
    }

    /**
     * Holds the payment prepay result fields (app id, signature, nonce and prepay id), all kept as
     * Strings.
     */
    public class OrderResult {
        public String RESULT_CODE;
        public String APPID;
        public String SIGN;
        public String NONCE_STR;
        public String PREPAY_ID;
    }
}
