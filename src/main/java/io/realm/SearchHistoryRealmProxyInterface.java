package io.realm;

/**
 * Accessors of the persisted fields of SearchHistory, through which Realm reads and writes them.
 */
public interface SearchHistoryRealmProxyInterface {

    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$url();

    void realmSet$url(String value);
}
