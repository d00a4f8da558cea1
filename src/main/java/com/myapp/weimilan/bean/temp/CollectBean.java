/*
 * Plain data holder for one listed item's brand, product, image, highlight and collect-flag
 * values, with a getter and a setter for every field and no logic, checks or serialization of its
 * own. Callers fill it through the setters and read it back through the getters. No field is
 * derived from another, and there is no constructor or initializer, so each field stays at Java's
 * default (0, false or null) until it is set. The subjectItem field holds a nested list of
 * SubjectItem entries next to the flat fields.
 */
package com.myapp.weimilan.bean.temp;

import com.myapp.weimilan.bean.SubjectItem;

import java.util.Date;
import java.util.List;

public class CollectBean {

    private int id;
    private String thumbnailUrl;
    private String brandName;
    private String description;
    /**
     * Kept as a float, unlike the int prices in DiscountTemp and OrderGoodTemp, so fractional
     * amounts fit but may not be stored exactly.
     */
    private float price;

    private int commentNum;//评论数量
    private String userName;//品牌名称
    private String userId;//品牌ID
    /**
     * Nullable, and no default date is ever filled in.
     */
    private Date create_date;//创建日期
    private int type;//类型
    private String name;
    private int is_focus;//关注品牌

    /**
     * The setter stores the list reference as given and the getter returns that same reference, so
     * this stays null until setSubjectItem is called and outside changes to the list show up here.
     */
    private List<SubjectItem> subjectItem;

    private int subject;//是否有更多汇主题，1：有，0：没有
    private String subjectUrl;//有更多汇主题的url
    private String headPicUrl;//品牌图片
    private int s_highlight;//品牌是否高亮
    private int t_highlight;//商品是否高亮

    private int sort;//排序
    private String shareUrl;//分享的url

    /**
     * Both stay 0 until set, so any ratio computed from height and width must handle a width of 0.
     */
    private int height;//图片高度
    private int width;//图片宽度

    private int productId;//商品ID

    private int isCollect;//是否被收藏,1，是，0否

    /**
     * Unlike the 1/0 int flags above, this is a boolean; its accessors are isCheck and setCheck,
     * so bean-property tools see it as a property named check.
     */
    private boolean isCheck;

    public String getBrandName() {
        return brandName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getS_highlight() {
        return s_highlight;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getSubject() {
        return subject;
    }

    public List<SubjectItem> getSubjectItem() {
        return subjectItem;
    }

    public String getSubjectUrl() {
        return subjectUrl;
    }

    public int getT_highlight() {
        return t_highlight;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getWidth() {
        return width;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setS_highlight(int s_highlight) {
        this.s_highlight = s_highlight;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setSubjectItem(List<SubjectItem> subjectItem) {
        this.subjectItem = subjectItem;
    }

    public void setSubjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }

    public void setT_highlight(int t_highlight) {
        this.t_highlight = t_highlight;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
