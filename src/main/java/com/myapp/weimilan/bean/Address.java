/*
 * Holds one address record as a Realm model: contact, phone, address text, an address id, the
 * owning user id and an int mark. The public getters and setters only forward to the
 * realmGet$/realmSet$ accessors. On an unmanaged instance those accessors read and write the plain
 * fields. On a managed object, Realm's generated proxy subclass overrides them, so the same calls
 * reach the database.
 */
package com.myapp.weimilan.bean;

import io.realm.AddressRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class Address extends RealmObject implements AddressRealmProxyInterface {

    private String contact;
    private int addressId;
    private int userId;
    private String phone;
    private String address;
    private int mark;

    /**
     * A plain new Address() skips the branch and keeps its values in the fields below. Only a
     * proxy instance runs the injection.
     */
    public Address() {
        // Realm proxy subclasses need their internal state initialised
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAddress() {
        // Goes through the accessor rather than the field so that a managed proxy returns its
        // stored value. On a managed object the field itself is never filled and would give only
        // its default.
        return realmGet$address();
    }

    public int getAddressId() {
        return realmGet$addressId();
    }

    public String getContact() {
        return realmGet$contact();
    }

    public int getMark() {
        return realmGet$mark();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public int getUserId() {
        return realmGet$userId();
    }

    /**
     * Setters forward the same way, so a write on a managed object lands in the database instead
     * of a field nobody reads.
     */
    public void setAddress(String address) {
        realmSet$address(address);
    }

    public void setAddressId(int addressId) {
        realmSet$addressId(addressId);
    }

    public void setContact(String contact) {
        realmSet$contact(contact);
    }

    public void setMark(int mark) {
        realmSet$mark(mark);
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    /**
     * Plain field access that serves unmanaged objects only, since a proxy overrides each
     * realmGet$ and realmSet$ method.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public int realmGet$addressId() {
        return addressId;
    }

    @Override
    public String realmGet$contact() {
        return contact;
    }

    @Override
    public int realmGet$mark() {
        return mark;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$addressId(int addressId) {
        this.addressId = addressId;
    }

    @Override
    public void realmSet$contact(String contact) {
        this.contact = contact;
    }

    @Override
    public void realmSet$mark(int mark) {
        this.mark = mark;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
