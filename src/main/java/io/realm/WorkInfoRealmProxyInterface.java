/*
 * One getter and one setter for each persisted field of a work record. Most fields are Strings;
 * createDate and updateDate are java.util.Date values, and workId, price and num are ints.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of the persisted fields of WorkInfo, through which Realm reads and writes them.
 */
public interface WorkInfoRealmProxyInterface {

    int realmGet$workId();

    void realmSet$workId(int value);

    String realmGet$reason();

    void realmSet$reason(String value);

    String realmGet$type();

    void realmSet$type(String value);

    /**
     * The two Date fields are the reason for the java.util.Date import.
     */
    Date realmGet$createDate();

    void realmSet$createDate(Date value);

    Date realmGet$updateDate();

    void realmSet$updateDate(Date value);

    String realmGet$content();

    void realmSet$content(String value);

    String realmGet$extraMessage();

    void realmSet$extraMessage(String value);

    String realmGet$orderNo();

    void realmSet$orderNo(String value);

    String realmGet$approveMessage();

    void realmSet$approveMessage(String value);

    String realmGet$status();

    void realmSet$status(String value);

    String realmGet$address();

    void realmSet$address(String value);

    String realmGet$traderNo();

    void realmSet$traderNo(String value);

    String realmGet$phone();

    void realmSet$phone(String value);

    String realmGet$contact();

    void realmSet$contact(String value);

    /**
     * price is an int here, unlike the double price of SubjectItem.
     */
    int realmGet$price();

    void realmSet$price(int value);

    int realmGet$num();

    void realmSet$num(int value);
}
