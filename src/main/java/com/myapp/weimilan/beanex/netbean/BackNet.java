/*
 * Plain data holder for an after-sale return or exchange record as received over the network:
 * order and shipment numbers, service status, shop and buyer details, amounts, reason and handling
 * choice, and product pictures. Four static nested classes carry related data in the same style.
 * ServiceShop holds one shop product line with size, quantity, price and order status, and
 * BackHistory holds one status step of a service. DealWay and ReasonWay each pair an id with a
 * title. None of these classes has behaviour beyond getters and setters, and an unset int field
 * reads as zero, which cannot be told apart from a real zero.
 */
package com.myapp.weimilan.beanex.netbean;

import java.util.Date;

public class BackNet {
    private int id;
    private String order_sn;//订单号
    private String ship_sn;//运单号
    private int order_id;//订单id
    private String service_sn;//售后服务单号
    private int service_status;//按钮状态
    private String service_status_name;//退换货状态展示名称
    private String shopName;
    private String avator;
    private String name;
    private String phone;
    /**
     * Stored as a double, like price and buy_price, and returned exactly as stored, with no
     * rounding or formatting here.
     */
    private double feeback;
    private int shop_id;//店铺id
    private double price;
    private String turnBackAddress;//产品退回地址
    private String reason;//退换货原因
    private String deal_way;
    /**
     * pic and pic_single share the PicBean type from Shop but are separate fields, so setting one
     * never fills the other.
     */
    private Shop.ShoplistBean.ShopsBean.PicBean pic;
    private int reason_id;
    private String remarks;
    private int quantity;
    /**
     * A numeric id kept apart from the string service_sn. Neither is derived from the other.
     */
    private int serviceId;
    private Shop.ShoplistBean.ShopsBean.PicBean pic_single;
    private Date c_time;
    private int deal_id;
    private int os_id;
    private String store;
    /**
     * buy_quantity and buy_price sit beside quantity and price. The class keeps all four
     * independently and never computes a total from them.
     */
    private int buy_quantity;
    private double buy_price;
    /**
     * storeId, an int, and store, a String, are independent fields. Setting one does not change
     * the other.
     */
    private int storeId;
    /**
     * One shop product line of an order. Its buy_price is an int, unlike the outer class's double
     * buy_price, so copying a value from the outer field into this one needs an explicit cast that
     * drops the fractional part.
     */
    public static class ServiceShop{

        private int shop_id;
        private String shopName;
        private Shop.ShoplistBean.ShopsBean.PicBean pic_single;
        private String size;
        private int buy_quantity;
        private int buy_price;
        private String store;
        private int order_status;
        /**
         * Kept as a raw int that this class never interprets.
         */
        private int topReturn;

        public int getBuy_price() {
            return buy_price;
        }

        public int getBuy_quantity() {
            return buy_quantity;
        }

        public int getOrder_status() {
            return order_status;
        }

        public Shop.ShoplistBean.ShopsBean.PicBean getPic_single() {
            return pic_single;
        }

        public String getShopName() {
            return shopName;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getSize() {
            return size;
        }

        public String getStore() {
            return store;
        }

        public int getTopReturn() {
            return topReturn;
        }

        public void setBuy_price(int buy_price) {
            this.buy_price = buy_price;
        }

        public void setBuy_quantity(int buy_quantity) {
            this.buy_quantity = buy_quantity;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setPic_single(Shop.ShoplistBean.ShopsBean.PicBean pic_single) {
            this.pic_single = pic_single;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public void setTopReturn(int topReturn) {
            this.topReturn = topReturn;
        }
    }

    /**
     * One status step of an after-sale service: shipment and service numbers, the status code with
     * its display name, and the time of the step.
     */
    public static class BackHistory{
        private String ship_sn;
        private String service_sn;
        private String service_status_name;
        private Date o_time;
        private int id;
        private int service_id;
        private int service_status;
        /**
         * member_id and user_id are separate fields kept as received. Neither is derived from the
         * other.
         */
        private int member_id;
        private int user_id;

        public int getId() {
            return id;
        }

        public int getMember_id() {
            return member_id;
        }

        public Date getO_time() {
            return o_time;
        }

        public int getService_id() {
            return service_id;
        }

        public String getService_sn() {
            return service_sn;
        }

        public int getService_status() {
            return service_status;
        }

        public String getService_status_name() {
            return service_status_name;
        }

        public String getShip_sn() {
            return ship_sn;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setO_time(Date o_time) {
            this.o_time = o_time;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }

        public void setService_sn(String service_sn) {
            this.service_sn = service_sn;
        }

        public void setService_status(int service_status) {
            this.service_status = service_status;
        }

        public void setService_status_name(String service_status_name) {
            this.service_status_name = service_status_name;
        }

        public void setShip_sn(String ship_sn) {
            this.ship_sn = ship_sn;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * An id and title pair with the same shape as ReasonWay. The outer class holds deal_id and
     * deal_way as its own fields, and nothing links them to a DealWay, so choosing one does not
     * set them.
     */
    public static class DealWay{
        private int deal_id;
        private String title;

        public int getDeal_id() {
            return deal_id;
        }

        public String getTitle() {
            return title;
        }

        public void setDeal_id(int deal_id) {
            this.deal_id = deal_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * An id and title pair for a return or exchange reason. The outer reason_id and reason fields
     * are not linked to it, so callers must copy both values across.
     */
    public static class  ReasonWay{
        private int reason_id;
        private String title;

        public int getReason_id() {
            return reason_id;
        }

        public String getTitle() {
            return title;
        }

        public void setReason_id(int reason_id) {
            this.reason_id = reason_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getAvator() {
        return avator;
    }

    public double getBuy_price() {
        return buy_price;
    }

    public int getBuy_quantity() {
        return buy_quantity;
    }

    public Date getC_time() {
        return c_time;
    }

    public int getDeal_id() {
        return deal_id;
    }

    public String getDeal_way() {
        return deal_way;
    }

    public double getFeeback() {
        return feeback;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOs_id() {
        return os_id;
    }

    public String getPhone() {
        return phone;
    }

    public Shop.ShoplistBean.ShopsBean.PicBean getPic() {
        return pic;
    }

    public Shop.ShoplistBean.ShopsBean.PicBean getPic_single() {
        return pic_single;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReason() {
        return reason;
    }

    public int getReason_id() {
        return reason_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getService_sn() {
        return service_sn;
    }

    public int getService_status() {
        return service_status;
    }

    public String getService_status_name() {
        return service_status_name;
    }

    public String getShip_sn() {
        return ship_sn;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getStore() {
        return store;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getTurnBackAddress() {
        return turnBackAddress;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBuy_price(double buy_price) {
        this.buy_price = buy_price;
    }

    public void setBuy_quantity(int buy_quantity) {
        this.buy_quantity = buy_quantity;
    }

    public void setC_time(Date c_time) {
        this.c_time = c_time;
    }

    public void setDeal_id(int deal_id) {
        this.deal_id = deal_id;
    }

    public void setDeal_way(String deal_way) {
        this.deal_way = deal_way;
    }

    public void setFeeback(double feeback) {
        this.feeback = feeback;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOs_id(int os_id) {
        this.os_id = os_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(Shop.ShoplistBean.ShopsBean.PicBean pic) {
        this.pic = pic;
    }

    public void setPic_single(Shop.ShoplistBean.ShopsBean.PicBean pic_single) {
        this.pic_single = pic_single;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setService_sn(String service_sn) {
        this.service_sn = service_sn;
    }

    public void setService_status(int service_status) {
        this.service_status = service_status;
    }

    public void setService_status_name(String service_status_name) {
        this.service_status_name = service_status_name;
    }

    public void setShip_sn(String ship_sn) {
        this.ship_sn = ship_sn;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTurnBackAddress(String turnBackAddress) {
        this.turnBackAddress = turnBackAddress;
    }
}
