/*
 * Stores a brand as a Realm model with a string id and a name, using the same getter-to-accessor
 * forwarding as the other models. Its hash is taken from the first letter of the name.
 */
package com.myapp.weimilan.bean;

import io.realm.BrandRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class Brand extends RealmObject implements BrandRealmProxyInterface{

    private String brandId;
    private String name;

    public Brand() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBrandId() {
        return realmGet$brandId();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setBrandId(String brandId) {
        realmSet$brandId(brandId);
    }

    public void setName(String name) {
        realmSet$name(name);
    }


    /**
     * Returns the first character of the lower-cased name: "Apple" and "amber" both give 'a',
     * which is 97. A null name throws NullPointerException, and an empty name throws
     * StringIndexOutOfBoundsException.
     */
    @Override
    public int hashCode() {
        return realmGet$name().toLowerCase().charAt(0);
    }

    @Override
    public String realmGet$brandId() {
        return brandId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$brandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
