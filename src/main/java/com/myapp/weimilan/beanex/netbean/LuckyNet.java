/*
 * Holds one entry of DataContainer.luckylist: a name, an image string, and the int values
 * lucky_type, value and luckyId. Each value is exposed through a plain getter and setter with no
 * checks.
 */
package com.myapp.weimilan.beanex.netbean;

public class LuckyNet {

    private String lucky_name;
    private int lucky_type;
    private int value;
    private String img;
    private int luckyId;
	public String getLucky_name() {
		return lucky_name;
	}
	public void setLucky_name(String lucky_name) {
		this.lucky_name = lucky_name;
	}
	public int getLucky_type() {
		return lucky_type;
	}
	public void setLucky_type(int lucky_type) {
		this.lucky_type = lucky_type;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public int getLuckyId() {
		return luckyId;
	}
	public void setLuckyId(int luckyId) {
		this.luckyId = luckyId;
	}
}
