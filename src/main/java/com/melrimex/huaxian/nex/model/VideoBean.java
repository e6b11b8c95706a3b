/*
 * Wraps a single image name string with a plain getter and setter.
 */
package com.melrimex.huaxian.nex.model;

public class VideoBean {

    private String img_name;

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }
}
