/*
 * Realm model for one user record: two identifiers, login and contact strings, level image fields,
 * several integer counters, a balance and a share URL, plus an in-memory list of Goods. Each
 * public getter and setter calls the matching realmGet$/realmSet$ method. The plain bodies of
 * those methods read and write the fields, and a Realm proxy subclass can replace them to read
 * from the database. The goods list is annotated @Ignore, so Realm does not persist it; addGoods
 * and setGoods fill it and toString prints it.
 */
package com.myapp.weimilan.bean;

import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;
import io.realm.UserInfoRealmProxyInterface;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class UserInfo extends RealmObject implements UserInfoRealmProxyInterface {
    /**
     * id is a long and userId an int; they are set independently, and nothing here derives one
     * from the other.
     */
    private long id;
    private int userId;
    private String loginName;
    private String name;
    private String headPicUrl;
    private String phone;
    private String qq;
    private String wechat;
    private String integralName;
    private int storeId;
    /**
     * imgLevel and levelUrl are strings, while levelWidth and levelHeight are ints; all four are
     * stored and returned as given, with no checks.
     */
    private String imgLevel;
    private int levelWidth;
    private int levelHeight;
    private String levelUrl;
    private String levelMsg;
    /**
     * updateCount is only stored and returned; no method here increments it.
     */
    private int updateCount;


    /**
     * These counters are plain ints that start at 0 on a new unmanaged instance and are changed
     * only through their setters.
     */
    private int fansTotal;
    private int shareTotal;
    private int noticeNum;
    private int integral;
    private int followedTotal;
    /**
     * balance is an int like the counters, so it holds whole numbers within the int range only.
     */
    private int balance;
    private int favoriteTotal;
    private String shareUrl;
    @Ignore
    private List<Goods> goods;

    /**
     * Injects the proxy's object context when this is a Realm proxy subclass; on a plain instance
     * nothing happens.
     */
    public UserInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Creates the list lazily on the first call; duplicates and null elements are appended as
     * given, because no check is made.
     */
    public void addGoods(Goods goods) {
        if (this.goods == null) {
            this.goods = new ArrayList<>();
        }
        this.goods.add(goods);
    }

    /**
     * Every accessor from here to getLevelUrl delegates to its realmGet$/realmSet$ method, so a
     * managed proxy can route the value through the database.
     */
    public int getBalance() {
        return realmGet$balance();
    }

    public void setBalance(int balance) {
        realmSet$balance(balance);
    }

    public int getFansTotal() {
        return realmGet$fansTotal();
    }

    public void setFansTotal(int fansTotal) {
        realmSet$fansTotal(fansTotal);
    }

    public int getFavoriteTotal() {
        return realmGet$favoriteTotal();
    }

    public void setFavoriteTotal(int favoriteTotal) {
        realmSet$favoriteTotal(favoriteTotal);
    }


    public int getFollowedTotal() {
        return realmGet$followedTotal();
    }

    public void setFollowedTotal(int followedTotal) {
        realmSet$followedTotal(followedTotal);
    }


    public int getIntegral() {
        return realmGet$integral();
    }

    public void setIntegral(int integral) {
        realmSet$integral(integral);
    }


    public int getNoticeNum() {
        return realmGet$noticeNum();
    }

    public void setNoticeNum(int noticeNum) {
        realmSet$noticeNum(noticeNum);
    }

    public int getShareTotal() {
        return realmGet$shareTotal();
    }

    public void setShareTotal(int shareTotal) {
        realmSet$shareTotal(shareTotal);
    }


    /**
     * Returns the long id, which is distinct from the int returned by getUserId.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }


    public int getLevelHeight() {
        return realmGet$levelHeight();
    }

    public void setLevelHeight(int levelHeight) {
        realmSet$levelHeight(levelHeight);
    }

    public int getLevelWidth() {
        return realmGet$levelWidth();
    }

    public void setLevelWidth(int levelWidth) {
        realmSet$levelWidth(levelWidth);
    }

    public int getStoreId() {
        return realmGet$storeId();
    }

    public void setStoreId(int storeId) {
        realmSet$storeId(storeId);
    }

    public int getUpdateCount() {
        return realmGet$updateCount();
    }

    public void setUpdateCount(int updateCount) {
        realmSet$updateCount(updateCount);
    }

    public String getHeadPicUrl() {
        return realmGet$headPicUrl();
    }

    public void setHeadPicUrl(String headPicUrl) {
        realmSet$headPicUrl(headPicUrl);
    }

    public String getImgLevel() {
        return realmGet$imgLevel();
    }

    public void setImgLevel(String imgLevel) {
        realmSet$imgLevel(imgLevel);
    }

    public String getIntegralName() {
        return realmGet$integralName();
    }

    public void setIntegralName(String integralName) {
        realmSet$integralName(integralName);
    }

    public String getLevelMsg() {
        return realmGet$levelMsg();
    }

    public void setLevelMsg(String levelMsg) {
        realmSet$levelMsg(levelMsg);
    }

    public String getLoginName() {
        return realmGet$loginName();
    }

    public void setLoginName(String loginName) {
        realmSet$loginName(loginName);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getQq() {
        return realmGet$qq();
    }

    public void setQq(String qq) {
        realmSet$qq(qq);
    }

    public String getShareUrl() {
        return realmGet$shareUrl();
    }

    public void setShareUrl(String shareUrl) {
        realmSet$shareUrl(shareUrl);
    }

    public String getWechat() {
        return realmGet$wechat();
    }

    public void setWechat(String wechat) {
        realmSet$wechat(wechat);
    }

    public String getLevelUrl() {
        return realmGet$levelUrl();
    }

    public void setLevelUrl(String levelUrl) {
        realmSet$levelUrl(levelUrl);
    }

    /**
     * Returns null until addGoods or setGoods has run; the list itself is returned, so changes a
     * caller makes to it show up in this object.
     */
    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * Stores the caller's list reference, so later addGoods calls append to that same list;
     * passing null makes the next addGoods start a new ArrayList.
     */
    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * Reads every persisted field through realmGet$, so a managed proxy prints its current values;
     * goods uses List.toString and prints "null" when no list exists, and levelUrl is printed
     * last, after shareUrl.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + realmGet$id() +
                ", userId=" + realmGet$userId() +
                ", loginName='" + realmGet$loginName() + '\'' +
                ", name='" + realmGet$name() + '\'' +
                ", headPicUrl='" + realmGet$headPicUrl() + '\'' +
                ", phone='" + realmGet$phone() + '\'' +
                ", qq='" + realmGet$qq() + '\'' +
                ", wechat='" + realmGet$wechat() + '\'' +
                ", integralName='" + realmGet$integralName() + '\'' +
                ", storeId=" + realmGet$storeId() +
                ", imgLevel='" + realmGet$imgLevel() + '\'' +
                ", levelWidth=" + realmGet$levelWidth() +
                ", levelHeight=" + realmGet$levelHeight() +
                ", levelMsg='" + realmGet$levelMsg() + '\'' +
                ", updateCount=" + realmGet$updateCount() +
                ", fansTotal=" + realmGet$fansTotal() +
                ", shareTotal=" + realmGet$shareTotal() +
                ", noticeNum=" + realmGet$noticeNum() +
                ", integral=" + realmGet$integral() +
                ", followedTotal=" + realmGet$followedTotal() +
                ", balance=" + realmGet$balance() +
                ", favoriteTotal=" + realmGet$favoriteTotal() +
                ", shareUrl='" + realmGet$shareUrl() + '\'' +
                ", levelUrl='" + realmGet$levelUrl() + '\'' +
                ", goods=" + goods +
                '}';
    }

    /**
     * The realmGet$/realmSet$ pairs from here to the end of the class are direct field reads and
     * writes; on an unmanaged object each getter returns what the matching setter last stored.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$loginName() {
        return loginName;
    }

    @Override
    public void realmSet$loginName(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$headPicUrl() {
        return headPicUrl;
    }

    @Override
    public void realmSet$headPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$qq() {
        return qq;
    }

    @Override
    public void realmSet$qq(String qq) {
        this.qq = qq;
    }

    @Override
    public String realmGet$wechat() {
        return wechat;
    }

    @Override
    public void realmSet$wechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public String realmGet$integralName() {
        return integralName;
    }

    @Override
    public void realmSet$integralName(String integralName) {
        this.integralName = integralName;
    }

    /**
     * Plain read of storeId; it is 0 on an unmanaged instance until setStoreId runs.
     */
    @Override
    public int realmGet$storeId() {
        return storeId;
    }

    @Override
    public void realmSet$storeId(int storeId) {
        this.storeId = storeId;
    }

    @Override
    public String realmGet$imgLevel() {
        return imgLevel;
    }

    @Override
    public void realmSet$imgLevel(String imgLevel) {
        this.imgLevel = imgLevel;
    }

    @Override
    public int realmGet$levelWidth() {
        return levelWidth;
    }

    @Override
    public void realmSet$levelWidth(int levelWidth) {
        this.levelWidth = levelWidth;
    }

    @Override
    public int realmGet$levelHeight() {
        return levelHeight;
    }

    @Override
    public void realmSet$levelHeight(int levelHeight) {
        this.levelHeight = levelHeight;
    }

    @Override
    public String realmGet$levelUrl() {
        return levelUrl;
    }

    @Override
    public void realmSet$levelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    @Override
    public String realmGet$levelMsg() {
        return levelMsg;
    }

    @Override
    public void realmSet$levelMsg(String levelMsg) {
        this.levelMsg = levelMsg;
    }

    /**
     * Plain read of updateCount, returned unchanged.
     */
    @Override
    public int realmGet$updateCount() {
        return updateCount;
    }

    @Override
    public void realmSet$updateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    @Override
    public int realmGet$fansTotal() {
        return fansTotal;
    }

    @Override
    public void realmSet$fansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    @Override
    public int realmGet$shareTotal() {
        return shareTotal;
    }

    @Override
    public void realmSet$shareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    @Override
    public int realmGet$noticeNum() {
        return noticeNum;
    }

    @Override
    public void realmSet$noticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    @Override
    public int realmGet$integral() {
        return integral;
    }

    @Override
    public void realmSet$integral(int integral) {
        this.integral = integral;
    }

    @Override
    public int realmGet$followedTotal() {
        return followedTotal;
    }

    @Override
    public void realmSet$followedTotal(int followedTotal) {
        this.followedTotal = followedTotal;
    }

    /**
     * Plain read of balance; it returns the int last passed to setBalance, or 0 if it was never
     * set.
     */
    @Override
    public int realmGet$balance() {
        return balance;
    }

    @Override
    public void realmSet$balance(int balance) {
        this.balance = balance;
    }

    @Override
    public int realmGet$favoriteTotal() {
        return favoriteTotal;
    }

    @Override
    public void realmSet$favoriteTotal(int favoriteTotal) {
        this.favoriteTotal = favoriteTotal;
    }

    /**
     * Plain read of shareUrl; it is null until setShareUrl stores a value.
     */
    @Override
    public String realmGet$shareUrl() {
        return shareUrl;
    }

    @Override
    public void realmSet$shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
