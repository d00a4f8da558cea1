/*
 * Stores one search-history entry as a Realm model with an int id and two strings, name and url.
 * Public getters and setters forward to realmGet$/realmSet$ methods, which alone read and write
 * the fields, so a Realm proxy can take over the storage.
 */
package com.myapp.weimilan.bean;

import io.realm.SearchHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class SearchHistory extends RealmObject implements SearchHistoryRealmProxyInterface{

    private int id;
    private String name;
    private String url;

    /**
     * name and url start as null and are kept exactly as set; nothing here checks the url's format
     * or that an entry is unique.
     */
    public SearchHistory() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public int realmGet$id() {
        return this.id;
    }

    public String realmGet$name() {
        return this.name;
    }

    public String realmGet$url() {
        return this.url;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }
}
