package io.realm;

/**
 * Accessors of the persisted fields of Cart, through which Realm reads and writes them.
 */
public interface CartRealmProxyInterface {

    int realmGet$cartId();

    void realmSet$cartId(int value);

    String realmGet$code();

    void realmSet$code(String value);

    int realmGet$count();

    void realmSet$count(int value);

    int realmGet$exUserId();

    void realmSet$exUserId(int value);

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$price();

    void realmSet$price(int value);

    int realmGet$productId();

    void realmSet$productId(int value);

    String realmGet$url();

    void realmSet$url(String value);

    int realmGet$userId();

    void realmSet$userId(int value);
}
