/*
 * One getter and one setter for each persisted field of a user record: login and contact strings,
 * level display data, and counters. Every getter returns the type its setter takes. id is the only
 * long field; all the others are ints or Strings.
 */
package io.realm;

/**
 * Accessors of the persisted fields of UserInfo, through which Realm reads and writes them.
 */
public interface UserInfoRealmProxyInterface {

    /**
     * id is a long and is kept apart from the int userId below; the two are separate fields.
     */
    long realmGet$id();

    void realmSet$id(long value);

    int realmGet$userId();

    void realmSet$userId(int value);

    String realmGet$loginName();

    void realmSet$loginName(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$headPicUrl();

    void realmSet$headPicUrl(String value);

    String realmGet$phone();

    void realmSet$phone(String value);

    String realmGet$qq();

    void realmSet$qq(String value);

    String realmGet$wechat();

    void realmSet$wechat(String value);

    String realmGet$integralName();

    void realmSet$integralName(String value);

    int realmGet$storeId();

    void realmSet$storeId(int value);

    String realmGet$imgLevel();

    void realmSet$imgLevel(String value);

    /**
     * The level's width and height are ints, held apart from the String imgLevel and levelUrl
     * fields.
     */
    int realmGet$levelWidth();

    void realmSet$levelWidth(int value);

    int realmGet$levelHeight();

    void realmSet$levelHeight(int value);

    String realmGet$levelUrl();

    void realmSet$levelUrl(String value);

    String realmGet$levelMsg();

    void realmSet$levelMsg(String value);

    int realmGet$updateCount();

    void realmSet$updateCount(int value);

    int realmGet$fansTotal();

    void realmSet$fansTotal(int value);

    int realmGet$shareTotal();

    void realmSet$shareTotal(int value);

    int realmGet$noticeNum();

    void realmSet$noticeNum(int value);

    int realmGet$integral();

    void realmSet$integral(int value);

    int realmGet$followedTotal();

    void realmSet$followedTotal(int value);

    /**
     * balance is an int, so it holds whole numbers only.
     */
    int realmGet$balance();

    void realmSet$balance(int value);

    int realmGet$favoriteTotal();

    void realmSet$favoriteTotal(int value);

    String realmGet$shareUrl();

    void realmSet$shareUrl(String value);
}
