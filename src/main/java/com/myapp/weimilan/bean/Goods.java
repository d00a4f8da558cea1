/*
 * Holds one goods record that Realm stores and that Android can pass between components as a
 * Parcel. Public getters and setters for persisted fields go through realmGet$/realmSet$ accessor
 * pairs. The @Ignore fields (focusCount, isFocus, shareCount, subjectItem) are read and written
 * directly and live only in memory or in a parcel. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them. A field added to one side and not the other shifts
 * every later read.
 */
package com.myapp.weimilan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.Date;
import java.util.List;

public class Goods extends RealmObject implements Parcelable {
    /**
     * Public type codes. Nothing in this class reads them, and setType accepts any int, not only
     * these three.
     */
    public static final int TYPE_DISCOVER = 1008;
    public static final int TYPE_STAR = 1009;
    public static final int TYPE_SPECIAL = 1010;

    /**
     * Used by Parcel readers to rebuild a Goods through the protected constructor, and to allocate
     * arrays of them.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
    /**
     * Persisted columns. The public accessors, the Parcel constructor and writeToParcel reach each
     * of them only through its realmGet$/realmSet$ pair below.
     */
    private String brandName;
    private int commentNum;
    private Date create_date;
    private String description;
    private String headPicUrl;
    private int height;
    private int id;
    private int isCollect;
    private int is_focus;
    private String name;
    private float price;
    private int productId;
    private int s_highlight;
    private int sort;
    private int subject;
    private String subjectUrl;
    private String shareUrl;
    private int t_highlight;
    private String thumbnailUrl;
    private int type;

    private String userId;
    private String userName;
    private String videoUrl;
    private int width;

    @Ignore
    private int focusCount;
    @Ignore
    private int isFocus;
    @Ignore
    private int shareCount;

    @Ignore
    private List<SubjectItem> subjectItem;

    /**
     * No-argument constructor; leaves every field at its Java default (0, 0f or null).
     */
    public Goods() {
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them. Reordering here without the
     * matching change there silently swaps values of the same type, such as id and productId.
     * isCollect, is_focus, sort, type and videoUrl are not in the parcel, so they stay 0 or null
     * in the rebuilt object.
     */
    protected Goods(Parcel in) {
        realmSet$id(in.readInt());
        realmSet$productId(in.readInt());
        realmSet$name(in.readString());
        realmSet$thumbnailUrl(in.readString());
        realmSet$description(in.readString());
        realmSet$brandName(in.readString());
        realmSet$s_highlight(in.readInt());
        realmSet$t_highlight(in.readInt());
        // The date arrives as epoch milliseconds, with -1 meaning null. A written -1 gives null
        // here, while 1000 gives new Date(1000).
        long tmpCreate_date = in.readLong();
        realmSet$create_date(tmpCreate_date == -1 ? null : new Date(tmpCreate_date));
        realmSet$price(in.readFloat());
        realmSet$userId(in.readString());
        realmSet$userName(in.readString());
        realmSet$commentNum(in.readInt());
        realmSet$shareUrl(in.readString());
        realmSet$subjectUrl(in.readString());
        realmSet$headPicUrl(in.readString());
        realmSet$subject(in.readInt());
        realmSet$height(in.readInt());
        realmSet$width(in.readInt());
        // Ignored fields are assigned directly because they have no realmSet$ accessor.
        shareCount = in.readInt();

        focusCount = in.readInt();
        isFocus = in.readInt();

        // Rebuilds the list with SubjectItem.CREATOR. When writeTypedList was given null it wrote
        // a -1 length and this returns null, so a null list stays null after the round trip.
        subjectItem = in.createTypedArrayList(SubjectItem.CREATOR);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parcel layout that the Parcel constructor reads; both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$id());
        dest.writeInt(realmGet$productId());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$thumbnailUrl());
        dest.writeString(realmGet$description());
        dest.writeString(realmGet$brandName());
        dest.writeInt(realmGet$s_highlight());
        dest.writeInt(realmGet$t_highlight());
        // Null dates become -1 so the long slot is always present. A Date whose getTime() is
        // exactly -1 would come back as null.
        dest.writeLong(realmGet$create_date() != null ? realmGet$create_date().getTime() : -1);
        dest.writeFloat(realmGet$price());
        dest.writeString(realmGet$userId());
        dest.writeString(realmGet$userName());
        dest.writeInt(realmGet$commentNum());
        dest.writeString(realmGet$shareUrl());
        dest.writeString(realmGet$subjectUrl());
        dest.writeString(realmGet$headPicUrl());
        dest.writeInt(realmGet$subject());
        dest.writeInt(realmGet$height());
        dest.writeInt(realmGet$width());
        // The order here is shareCount, focusCount, isFocus, which differs from the field
        // declaration order. The reader follows this order, not the declarations.
        dest.writeInt(shareCount);

        dest.writeInt(focusCount);
        dest.writeInt(isFocus);

        // Writes a length followed by each SubjectItem's own parcel form, or -1 when the list is
        // null.
        dest.writeTypedList(subjectItem);
    }

    /**
     * Getters for persisted fields return what the realmGet$ accessor yields rather than reading
     * the field themselves.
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

    /**
     * focusCount, isFocus and shareCount are plain in-memory values, and Realm does not store
     * changes to them.
     */
    public int getFocusCount() {
        return focusCount;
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

    public int getIsCollect() {
        return realmGet$isCollect();
    }

    /**
     * isFocus (ignored, in-memory) and is_focus (persisted) are separate fields with separate
     * accessors. Setting one does not change the other.
     */
    public int getIsFocus() {
        return isFocus;
    }

    public int getIs_focus() {
        return realmGet$is_focus();
    }

    public String getName() {
        return realmGet$name();
    }

    public float getPrice() {
        return realmGet$price();
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public int getS_highlight() {
        return realmGet$s_highlight();
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareUrl() {
        return realmGet$shareUrl();
    }

    public int getSort() {
        return realmGet$sort();
    }

    public int getSubject() {
        return realmGet$subject();
    }

    /**
     * Returns the list itself, not a copy, so a caller's edits change this object's list.
     */
    public List<SubjectItem> getSubjectItem() {
        return subjectItem;
    }

    public String getSubjectUrl() {
        return realmGet$subjectUrl();
    }

    public int getT_highlight() {
        return realmGet$t_highlight();
    }

    public String getThumbnailUrl() {
        return realmGet$thumbnailUrl();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getVideoUrl() {
        return realmGet$videoUrl();
    }

    public int getWidth() {
        return realmGet$width();
    }

    /**
     * Setters for persisted fields write through realmSet$, the same path the Parcel constructor
     * uses.
     */
    public void setBrandName(String brandName) {
        realmSet$brandName(brandName);
    }

    public void setCommentNum(int commentNum) {
        realmSet$commentNum(commentNum);
    }

    public void setCreate_date(Date create_date) {
        realmSet$create_date(create_date);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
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

    public void setIsCollect(int isCollect) {
        realmSet$isCollect(isCollect);
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setIs_focus(int is_focus) {
        realmSet$is_focus(is_focus);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPrice(float price) {
        realmSet$price(price);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public void setS_highlight(int s_highlight) {
        realmSet$s_highlight(s_highlight);
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareUrl(String shareUrl) {
        realmSet$shareUrl(shareUrl);
    }

    public void setSort(int sort) {
        realmSet$sort(sort);
    }

    public void setSubject(int subject) {
        realmSet$subject(subject);
    }

    /**
     * Keeps the caller's list reference as is. Later changes to that list show up here and in the
     * next parcel written.
     */
    public void setSubjectItem(List<SubjectItem> subjectItem) {
        this.subjectItem = subjectItem;
    }

    public void setSubjectUrl(String subjectUrl) {
        realmSet$subjectUrl(subjectUrl);
    }

    public void setT_highlight(int t_highlight) {
        realmSet$t_highlight(t_highlight);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        realmSet$thumbnailUrl(thumbnailUrl);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setVideoUrl(String videoUrl) {
        realmSet$videoUrl(videoUrl);
    }

    public void setWidth(int width) {
        realmSet$width(width);
    }

    /**
     * Accessor pairs that read and write the backing fields. Every persisted value in this class
     * passes through one of these.
     */
    public String realmGet$brandName() {
        return this.brandName;
    }

    public void realmSet$brandName(String brandName) {
        this.brandName = brandName;
    }

    public int realmGet$commentNum() {
        return this.commentNum;
    }

    public void realmSet$commentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public Date realmGet$create_date() {
        return this.create_date;
    }

    /**
     * Keeps the Date reference as given, so a caller that later calls setTime on it changes this
     * object's date too.
     */
    public void realmSet$create_date(Date create_date) {
        this.create_date = create_date;
    }

    public String realmGet$description() {
        return this.description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$headPicUrl() {
        return this.headPicUrl;
    }

    public void realmSet$headPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public int realmGet$height() {
        return this.height;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }

    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public int realmGet$isCollect() {
        return this.isCollect;
    }

    public void realmSet$isCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int realmGet$is_focus() {
        return this.is_focus;
    }

    public void realmSet$is_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public float realmGet$price() {
        return this.price;
    }

    public void realmSet$price(float price) {
        this.price = price;
    }

    public int realmGet$productId() {
        return this.productId;
    }

    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    public int realmGet$s_highlight() {
        return this.s_highlight;
    }

    public void realmSet$s_highlight(int s_highlight) {
        this.s_highlight = s_highlight;
    }

    public String realmGet$shareUrl() {
        return this.shareUrl;
    }

    public void realmSet$shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int realmGet$sort() {
        return this.sort;
    }

    public void realmSet$sort(int sort) {
        this.sort = sort;
    }

    public int realmGet$subject() {
        return this.subject;
    }

    public void realmSet$subject(int subject) {
        this.subject = subject;
    }

    public String realmGet$subjectUrl() {
        return this.subjectUrl;
    }

    public void realmSet$subjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }

    public int realmGet$t_highlight() {
        return this.t_highlight;
    }

    public void realmSet$t_highlight(int t_highlight) {
        this.t_highlight = t_highlight;
    }

    public String realmGet$thumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void realmSet$thumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int realmGet$type() {
        return this.type;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public String realmGet$userId() {
        return this.userId;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public String realmGet$userName() {
        return this.userName;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public String realmGet$videoUrl() {
        return this.videoUrl;
    }

    public void realmSet$videoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int realmGet$width() {
        return this.width;
    }

    public void realmSet$width(int width) {
        this.width = width;
    }
}
