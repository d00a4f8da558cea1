package com.myapp.weimilan.beanex.netbean;

/**
 * Address as the REST replies carry it. is_def is 1 for the default address. OrderPayActivity
 * copies it into the Realm bean.Address.
 */
public class Address {

    private int addressId;
    private String name;
    private String phone;
    private String address;
    private int is_def;

    public int getAddressId() {
        return addressId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_def() {
        return is_def;
    }
}
