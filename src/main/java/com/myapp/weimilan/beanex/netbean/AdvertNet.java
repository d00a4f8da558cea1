/*
 * Plain data holder for one advertisement as received over the network: its id, placement, size,
 * title, play link, image and a parameter object that reuses the Shop.ParamBean type. It has no
 * logic beyond accessors and a toString that prints every field.
 */
package com.myapp.weimilan.beanex.netbean;

public class AdvertNet {
    private int adId;
    private String position;
    private int positionId;
    /**
     * Width and height are stored as strings, so a caller that needs numbers must parse them and
     * handle null or non-numeric text.
     */
    private String width;
    private String height;
    private String title;
    private String playUrl;
    /**
     * Kept as the raw int from the data, and this class gives it no meaning.
     */
    private int useful;
    private String img;
    private Shop.ParamBean param;

    public int getAdId() {
        return adId;
    }

    public String getHeight() {
        return height;
    }

    public String getImg() {
        return img;
    }

    public Shop.ParamBean getParam() {
        return param;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPosition() {
        return position;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getTitle() {
        return title;
    }

    public int getUseful() {
        return useful;
    }

    public String getWidth() {
        return width;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setParam(Shop.ParamBean param) {
        this.param = param;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseful(int useful) {
        this.useful = useful;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Wraps each string field in quotes, so a null one prints as null between quotes. param is
     * printed through its own toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "AdvertNet{" +
                "adId=" + adId +
                ", position='" + position + '\'' +
                ", positionId=" + positionId +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", title='" + title + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", useful=" + useful +
                ", img='" + img + '\'' +
                ", param=" + param +
                '}';
    }
}
