/*
 * Each persisted field of the coupon has a matching realmGet$ and realmSet$ pair with the same
 * Java type. Amounts and counts are ints; dates, limits and related ids are Strings.
 */
package io.realm;

/**
 * Accessors of the persisted fields of Coupon, through which Realm reads and writes them.
 */
public interface CouponRealmProxyInterface {

    String realmGet$code();

    void realmSet$code(String value);

    int realmGet$couponId();

    void realmSet$couponId(int value);

    /**
     * Both validity dates are held as String, not Date, so these accessors do no parsing or time
     * zone handling.
     */
    String realmGet$effectiveDate();

    void realmSet$effectiveDate(String value);

    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$inEffectiveDate();

    void realmSet$inEffectiveDate(String value);

    /**
     * limit is text, while the amount limitPrice is an int.
     */
    String realmGet$limit();

    void realmSet$limit(String value);

    int realmGet$limitPrice();

    void realmSet$limitPrice(int value);

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$number();

    void realmSet$number(int value);

    int realmGet$price();

    void realmSet$price(int value);

    String realmGet$relateProduct();

    void realmSet$relateProduct(String value);

    /**
     * relateUserId is a String, while userId at the end is an int, so comparing them needs a
     * conversion.
     */
    String realmGet$relateUserId();

    void realmSet$relateUserId(String value);

    String realmGet$relateUserName();

    void realmSet$relateUserName(String value);

    String realmGet$type();

    void realmSet$type(String value);

    /**
     * typeID and typeNAME are String fields separate from type.
     */
    String realmGet$typeID();

    void realmSet$typeID(String value);

    String realmGet$typeNAME();

    void realmSet$typeNAME(String value);

    String realmGet$url();

    void realmSet$url(String value);

    int realmGet$userId();

    void realmSet$userId(int value);
}
