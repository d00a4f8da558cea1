/*
 * Holds one coupon record stored with Realm. It has two int ids, a type id, type name and separate
 * type string, a name and URL, and the owning and related user. It also holds a code, a limit kept
 * both as text and as an int price, its own price, two date strings, a related product and a
 * number. Every public getter and setter forwards to a realmGet$/realmSet$ accessor. These use the
 * plain fields on an unmanaged instance, and a Realm proxy overrides them on a managed one so
 * reads and writes hit the database.
 */
package com.myapp.weimilan.bean;

import io.realm.internal.RealmObjectProxy;
import io.realm.CouponRealmProxyInterface;
import io.realm.RealmObject;

public class Coupon extends RealmObject  implements CouponRealmProxyInterface {
    /**
     * couponId here and id further down are independent int fields; nothing in this class links
     * them or checks one against the other.
     */
    private int couponId;
    /**
     * typeID and typeNAME are stored separately, so changing one through its setter leaves the
     * other untouched.
     */
    private String typeID;
    private String typeNAME;
    private String name;
    private String url;
    /**
     * An int, while relateUserId below is a String, so comparing the owning user with the related
     * user needs a conversion.
     */
    private int userId;
    private String relateUserId;
    private String relateUserName ;
    private int id;
    private String code;
    /**
     * The limit is kept twice, once as text here and once as the int limitPrice below. The setters
     * update each on its own, so they can disagree.
     */
    private String limit;
    private int limitPrice;
    /**
     * Int price: no fractional part can be held, and unset coupons report 0.
     */
    private int price;
    /**
     * Both dates are plain strings with no parsing or format check in this class. Any ordering or
     * validity test depends on the format the caller writes.
     */
    private String effectiveDate;// 生效日期
    private String inEffectiveDate;// 失效日期
    private String relateProduct;
    /**
     * A third type value next to typeID and typeNAME, set through its own accessor.
     */
    private String type;
    /**
     * Defaults to 0 until set; no range is enforced.
     */
    private int number;


    /**
     * Only a proxy instance runs the injection; a plain new Coupon() stores its values in its own
     * fields.
     */
    public Coupon() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters read through realmGet$ rather than the field, so a managed proxy returns its stored
     * value instead of the field's default.
     */
    public String getCode() {
        return  realmGet$code();
    }

    public int getCouponId() {
        return  realmGet$couponId();
    }

    public String getEffectiveDate() {
        return  realmGet$effectiveDate();
    }

    public int getId() {
        return  realmGet$id();
    }

    public String getInEffectiveDate() {
        return  realmGet$inEffectiveDate();
    }

    public String getLimit() {
        return  realmGet$limit();
    }

    public int getLimitPrice() {
        return  realmGet$limitPrice();
    }

    public String getName() {
        return  realmGet$name();
    }

    public int getNumber() {
        return  realmGet$number();
    }

    public int getPrice() {
        return  realmGet$price();
    }

    public String getRelateProduct() {
        return  realmGet$relateProduct();
    }

    public String getRelateUserId() {
        return  realmGet$relateUserId();
    }

    public String getRelateUserName() {
        return  realmGet$relateUserName();
    }

    public String getType() {
        return  realmGet$type();
    }

    public String getTypeID() {
        return  realmGet$typeID();
    }

    public String getTypeNAME() {
        return  realmGet$typeNAME();
    }

    public String getUrl() {
        return  realmGet$url();
    }

    public int getUserId() {
        return  realmGet$userId();
    }

    /**
     * Setters write through realmSet$. Assigning a field directly on a managed object would leave
     * the database record unchanged.
     */
    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setCouponId(int couponId) {
        realmSet$couponId(couponId);
    }

    public void setEffectiveDate(String effectiveDate) {
        realmSet$effectiveDate(effectiveDate);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setInEffectiveDate(String inEffectiveDate) {
        realmSet$inEffectiveDate(inEffectiveDate);
    }

    public void setLimit(String limit) {
        realmSet$limit(limit);
    }

    public void setLimitPrice(int limitPrice) {
        realmSet$limitPrice(limitPrice);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNumber(int number) {
        realmSet$number(number);
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public void setRelateProduct(String relateProduct) {
        realmSet$relateProduct(relateProduct);
    }

    public void setRelateUserId(String relateUserId) {
        realmSet$relateUserId(relateUserId);
    }

    public void setRelateUserName(String relateUserName) {
        realmSet$relateUserName(relateUserName);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setTypeID(String typeID) {
        realmSet$typeID(typeID);
    }

    public void setTypeNAME(String typeNAME) {
        realmSet$typeNAME(typeNAME);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    /**
     * Field-backed accessors; a managed proxy overrides each, so these bodies serve unmanaged
     * objects only.
     */
    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$couponId() {
        return couponId;
    }

    @Override
    public String realmGet$effectiveDate() {
        return effectiveDate;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$inEffectiveDate() {
        return inEffectiveDate;
    }

    @Override
    public String realmGet$limit() {
        return limit;
    }

    @Override
    public int realmGet$limitPrice() {
        return limitPrice;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$relateProduct() {
        return relateProduct;
    }

    @Override
    public String realmGet$relateUserId() {
        return relateUserId;
    }

    @Override
    public String realmGet$relateUserName() {
        return relateUserName;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$typeID() {
        return typeID;
    }

    @Override
    public String realmGet$typeNAME() {
        return typeNAME;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    /**
     * Plain assignments: nulls, empty strings and any int value are stored without checks.
     */
    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$couponId(int couponId) {
        this.couponId = couponId;
    }

    @Override
    public void realmSet$effectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$inEffectiveDate(String inEffectiveDate) {
        this.inEffectiveDate = inEffectiveDate;
    }

    @Override
    public void realmSet$limit(String limit) {
        this.limit = limit;
    }

    @Override
    public void realmSet$limitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public void realmSet$relateProduct(String relateProduct) {
        this.relateProduct = relateProduct;
    }

    @Override
    public void realmSet$relateUserId(String relateUserId) {
        this.relateUserId = relateUserId;
    }

    @Override
    public void realmSet$relateUserName(String relateUserName) {
        this.relateUserName = relateUserName;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$typeID(String typeID) {
        this.typeID = typeID;
    }

    @Override
    public void realmSet$typeNAME(String typeNAME) {
        this.typeNAME = typeNAME;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    /**
     * Last of the setters; like the rest it writes only the field unless a proxy has overridden
     * it.
     */
    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
