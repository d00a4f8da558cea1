/*
 * Each persisted field of the product detail has a realmGet$ and realmSet$ pair of the same Java
 * type. create_date and updateTime are Date, while inTime is a String. price is a float, and
 * several numeric-looking values such as number and stock are text.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of the persisted fields of Detail, through which Realm reads and writes them.
 */
public interface DetailRealmProxyInterface {

    String realmGet$brandFrom();

    void realmSet$brandFrom(String value);

    String realmGet$brandName();

    void realmSet$brandName(String value);

    String realmGet$category();

    void realmSet$category(String value);

    /**
     * A Date field that is read and written as a Date object, unlike inTime below.
     */
    Date realmGet$create_date();

    void realmSet$create_date(Date value);

    String realmGet$description();

    void realmSet$description(String value);

    int realmGet$id();

    void realmSet$id(int value);

    /**
     * inTime is held as plain text.
     */
    String realmGet$inTime();

    void realmSet$inTime(String value);

    /**
     * is_collect and is_focus are ints, not booleans.
     */
    int realmGet$is_collect();

    void realmSet$is_collect(int value);

    int realmGet$is_focus();

    void realmSet$is_focus(int value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$number();

    void realmSet$number(String value);

    int realmGet$onSale();

    void realmSet$onSale(int value);

    /**
     * A float, so the value is subject to float rounding.
     */
    float realmGet$price();

    void realmSet$price(float value);

    int realmGet$productId();

    void realmSet$productId(int value);

    String realmGet$productPicUrl();

    void realmSet$productPicUrl(String value);

    String realmGet$secondType();

    void realmSet$secondType(String value);

    int realmGet$secondTypeId();

    void realmSet$secondTypeId(int value);

    String realmGet$sellFor();

    void realmSet$sellFor(String value);

    String realmGet$shareUrl();

    void realmSet$shareUrl(String value);

    /**
     * stock is a String, so counting or comparing it needs parsing.
     */
    String realmGet$stock();

    void realmSet$stock(String value);

    int realmGet$typeId();

    void realmSet$typeId(int value);

    String realmGet$typeName();

    void realmSet$typeName(String value);

    Date realmGet$updateTime();

    void realmSet$updateTime(Date value);

    /**
     * userId is an int in this type.
     */
    int realmGet$userId();

    void realmSet$userId(int value);

    String realmGet$userName();

    void realmSet$userName(String value);

    String realmGet$userPicUrl();

    void realmSet$userPicUrl(String value);

    String realmGet$videoUrl();

    void realmSet$videoUrl(String value);
}
