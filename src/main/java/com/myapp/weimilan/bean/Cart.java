/*
 * Represents one shopping-cart line stored with Realm: the product variant, its name, image URL
 * and code, its price and quantity, plus the owning user and a second user id for a shared cart.
 * Public getters and setters only forward to the realmGet$/realmSet$ accessors. On an unmanaged
 * instance these use the fields. Once a Realm proxy stands in for the object, the same calls read
 * and write the database.
 */
package com.myapp.weimilan.bean;

import io.realm.internal.RealmObjectProxy;
import io.realm.CartRealmProxyInterface;
import io.realm.RealmObject;

public class Cart  extends RealmObject  implements CartRealmProxyInterface{
    private int productId; //变体ID

    /**
     * Nothing in this class assigns cartId automatically; it stays 0 until setCartId is called.
     */
    private int cartId;

    private int userId ;  //购物车所有用户ID

    /**
     * Defaults to 0 when the cart is not shared, since no other value is assigned here.
     */
    private int exUserId; //关联其他用户ID(分享购物车)



    private String url;   //变体 opts图

    private String name;  //商品变体名

    private String code;

    /**
     * Held as an int, so no fractional part can be stored; any amount must already be a whole
     * number when it is set.
     */
    private int price;    //价格

    /**
     * Neither setCount nor realmSet$count checks the value, so zero or a negative count is stored
     * as given.
     */
    private int count;     //SKU 购买 变体 数量



    /**
     * Only a proxy instance runs the injection; a plain new Cart() keeps its values in its own
     * fields.
     */
    public Cart() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter reads through realmGet$ so that a managed proxy answers from the database, where
     * its own fields stay unfilled.
     */
    public int getCartId() {
        return  realmGet$cartId();
    }

    public String getCode() {
        return  realmGet$code();
    }

    public int getCount() {
        return  realmGet$count();
    }

    public int getExUserId() {
        return  realmGet$exUserId();
    }

    public String getName() {
        return  realmGet$name();
    }

    public int getPrice() {
        return  realmGet$price();
    }

    public int getProductId() {
        return  realmGet$productId();
    }

    public String getUrl() {
        return  realmGet$url();
    }

    public int getUserId() {
        return  realmGet$userId();
    }

    /**
     * Setters go through realmSet$ for the same reason. Assigning a field directly on a managed
     * object would not change the stored record.
     */
    public void setCartId(int cartId) {
        realmSet$cartId(cartId);
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public void setExUserId(int exUserId) {
        realmSet$exUserId(exUserId);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPrice(int price) {
        realmSet$price(price);
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    /**
     * Field-backed accessors used only by unmanaged objects; a proxy overrides every one of them.
     */
    @Override
    public int realmGet$cartId() {
        return cartId;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public int realmGet$exUserId() {
        return exUserId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$price() {
        return price;
    }

    @Override
    public int realmGet$productId() {
        return productId;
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
     * Plain assignments with no validation: null strings and any int value are accepted as they
     * are.
     */
    @Override
    public void realmSet$cartId(int cartId) {
        this.cartId = cartId;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$exUserId(int exUserId) {
        this.exUserId = exUserId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$price(int price) {
        this.price = price;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
