/*
 * One getter and one setter for each persisted field of a score record, each named after its field
 * with realmGet$ or realmSet$ in front. Every getter returns the type its setter takes. All the
 * fields are ints except inviteCode and overdueScoreString, which are Strings.
 */
package io.realm;

/**
 * Accessors of the persisted fields of Score, through which Realm reads and writes them.
 */
public interface ScoreRealmProxyInterface {

    int realmGet$activeNum();

    void realmSet$activeNum(int value);

    int realmGet$activePerScore();

    void realmSet$activePerScore(int value);

    int realmGet$alreadyActiveScore();

    void realmSet$alreadyActiveScore(int value);

    int realmGet$bindPhoneScore();

    void realmSet$bindPhoneScore(int value);

    /**
     * id is an int here, while UserInfo's id is a long.
     */
    int realmGet$id();

    void realmSet$id(int value);

    int realmGet$inviteActiveNum();

    void realmSet$inviteActiveNum(int value);

    String realmGet$inviteCode();

    void realmSet$inviteCode(String value);

    int realmGet$inviteNum();

    void realmSet$inviteNum(int value);

    int realmGet$inviteScore();

    void realmSet$inviteScore(int value);

    int realmGet$inviteSumNum();

    void realmSet$inviteSumNum(int value);

    /**
     * isEnableShare and isSignIn are ints, not booleans, so callers read and write them as
     * numbers.
     */
    int realmGet$isEnableShare();

    void realmSet$isEnableShare(int value);

    int realmGet$isSignIn();

    void realmSet$isSignIn(int value);

    int realmGet$lotting();

    void realmSet$lotting(int value);

    int realmGet$overdueDay();

    void realmSet$overdueDay(int value);

    int realmGet$overdueScore();

    void realmSet$overdueScore(int value);

    /**
     * A String pair of its own beside the int overdueScore pair; the two are separate fields with
     * separate accessors.
     */
    String realmGet$overdueScoreString();

    void realmSet$overdueScoreString(String value);

    int realmGet$receiveNum();

    void realmSet$receiveNum(int value);

    int realmGet$receiveScore();

    void realmSet$receiveScore(int value);

    int realmGet$receiveSumScore();

    void realmSet$receiveSumScore(int value);

    int realmGet$shareScore();

    void realmSet$shareScore(int value);

    int realmGet$signInLastScore();

    void realmSet$signInLastScore(int value);

    int realmGet$signInPerScore();

    void realmSet$signInPerScore(int value);

    int realmGet$signInScore();

    void realmSet$signInScore(int value);

    int realmGet$totalScore();

    void realmSet$totalScore(int value);

    int realmGet$userId();

    void realmSet$userId(int value);
}
