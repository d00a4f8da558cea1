package io.realm;

/**
 * Accessors of the persisted fields of Track, through which Realm reads and writes them.
 */
public interface TrackRealmProxyInterface {

    String realmGet$address();

    void realmSet$address(String value);

    String realmGet$time();

    void realmSet$time(String value);

    String realmGet$remark();

    void realmSet$remark(String value);

    String realmGet$status();

    void realmSet$status(String value);

    int realmGet$id();

    void realmSet$id(int value);
}
