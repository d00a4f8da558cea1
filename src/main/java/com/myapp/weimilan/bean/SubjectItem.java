/*
 * Stores one subject item as a Realm model that Android components can also pass around as a
 * Parcelable. Accessors route through realmGet$/realmSet$, and the parcel code uses those same
 * methods, so it reads and writes whatever values the instance serves. writeToParcel emits the
 * fields in a fixed order and the Parcel constructor reads them back in exactly that order; the
 * two must change together, because a Parcel carries no field names. A null creation date travels
 * as -1 and comes back as null.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.internal.RealmObjectProxy;
import io.realm.SubjectItemRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Parcelable is satisfied by writeToParcel, describeContents and the public static CREATOR field,
 * which Android looks up by that exact name when unparceling.
 */
public class SubjectItem extends RealmObject implements Parcelable,SubjectItemRealmProxyInterface{
    private String brandName;
    private int commentNum;
    /**
     * Nullable; the parcel code sends it as epoch milliseconds and uses -1 when it is null.
     */
    private Date create_date;
    private String description;
    private String headPicUrl;
    private int height;
    private int id;
    private String name;
    /**
     * Sent through the parcel as a double, so its exact binary value survives the round trip.
     */
    private double price;//价格
    private int productId;
    private int relateProductId;//爆搭款id
    private int s_highlight;
    private String shareUrl;
    private int subject;
    private int t_highlight;
    private String thumbnailUrl;
    /**
     * userId is a String here, unlike the int ids above, and goes through the parcel with
     * writeString, so null survives the round trip.
     */
    private String userId;
    private String userName;


    private int width;

    public SubjectItem() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters read through realmGet$, the same path writeToParcel uses.
     */
    public String getBrandName() {
        return realmGet$brandName();
    }

    public int getCommentNum() {
        return realmGet$commentNum();
    }

    public Date getCreate_date() {
        return realmGet$create_date();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getHeadPicUrl() {
        return realmGet$headPicUrl();
    }

    public int getHeight() {
        return realmGet$height();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public double getPrice() {
        return realmGet$price();
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public int getRelateProductId() {
        return realmGet$relateProductId();
    }

    public int getS_highlight() {
        return realmGet$s_highlight();
    }

    public String getShareUrl() {
        return realmGet$shareUrl();
    }

    public int getSubject() {
        return realmGet$subject();
    }

    public int getT_highlight() {
        return realmGet$t_highlight();
    }

    public String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public int getWidth() {
        return realmGet$width();
    }

    public void setBrandName(String brandName) {
        realmSet$brandName(brandName);
    }

    public void setCommentNum(int commentNum) {
        realmSet$commentNum(commentNum);
    }

    public void setCreate_date(Date createDate) {
        realmSet$create_date(createDate);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setHeadPicUrl(String headPicUrl) {
        realmSet$headPicUrl(headPicUrl);
    }

    public void setHeight(int height) {
        realmSet$height(height);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPrice(double price) {
        realmSet$price(price);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public void setRelateProductId(int relateProductId) {
        realmSet$relateProductId(relateProductId);
    }

    public void setS_highlight(int sHighlight) {
        realmSet$s_highlight(sHighlight);
    }

    public void setShareUrl(String shareUrl) {
        realmSet$shareUrl(shareUrl);
    }

    public void setSubject(int subject) {
        realmSet$subject(subject);
    }

    public void setT_highlight(int tHighlight) {
        realmSet$t_highlight(tHighlight);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 19 fields in an order unrelated to declaration order; flags is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(realmGet$id());
        parcel.writeInt(realmGet$productId());
        parcel.writeInt(realmGet$relateProductId());
        parcel.writeString(realmGet$name());
        parcel.writeString(realmGet$thumbnailUrl());
        parcel.writeString(realmGet$description());

        parcel.writeString(realmGet$brandName());
        parcel.writeInt(realmGet$s_highlight());
        parcel.writeInt(realmGet$t_highlight());
        // -1 marks a missing creation date
        long createTime;
        if(realmGet$create_date() != null){
            // getTime gives milliseconds since the epoch, so the reading side rebuilds the Date
            // from this single long.
            createTime = realmGet$create_date().getTime();
        }else{
            createTime = -1L;
        }
        // Written between t_highlight and price, so the reader must read the long at this same
        // position.
        parcel.writeLong(createTime);
        parcel.writeDouble(realmGet$price());
        parcel.writeString(realmGet$userId());
        parcel.writeString(realmGet$userName());

        parcel.writeInt(realmGet$commentNum());
        parcel.writeString(realmGet$shareUrl());
        parcel.writeString(realmGet$headPicUrl());
        parcel.writeInt(realmGet$subject());
        parcel.writeInt(realmGet$height());
        parcel.writeInt(realmGet$width());
    }

    /**
     * Reads the values in the exact order writeToParcel wrote them. Swapping two reads of the same
     * type would silently put data in the wrong field, and a type mismatch would misalign every
     * later read.
     */
    protected SubjectItem(Parcel parcel) {
        // The injection check is repeated here because this constructor does not call the
        // no-argument one.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(parcel.readInt());
        realmSet$productId(parcel.readInt());
        realmSet$relateProductId(parcel.readInt());
        realmSet$name(parcel.readString());
        realmSet$thumbnailUrl(parcel.readString());
        realmSet$description(parcel.readString());

        realmSet$brandName(parcel.readString());
        realmSet$s_highlight(parcel.readInt());
        realmSet$t_highlight(parcel.readInt());
        long createTime = parcel.readLong();
        // Example: 1000000 becomes new Date(1000000), while -1 becomes null, matching what
        // writeToParcel writes for a missing date.
        if(createTime == -1){
            realmSet$create_date(null);
        }else{
            realmSet$create_date(new Date(createTime));

        }
        realmSet$price(parcel.readDouble());
        realmSet$userId(parcel.readString());
        realmSet$userName(parcel.readString());

        realmSet$commentNum(parcel.readInt());
        realmSet$shareUrl(parcel.readString());
        realmSet$headPicUrl(parcel.readString());
        realmSet$subject(parcel.readInt());
        realmSet$height(parcel.readInt());
        realmSet$width(parcel.readInt());
    }

    /**
     * Android calls createFromParcel to rebuild one item and newArray to allocate a typed array
     * when unparceling several.
     */
    public static final Parcelable.Creator<SubjectItem> CREATOR = new Parcelable.Creator()
    {
        public SubjectItem createFromParcel(Parcel parcel)
        {
            // Delegates to the protected Parcel constructor, which must find the parcel positioned
            // at this item's first written value.
            return new SubjectItem(parcel);
        }

        public SubjectItem[] newArray(int size)
        {
            // Elements of the returned array start as null.
            return new SubjectItem[size];
        }
    };

    /**
     * These realmGet$ methods return the raw fields; the public getters and the parcel code both
     * go through them.
     */
    public String realmGet$brandName()
    {
        return this.brandName;
    }

    public int realmGet$commentNum()
    {
        return this.commentNum;
    }

    public Date realmGet$create_date()
    {
        return this.create_date;
    }

    public String realmGet$description()
    {
        return this.description;
    }

    public String realmGet$headPicUrl()
    {
        return this.headPicUrl;
    }

    public int realmGet$height()
    {
        return this.height;
    }

    public int realmGet$id()
    {
        return this.id;
    }

    public String realmGet$name()
    {
        return this.name;
    }

    public double realmGet$price()
    {
        return this.price;
    }

    public int realmGet$productId()
    {
        return this.productId;
    }

    public int realmGet$relateProductId()
    {
        return this.relateProductId;
    }

    public int realmGet$s_highlight()
    {
        return this.s_highlight;
    }

    public String realmGet$shareUrl()
    {
        return this.shareUrl;
    }

    public int realmGet$subject()
    {
        return this.subject;
    }

    public int realmGet$t_highlight()
    {
        return this.t_highlight;
    }

    public String realmGet$thumbnailUrl()
    {
        return this.thumbnailUrl;
    }

    public String realmGet$userId()
    {
        return this.userId;
    }

    public String realmGet$userName()
    {
        return this.userName;
    }

    public int realmGet$width()
    {
        return this.width;
    }

    /**
     * Used by both the public setters and the Parcel constructor; each stores its argument as
     * given, including null.
     */
    public void realmSet$brandName(String brandName)
    {
        this.brandName = brandName;
    }

    public void realmSet$commentNum(int commentNum)
    {
        this.commentNum = commentNum;
    }

    /**
     * Stores the Date reference itself without making a copy.
     */
    public void realmSet$create_date(Date createDate)
    {
        this.create_date = createDate;
    }

    public void realmSet$description(String description)
    {
        this.description = description;
    }

    public void realmSet$headPicUrl(String headPicUrl)
    {
        this.headPicUrl = headPicUrl;
    }

    public void realmSet$height(int height)
    {
        this.height = height;
    }

    public void realmSet$id(int id)
    {
        this.id = id;
    }

    public void realmSet$name(String name)
    {
        this.name = name;
    }

    public void realmSet$price(double price)
    {
        this.price = price;
    }

    public void realmSet$productId(int productId)
    {
        this.productId = productId;
    }

    public void realmSet$relateProductId(int relateProductId)
    {
        this.relateProductId = relateProductId;
    }

    public void realmSet$s_highlight(int sHighlight)
    {
        this.s_highlight = sHighlight;
    }

    public void realmSet$shareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public void realmSet$subject(int subject)
    {
        this.subject = subject;
    }

    public void realmSet$t_highlight(int tHighlight)
    {
        this.t_highlight = tHighlight;
    }

    public void realmSet$thumbnailUrl(String thumbnailUrl)
    {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void realmSet$userId(String userId)
    {
        this.userId = userId;
    }

    public void realmSet$userName(String userName)
    {
        this.userName = userName;
    }

    public void realmSet$width(int width)
    {
        this.width = width;
    }
}
