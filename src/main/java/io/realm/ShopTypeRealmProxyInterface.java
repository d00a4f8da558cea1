package io.realm;

/**
 * Accessors of the persisted fields of ShopType, through which Realm reads and writes them.
 */
public interface ShopTypeRealmProxyInterface {

    int realmGet$exId();

    void realmSet$exId(int value);

    int realmGet$height();

    void realmSet$height(int value);

    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$img();

    void realmSet$img(String value);

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$productId();

    void realmSet$productId(int value);

    String realmGet$url();

    void realmSet$url(String value);

    int realmGet$width();

    void realmSet$width(int value);
}
