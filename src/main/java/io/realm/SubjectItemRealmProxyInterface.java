/*
 * One getter and one setter for each persisted field of a subject item, and every getter returns
 * the type its setter takes. Most fields are ints or Strings; create_date is a java.util.Date and
 * price is a double, the only floating-point field.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of the persisted fields of SubjectItem, through which Realm reads and writes them.
 */
public interface SubjectItemRealmProxyInterface {

    String realmGet$brandName();

    void realmSet$brandName(String value);

    int realmGet$commentNum();

    void realmSet$commentNum(int value);

    /**
     * The only Date field, and the reason for the java.util.Date import.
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

    String realmGet$name();

    void realmSet$name(String value);

    /**
     * price is a double here, whereas WorkInfo keeps its price as an int.
     */
    double realmGet$price();

    void realmSet$price(double value);

    int realmGet$productId();

    void realmSet$productId(int value);

    int realmGet$relateProductId();

    void realmSet$relateProductId(int value);

    int realmGet$s_highlight();

    void realmSet$s_highlight(int value);

    String realmGet$shareUrl();

    void realmSet$shareUrl(String value);

    int realmGet$subject();

    void realmSet$subject(int value);

    int realmGet$t_highlight();

    void realmSet$t_highlight(int value);

    String realmGet$thumbnailUrl();

    void realmSet$thumbnailUrl(String value);

    /**
     * userId is a String in this record, though Score and UserInfo both hold userId as an int.
     */
    String realmGet$userId();

    void realmSet$userId(String value);

    String realmGet$userName();

    void realmSet$userName(String value);

    int realmGet$width();

    void realmSet$width(int value);
}
