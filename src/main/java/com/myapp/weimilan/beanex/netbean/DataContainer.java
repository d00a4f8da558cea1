/*
 * Gathers many kinds of data in one object as public fields with no methods: lists of products,
 * orders, coupons and notices, down to single counts, ids and strings. Callers read only the
 * fields that apply to the data at hand. The rest stay null for objects and 0 for ints. Element
 * types come from the nested beans of Shop, ExOrder and BackNet and from the inner classes
 * declared here. Several names occur in two spellings, and each spelling is a separate field.
 */
package com.myapp.weimilan.beanex.netbean;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DataContainer {
	
	/**
	 * cartlist, showShops, favoriteShops, relatedShops, shops and linkShops all hold the same
	 * ShopsBean type. They are independent lists, and which one is filled depends on the code that
	 * populates this object.
	 */
	public List<Shop.ShoplistBean.ShopsBean> cartlist;
	public List<ExOrder> orders;
	public List<ExOrder> checklist;
	/**
	 * lables is the only list kept as raw org.json JSONObject values, so readers must pull its
	 * keys out by name rather than through getters.
	 */
	public List<JSONObject> lables;
	public List<Shop.Store> storelist;
	public List<Shop.TypeListBean> typelist;
	public List<Shop.CrowdBean> crowdlist;
	public List<Map<String,String>> brandlist;
	public List<Map<String,String>> appMenus;
	public List<Keyword> keywordslist;
	public List<Notice> noticelist;
	public List<LuckyNet> luckylist;
	public List<Map<String,String>> shipMsg;
	public List<Map<String,String>> url;
	/**
	 * coupouslist and coupous further down both hold Coupon, and filling one leaves the other
	 * null.
	 */
	public List<Coupon> coupouslist;
	public List<AdvertNet> bannerlist;
	public List<ConfigEx> custom;
	public List<Comment> shows;
	public List<ExOrder.PayBean> paylist;
	public List<ExOrder.PayHistoryBean> payHistoryList;
	public List<Shop.ShoplistBean.ShopsBean> showShops;
	public List<Shop.ShoplistBean.ShopsBean> favoriteShops;
	public List<Shop.ShoplistBean.ShopsBean> relatedShops;
	public List<BackNet.DealWay> deal_way;
	public List<BackNet.ReasonWay> reason_way;
	public List<BackNet.BackHistory> logs;
	public Shop.ShoplistBean shoplist;

	public Comment show;
	public int ruzhuId;
	public int level_save;
	public Shop.ShoplistBean.ShopsBean.PicBean pic_single;
	public String imageId;
	/**
	 * AccessKeyId, AccessKeySecret, SecurityToken and Expiration are four plain String fields
	 * sharing one declaration. Expiration is a String too, so any check against it needs parsing
	 * first.
	 */
	public String AccessKeyId,AccessKeySecret,SecurityToken,Expiration;
	public List<Shop.ShoplistBean.CartBean> orderShoplist;
	public int order_total;
	public String order_sn;
	public String recipient;
	public String phone;
	public int coupous_save;
	public int integral_save;
	public int pieces_total;
	public String address_detail;
	public List<Coupon> coupous;
	public String marks;
	public ExOrder order;
	public List<Shop.ShoplistBean.ShopsBean> shops;
	public int all_is_selected;
	public String integralName;
	public int is_attendanced;
	public int brandId;
	public int is_focus;
	public int coupousCount;
	public int height,width;
	public String qq;
	public int piece_total;
	public String img;
	public int orderId;
	public String storeAvator;
	public int is_favorite;

	public String store;
	public String brand;
	public List<Shop.ShoplistBean.ShopsBean.PicBean> pic;
	public String avatar;
	public int integral;
	public ExOrder.IntegralBean integral_msg;
	public int level_id;
	public int balance;
	/**
	 * sizelist and sizes further down are two distinct List<Shop.SizeBean> fields.
	 */
	public List<Shop.SizeBean> sizelist;
	/**
	 * store_id here and storeId further down are separate ints, as are orderId and order_id. A
	 * value stored under one spelling is not visible under the other.
	 */
	public int store_id;
	public int count;
	/**
	 * inTime is a String whereas u_time, c_time, update_time and create_time are Dates, so time
	 * values arrive in two forms.
	 */
	public String inTime;
    public String name;
    public Address address;
    public String sellFor;
    public String shareUrl;
    public String stock;
    public String crowd;
    public int shopCount;
    public int favoriteCount;
    public int orderCount;
    public int productCount;
    public int fansCount;
    public int focusCount;
    public int shipCount;
    public int haveShopCount;
	public ExOrder.ReduceBean reduce;
	public Notice noticeDetail;
	public ExOrder.PayInfoBean paycode;
	public String content;
	public Shop.ShoplistBean.MoreBean more;
	public List<ExOrder.HBBean> hb;
	public String type;
	public int noticeCount;
	public int shop_total;
	public String code;
    public int is_force;
    public String describ;
    public List<Shop.ColorBean> colours;
    public List<Shop.SizeBean> sizes;
    public List<Shop.ThemeListBean> themelist;
    public Date u_time;
    public Date c_time;
    public Date update_time;

    public List<BackNet> servicelist;
    public List<Address> addresslist;
    public Address addressDetail;

    public BackNet service;
    public BackNet.ServiceShop serviceShop;

    public int price;
    public int id;
    /**
     * avator here and avatar above are separate String fields.
     */
    public String avator;
    public List<Shop.LabelBean> lablelist;
    public String brandFrom;
    public int crowdId;
    public Date create_time;
    public int favoriteId;
    /**
     * level is a String, while levelMsg and level_msg each hold a Level object independently.
     */
    public String level;
    public Level levelMsg;
    public Level level_msg;
    public List<Shop.ShoplistBean.ShopsBean> linkShops;
    public int luckyId;
    public String noticeTitle;
    public int onSale;
    public int order_id;
    public int order_status;
    public String order_status_name;
    public Date order_time;
    public Date paid_time;
    public String paid_way;
    public String playUrl;
    public int service_id;
    public String ship_sn;
    public Date ship_time;
    public int shopId;
    public int showId;
    public String sign;
    public int storeId;
    public String title;
    public int total;
    public int typeId;
    public int uId;
    public int version;
    public String versionName;
    public String video_url;
    public int viewCount;
    public String wechat;

	/**
	 * Keyword is a non-static inner class, so constructing it in code needs an enclosing
	 * DataContainer instance (outer.new Keyword()). Notice and QQ below are inner classes in the
	 * same way, unlike the static Level.
	 */
	public class Keyword{
		private int id ;
		private String keyword;
		private String redirectUrl;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getKeyword() {
			return keyword;
		}
		public void setKeyword(String keyword) {
			this.keyword = keyword;
		}
		public String getRedirectUrl() {
			return redirectUrl;
		}
		public void setRedirectUrl(String redirectUrl) {
			this.redirectUrl = redirectUrl;
		}
	}
	
	/**
	 * Level is a static nested class, so it can be created without a DataContainer. Its instances
	 * back the levelMsg and level_msg fields.
	 */
	public static class Level{
		
		/**
		 * Image fields come in Android and iOS variants, but width and height are kept only for
		 * the Android image.
		 */
		private String imgAndriod;
		private String imgIos;
		private String redirectUrl;
		private String title;
		private int levelDiscount;
		private int levelSave;
		private int heightAndriod;
		private int widthAndriod;
		public String getImgAndriod() {
			return imgAndriod;
		}
		public void setImgAndriod(String imgAndriod) {
			this.imgAndriod = imgAndriod;
		}
		public String getImgIos() {
			return imgIos;
		}
		public void setImgIos(String imgIos) {
			this.imgIos = imgIos;
		}
		public String getRedirectUrl() {
			return redirectUrl;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public int getLevelDiscount() {
			return levelDiscount;
		}
		public void setLevelDiscount(int levelDiscount) {
			this.levelDiscount = levelDiscount;
		}
		public int getLevelSave() {
			return levelSave;
		}
		public void setLevelSave(int levelSave) {
			this.levelSave = levelSave;
		}
		public int getHeightAndriod() {
			return heightAndriod;
		}
		public void setHeightAndriod(int heightAndriod) {
			this.heightAndriod = heightAndriod;
		}
		public int getWidthAndriod() {
			return widthAndriod;
		}
		public void setWidthAndriod(int widthAndriod) {
			this.widthAndriod = widthAndriod;
		}
	}
	/**
	 * Notice is the element type of noticelist and the type of noticeDetail. Its param field
	 * carries a Shop.ParamBean alongside the display fields.
	 */
	public class Notice {

        private String noticeTitle;
        private String img;
        private String describ;
        private String ossurl;
        private Shop.ParamBean param;
        private int noticeId;
        private int width;
        private int height;
        /**
         * isEnd is stored as an int, and this class gives it no boolean meaning.
         */
        private int isEnd;
        private Date c_time;
		public String getNoticeTitle() {
			return noticeTitle;
		}
		public void setNoticeTitle(String noticeTitle) {
			this.noticeTitle = noticeTitle;
		}
		public String getImg() {
			return img;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public String getDescrib() {
			return describ;
		}
		public void setDescrib(String describ) {
			this.describ = describ;
		}
		public String getOssurl() {
			return ossurl;
		}
		public void setOssurl(String ossurl) {
			this.ossurl = ossurl;
		}
		public Shop.ParamBean getParam() {
			return param;
		}
		public void setParam(Shop.ParamBean param) {
			this.param = param;
		}
		public int getNoticeId() {
			return noticeId;
		}
		public void setNoticeId(int noticeId) {
			this.noticeId = noticeId;
		}
		public int getWidth() {
			return width;
		}
		public void setWidth(int width) {
			this.width = width;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
		public int getIsEnd() {
			return isEnd;
		}
		public void setIsEnd(int isEnd) {
			this.isEnd = isEnd;
		}
		public Date getC_time() {
			return c_time;
		}
		public void setC_time(Date c_time) {
			this.c_time = c_time;
		}
	}
	
	/**
	 * No field of DataContainer has type QQ; the qq field above is a plain String.
	 */
	public class QQ{
		
		private String name;
		private String avator;
		private String app_id;
		private String t_id;
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getAvator() {
			return avator;
		}
		public void setAvator(String avator) {
			this.avator = avator;
		}
		public String getApp_id() {
			return app_id;
		}
		public void setApp_id(String app_id) {
			this.app_id = app_id;
		}
		public String getT_id() {
			return t_id;
		}
		public void setT_id(String t_id) {
			this.t_id = t_id;
		}
	}
}
