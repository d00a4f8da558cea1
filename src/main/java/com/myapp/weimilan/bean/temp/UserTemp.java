/*
 * Holds a user's profile, counters, level display data and two goods lists, and carries them
 * between Android components through Parcel. writeToParcel and the protected Parcel constructor
 * work as a pair: each field is written and then read back in the same fixed order and with the
 * same type, and CREATOR calls that constructor when the platform rebuilds the object. The onSale
 * flag is left out of that pair, so a rebuilt copy always has it false. Apart from addGoodsTemp,
 * which creates its list on first use, the public members are plain getters and setters.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;

import com.myapp.weimilan.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class UserTemp implements Parcelable{
    /**
     * Written first in the parcel and rebuilt with Goods.CREATOR, so Goods must itself be
     * Parcelable.
     */
    private List<Goods> goods;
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
    private String imgLevel;
    private int levelWidth;
    private int levelHeight;
    private String levelMsg;
    private int updateCount;
    private int fansTotal;
    private int shareTotal;
    private int noticeNum;
    private int followedTotal;
    private double balance;
    private int favoriteTotal;
    // not written to the parcel
    private boolean onSale;
    private String shareUrl;
    private String levelUrl;
    private boolean isChecked;
    /**
     * Filled either all at once by setGoodsTemp or one item at a time by addGoodsTemp. It is the
     * last entry in the parcel and stays null until one of those runs.
     */
    private List<GoodsTemp> goodsTemp;

    /**
     * Static accessor for the same CREATOR instance the platform uses.
     */
    public static Creator<UserTemp> getCREATOR() {
        return CREATOR;
    }

    /**
     * Creates the list on first use, so this works on a fresh object without calling setGoodsTemp.
     * If setGoodsTemp stored a caller's list, items are appended to that same list object, so the
     * caller sees them too.
     */
    public void addGoodsTemp(GoodsTemp goodsTemp){
        if(this.goodsTemp == null){
            this.goodsTemp = new ArrayList<>();
        }
        this.goodsTemp.add(goodsTemp);
    }

    public double getBalance() {
        return balance;
    }

    public int getFansTotal() {
        return fansTotal;
    }

    public int getFavoriteTotal() {
        return favoriteTotal;
    }

    public int getFollowedTotal() {
        return followedTotal;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public List<GoodsTemp> getGoodsTemp() {
        return goodsTemp;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public long getId() {
        return id;
    }

    public String getImgLevel() {
        return imgLevel;
    }

    public String getIntegralName() {
        return integralName;
    }

    public int getLevelHeight() {
        return levelHeight;
    }

    public String getLevelMsg() {
        return levelMsg;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public int getLevelWidth() {
        return levelWidth;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public int getShareTotal() {
        return shareTotal;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public int getUserId() {
        return userId;
    }

    public String getWechat() {
        return wechat;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFansTotal(int fansTotal) {
        this.fansTotal = fansTotal;
    }

    public void setFavoriteTotal(int favoriteTotal) {
        this.favoriteTotal = favoriteTotal;
    }

    public void setFollowedTotal(int followedTotal) {
        this.followedTotal = followedTotal;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public void setGoodsTemp(List<GoodsTemp> goodsTemp) {
        this.goodsTemp = goodsTemp;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgLevel(String imgLevel) {
        this.imgLevel = imgLevel;
    }

    public void setIntegralName(String integralName) {
        this.integralName = integralName;
    }

    public void setLevelHeight(int levelHeight) {
        this.levelHeight = levelHeight;
    }

    public void setLevelMsg(String levelMsg) {
        this.levelMsg = levelMsg;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public void setLevelWidth(int levelWidth) {
        this.levelWidth = levelWidth;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setShareTotal(int shareTotal) {
        this.shareTotal = shareTotal;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor. Adding, removing or swapping a
        // field here without the same change there shifts every later read onto the wrong bytes. A
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.goods);
        dest.writeLong(this.id);
        dest.writeInt(this.userId);
        dest.writeString(this.loginName);
        dest.writeString(this.name);
        dest.writeString(this.headPicUrl);
        dest.writeString(this.phone);
        dest.writeString(this.qq);
        dest.writeString(this.wechat);
        dest.writeString(this.integralName);
        dest.writeInt(this.storeId);
        dest.writeString(this.imgLevel);
        dest.writeInt(this.levelWidth);
        dest.writeInt(this.levelHeight);
        dest.writeString(this.levelMsg);
        dest.writeInt(this.updateCount);
        dest.writeInt(this.fansTotal);
        dest.writeInt(this.shareTotal);
        dest.writeInt(this.noticeNum);
        dest.writeInt(this.followedTotal);
        dest.writeDouble(this.balance);
        dest.writeInt(this.favoriteTotal);
        dest.writeString(this.shareUrl);
        dest.writeString(this.levelUrl);
        // The flag is stored as one byte, 1 for true and 0 for false, and the read side decodes it
        // with != 0.
        dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.goodsTemp);
    }

    /**
     * Builds an instance in code to be filled through setters. The lists start null and the
     * numbers start at zero.
     */
    public UserTemp() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. For example, levelWidth is read
     * before levelHeight because both are ints written in that order. A swap would silently
     * exchange the two values rather than fail.
     */
    protected UserTemp(Parcel in) {
        this.goods = in.createTypedArrayList(Goods.CREATOR);
        this.id = in.readLong();
        this.userId = in.readInt();
        this.loginName = in.readString();
        this.name = in.readString();
        this.headPicUrl = in.readString();
        this.phone = in.readString();
        this.qq = in.readString();
        this.wechat = in.readString();
        this.integralName = in.readString();
        this.storeId = in.readInt();
        this.imgLevel = in.readString();
        this.levelWidth = in.readInt();
        this.levelHeight = in.readInt();
        this.levelMsg = in.readString();
        this.updateCount = in.readInt();
        this.fansTotal = in.readInt();
        this.shareTotal = in.readInt();
        this.noticeNum = in.readInt();
        this.followedTotal = in.readInt();
        this.balance = in.readDouble();
        this.favoriteTotal = in.readInt();
        this.shareUrl = in.readString();
        this.levelUrl = in.readString();
        this.isChecked = in.readByte() != 0;
        // GoodsTemp.CREATOR rebuilds each element, so GoodsTemp must stay Parcelable and keep its
        // own write and read order in step.
        this.goodsTemp = in.createTypedArrayList(GoodsTemp.CREATOR);
    }

    /**
     * The platform uses this to rebuild instances. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<UserTemp> CREATOR = new Parcelable.Creator<UserTemp>() {
        @Override
        public UserTemp createFromParcel(Parcel source) {
            return new UserTemp(source);
        }

        @Override
        public UserTemp[] newArray(int size) {
            return new UserTemp[size];
        }
    };
}
