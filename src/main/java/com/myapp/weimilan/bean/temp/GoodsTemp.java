/*
 * Carries one goods entry (product, brand, price, image size, highlight, collect and cart state)
 * between Android components by implementing Parcelable. writeToParcel flattens every field in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR is
 * how the platform reaches that constructor, and its newArray sizes arrays. Values that are not
 * plain numbers need an encoding on the wire: create_date becomes epoch millis or -1, booleans
 * become one byte, and subjectItem goes through SubjectItem.CREATOR. A new field needs a write and
 * a read at the same position in both places.
 */
package com.myapp.weimilan.bean.temp;

import android.os.Parcel;
import android.os.Parcelable;

import com.myapp.weimilan.bean.SubjectItem;

import java.util.Date;
import java.util.List;

public class GoodsTemp implements Parcelable {

    //receive
    public int total;

    private int id;
    private int productId;
    private String name;
    private String remark;
    private String thumbnailUrl;

    private String description;
    private String brandName;
    private int s_highlight;
    private int t_highlight;

    private Date create_date;
    private float price;

    private String userId;//品牌ID
    private String userName;//品牌名称
    private int commentNum;//评论数量

    private int type;//类型

    private int isCollect;
    private int is_focus;
    private boolean onSale;

    private int sort;
    private String shareUrl;//分享的url
    private String subjectUrl;//有更多汇主题的url
    private String headPicUrl;

    private int subject;//是否有更多汇主题，1：有，0：没有

    private int height;
    private int width;

    private List<SubjectItem> subjectItem;

    /**
     * These three are written last in writeToParcel and read last in the Parcel constructor, after
     * subjectItem.
     */
    private boolean isChecked;
    private int cart_id;
    private int count ;

    /**
     * No-arg constructor for building an instance field by field through the setters; the Parcel
     * constructor further down is only for unparcelling.
     */
    public GoodsTemp() {
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCart_id() {
        return cart_id;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getCount() {
        return count;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getRemark() {
        return remark;
    }

    public int getS_highlight() {
        return s_highlight;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getSubject() {
        return subject;
    }

    public List<SubjectItem> getSubjectItem() {
        return subjectItem;
    }

    public String getSubjectUrl() {
        return subjectUrl;
    }

    public int getT_highlight() {
        return t_highlight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getWidth() {
        return width;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCart_id(int cart_id) {
        this.cart_id = cart_id;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setS_highlight(int s_highlight) {
        this.s_highlight = s_highlight;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setSubjectItem(List<SubjectItem> subjectItem) {
        this.subjectItem = subjectItem;
    }

    public void setSubjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }

    public void setT_highlight(int t_highlight) {
        this.t_highlight = t_highlight;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: the Parcel constructor must read the same types in the
        // same order, or every later field is read from the wrong position.
        dest.writeInt(this.total);
        dest.writeInt(this.id);
        dest.writeInt(this.productId);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.description);
        dest.writeString(this.brandName);
        dest.writeInt(this.s_highlight);
        dest.writeInt(this.t_highlight);
        // A null date is written as -1; a Date holding 5000 millis is written as 5000 and restored
        // as a Date of 5000 millis.
        dest.writeLong(this.create_date != null ? this.create_date.getTime() : -1);
        dest.writeFloat(this.price);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.type);
        dest.writeInt(this.isCollect);
        dest.writeInt(this.is_focus);
        // Each boolean goes as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.onSale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sort);
        dest.writeString(this.shareUrl);
        dest.writeString(this.subjectUrl);
        dest.writeString(this.headPicUrl);
        dest.writeInt(this.subject);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        // Each SubjectItem is written by its own writeToParcel, so its layout is defined by
        // SubjectItem, and the reader must rebuild it with SubjectItem.CREATOR.
        dest.writeTypedList(this.subjectItem);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cart_id);
        dest.writeInt(this.count);
    }

    /**
     * Reads every field in exactly the order writeToParcel wrote it, one read per write.
     */
    protected GoodsTemp(Parcel in) {
        this.total = in.readInt();
        this.id = in.readInt();
        this.productId = in.readInt();
        this.name = in.readString();
        this.remark = in.readString();
        this.thumbnailUrl = in.readString();
        this.description = in.readString();
        this.brandName = in.readString();
        this.s_highlight = in.readInt();
        this.t_highlight = in.readInt();
        long tmpCreate_date = in.readLong();
        // Undoes the -1 marker: -1 becomes null, and any other long becomes a Date at that many
        // epoch millis.
        this.create_date = tmpCreate_date == -1 ? null : new Date(tmpCreate_date);
        this.price = in.readFloat();
        this.userId = in.readString();
        this.userName = in.readString();
        this.commentNum = in.readInt();
        this.type = in.readInt();
        this.isCollect = in.readInt();
        this.is_focus = in.readInt();
        this.onSale = in.readByte() != 0;
        this.sort = in.readInt();
        this.shareUrl = in.readString();
        this.subjectUrl = in.readString();
        this.headPicUrl = in.readString();
        this.subject = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
        this.subjectItem = in.createTypedArrayList(SubjectItem.CREATOR);
        this.isChecked = in.readByte() != 0;
        this.cart_id = in.readInt();
        this.count = in.readInt();
    }

    /**
     * Android looks up this static field by name when it unparcels a GoodsTemp, so it has to stay
     * public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<GoodsTemp> CREATOR = new Parcelable.Creator<GoodsTemp>() {
        @Override
        public GoodsTemp createFromParcel(Parcel source) {
            return new GoodsTemp(source);
        }

        @Override
        public GoodsTemp[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new GoodsTemp[size];
        }
    };
}
