package io.realm;

/**
 * Accessors of the persisted fields of Address, through which Realm reads and writes them.
 */
public interface AddressRealmProxyInterface {

    String realmGet$address();

    void realmSet$address(String value);

    int realmGet$addressId();

    void realmSet$addressId(int value);

    String realmGet$contact();

    void realmSet$contact(String value);

    int realmGet$mark();

    void realmSet$mark(int value);

    String realmGet$phone();

    void realmSet$phone(String value);

    int realmGet$userId();

    void realmSet$userId(int value);
}
