/*
 * Each persisted field has a realmGet$ and realmSet$ pair with the same name and Java type. Int
 * fields such as width and height cannot hold null, while String fields such as the urls can.
 */
package io.realm;

/**
 * Accessors of the persisted fields of Advert, through which Realm reads and writes them.
 */
public interface AdvertRealmProxyInterface {

    /**
     * advertId and id are separate int fields, each with its own accessors.
     */
    int realmGet$advertId();

    void realmSet$advertId(int value);

    int realmGet$height();

    void realmSet$height(int value);

    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$pic_url();

    void realmSet$pic_url(String value);

    String realmGet$productId();

    void realmSet$productId(String value);

    int realmGet$type();

    void realmSet$type(int value);

    String realmGet$url();

    void realmSet$url(String value);

    /**
     * userId is text here, not an int.
     */
    String realmGet$userId();

    void realmSet$userId(String value);

    String realmGet$video_url();

    void realmSet$video_url(String value);

    int realmGet$width();

    void realmSet$width(int value);
}
