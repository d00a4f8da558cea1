/*
 * Each persisted field of a goods entry has a realmGet$ and realmSet$ pair of the same Java type.
 * create_date is a Date, price is a float and userId is a String. Flags such as isCollect,
 * is_focus and the highlight fields are ints.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of the persisted fields of Goods, through which Realm reads and writes them.
 */
public interface GoodsRealmProxyInterface {

    String realmGet$brandName();

    void realmSet$brandName(String value);

    int realmGet$commentNum();

    void realmSet$commentNum(int value);

    /**
     * The only Date field here.
     */
    Date realmGet$create_date();

    void realmSet$create_date(Date value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$headPicUrl();

    void realmSet$headPicUrl(String value);

    int realmGet$height();

    void realmSet$height(int value);

    int realmGet$id();

    void realmSet$id(int value);

    int realmGet$isCollect();

    void realmSet$isCollect(int value);

    int realmGet$is_focus();

    void realmSet$is_focus(int value);

    String realmGet$name();

    void realmSet$name(String value);

    /**
     * A float, as in the detail type.
     */
    float realmGet$price();

    void realmSet$price(float value);

    int realmGet$productId();

    void realmSet$productId(int value);

    /**
     * s_highlight and t_highlight are separate int fields.
     */
    int realmGet$s_highlight();

    void realmSet$s_highlight(int value);

    String realmGet$shareUrl();

    void realmSet$shareUrl(String value);

    int realmGet$sort();

    void realmSet$sort(int value);

    int realmGet$subject();

    void realmSet$subject(int value);

    String realmGet$subjectUrl();

    void realmSet$subjectUrl(String value);

    int realmGet$t_highlight();

    void realmSet$t_highlight(int value);

    String realmGet$thumbnailUrl();

    void realmSet$thumbnailUrl(String value);

    int realmGet$type();

    void realmSet$type(int value);

    /**
     * userId is a String here, while the detail type holds it as an int.
     */
    String realmGet$userId();

    void realmSet$userId(String value);

    String realmGet$userName();

    void realmSet$userName(String value);

    String realmGet$videoUrl();

    void realmSet$videoUrl(String value);

    /**
     * width and height are primitive ints, so an unset value reads as 0.
     */
    int realmGet$width();

    void realmSet$width(int value);
}
