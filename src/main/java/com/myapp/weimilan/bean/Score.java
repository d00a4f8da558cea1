/*
 * Holds one user's points summary as a Realm model: totals, sign-in, invite, share, receive and
 * overdue counters, plus a lottery count and an owning user id. Each public getter and setter
 * forwards to a matching realmGet$ or realmSet$ method, and only those methods touch the fields.
 * That split lets a Realm proxy subclass override the realm-prefixed pair and serve values from
 * the database, while an unmanaged instance keeps them in the plain fields. toString reads through
 * the same accessors, so it reports whichever values the instance actually serves.
 */
package com.myapp.weimilan.bean;

import io.realm.ScoreRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

/**
 * Each realmGet$/realmSet$ method below must keep the exact name and type that
 * ScoreRealmProxyInterface declares, so adding, renaming or retyping a field means changing the
 * pair here and the interface together.
 */
public class Score extends RealmObject implements ScoreRealmProxyInterface{

    /**
     * Integer fields default to 0 on an unmanaged instance, so a Score that was never filled reads
     * as zero points everywhere rather than failing.
     */
    private int id;//ID
    private int totalScore;//剩余总积分
    private int signInLastScore;//上次签到送积分
    private int signInPerScore;//上次连续签到送积分
    private int signInScore;//本次连续签到送积分
    private int isSignIn;//今天是否签到
    /**
     * The class does no arithmetic between related counters; for example, alreadyActiveScore is
     * not derived from activeNum and activePerScore, so each must be set on its own.
     */
    private int activeNum;
    private int activePerScore;
    private int alreadyActiveScore;
    private int shareScore;//找米篮分享奖励积分
    /**
     * inviteScore, inviteNum, inviteActiveNum and inviteSumNum are independent stored values;
     * nothing here relates them, so setting one leaves the others unchanged.
     */
    private int inviteScore;
    private int inviteNum;
    private int inviteActiveNum;
    private int inviteSumNum;
    /**
     * This field and overdueScoreString are the only Strings; both start as null, not as an empty
     * string, until set.
     */
    private String inviteCode;
    /**
     * receiveSumScore is stored, not computed from receiveScore and receiveNum, so callers must
     * keep it in step themselves.
     */
    private int receiveScore;
    private int receiveNum;
    private int receiveSumScore;
    private int bindPhoneScore; //绑定送积分
    private int isEnableShare;//是否开查看开关
    /**
     * overdueScore and overdueScoreString are two separate fields: updating the number does not
     * update the text, and toString prints both.
     */
    private int overdueScore;
    private String overdueScoreString;
    private int overdueDay;
    private int lotting;//抽奖次数

    /**
     * A plain int owner reference with no Realm link, so setting it loads or checks no related
     * object.
     */
    private int userId;


    /**
     * Running the context injection in the base constructor means any subclass, including a proxy,
     * is set up before its own constructor body runs.
     */
    public Score() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters call realmGet$ instead of returning the field, so on a managed proxy they return the
     * stored value rather than this class's field.
     */
    public int getActiveNum() {
        return realmGet$activeNum();
    }

    public int getActivePerScore() {
        return realmGet$activePerScore();
    }

    public int getAlreadyActiveScore() {
        return realmGet$alreadyActiveScore();
    }

    public int getBindPhoneScore() {
        return realmGet$bindPhoneScore();
    }

    /**
     * id is an ordinary int here; nothing in this class marks it as unique or enforces that.
     */
    public int getId() {
        return realmGet$id();
    }

    public int getInviteActiveNum() {
        return realmGet$inviteActiveNum();
    }

    /**
     * Returns null when no invite code has been set.
     */
    public String getInviteCode() {
        return realmGet$inviteCode();
    }

    public int getInviteNum() {
        return realmGet$inviteNum();
    }

    public int getInviteScore() {
        return realmGet$inviteScore();
    }

    public int getInviteSumNum() {
        return realmGet$inviteSumNum();
    }

    public int getIsEnableShare() {
        return realmGet$isEnableShare();
    }

    public int getIsSignIn() {
        return realmGet$isSignIn();
    }

    public int getLotting() {
        return realmGet$lotting();
    }

    public int getOverdueDay() {
        return realmGet$overdueDay();
    }

    public int getOverdueScore() {
        return realmGet$overdueScore();
    }

    /**
     * May be null; it is not built from getOverdueScore.
     */
    public String getOverdueScoreString() {
        return realmGet$overdueScoreString();
    }

    public int getReceiveNum() {
        return realmGet$receiveNum();
    }

    public int getReceiveScore() {
        return realmGet$receiveScore();
    }

    public int getReceiveSumScore() {
        return realmGet$receiveSumScore();
    }

    public int getShareScore() {
        return realmGet$shareScore();
    }

    public int getSignInLastScore() {
        return realmGet$signInLastScore();
    }

    public int getSignInPerScore() {
        return realmGet$signInPerScore();
    }

    public int getSignInScore() {
        return realmGet$signInScore();
    }

    /**
     * Reads the stored total as given; it is not summed from the individual score fields.
     */
    public int getTotalScore() {
        return realmGet$totalScore();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    /**
     * Setters write through realmSet$ so a managed proxy can persist the value; on a managed
     * object Realm accepts such writes only inside a write transaction.
     */
    public void setActiveNum(int activeNum) {
        realmSet$activeNum(activeNum);
    }

    public void setActivePerScore(int activePerScore) {
        realmSet$activePerScore(activePerScore);
    }

    public void setAlreadyActiveScore(int alreadyActiveScore) {
        realmSet$alreadyActiveScore(alreadyActiveScore);
    }

    public void setBindPhoneScore(int bindPhoneScore) {
        realmSet$bindPhoneScore(bindPhoneScore);
    }

    /**
     * Accepts any int, including 0 and negatives; no check runs before the value is stored.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public void setInviteActiveNum(int inviteActiveNum) {
        realmSet$inviteActiveNum(inviteActiveNum);
    }

    /**
     * A null argument is stored as given; there is no trimming or empty-string substitution.
     */
    public void setInviteCode(String inviteCode) {
        realmSet$inviteCode(inviteCode);
    }

    public void setInviteNum(int inviteNum) {
        realmSet$inviteNum(inviteNum);
    }

    public void setInviteScore(int inviteScore) {
        realmSet$inviteScore(inviteScore);
    }

    public void setInviteSumNum(int inviteSumNum) {
        realmSet$inviteSumNum(inviteSumNum);
    }

    public void setIsEnableShare(int isEnableShare) {
        realmSet$isEnableShare(isEnableShare);
    }

    public void setIsSignIn(int isSignIn) {
        realmSet$isSignIn(isSignIn);
    }

    public void setLotting(int lotting) {
        realmSet$lotting(lotting);
    }

    public void setOverdueDay(int overdueDay) {
        realmSet$overdueDay(overdueDay);
    }

    public void setOverdueScore(int overdueScore) {
        realmSet$overdueScore(overdueScore);
    }

    public void setOverdueScoreString(String overdueScoreString) {
        realmSet$overdueScoreString(overdueScoreString);
    }

    public void setReceiveNum(int receiveNum) {
        realmSet$receiveNum(receiveNum);
    }

    public void setReceiveScore(int receiveScore) {
        realmSet$receiveScore(receiveScore);
    }

    public void setReceiveSumScore(int receiveSumScore) {
        realmSet$receiveSumScore(receiveSumScore);
    }

    public void setShareScore(int shareScore) {
        realmSet$shareScore(shareScore);
    }

    public void setSignInLastScore(int signInLastScore) {
        realmSet$signInLastScore(signInLastScore);
    }

    public void setSignInPerScore(int signInPerScore) {
        realmSet$signInPerScore(signInPerScore);
    }

    public void setSignInScore(int signInScore) {
        realmSet$signInScore(signInScore);
    }

    public void setTotalScore(int totalScore) {
        realmSet$totalScore(totalScore);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    /**
     * Reads every field through realmGet$ in declaration order. The two strings are wrapped in
     * single quotes, so an unset inviteCode prints as inviteCode='null', while an unset int prints
     * as 0, e.g. totalScore=0.
     */
    public String toString() {
        return "Score{id=" + realmGet$id() + ", totalScore=" + realmGet$totalScore() + ", signInLastScore=" + realmGet$signInLastScore() + ", signInPerScore=" + realmGet$signInPerScore() + ", signInScore=" + realmGet$signInScore() + ", isSignIn=" + realmGet$isSignIn() + ", activeNum=" + realmGet$activeNum() + ", activePerScore=" + realmGet$activePerScore() + ", alreadyActiveScore=" + realmGet$alreadyActiveScore() + ", shareScore=" + realmGet$shareScore() + ", inviteScore=" + realmGet$inviteScore() + ", inviteNum=" + realmGet$inviteNum() + ", inviteActiveNum=" + realmGet$inviteActiveNum() + ", inviteSumNum=" + realmGet$inviteSumNum() + ", inviteCode='" + realmGet$inviteCode() + '\'' + ", receiveScore=" + realmGet$receiveScore() + ", receiveNum=" + realmGet$receiveNum() + ", receiveSumScore=" + realmGet$receiveSumScore() + ", bindPhoneScore=" + realmGet$bindPhoneScore() + ", isEnableShare=" + realmGet$isEnableShare() + ", overdueScore=" + realmGet$overdueScore() + ", overdueScoreString='" + realmGet$overdueScoreString() + '\'' + ", overdueDay=" + realmGet$overdueDay() + ", lotting=" + realmGet$lotting() + ", userId=" + realmGet$userId() + '}';
    }

    /**
     * The realmGet$ methods are the only readers of the fields; they return the raw values with no
     * defaults or conversion.
     */
    public int realmGet$activeNum() {
        return this.activeNum;
    }

    public int realmGet$activePerScore() {
        return this.activePerScore;
    }

    public int realmGet$alreadyActiveScore() {
        return this.alreadyActiveScore;
    }

    public int realmGet$bindPhoneScore() {
        return this.bindPhoneScore;
    }

    public int realmGet$id() {
        return this.id;
    }

    public int realmGet$inviteActiveNum() {
        return this.inviteActiveNum;
    }

    /**
     * Hands back the same String reference held in the field.
     */
    public String realmGet$inviteCode() {
        return this.inviteCode;
    }

    public int realmGet$inviteNum() {
        return this.inviteNum;
    }

    public int realmGet$inviteScore() {
        return this.inviteScore;
    }

    public int realmGet$inviteSumNum() {
        return this.inviteSumNum;
    }

    public int realmGet$isEnableShare() {
        return this.isEnableShare;
    }

    public int realmGet$isSignIn() {
        return this.isSignIn;
    }

    public int realmGet$lotting() {
        return this.lotting;
    }

    public int realmGet$overdueDay() {
        return this.overdueDay;
    }

    public int realmGet$overdueScore() {
        return this.overdueScore;
    }

    public String realmGet$overdueScoreString() {
        return this.overdueScoreString;
    }

    public int realmGet$receiveNum() {
        return this.receiveNum;
    }

    public int realmGet$receiveScore() {
        return this.receiveScore;
    }

    public int realmGet$receiveSumScore() {
        return this.receiveSumScore;
    }

    public int realmGet$shareScore() {
        return this.shareScore;
    }

    public int realmGet$signInLastScore() {
        return this.signInLastScore;
    }

    public int realmGet$signInPerScore() {
        return this.signInPerScore;
    }

    public int realmGet$signInScore() {
        return this.signInScore;
    }

    public int realmGet$totalScore() {
        return this.totalScore;
    }

    public int realmGet$userId() {
        return this.userId;
    }

    /**
     * The realmSet$ methods are the only writers; each overwrites its field unconditionally, so
     * the last call wins.
     */
    public void realmSet$activeNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public void realmSet$activePerScore(int activePerScore) {
        this.activePerScore = activePerScore;
    }

    public void realmSet$alreadyActiveScore(int alreadyActiveScore) {
        this.alreadyActiveScore = alreadyActiveScore;
    }

    public void realmSet$bindPhoneScore(int bindPhoneScore) {
        this.bindPhoneScore = bindPhoneScore;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$inviteActiveNum(int inviteActiveNum) {
        this.inviteActiveNum = inviteActiveNum;
    }

    public void realmSet$inviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void realmSet$inviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void realmSet$inviteScore(int inviteScore) {
        this.inviteScore = inviteScore;
    }

    public void realmSet$inviteSumNum(int inviteSumNum) {
        this.inviteSumNum = inviteSumNum;
    }

    public void realmSet$isEnableShare(int isEnableShare) {
        this.isEnableShare = isEnableShare;
    }

    public void realmSet$isSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void realmSet$lotting(int lotting) {
        this.lotting = lotting;
    }

    public void realmSet$overdueDay(int overdueDay) {
        this.overdueDay = overdueDay;
    }

    public void realmSet$overdueScore(int overdueScore) {
        this.overdueScore = overdueScore;
    }

    public void realmSet$overdueScoreString(String overdueScoreString) {
        this.overdueScoreString = overdueScoreString;
    }

    public void realmSet$receiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void realmSet$receiveScore(int receiveScore) {
        this.receiveScore = receiveScore;
    }

    public void realmSet$receiveSumScore(int receiveSumScore) {
        this.receiveSumScore = receiveSumScore;
    }

    public void realmSet$shareScore(int shareScore) {
        this.shareScore = shareScore;
    }

    public void realmSet$signInLastScore(int signInLastScore) {
        this.signInLastScore = signInLastScore;
    }

    public void realmSet$signInPerScore(int signInPerScore) {
        this.signInPerScore = signInPerScore;
    }

    public void realmSet$signInScore(int signInScore) {
        this.signInScore = signInScore;
    }

    /**
     * Replaces the total rather than adding to it, so an increment must read, add, then set, e.g.
     * 120 plus 5 is written as 125.
     */
    public void realmSet$totalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
