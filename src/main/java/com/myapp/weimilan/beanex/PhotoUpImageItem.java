/*
 * Describes one image by id and path, with a selection flag and a flag marking whether the entry
 * is a photo. It is Serializable so it can be serialized inside a PhotoUpImageBucket.
 */
package com.myapp.weimilan.beanex;

import java.io.Serializable;

/**
 * 传递照片的实例
 */
public class PhotoUpImageItem implements Serializable {
    private String imageId;
    private String imagePath;
    private boolean isSelected;

    private boolean isPhoto = true;

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isPhoto() {
        return isPhoto;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Sets the same defaults as the field declarations, so a new item is treated as an unselected
     * photo until the setters change it.
     */
    public PhotoUpImageItem() {
        isSelected = false;
        isPhoto = true;
    }

}
