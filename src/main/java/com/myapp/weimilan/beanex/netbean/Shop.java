package com.myapp.weimilan.beanex.netbean;

import java.util.List;

/**
 * Holder of the goods beans the REST replies carry. Shop itself has no fields; the nested
 * classes are read through DataContainer, ExOrder, Comment, BackNet and AdvertNet.
 */
public class Shop {

    public static class ShoplistBean {

        private MoreBean more;
        private List<ShopsBean> shops;

        public MoreBean getMore() {
            return more;
        }

        public List<ShopsBean> getShops() {
            return shops;
        }

        /**
         * Paging of a list reply: total items and items per page.
         */
        public static class MoreBean {

            private int total;
            private int num;

            public int getTotal() {
                return total;
            }

            public int getNum() {
                return num;
            }
        }

        /**
         * One goods entry. storeId and store_id are separate fields; cart replies fill store_id,
         * goods lists fill storeId.
         */
        public static class ShopsBean {

            private int shopId;
            private String title;
            private String describ;
            private int price;
            private int quantity;
            private int typeId;
            private PicBean pic;
            private String store;
            private int storeId;
            private int store_id;
            private String avator;
            private String storeAvator;
            private int is_selected;
            private int is_favorite;
            private int is_focus;
            private int isFocus;
            private int focusCount;
            private int shareCount;
            private String shareUrl;
            private List<ShopsBean> linkShops;
            private List<CartBean> cartShops;
            private int orderShop_id;

            public int getShopId() {
                return shopId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescrib() {
                return describ;
            }

            public int getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getTypeId() {
                return typeId;
            }

            public PicBean getPic() {
                return pic;
            }

            public String getStore() {
                return store;
            }

            public int getStoreId() {
                return storeId;
            }

            public int getStore_id() {
                return store_id;
            }

            public String getAvator() {
                return avator;
            }

            public String getStoreAvator() {
                return storeAvator;
            }

            public int getIs_selected() {
                return is_selected;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public int getFocusCount() {
                return focusCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public List<ShopsBean> getLinkShops() {
                return linkShops;
            }

            public List<CartBean> getCartShops() {
                return cartShops;
            }

            /**
             * The order line of a bought goods, in the list of goods a buyer show can be written for.
             */
            public int getOrderShop_id() {
                return orderShop_id;
            }

            /**
             * A picture or video of a goods entry, a show or a service record.
             */
            public static class PicBean {

                private String img;
                private String imageUrl;
                private String playUrl;
                private String videoId;
                private int width;
                private int height;

                public String getImg() {
                    return img;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public String getPlayUrl() {
                    return playUrl;
                }

                public String getVideoId() {
                    return videoId;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }
        }

        /**
         * One cart or order line. total is the line amount as the server counts it.
         */
        public static class CartBean {

            private int cartId;
            private int shop_id;
            private int type_id;
            private int store_id;
            private String store;
            private String avatar;
            private String title;
            private String describ;
            private int price;
            private int quantity;
            private int total;
            private boolean onSale;
            private int is_selected;
            private ShopsBean.PicBean pic_single;
            private List<ShopsBean> orderShops;

            public int getCartId() {
                return cartId;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getType_id() {
                return type_id;
            }

            public int getStore_id() {
                return store_id;
            }

            public String getStore() {
                return store;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getDescrib() {
                return describ;
            }

            public int getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getTotal() {
                return total;
            }

            public boolean getOnSale() {
                return onSale;
            }

            public int getIs_selected() {
                return is_selected;
            }

            public ShopsBean.PicBean getPic_single() {
                return pic_single;
            }

            public List<ShopsBean> getOrderShops() {
                return orderShops;
            }
        }
    }

    public static class SizeBean {

        private int sizeId;
        private String title;

        public int getSizeId() {
            return sizeId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ColorBean {

        private int colourid;
        private String colourname;

        public int getColourid() {
            return colourid;
        }

        public String getColourname() {
            return colourname;
        }
    }

    /**
     * Read through its public fields.
     */
    public static class LabelBean {

        public int lableId;
        public String lable;
    }

    /**
     * Target of an advert, notice or theme: a url, a goods id (shop) or an id, and how often an
     * advert may be shown.
     */
    public static class ParamBean {

        private String url;
        private String shop;
        private String id;
        private int frequency;

        public String getUrl() {
            return url;
        }

        public String getShop() {
            return shop;
        }

        public String getId() {
            return id;
        }

        public int getFrequency() {
            return frequency;
        }
    }

    public static class ThemeListBean {

        private int themeId;
        private String describ;
        private String img;
        private String playUrl;
        private int width;
        private int height;
        private ParamBean param;
        private ShoplistBean shoplist;

        public int getThemeId() {
            return themeId;
        }

        public String getDescrib() {
            return describ;
        }

        public String getImg() {
            return img;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public ParamBean getParam() {
            return param;
        }

        public ShoplistBean getShoplist() {
            return shoplist;
        }
    }

    public static class TypeListBean {

        public int typeId;
        public String name;
        public String url;
        public String img;
    }

    public static class CrowdBean {
    }

    public static class Store {
    }
}
