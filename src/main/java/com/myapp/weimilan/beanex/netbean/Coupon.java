/*
 * Holds one coupon as private fields behind getters and setters, with no validation or derived
 * values, so each field keeps its default (0 or null) until a setter or the code filling the bean
 * assigns it. Coupon lists appear in DataContainer.coupouslist, in DataContainer.coupous and in
 * ExOrder.ReduceBean.coupous.
 */
package com.myapp.weimilan.beanex.netbean;

import java.util.Date;

public class Coupon {

	private int coupousId;
    private String title;
    /**
     * coupousPId is kept apart from coupousId, and nothing in this class links the two values.
     */
    private int coupousPId;
    private int value;
    private int value_type;
    /**
     * s_time is held as a Date while e_time below is a String, so a caller comparing the two has
     * to convert one of them first.
     */
    private Date s_time;
    private String e_time;
    private int condition;
    private int total_piece;
    private String type;
    private int has_gone;
    private int use_type;
    private String shop;
    private String store;
    /**
     * store_id and storeId are separate fields with their own accessors, and setting one leaves
     * the other unchanged. Code reading a store id must use the same field that the producer
     * filled.
     */
    private int store_id;
    private int shopId;
    private int typeId;
    private int storeId;
    
	public int getStore_id() {
		return store_id;
	}

	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public int getUse_type() {
		return use_type;
	}

	public void setUse_type(int use_type) {
		this.use_type = use_type;
	}

	public int getCoupousId() {
		return coupousId;
	}

	public void setCoupousId(int coupousId) {
		this.coupousId = coupousId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCoupousPId() {
		return coupousPId;
	}

	public void setCoupousPId(int coupousPId) {
		this.coupousPId = coupousPId;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue_type() {
		return value_type;
	}

	public void setValue_type(int value_type) {
		this.value_type = value_type;
	}

	public Date getS_time() {
		return s_time;
	}

	public void setS_time(Date s_time) {
		this.s_time = s_time;
	}

	public String getE_time() {
		return e_time;
	}

	public void setE_time(String e_time) {
		this.e_time = e_time;
	}

	public int getCondition() {
		return condition;
	}

	public void setCondition(int condition) {
		this.condition = condition;
	}

	public int getTotal_piece() {
		return total_piece;
	}

	public void setTotal_piece(int total_piece) {
		this.total_piece = total_piece;
	}

	public String getType() {
		return type;
	}

	public String setType() {
		return type;
	}

	public int getHas_gone() {
		return has_gone;
	}

	public void setHas_gone(int has_gone) {
		this.has_gone = has_gone;
	}

	public String getShop() {
		return shop;
	}

	public void setShop(String shop) {
		this.shop = shop;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}
}
