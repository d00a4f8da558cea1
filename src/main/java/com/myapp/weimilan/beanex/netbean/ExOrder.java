/*
 * Describes one order behind getters and setters with no logic between them. It holds ids, status,
 * the order_time, paid_time and ship_time dates, recipient details, totals and savings, and two
 * lists of cart items. Nested classes carry smaller records, and DataContainer uses most of them
 * as field or list types: ReduceBean, IntegralBean, PayBean with its HBBean list, PayInfoBean and
 * PayHistoryBean, with TotalBean as well. Each nested class is non-static, so any instance built
 * in code needs an ExOrder as its outer object.
 */
package com.myapp.weimilan.beanex.netbean;

import java.util.Date;
import java.util.List;

public class ExOrder {

	/**
	 * orderId and store_id share one declaration. store_id uses an underscore while orderId does
	 * not, and the accessors follow each spelling (getStore_id, getOrderId).
	 */
	private int orderId,store_id;
	private String avatar;
	private String marks;
	/**
	 * order_time, paid_time and ship_time are Dates, and each stays null until its setter is
	 * called.
	 */
	private Date order_time;
	private int order_status;
	private String order_sn;
	private String order_status_name;
	private Date paid_time;
	private String ship_sn;
	private Date ship_time;
	private String recipient;
	/**
	 * address is a plain String here, unlike DataContainer, which carries an Address object.
	 */
	private String address;
	private String phone;
	/**
	 * order_total, coupous_save, integral_save and pieces_total are ints with no relation kept
	 * between them. Nothing here computes the total from the savings or from the items.
	 */
	private int order_total;
	private int coupous_save;
	private int integral_save;
	private int pieces_total;
	private String store;
	/**
	 * orderShoplist and cartShops hold the same CartBean type but are separate lists. The setters
	 * store the given list reference, so later changes to that list show through the getter.
	 */
	private List<Shop.ShoplistBean.CartBean> orderShoplist;
	private List<Shop.ShoplistBean.CartBean> cartShops;
    public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getMarks() {
		return marks;
	}
	public void setMarks(String marks) {
		this.marks = marks;
	}
	
	public List<Shop.ShoplistBean.CartBean> getOrderShoplist() {
		return orderShoplist;
	}
	public void setOrderShoplist(List<Shop.ShoplistBean.CartBean> orderShoplist) {
		this.orderShoplist = orderShoplist;
	}
	public Date getOrder_time() {
		return order_time;
	}
	public void setOrder_time(Date order_time) {
		this.order_time = order_time;
	}
	public int getOrder_status() {
		return order_status;
	}
	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getOrder_status_name() {
		return order_status_name;
	}
	public String getShip_sn() {
		return ship_sn;
	}
	public void setShip_sn(String ship_sn) {
		this.ship_sn = ship_sn;
	}
	public Date getShip_time() {
		return ship_time;
	}
	public void setShip_time(Date ship_time) {
		this.ship_time = ship_time;
	}
	public void setOrder_status_name(String order_status_name) {
		this.order_status_name = order_status_name;
	}
	public Date getPaid_time() {
		return paid_time;
	}
	public void setPaid_time(Date paid_time) {
		this.paid_time = paid_time;
	}
	public String getRecipient() {
		return recipient;
	}
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getOrder_total() {
		return order_total;
	}
	public void setOrder_total(int order_total) {
		this.order_total = order_total;
	}
	public int getCoupous_save() {
		return coupous_save;
	}
	public void setCoupous_save(int coupous_save) {
		this.coupous_save = coupous_save;
	}
	public int getIntegral_save() {
		return integral_save;
	}
	public void setIntegral_save(int integral_save) {
		this.integral_save = integral_save;
	}
	public int getPieces_total() {
		return pieces_total;
	}
	public void setPieces_total(int pieces_total) {
		this.pieces_total = pieces_total;
	}
	public String getStore() {
		return store;
	}
	public void setStore(String store) {
		this.store = store;
	}
	public List<Shop.ShoplistBean.CartBean> getCartShops() {
		return cartShops;
	}
	public void setCartShops(List<Shop.ShoplistBean.CartBean> cartShops) {
		this.cartShops = cartShops;
	}
	public int getStore_id() {
		return store_id;
	}
	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}
	
	/**
	 * ReduceBean backs DataContainer.reduce. coupous lists Coupon objects while coupous_id holds a
	 * single id, and nothing here ties the id to an entry in the list.
	 */
	public class ReduceBean {

		private List<Coupon> coupous;
        private int use_integral;
        private int coupous_id;
		public List<Coupon> getCoupous() {
			return coupous;
		}
		public void setCoupous(List<Coupon> coupous) {
			this.coupous = coupous;
		}
		public int getUse_integral() {
			return use_integral;
		}
		public void setUse_integral(int use_integral) {
			this.use_integral = use_integral;
		}
		public int getCoupous_id() {
			return coupous_id;
		}
		public void setCoupous_id(int coupous_id) {
			this.coupous_id = coupous_id;
		}
	}
	
	/**
	 * IntegralBean backs DataContainer.integral_msg. Its four values are independent, and no
	 * method relates useintegral to integraltotal or exchange.
	 */
	public class IntegralBean {

        private int exchange;
        private int integraltotal;
        private String name;
        private int useintegral;
		public int getExchange() {
			return exchange;
		}
		public void setExchange(int exchange) {
			this.exchange = exchange;
		}
		public int getIntegraltotal() {
			return integraltotal;
		}
		public void setIntegraltotal(int integraltotal) {
			this.integraltotal = integraltotal;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getUseintegral() {
			return useintegral;
		}
		public void setUseintegral(int useintegral) {
			this.useintegral = useintegral;
		}
	}
	
	/**
	 * PayBean is the element type of DataContainer.paylist. It nests its own list of HBBean
	 * entries, separate from DataContainer.hb.
	 */
	public class PayBean {

        private List<HBBean> hb;
        private int paidId;
        private String paidName;
		public List<HBBean> getHb() {
			return hb;
		}
		public void setHb(List<HBBean> hb) {
			this.hb = hb;
		}
		public int getPaidId() {
			return paidId;
		}
		public void setPaidId(int paidId) {
			this.paidId = paidId;
		}
		public String getPaidName() {
			return paidName;
		}
		public void setPaidName(String paidName) {
			this.paidName = paidName;
		}
	}

	/**
	 * HBBean keeps perPrice, guest_rate and perInterest as doubles, so those values carry binary
	 * floating-point rounding. hb_num and freeInterest are ints.
	 */
	public class HBBean {
        private double perPrice;
        private int hb_num;
        private double guest_rate;
        private double perInterest;
        private int freeInterest;
		public double getPerPrice() {
			return perPrice;
		}
		public void setPerPrice(double perPrice) {
			this.perPrice = perPrice;
		}
		public int getHb_num() {
			return hb_num;
		}
		public void setHb_num(int hb_num) {
			this.hb_num = hb_num;
		}
		public double getGuest_rate() {
			return guest_rate;
		}
		public void setGuest_rate(double guest_rate) {
			this.guest_rate = guest_rate;
		}
		public double getPerInterest() {
			return perInterest;
		}
		public void setPerInterest(double perInterest) {
			this.perInterest = perInterest;
		}
		public int getFreeInterest() {
			return freeInterest;
		}
		public void setFreeInterest(int freeInterest) {
			this.freeInterest = freeInterest;
		}
	}
	
	/**
	 * PayInfoBean backs DataContainer.paycode. All six values, timestamp included, are Strings and
	 * are returned exactly as set.
	 */
	public class PayInfoBean {

        private String noncestr;
        private String sign;
        private String timestamp;
        private String appid;
        private String prepayid;
        private String partnerid;
		public String getNoncestr() {
			return noncestr;
		}
		public void setNoncestr(String noncestr) {
			this.noncestr = noncestr;
		}
		public String getSign() {
			return sign;
		}
		public void setSign(String sign) {
			this.sign = sign;
		}
		public String getTimestamp() {
			return timestamp;
		}
		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}
		public String getAppid() {
			return appid;
		}
		public void setAppid(String appid) {
			this.appid = appid;
		}
		public String getPrepayid() {
			return prepayid;
		}
		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}
		public String getPartnerid() {
			return partnerid;
		}
		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}
	}
	
	/**
	 * TotalBean is not used as a field type in DataContainer, which declares its own shop_total
	 * and order_total ints instead.
	 */
	public class TotalBean {
		 private int shop_total;
	     private int order_total;
		public int getShop_total() {
			return shop_total;
		}
		public void setShop_total(int shop_total) {
			this.shop_total = shop_total;
		}
		public int getOrder_total() {
			return order_total;
		}
		public void setOrder_total(int order_total) {
			this.order_total = order_total;
		}
	}
	
	/**
	 * PayHistoryBean stores total, c_time and paid_id as Strings, unlike the int and Date fields
	 * of ExOrder, so arithmetic or date comparison needs parsing first. It is the element type of
	 * DataContainer.payHistoryList.
	 */
	public class PayHistoryBean {
		private String total;
		private String c_time;
		private String topup_sn;
		private String paid_id;
		public String getTotal() {
			return total;
		}
		public void setTotal(String total) {
			this.total = total;
		}
		public String getC_time() {
			return c_time;
		}
		public void setC_time(String c_time) {
			this.c_time = c_time;
		}
		public String getTopup_sn() {
			return topup_sn;
		}
		public void setTopup_sn(String topup_sn) {
			this.topup_sn = topup_sn;
		}
		public String getPaid_id() {
			return paid_id;
		}
		public void setPaid_id(String paid_id) {
			this.paid_id = paid_id;
		}
	}

}
