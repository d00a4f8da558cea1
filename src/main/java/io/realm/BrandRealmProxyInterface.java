package io.realm;

/**
 * Accessors of the persisted fields of Brand, through which Realm reads and writes them.
 */
public interface BrandRealmProxyInterface {

    String realmGet$brandId();

    void realmSet$brandId(String value);

    String realmGet$name();

    void realmSet$name(String value);
}
