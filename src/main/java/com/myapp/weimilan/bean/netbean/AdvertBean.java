/*
 * Holds a parsed advert list response, made of a status code and a list of entries. Each entry
 * gives ids, a target url, a picture and its width and height.
 */
package com.myapp.weimilan.bean.netbean;

import java.util.List;

public class AdvertBean {

    /**
     * code : 200
     * contents : [{"id":0,"userId":0,"productId":0,"url":"","height":0,"width":0,"advertisementPic":""}]
     */

    public int code;
    public List<Content> contents;

    /**
     * Inner non-static class, so each entry belongs to an AdvertBean instance.
     */
    public class Content {
        /**
         * id : 0
         * userId : 0
         * productId : 0
         * url :
         * height : 0
         * width : 0
         * advertisementPic :
         */

        public int id;
        /**
         * The ids are Strings here even though the sample shows numbers, so callers compare them
         * as text.
         */
        public String userId;
        public String productId;
        public String url;
        public int height;
        public int width;
        public String advertisementPic;

    }
}
