/*
 * Groups images under a bucket name with a count, as a Serializable value that can be serialized
 * together with its PhotoUpImageItem list.
 */
package com.myapp.weimilan.beanex;

import java.io.Serializable;
import java.util.List;

public class PhotoUpImageBucket implements Serializable {
    /**
     * Kept separately from imageList, and nothing here updates it when the list changes, so
     * whoever fills the bucket must set both.
     */
    public int count = 0;
    public String bucketName;
    public List<PhotoUpImageItem> imageList;

    public String getBucketName() {
        return bucketName;
    }

    public int getCount() {
        return count;
    }

    public List<PhotoUpImageItem> getImageList() {
        return imageList;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageList(List<PhotoUpImageItem> imageList) {
        this.imageList = imageList;
    }
}
