/*
 * Holds one goods record in fields that Realm stores, plus two lists kept in memory only. The
 * public accessors call the realmGet$ and realmSet$ methods rather than the fields. Realm's
 * managed proxy subclasses override those methods to read and write the database, so the same
 * getter or setter reaches stored data on a managed object and these fields on an instance made
 * with new. Some stored fields are reached only through the realm accessors, for example id,
 * category, secondType, secondTypeId and number. Others, such as brandName, stock, brandFrom,
 * typeId, typeName and updateTime, have a public setter but no public getter.
 */
package com.myapp.weimilan.bean;

import com.myapp.weimilan.beanex.netbean.Comment;

import io.realm.DetailRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;

/**
 * Goods detail as DetailActivity fills it from the server, kept as a Realm model so that the
 * history list can show the goods viewed. Getters and setters go through the realmGet$ and
 * realmSet$ methods, as in the other models.
 */
public class Detail extends RealmObject implements DetailRealmProxyInterface {

    /**
     * Has no public getter or setter. It is not marked as a primary key, so Realm does not make it
     * unique across stored details.
     */
    private int id;
    /**
     * The goods' own id, kept apart from id above. Callers read it through getProductId.
     */
    private int productId;
    private String name;
    private String brandName;
    /**
     * Price is a float, so values such as 0.1 are held only approximately; any sums or comparisons
     * of prices inherit that rounding.
     */
    private float price;
    private String description;
    private String category;
    private String typeName;
    private String shareUrl;
    private int typeId;
    private String secondType;
    private int secondTypeId;
    private String userName;
    private String stock;
    private String brandFrom;
    /**
     * These dates are real Date values, while inTime is kept as a plain String, so the two kinds
     * of time can't be compared without parsing.
     */
    private Date updateTime;
    private String number;
    private String sellFor;
    private String inTime;
    private int userId;
    /**
     * These three int flags are stored as given: their setters accept any int, and no value is
     * checked or limited here.
     */
    private int is_focus;
    private int is_collect;
    private int onSale;
    private String userPicUrl;
    private String videoUrl;
    private String productPicUrl;
    private Date create_date;

    /**
     * Buyer shows and linked goods for the detail screen. Realm does not store them.
     */
    @Ignore
    private List<Comment> shows;
    /**
     * Like shows, this list stays on the Java object and is not written to the database.
     */
    @Ignore
    private List<SubjectItem> subjectItems;

    /**
     * When new Detail() is called directly, the instanceof test is false, so the object stays
     * unmanaged and keeps its values in the fields below until it is copied into a Realm.
     */
    public Detail() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like the getters after it, this reads through realmGet$, so on a managed object it returns
     * the stored value, not the field.
     */
    public Date getCreate_date() {
        return realmGet$create_date();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getInTime() {
        return realmGet$inTime();
    }

    public int getIs_collect() {
        return realmGet$is_collect();
    }

    public int getIs_focus() {
        return realmGet$is_focus();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOnSale() {
        return realmGet$onSale();
    }

    public float getPrice() {
        return realmGet$price();
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public String getProductPicUrl() {
        return realmGet$productPicUrl();
    }

    public String getSellFor() {
        return realmGet$sellFor();
    }

    public String getShareUrl() {
        return realmGet$shareUrl();
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes show up here. It is null
     * until setShows is called.
     */
    public List<Comment> getShows() {
        return shows;
    }

    /**
     * Returns the held list, or null until setSubjectItems has been called.
     */
    public List<SubjectItem> getSubjectItems() {
        return subjectItems;
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getUserPicUrl() {
        return realmGet$userPicUrl();
    }

    public String getVideoUrl() {
        return realmGet$videoUrl();
    }

    /**
     * Like the setters after it, this writes through realmSet$. Realm allows writes to a managed
     * object only inside a write transaction.
     */
    public void setBrandFrom(String brandFrom) {
        realmSet$brandFrom(brandFrom);
    }

    public void setBrandName(String brandName) {
        realmSet$brandName(brandName);
    }

    public void setCreate_date(Date create_date) {
        realmSet$create_date(create_date);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setInTime(String inTime) {
        realmSet$inTime(inTime);
    }

    public void setIs_collect(int is_collect) {
        realmSet$is_collect(is_collect);
    }

    public void setIs_focus(int is_focus) {
        realmSet$is_focus(is_focus);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOnSale(int onSale) {
        realmSet$onSale(onSale);
    }

    public void setPrice(float price) {
        realmSet$price(price);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public void setProductPicUrl(String productPicUrl) {
        realmSet$productPicUrl(productPicUrl);
    }

    public void setSellFor(String sellFor) {
        realmSet$sellFor(sellFor);
    }

    public void setShareUrl(String shareUrl) {
        realmSet$shareUrl(shareUrl);
    }

    /**
     * Keeps the caller's list reference as is, and assigns the field directly because an ignored
     * field has no realm accessor.
     */
    public void setShows(List<Comment> shows) {
        this.shows = shows;
    }

    public void setStock(String stock) {
        realmSet$stock(stock);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getSubjectItems.
     */
    public void setSubjectItems(List<SubjectItem> subjectItems) {
        this.subjectItems = subjectItems;
    }

    public void setTypeId(int typeId) {
        realmSet$typeId(typeId);
    }

    public void setTypeName(String typeName) {
        realmSet$typeName(typeName);
    }

    public void setUpdateTime(Date updateTime) {
        realmSet$updateTime(updateTime);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setUserPicUrl(String userPicUrl) {
        realmSet$userPicUrl(userPicUrl);
    }

    public void setVideoUrl(String videoUrl) {
        realmSet$videoUrl(videoUrl);
    }

    /**
     * These accessors come from the Realm proxy interface. On an unmanaged object they only read
     * the field; a managed proxy overrides them to read the database.
     */
    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$productId() {
        return this.productId;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$brandName() {
        return this.brandName;
    }

    @Override
    public float realmGet$price() {
        return this.price;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$category() {
        return this.category;
    }

    @Override
    public String realmGet$typeName() {
        return this.typeName;
    }

    @Override
    public String realmGet$shareUrl() {
        return this.shareUrl;
    }

    @Override
    public int realmGet$typeId() {
        return this.typeId;
    }

    @Override
    public String realmGet$secondType() {
        return this.secondType;
    }

    @Override
    public int realmGet$secondTypeId() {
        return this.secondTypeId;
    }

    @Override
    public String realmGet$userName() {
        return this.userName;
    }

    @Override
    public String realmGet$stock() {
        return this.stock;
    }

    @Override
    public String realmGet$brandFrom() {
        return this.brandFrom;
    }

    @Override
    public Date realmGet$updateTime() {
        return this.updateTime;
    }

    @Override
    public String realmGet$number() {
        return this.number;
    }

    @Override
    public String realmGet$sellFor() {
        return this.sellFor;
    }

    @Override
    public String realmGet$inTime() {
        return this.inTime;
    }

    @Override
    public int realmGet$userId() {
        return this.userId;
    }

    @Override
    public int realmGet$is_focus() {
        return this.is_focus;
    }

    @Override
    public int realmGet$is_collect() {
        return this.is_collect;
    }

    @Override
    public int realmGet$onSale() {
        return this.onSale;
    }

    @Override
    public String realmGet$userPicUrl() {
        return this.userPicUrl;
    }

    @Override
    public String realmGet$videoUrl() {
        return this.videoUrl;
    }

    @Override
    public String realmGet$productPicUrl() {
        return this.productPicUrl;
    }

    @Override
    public Date realmGet$create_date() {
        return this.create_date;
    }

    /**
     * The realmSet$ methods mirror the getters: they assign the field directly, and a managed
     * proxy redirects them to the database.
     */
    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public void realmSet$productId(int value) {
        this.productId = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$brandName(String value) {
        this.brandName = value;
    }

    @Override
    public void realmSet$price(float value) {
        this.price = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$category(String value) {
        this.category = value;
    }

    @Override
    public void realmSet$typeName(String value) {
        this.typeName = value;
    }

    @Override
    public void realmSet$shareUrl(String value) {
        this.shareUrl = value;
    }

    @Override
    public void realmSet$typeId(int value) {
        this.typeId = value;
    }

    @Override
    public void realmSet$secondType(String value) {
        this.secondType = value;
    }

    @Override
    public void realmSet$secondTypeId(int value) {
        this.secondTypeId = value;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }

    @Override
    public void realmSet$stock(String value) {
        this.stock = value;
    }

    @Override
    public void realmSet$brandFrom(String value) {
        this.brandFrom = value;
    }

    @Override
    public void realmSet$updateTime(Date value) {
        this.updateTime = value;
    }

    @Override
    public void realmSet$number(String value) {
        this.number = value;
    }

    @Override
    public void realmSet$sellFor(String value) {
        this.sellFor = value;
    }

    @Override
    public void realmSet$inTime(String value) {
        this.inTime = value;
    }

    @Override
    public void realmSet$userId(int value) {
        this.userId = value;
    }

    @Override
    public void realmSet$is_focus(int value) {
        this.is_focus = value;
    }

    @Override
    public void realmSet$is_collect(int value) {
        this.is_collect = value;
    }

    @Override
    public void realmSet$onSale(int value) {
        this.onSale = value;
    }

    @Override
    public void realmSet$userPicUrl(String value) {
        this.userPicUrl = value;
    }

    @Override
    public void realmSet$videoUrl(String value) {
        this.videoUrl = value;
    }

    @Override
    public void realmSet$productPicUrl(String value) {
        this.productPicUrl = value;
    }

    @Override
    public void realmSet$create_date(Date value) {
        this.create_date = value;
    }
}
